/*
 * Groups upload items into image, video and voice lists, each starting empty.
 */
package com.telnevik.xunta.model

data class UpdateFileRadio(
    var images: MutableList<UpdateFile>? = ArrayList(),
    var videos: MutableList<UpdateFile>? = ArrayList(),
    var voices: MutableList<UpdateFile>? = ArrayList(),
)
