package com.s.hu;

import com.app.audio.AudioClip;

/** Makes a tone clip. */
public interface ToneSource {
    /** A clip of duration milliseconds at frequency Hz, volume 0 to 1. */
    AudioClip generate(long duration, double frequency, float volume);
}
