package com.s.state;

import com.s.keys.CaPublicKey;
import com.sdk.certificate.PublicKeyCertificate;

/** Offline data authentication state of a transaction: the keys recovered so far. */
public class TransactionState {
    public CaPublicKey caPublicKey;
    public PublicKeyCertificate issuerPublicKey;
    public PublicKeyCertificate iccPublicKey;
}
