/*
 * Carries the input for an RSA operation: the data to decrypt, the modulus and the exponent, all
 * as raw byte arrays stored as given. describe renders each one in hex.
 */
package com.s.payload;

import com.s.bytes.ByteString;

public final class RsaDataPayload extends Payload {

    public final byte[] dataToDecrypt;
    public final byte[] modulus;
    public final byte[] exponent;

    public RsaDataPayload(byte[] dataToDecrypt, byte[] modulus, byte[] exponent) {
        this.dataToDecrypt = dataToDecrypt;
        this.modulus = modulus;
        this.exponent = exponent;
    }

    @Override public final void describe(){
        new StringBuilder(84).append("DataToDecrypt: ").append(ByteString.of(dataToDecrypt).toHex()).append(" Modulus: ").append(ByteString.of(modulus).toHex()).append(" Exponent: ").append(ByteString.of(exponent).toHex());
    }
}
