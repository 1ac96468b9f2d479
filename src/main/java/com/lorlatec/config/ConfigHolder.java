/*
 * Builds a holder whose constructor decodes two int arrays into short strings with a block cipher
 * and wraps the second one as a global-scope Identifier. decrypt splits each pair of ints into
 * four chars, passes them through sixteen Feistel rounds and two key whitenings, and then
 * truncates the char buffer to the requested length. The cipher's working values live in static
 * CipherState fields, so decrypt does all of its work while holding CipherState.lock.
 */
package com.lorlatec.config;

import android.text.TextUtils;

import com.lorlatec.cipher.CipherState;
import com.core.ids.Scope;
import com.core.ids.Identifier;

public final class ConfigHolder {

    // Round keys of the string cipher (placeholder values).
    private static int[] roundKeys = {0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
    private final String label;
    private Identifier client;

    /**
     * instantiate a new Kernel Configuration holder
     */
    public ConfigHolder() {
        final int[] encodedLabel = {2046081544, 402120165};
        final int labelLength = TextUtils.indexOf("", '0', 0) + 5;
        final Object[] decodedLabel = new Object[1];
        decrypt(encodedLabel, labelLength, decodedLabel);
        label = ((String) decodedLabel[0]).intern();

        final int[] encodedKey = {2046081544, 402120165};
        final int keyLength = 4 - TextUtils.getOffsetBefore("", 0);
        final Object[] decodedKey = new Object[1];
        decrypt(encodedKey, keyLength, decodedKey);
        final String clientKey = ((String) decodedKey[0]).intern();

        // The client identifier is set here and nowhere else in this class.
        client = new Identifier(Scope.global(), clientKey);

    }

    /**
     * Gets client.
     *
     * @return the client
     */
    public Identifier getClient() {
        return client;
    }

    /**
     * Decrypts an encoded string of the given length and stores it in out[0].
     */
    private static void decrypt(final int[] encoded, final int length, final Object[] out) {
        String result;
        synchronized (CipherState.lock) {
            char[] block = new char[4];
            // Each int carries two 16-bit chars, so two ints fill one four-char block.
            char[] chars = new char[encoded.length << 1];
            // The loop works on a copy, so roundKeys itself is never passed to permute.
            int[] keys = roundKeys.clone();
            CipherState.index = 0;
            while (CipherState.index < encoded.length) {
                // This splits each int into high and low halves; for example, 0x00410042 gives
                // chars 0x0041 and 0x0042.
                block[0] = (char) (encoded[CipherState.index] >> 16);
                block[1] = (char) encoded[CipherState.index];
                block[2] = (char) (encoded[CipherState.index + 1] >> 16);
                block[3] = (char) encoded[CipherState.index + 1];
                CipherState.left = (block[0] << 16) + block[1];
                CipherState.right = (block[2] << 16) + block[3];
                CipherState.permute(keys);
                // keys needs at least 18 entries: indexes 0 to 15 here and 16 and 17 for the
                // whitening below.
                for (int round = 0; round < 16; round++) {
                    CipherState.right = CipherState.feistel(CipherState.left ^= keys[round]) ^ CipherState.right;
                    int swap = CipherState.left;
                    CipherState.left = CipherState.right;
                    CipherState.right = swap;
                }
                // The final swap undoes the last round's swap before the last two keys are XORed
                // in.
                int swap = CipherState.left;
                CipherState.left = CipherState.right;
                CipherState.right = swap;
                CipherState.right = swap ^ keys[16];
                CipherState.left ^= keys[17];
                block[0] = (char) (CipherState.left >>> 16);
                block[1] = (char) CipherState.left;
                block[2] = (char) (CipherState.right >>> 16);
                block[3] = (char) CipherState.right;
                CipherState.permute(keys);
                // index << 1 maps an int position to a char position, so ints 2 and 3 fill chars 4
                // to 7.
                chars[CipherState.index << 1] = block[0];
                chars[(CipherState.index << 1) + 1] = block[1];
                chars[(CipherState.index << 1) + 2] = block[2];
                chars[(CipherState.index << 1) + 3] = block[3];
                CipherState.index += 2;
            }
            // A length larger than chars.length makes this String constructor throw.
            result = new String(chars, 0, length);
        }
        out[0] = result;
    }

}
