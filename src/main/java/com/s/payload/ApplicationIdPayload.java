/*
 * Carries an application identifier and a CA public key index as raw bytes; describe renders both
 * in hex.
 */
package com.s.payload;

import com.s.bytes.ByteString;

public final class ApplicationIdPayload extends Payload {

    public final byte[] applicationId;
    public final byte[] caKeyIndex;

    public ApplicationIdPayload(byte[] applicationId, byte[] caKeyIndex) {
        this.applicationId = applicationId;
        this.caKeyIndex = caKeyIndex;
    }

    @Override public final void describe(){
        new StringBuilder(70).append("Application Id: ").append(ByteString.of(applicationId).toHex()).append(" CA Public Key Index: ").append(ByteString.of(caKeyIndex).toHex());
    }
}
