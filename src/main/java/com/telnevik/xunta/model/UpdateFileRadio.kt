package com.telnevik.xunta.model

/**
 * Each list starts empty but may still be set to null.
 */
data class UpdateFileRadio(
    var images: List<UpdateFile>? = ArrayList(),
    var videos: List<UpdateFile>? = ArrayList(),
    var voices: List<UpdateFile>? = ArrayList(),
)
