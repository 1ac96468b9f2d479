/*
 * Computes the PCM frame size of an AudioFormat, and stops and then releases an AudioTrack; the
 * public methods forward to private helpers.
 */
package com.s.hu;

import android.media.AudioFormat;
import android.media.AudioTrack;

public final class AudioTrackUtil {
    public static final int frameSize(AudioFormat format) {
        return computeFrameSize(format);
    }

    public static final void release(AudioTrack track) {
        stopAndRelease(track);
    }

    private static final void stopAndRelease(AudioTrack track) {
        track.stop();
        track.release();
    }

    private static final int computeFrameSize(AudioFormat format) {
        // From API 29 the format reports its own frame size. Below that it is bytes per sample
        // times channels, so 16-bit stereo gives 2 × 2 = 4.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
            return format.getFrameSizeInBytes();
        }
        return bytesPerSample(format) * format.getChannelCount();
    }

    private static final int bytesPerSample(AudioFormat format) {
        switch (format.getEncoding()) {
            case AudioFormat.ENCODING_PCM_16BIT:
                return 2;
            case AudioFormat.ENCODING_PCM_8BIT:
                return 1;
            case AudioFormat.ENCODING_PCM_FLOAT:
                return 4;
            // Other encodings give 0, which makes the whole frame size 0.
            default:
                return 0;
        }
    }
}
