/*
 * Turns image files, content URIs and bitmaps into single-line Base64 text, and can wrap video and
 * audio as a data URI. Every path goes through encodeFile, which opens the source with openStream
 * and catches any failure. Callers therefore get "" rather than an exception for null, empty,
 * missing or unreadable input.
 */
package com.zentevel.utillibrary.utils.translate

import android.graphics.Bitmap
import android.net.Uri
import android.util.Base64
import com.zentevel.utillibrary.utils.blankj.ContextUtil
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.InputStream

/**
 * Media files as Base64 text for the upload requests. Unreadable input gives "".
 */
object Base64TranslateUtil {

    @JvmStatic
    fun imageToBase64(path: String?): String = encodeFile(path)

    @JvmStatic
    fun bitmapToBase64(bitmap: Bitmap?): String {
        if (bitmap == null) return ""
        val out = ByteArrayOutputStream()
        // JPEG keeps no alpha channel, so transparent areas of the bitmap do not survive the
        // encoding.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP)
    }

    /**
     * @param withPrefix prepend "data:video/<ext>;base64,"
     */
    @JvmStatic
    fun videoToBase64(path: String?, withPrefix: Boolean): String {
        val data = encodeFile(path)
        // An empty result is returned without a prefix, so a failed read never produces a bare
        // "data:video/mp4;base64," header.
        if (data.isEmpty() || !withPrefix) return data
        return "data:video/${extension(path, "mp4")};base64,$data"
    }

    /**
     * @param withPrefix prepend "data:audio/<ext>;base64,"
     */
    @JvmStatic
    fun audioToBase64(path: String?, withPrefix: Boolean): String {
        val data = encodeFile(path)
        if (data.isEmpty() || !withPrefix) return data
        return "data:audio/${extension(path, "mp3")};base64,$data"
    }

    private fun extension(path: String?, default: String): String {
        // "clip.MOV" gives "mov". A path with no dot gives "", and "dir.v2/clip" gives "v2/clip",
        // which contains '/'. Both fall back to the default.
        val ext = path?.substringAfterLast('.', "")?.lowercase().orEmpty()
        return if (ext.isEmpty() || ext.contains('/')) default else ext
    }

    private fun encodeFile(path: String?): String {
        if (path.isNullOrEmpty()) return ""
        return try {
            // The whole file is read into memory at once, and use closes the stream even when
            // reading throws.
            openStream(path)?.use { Base64.encodeToString(it.readBytes(), Base64.NO_WRAP) } ?: ""
        } catch (e: Exception) {
            ""
        }
    }

    private fun openStream(path: String): InputStream? =
        if (path.startsWith("content://")) {
            ContextUtil.getApplicationContext().contentResolver.openInputStream(Uri.parse(path))
        } else {
            val file = File(path)
            // Directories and missing files give null, which encodeFile turns into "".
            if (file.isFile) file.inputStream() else null
        }
}
