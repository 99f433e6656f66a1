/*
 * Resolves a set of app-private media directory paths once, the first time the object is used, and
 * builds paths for compressed copies of files under them. The init block picks one of two setters
 * by SDK level, and both setters join the application context's internal files directory with a
 * fixed subfolder name. getCompressPath reads those fields, so it depends on init having run,
 * which Kotlin guarantees on first access. It creates the target file on disk before returning its
 * path.
 */
package com.zentevel.utillibrary.helper

import android.os.Build
import android.util.Log

import com.zentevel.utillibrary.utils.blankj.ContextUtil
import com.zentevel.utillibrary.utils.blankj.FileUtils

object FilePathHelper {
    /**
     * These are public mutable fields: init fills them, but any caller can reassign them, and
     * getCompressPath uses whatever value each holds when it is called.
     */
    var directoryDownloads: String? = null
    var directoryPictures: String? = null
    var directoryMovies: String? = null
    var directoryMusic: String? = null
    var directoryAudio: String? = null

    /**
     * Runs once, on first access to the object, and reads the application context through
     * ContextUtil at that moment.
     */
    init {
        Log.e("Header-Current-Version", " Current Version: " + Build.VERSION.SDK_INT)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            setFilePathAndroidQ()
        } else {
            setFilePathUnderAndroidQ()
        }
    }

    private fun setFilePathAndroidQ() {
        // Each path is the files directory plus a subfolder. For example, a filesDir of <files>
        // gives <files>/Download.
        directoryDownloads = ContextUtil.getApplicationContext().filesDir.absolutePath + "/Download"
        directoryPictures = ContextUtil.getApplicationContext().filesDir.absolutePath + "/Pictures"
        directoryMovies = ContextUtil.getApplicationContext().filesDir.absolutePath + "/Movies"
        directoryMusic = ContextUtil.getApplicationContext().filesDir.absolutePath + "/Music"
        directoryAudio = ContextUtil.getApplicationContext().filesDir.absolutePath + "/Audio"
    }

    private fun setFilePathUnderAndroidQ() {
        directoryDownloads = ContextUtil.getApplicationContext().filesDir.absolutePath + "/Download"
        directoryPictures = ContextUtil.getApplicationContext().filesDir.absolutePath + "/Pictures"
        directoryMovies = ContextUtil.getApplicationContext().filesDir.absolutePath + "/Movies"
        directoryMusic = ContextUtil.getApplicationContext().filesDir.absolutePath + "/Music"
        directoryAudio = ContextUtil.getApplicationContext().filesDir.absolutePath + "/Audio"
    }

    /**
     * Returns the text after the last slash. With no slash, lastIndexOf gives -1, so the whole
     * string comes back. A path ending in a slash gives an empty string.
     */
    fun getFileNameByPath(path: String): String {
        return path.substring(path.lastIndexOf("/") + 1)
    }

    fun getCompressPath(fileType: String, originalPath: String): String {
        val nameWithExtension = originalPath.substring(originalPath.lastIndexOf("/") + 1)
        // The type is matched by substring. Example: ("video/mp4", "/x/clip.mp4") gives
        // directoryMovies + "/Compress_clip.mp4", "audio/aac" goes to directoryAudio, and anything
        // else, such as images, goes to directoryDownloads.
        val targetFilePath= when {
            fileType.contains("video") -> directoryMovies+"/Compress_${nameWithExtension}"
            fileType.contains("audio") -> directoryAudio+"/Compress_${nameWithExtension}"
            else -> directoryDownloads+"/Compress_${nameWithExtension}"
        }
        // The result of createOrExistsFile is not checked, so the path is returned either way.
        FileUtils.createOrExistsFile(targetFilePath)
        return targetFilePath
    }
}
