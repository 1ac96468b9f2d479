package com.s.crypto;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/** The kernel's hash: SHA-1 (hash algorithm indicator 01). */
public class CryptoProvider {
    /** SHA-1 of the first len bytes of data. */
    public byte[] digest(byte[] data, int len) {
        try {
            MessageDigest sha1 = MessageDigest.getInstance("SHA-1");
            sha1.update(data, 0, len);
            return sha1.digest();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
