package com.s.hu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.media.AudioManager;
import com.app.audio.AudioClip;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SineToneGeneratorTest {
    @Test
    public void toneHasItsLengthAndPeak() {
        SineToneGenerator generator =
                new SineToneGenerator(RuntimeEnvironment.getApplication().getSystemService(AudioManager.class));
        AudioClip clip = generator.generate(500, 1000.0, 0.5f);
        int rate = clip.getFormat().getSampleRate();
        byte[] data = clip.getData();
        assertEquals(rate / 2 * 2, data.length);
        int peak = 0;
        for (int i = 0; i < data.length; i += 2) {
            peak = Math.max(peak, Math.abs((short) ((data[i] & 0xFF) | data[i + 1] << 8)));
        }
        assertEquals(16383, peak, 40);
        assertThrows(IllegalArgumentException.class, () -> generator.generate(500, 1000.0, 1.5f));
    }
}
