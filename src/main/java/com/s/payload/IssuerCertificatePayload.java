/*
 * Carries the three byte arrays that identify an issuer certificate: the application id, the CA
 * public key index and the certificate serial number. The fields are final, but the arrays are
 * stored as given; describe renders each one in hex.
 */
package com.s.payload;

import com.s.bytes.ByteString;

public final  class IssuerCertificatePayload extends Payload {

    public final byte[] applicationId;
    public final byte[] caPublicKeyIndex;
    public final byte[] issuerCertSerial;

    public IssuerCertificatePayload(byte[] applicationId, byte[] caPublicKeyIndex, byte[] issuerCertSerial) {
        this.applicationId = applicationId;
        this.caPublicKeyIndex = caPublicKeyIndex;
        this.issuerCertSerial = issuerCertSerial;
    }

    @Override public final void describe(){
        new StringBuilder(122).append("Application ID : ").append(ByteString.of(applicationId).toHex()).append(" CA Public Key Index: ").append(ByteString.of(caPublicKeyIndex).toHex())
                .append(" Issuer Certificate Serial Number: ").append(ByteString.of(issuerCertSerial).toHex());
    }
}
