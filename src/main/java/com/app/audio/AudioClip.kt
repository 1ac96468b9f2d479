/*
 * Pairs audio bytes with their AudioFormat and duration, joins clips of the same format with +,
 * and turns a clip into a low-latency static AudioTrack. Clips come only from ofMillis, because
 * the constructor is private.
 */
package com.app.audio

import android.media.AudioFormat
import android.media.AudioTrack
import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds

class AudioClip private constructor(
        val format: AudioFormat,
        private val duration: Duration,
        val data: ByteArray
) {
    operator fun plus(clip: AudioClip): AudioClip {
        if (format == clip.format) {
            // Concatenates the bytes and sums the durations, so 100 ms plus 250 ms gives a 350 ms
            // clip.
            return AudioClip(format, duration + clip.duration, data + clip.data)
        }
        throw IllegalArgumentException("AudioFormat must match: $format != ${clip.format}")
    }

    fun createTrack(): AudioTrack =
            AudioTrack.Builder()
                    .setAudioFormat(format)
                    .setBufferSizeInBytes(data.size)
                    .setTransferMode(AudioTrack.MODE_STATIC)
                    .setPerformanceMode(AudioTrack.PERFORMANCE_MODE_LOW_LATENCY)
                    .build()
                    .apply {
                        // A static track plays a preloaded buffer, and the buffer was sized to
                        // data.size above, so this single write fills it.
                        write(data, 0, data.size)
                    }

    companion object {
        /** A clip of durationMillis milliseconds: Java callers can't pass a [Duration]. */
        @JvmStatic
        fun ofMillis(format: AudioFormat, durationMillis: Long, data: ByteArray): AudioClip =
                AudioClip(format, durationMillis.milliseconds, data)
    }
}
