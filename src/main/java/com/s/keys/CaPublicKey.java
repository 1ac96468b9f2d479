package com.s.keys;

/** A certification authority public key, as the host hands it over. */
public final class CaPublicKey {
    private final byte[] index;
    private final byte[] hashAlgorithm;
    private final byte[] keyAlgorithm;
    private final byte[] modulus;
    private final byte[] exponent;
    private final byte[] checksum;

    public CaPublicKey(byte[] index, byte[] hashAlgorithm, byte[] keyAlgorithm, byte[] modulus, byte[] exponent,
            byte[] checksum) {
        this.index = index;
        this.hashAlgorithm = hashAlgorithm;
        this.keyAlgorithm = keyAlgorithm;
        this.modulus = modulus;
        this.exponent = exponent;
        this.checksum = checksum;
    }

    public byte[] index() {
        return index;
    }

    public byte[] hashAlgorithm() {
        return hashAlgorithm;
    }

    public byte[] keyAlgorithm() {
        return keyAlgorithm;
    }

    public byte[] modulus() {
        return modulus;
    }

    public byte[] exponent() {
        return exponent;
    }

    public byte[] checksum() {
        return checksum;
    }
}
