package com.zentevel.utillibrary.utils.record

import android.media.MediaRecorder
import android.util.Log
import java.io.File

/**
 * Microphone recording to a file (AAC in an MPEG-4 container). A recorder that cannot start is
 * released and the call returns quietly.
 */
class AudioRecordUtil private constructor() {

    private var recorder: MediaRecorder? = null

    @Synchronized
    fun startRecord(filePath: String) {
        stopRecord()
        File(filePath).parentFile?.let { if (!it.exists()) it.mkdirs() }
        @Suppress("DEPRECATION")
        val mr = MediaRecorder()
        try {
            mr.setAudioSource(MediaRecorder.AudioSource.MIC)
            mr.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4)
            mr.setAudioEncoder(MediaRecorder.AudioEncoder.AAC)
            mr.setAudioSamplingRate(44100)
            mr.setAudioEncodingBitRate(96000)
            mr.setOutputFile(filePath)
            mr.prepare()
            mr.start()
            recorder = mr
        } catch (e: Exception) {
            Log.w(TAG, "startRecord failed: ${e.message}")
            mr.release()
            recorder = null
        }
    }

    @Synchronized
    fun stopRecord() {
        val mr = recorder ?: return
        recorder = null
        try {
            mr.stop()
        } catch (e: RuntimeException) {
            // Stopped right after start: no audio was captured.
            Log.w(TAG, "stopRecord: ${e.message}")
        } finally {
            mr.release()
        }
    }

    companion object {
        private const val TAG = "AudioRecordUtil"

        @Volatile
        private var instance: AudioRecordUtil? = null

        @JvmStatic
        fun getInstance(): AudioRecordUtil =
            instance ?: synchronized(this) { instance ?: AudioRecordUtil().also { instance = it } }
    }
}
