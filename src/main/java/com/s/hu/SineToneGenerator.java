/*
 * Builds a sine tone as 16-bit mono PCM at the device's output sample rate and wraps it in an
 * AudioClip. The rate is read once in the constructor and reused by every generate call.
 */
package com.s.hu;

import android.media.AudioFormat;
import android.media.AudioManager;

import com.app.audio.AudioClip;

public final class SineToneGenerator implements ToneSource {
    private final int sampleRate;

    public SineToneGenerator(AudioManager audioManager) {
        Integer propertyRate;
        String property = audioManager.getProperty(AudioManager.PROPERTY_OUTPUT_SAMPLE_RATE);
        Integer sampleRateOverride = null;
        if (property != null) {
            propertyRate = Integer.valueOf(Integer.parseInt(property));
        } else {
            propertyRate = null;
        }
        // The double negation keeps any parsed rate other than 0, so 48000 is used as is; 0 or a
        // missing property falls back to 44100. A non-numeric property makes parseInt throw
        // NumberFormatException.
        if (!((propertyRate == null || propertyRate.intValue() != 0) ? false : true)) {
            sampleRateOverride = propertyRate;
        }
        this.sampleRate = sampleRateOverride != null ? sampleRateOverride.intValue() : 44100;
    }

    @Override
    public AudioClip generate(long duration, double frequency, float volume) {
        boolean volumeInRange = false;
        if (0.0f <= volume && volume <= 1.0f) {
            volumeInRange = true;
        }
        if (volumeInRange) {
            // Duration is in milliseconds, so 500 ms at 48000 Hz gives 24000 samples and a
            // 48000-byte buffer.
            int numSteps = (int) (duration * this.sampleRate / 1000.0f);
            byte[] timeDomainSamples = new byte[(numSteps * 2)];
            int index = 0;
            // 16-bit little-endian mono PCM
            for (int j = 0; j < numSteps; j++) {
                // The phase advances by 2π·frequency/rate per sample, and the amplitude is volume
                // × 32767, so a volume of 1 spans the full 16-bit range.
                short sample = (short) (Math.sin(j * 6.283185307179586 * (frequency / this.sampleRate)) * 32767 * volume);
                timeDomainSamples[index++] = (byte) (sample & 0xff);
                timeDomainSamples[index++] = (byte) ((sample & 0xff00) >>> 8);
            }
            return AudioClip.ofMillis(new AudioFormat.Builder().setSampleRate(this.sampleRate).setEncoding(AudioFormat.ENCODING_PCM_16BIT).setChannelMask(AudioFormat.CHANNEL_OUT_MONO).build(), duration, timeDomainSamples);
        }
        throw new IllegalArgumentException("Volume must be between 0 and 1".toString());
    }
}
