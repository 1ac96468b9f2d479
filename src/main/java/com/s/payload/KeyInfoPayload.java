/*
 * Wraps a CA public key; describe renders its index, hash and key algorithms, modulus, exponent
 * and checksum in hex. The key field is mutable, and describe expects it to be non-null.
 */
package com.s.payload;

import com.s.bytes.ByteString;
import com.s.keys.CaPublicKey;

public final class KeyInfoPayload extends Payload {

    public CaPublicKey keyInfo;

    public KeyInfoPayload(CaPublicKey keyInfo) {
        this.keyInfo = keyInfo;
    }

    @Override public final void describe(){
        new StringBuilder(177).append("Public Key Index: ").append(ByteString.of(keyInfo.index()).toHex()).append(" Hash Algorithm: ").append(ByteString.of(keyInfo.hashAlgorithm()).toHex())
              .append(" Key Algorithm: ").append(ByteString.of(keyInfo.keyAlgorithm()).toHex()).append("Modulus: ").append(ByteString.of(keyInfo.modulus()).toHex()).append(" Exponent: ").append(ByteString.of(keyInfo.exponent()).toHex())
              .append("Checksum: ").append(ByteString.of(keyInfo.checksum()).toHex());
    }

}
