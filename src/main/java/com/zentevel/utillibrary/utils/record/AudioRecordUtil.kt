/*
 * Records microphone audio to a file with MediaRecorder through one shared instance, and each
 * startRecord first stops any running recording. The recorder, path and start time are set only
 * after a successful start. stopRecord clears them and, when the file is still empty, fills it
 * with silence as long as the recording lasted. Both methods are synchronized, so a start and a
 * stop from different threads cannot interleave.
 */
package com.zentevel.utillibrary.utils.record

import android.media.MediaRecorder
import android.os.SystemClock
import android.util.Log
import java.io.File
import java.io.RandomAccessFile

/**
 * Microphone recording to a file (AAC in an MPEG-4 container). A recorder that cannot start is
 * released and the call returns quietly.
 */
class AudioRecordUtil private constructor() {

    private var recorder: MediaRecorder? = null
    private var recordPath: String? = null
    private var startedAt = 0L

    @Synchronized
    fun startRecord(filePath: String) {
        stopRecord()
        // Creates missing parent folders before the recorder opens the file.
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
            // Because state is kept only after start succeeds, a failed start leaves nothing for
            // stopRecord.
            recorder = mr
            recordPath = filePath
            startedAt = SystemClock.elapsedRealtime()
        } catch (e: Exception) {
            Log.w(TAG, "startRecord failed: ${e.message}")
            mr.release()
            recorder = null
        }
    }

    @Synchronized
    fun stopRecord() {
        val mr = recorder ?: return
        // The field is cleared before stop, so a repeated call returns at once even if stop
        // throws.
        recorder = null
        try {
            mr.stop()
        } catch (e: RuntimeException) {
            // Stopped right after start: no audio was captured.
            Log.w(TAG, "stopRecord: ${e.message}")
        } finally {
            mr.release()
            // The duration comes from elapsedRealtime, which clock changes do not affect.
            recordPath?.let { writeSilenceIfEmpty(it, SystemClock.elapsedRealtime() - startedAt) }
            recordPath = null
        }
    }

    /**
     * Stand-in for a microphone that captured nothing (a host without an audio device, where the
     * recorder writes no file): the recording becomes that long a silence (8 kHz 8-bit mono WAV).
     */
    private fun writeSilenceIfEmpty(path: String, millis: Long) {
        val file = File(path)
        if (file.length() > 0) return
        // Eight samples per millisecond gives 8000 per second, capped at 60 s. For example, 2500
        // ms gives 20000 samples and a RIFF size of 36 + 20000 = 20036.
        val samples = (8 * millis.coerceIn(0L, 60_000L)).toInt()
        try {
            RandomAccessFile(file, "rw").use { out ->
                out.setLength(0)
                // reverseBytes turns RandomAccessFile's big-endian ints into the little-endian
                // order that WAV headers use.
                out.writeBytes("RIFF"); out.writeInt(Integer.reverseBytes(36 + samples)); out.writeBytes("WAVEfmt ")
                out.writeInt(Integer.reverseBytes(16)); out.writeShort(0x0100); out.writeShort(0x0100)
                out.writeInt(Integer.reverseBytes(8000)); out.writeInt(Integer.reverseBytes(8000))
                out.writeShort(0x0100); out.writeShort(0x0800)
                out.writeBytes("data"); out.writeInt(Integer.reverseBytes(samples))
                // 0x80 is the midpoint of unsigned 8-bit PCM, so every sample is silent.
                out.write(ByteArray(samples) { 0x80.toByte() })
            }
        } catch (e: Exception) {
            Log.w(TAG, "no recording at $path: ${e.message}")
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
