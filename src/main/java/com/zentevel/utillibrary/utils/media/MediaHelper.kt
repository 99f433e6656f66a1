package com.zentevel.utillibrary.utils.media

import android.media.AudioAttributes
import android.media.MediaPlayer
import android.os.Handler
import android.os.Looper
import android.util.Log

/**
 * One voice clip at a time (voice intros, voice messages, recordings) through a MediaPlayer.
 * The completion listener of a clip runs once: when it ends, fails, is replaced by another clip,
 * or is stopped with setStopPlay(). stop() ends it without telling the listener.
 */
object MediaHelper {

    private const val TAG = "MediaHelper"

    private val mainHandler = Handler(Looper.getMainLooper())
    private var mediaPlayer: MediaPlayer? = null
    private var completionListener: MediaPlayer.OnCompletionListener? = null
    private var currentFilePath: String = ""
    private var paused = true
    private var generation = 0

    @JvmStatic
    fun playSound(filePath: String?, onCompletionListener: MediaPlayer.OnCompletionListener?) {
        playSound(filePath, false, onCompletionListener)
    }

    /**
     * @param isLocalFile a file on the device: prepared at once instead of in the background
     */
    @JvmStatic
    fun playSound(
        filePath: String?,
        isLocalFile: Boolean,
        onCompletionListener: MediaPlayer.OnCompletionListener?
    ) {
        finishCurrent(notify = true)
        val token = ++generation
        completionListener = onCompletionListener
        currentFilePath = filePath ?: ""
        paused = false
        if (filePath.isNullOrEmpty()) {
            // Nothing to play: reported as ended, after the caller's own updates.
            mainHandler.post { onEnded(token) }
            return
        }
        val player = MediaPlayer()
        mediaPlayer = player
        try {
            player.setAudioAttributes(
                AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_MEDIA)
                    .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
                    .build()
            )
            player.setOnCompletionListener { onEnded(token) }
            player.setOnErrorListener { _, what, extra ->
                Log.w(TAG, "play error $what/$extra: $filePath")
                onEnded(token)
                true
            }
            player.setDataSource(filePath)
            if (isLocalFile) {
                player.prepare()
                player.start()
            } else {
                player.setOnPreparedListener { if (token == generation && !paused) it.start() }
                player.prepareAsync()
            }
        } catch (e: Exception) {
            Log.w(TAG, "cannot play $filePath: ${e.message}")
            mainHandler.post { onEnded(token) }
        }
    }

    /**
     * True when no clip is playing.
     */
    @JvmStatic
    fun isPaused(): Boolean = paused

    @JvmStatic
    fun getCurrentFilePath(): String = currentFilePath

    /**
     * Stops the clip and tells its listener that it ended.
     */
    @JvmStatic
    fun setStopPlay() {
        finishCurrent(notify = true)
    }

    /**
     * Stops the clip quietly.
     */
    @JvmStatic
    fun stop() {
        finishCurrent(notify = false)
    }

    @JvmStatic
    fun release() {
        finishCurrent(notify = false)
        currentFilePath = ""
    }

    /**
     * Ends the clip started as [token], unless another clip has replaced it since.
     */
    private fun onEnded(token: Int) {
        if (token == generation) finishCurrent(notify = true)
    }

    private fun finishCurrent(notify: Boolean) {
        val player = mediaPlayer
        mediaPlayer = null
        paused = true
        if (player != null) {
            try {
                if (player.isPlaying) player.stop()
            } catch (e: IllegalStateException) {
                // Not prepared yet.
            }
            player.release()
        }
        val listener = completionListener
        completionListener = null
        if (notify && listener != null) {
            try {
                listener.onCompletion(player)
            } catch (e: Exception) {
                Log.w(TAG, "completion listener failed", e)
            }
        }
    }
}
