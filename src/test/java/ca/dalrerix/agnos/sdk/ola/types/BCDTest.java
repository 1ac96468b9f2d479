package ca.dalrerix.agnos.sdk.ola.types;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertThrows;

import org.junit.Test;

public class BCDTest {
    @Test
    public void amountRoundTrip() {
        // 1234.56 as the six bytes of an EMV amount: 00 00 00 12 34 56.
        byte[] bytes = new BCD(0, 0, 0, 12, 34, 56).asBytes();
        assertArrayEquals(new byte[] {0, 0, 0, 0x12, 0x34, 0x56}, bytes);
        assertArrayEquals(bytes, BCD.Companion.FromBytes(bytes).asBytes());
        assertThrows(AssertionError.class, () -> new BCD(0, 100));
    }
}
