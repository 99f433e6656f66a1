/*
 * Callback with start, progress, completion-path and failure hooks; progress defaults to 0.
 */
package com.garrerex.window.listener

interface FileDownloadListener {
    fun onStart()
    fun onProgress(progress: Int = 0)
    fun onComplete(filePath: String)
    fun onFailure()
}
