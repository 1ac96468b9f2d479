/*
 * Creates three global-scope Identifiers whose names are produced during construction by a
 * character decoding routine, and exposes them through getters. Each name comes from calling
 * decode with an encoded string and a seed, and the seed changes the output. decode runs under
 * CharCipher.lock because it keeps its loop counters in CharCipher's static fields. It also
 * depends on cipherKey, which the static initializer sets before any instance can be built.
 */
package com.s.registry;

import android.media.AudioTrack;
import android.text.AndroidCharacter;
import android.text.TextUtils;

import com.s.cipher.CharCipher;
import com.core.ids.Identifier;
import com.core.ids.Scope;

public final class StoreRegistry {
    private static long cipherKey;

    private final Identifier payment;
    private final Identifier secondStorage;
    private final Identifier thirdStorage;

    static {
        initKey();
    }

    public StoreRegistry() {
        Object[] decoded = new Object[1];
        decode("", 49 - AndroidCharacter.getMirror('0'), decoded);
        String paymentName = ((String) decoded[0]).intern();
        this.payment = new Identifier(Scope.global(), paymentName);

        float maxVolume = AudioTrack.getMaxVolume();
        // The sign of the maximum volume, as -1, 0 or 1, is the seed for the second name.
        int volumeSign = maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1;
        Object[] decoded1 = new Object[1];
        decode("", volumeSign, decoded1);
        String secondName = ((String) decoded1[0]).intern();
        this.secondStorage = new Identifier(Scope.global(), secondName);

        // The seed for the third name is the negated result of searching an empty string for '0'.
        int missingIndex = -TextUtils.lastIndexOf("", '0', 0);
        Object[] decoded2 = new Object[1];
        decode("", missingIndex, decoded2);
        String thirdName = ((String) decoded2[0]).intern();
        this.thirdStorage = new Identifier(Scope.global(), thirdName);
    }

    public final Identifier getPayment() {
        return payment;
    }

    public final Identifier getSecondStorage() {
        return secondStorage;
    }

    public final Identifier getThirdStorage() {
        return thirdStorage;
    }

    // Decodes an encoded string and stores the result in result[0]
    private static void decode(String encoded, int seed, Object[] result) {
        char[] chars = encoded != null ? encoded.toCharArray() : null;
        String decoded;
        // position and offset are shared static fields, so without this lock two concurrent
        // decodes would corrupt each other's loop.
        synchronized (CharCipher.lock) {
            // The first four buffer characters act as a repeating key: each later character at
            // position p is XORed with buffer[p % 4] and with (p - 4) * cipherKey, and the cast
            // keeps only the low 16 bits; for example, at p = 6 the mask uses buffer[2] and 2 *
            // cipherKey.
            char[] buffer = CharCipher.expand(cipherKey, chars, seed);
            CharCipher.position = 4;
            while (CharCipher.position < buffer.length) {
                CharCipher.offset = CharCipher.position - 4;
                buffer[CharCipher.position] = (char) (int) (buffer[CharCipher.position]
                        ^ buffer[CharCipher.position % 4] ^ CharCipher.offset * cipherKey);
                CharCipher.position++;
            }
            // The four leading key characters are dropped from the returned string.
            decoded = new String(buffer, 4, buffer.length - 4);
        }
        result[0] = decoded;
    }

    private static void initKey() {
        cipherKey = -2773844998329171575L;
    }
}
