package com.sdk.certificate;

/** A public key recovered from its certificate: the key, its exponent and the certificate serial. */
public interface PublicKeyCertificate {
    byte[] getSerialNumber();

    /** The public key modulus. */
    byte[] getModulus();

    byte[] getExponent();

    /** The modulus length in bytes. */
    int getPublicKeyLength();
}
