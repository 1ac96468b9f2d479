/*
 * Recomputes a digest of the supplied data with the given CryptoProvider and passes only when it
 * equals the expected hash byte for byte; any exception along the way yields false.
 */
package com.s.fi;

import java.util.Arrays;

public final class HashResultCheck implements com.s.assessment.Assessment {
    private byte[] data;
    private byte[] expectedHash;
    private com.s.crypto.CryptoProvider hashFunction;
    private com.s.logging.Logger logger = com.s.logging.Logger.create("ContactlessReaderSdk::core", this.getClass().getSimpleName(), "3.0.6");

    @Override
    public final Object performAssessment() {
        return this.checkHash();
    }

    public HashResultCheck(byte[] data, byte[] expectedHash, com.s.crypto.CryptoProvider hashFunction) {
        this.data = data;
        this.expectedHash = expectedHash;
        this.hashFunction = hashFunction;
    }

    private Boolean checkHash() {

        try {
            String expectedHashString = com.s.bytes.ByteString.of(this.expectedHash).toHex();
            (new StringBuilder(38)).append("Expected hash result =").append(expectedHashString);
            // The full array length is passed, so the whole buffer is hashed; a null data array or
            // provider throws here and the catch reports false.
            byte[] actualHash = this.hashFunction.digest(this.data, this.data.length);
            String actualHashString = com.s.bytes.ByteString.of(actualHash).toHex();
            (new StringBuilder(36)).append("Actual hash result =").append(actualHashString);
            // Arrays.equals also requires equal lengths, so an expected hash whose size differs
            // from the digest always fails.
            return Arrays.equals(this.expectedHash, actualHash);
        } catch (Exception e) {
            return false;
        }
    }
}
