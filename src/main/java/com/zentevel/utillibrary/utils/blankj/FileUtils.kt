package com.zentevel.utillibrary.utils.blankj

import android.net.Uri
import java.io.File
import java.io.IOException

object FileUtils {

    @JvmStatic
    fun getFileByPath(filePath: String?): File? =
        if (filePath.isNullOrBlank()) null else File(filePath)

    /**
     * A file path, or a content:// uri that can be opened.
     */
    @JvmStatic
    fun isFileExists(filePath: String?): Boolean {
        if (filePath.isNullOrBlank()) return false
        if (filePath.startsWith("content://")) {
            return try {
                ContextUtil.getApplicationContext().contentResolver
                    .openAssetFileDescriptor(Uri.parse(filePath), "r")?.use { true } ?: false
            } catch (e: Exception) {
                false
            }
        }
        return File(filePath).exists()
    }

    /**
     * Creates the file and its folders if needed; true when it exists afterwards as a file.
     */
    @JvmStatic
    fun createOrExistsFile(filePath: String?): Boolean {
        val file = getFileByPath(filePath) ?: return false
        if (file.exists()) return file.isFile
        val parent = file.parentFile
        if (parent != null && !parent.exists() && !parent.mkdirs()) return false
        return try {
            file.createNewFile()
        } catch (e: IOException) {
            false
        }
    }
}
