package com.velraria.probe;

import com.s.bytes.ByteString;
import com.s.outcome.SdkType;

/**
 * Phone Message Table (DF8131): entries of a POS Cardholder Interaction Information mask (3
 * bytes), the value it must give (3 bytes), the message and the status to show.
 */
public final class SdkMatcher extends Record {
    public SdkMatcher(TagHeader header, ByteString value) {
        super(header, value);
    }

    /** The message of the first entry that the interaction information matches, or null. */
    public SdkType matchSdk(byte[] interaction) {
        for (int i = 0; i + 8 <= bytes.length && interaction.length == 3; i += 8) {
            boolean matches = true;
            for (int j = 0; j < 3; j++) {
                matches &= (interaction[j] & bytes[i + j]) == bytes[i + 3 + j];
            }
            if (matches) {
                return SdkType.of(bytes[i + 6] & 0xFF);
            }
        }
        return null;
    }
}
