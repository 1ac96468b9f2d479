package com.s.keyverify;

import com.s.bytes.ByteData;
import com.s.crypto.CryptoProvider;
import com.s.crypto.RsaRecovery;
import com.s.exceptions.RecoveryException;
import com.s.kernel.KernelContext;
import com.s.keys.PublicKeyFactory;
import com.s.logging.Logger;
import com.s.offlineauth.AuthenticationData;
import com.s.probe.AccountNumberElement;
import com.s.tlv.TagStore;
import com.s.tlv.TagStores;

public final class PublicKeyRecovery {
    public Logger logger = Logger.create(
            "ContactlessReaderSdk::core",
            getClass().getSimpleName(),
            "3.0.6");
    public AuthenticationData cardData;
    private TagStore iccStore;
    public TagStore recordStore;
    private CryptoProvider hostTerminal;
    public RsaRecovery rsaRecovery;

    public PublicKeyRecovery(final AuthenticationData cardData,
                             final KernelContext terminal,
                             final CryptoProvider host,
                             final RsaRecovery rsaRecovery) {
        this.cardData = cardData;
        this.iccStore = ((TagStores) terminal.getStores()).getInternalStore();
        this.recordStore = ((TagStores) terminal.getStores()).getCardStore();
        this.hostTerminal = host;
        this.rsaRecovery = rsaRecovery;
    }

    public final byte[] getRecordData(final int tag) {
        if (this.recordStore.get(tag) != null) {
            return this.recordStore.get(tag).getContext().toArray();
        }
        return null;
    }
    public final void recoverIssuerKey() throws RecoveryException {
        final byte[] issuerKeyCertificate = getRecordData(0x90);
        final byte[] issuerKeyExponent = getRecordData(0x9F32);
        final byte[] issuerKeyRemainder = this.getRecordData(0x92) != null ?
                this.getRecordData(0x92) : new byte[0];

        if (issuerKeyCertificate != null && issuerKeyExponent != null) {
            if (issuerKeyCertificate.length != this.cardData.caPublicKey.getModulus().length) {
                new StringBuilder()
                        .append("CA Modulus Length is")
                        .append(this.cardData.caPublicKey.getModulus().length)
                        .append(" and Issuer Public Key Length is ")
                        .append(issuerKeyCertificate.length);
                return;
            }

            final byte[] recoveredIssuerKeyCertificate = this.rsaRecovery.recover(
                    issuerKeyCertificate,
                    this.cardData.caPublicKey.getModulus(),
                    this.cardData.caPublicKey.getExponent());

            final byte[] accountNumber = ((AccountNumberElement) this.recordStore.get(0x5A)).getValue();
            this.cardData.issuerPublicKey = PublicKeyFactory.createIssuerKey(
                    recoveredIssuerKeyCertificate,
                    issuerKeyExponent,
                    issuerKeyRemainder,
                    accountNumber,
                    this.cardData.caPublicKey.getModulus().length,
                    this.hostTerminal);
        }
    }

    public final void recoverIccKey() throws RecoveryException {
        final byte[] iccCertificate = getRecordData(0x9F46);
        final byte[] iccExponent = getRecordData(0x9F47);
        final byte[] iccRemainder = this.getRecordData(0x9F48) != null ?
                this.getRecordData(0x9F48) : new byte[0];

        if (iccCertificate != null && iccExponent != null) {
            if (iccCertificate.length != this.cardData.issuerPublicKey.getModulusLength()) {
                new StringBuilder()
                        .append("Issuer Modulus Length is")
                        .append(this.cardData.issuerPublicKey.getModulus().length)
                        .append(" and Icc Public Key Length is ")
                        .append(iccCertificate.length);

                return;
            }

            final byte[] recoveredIccKeyCertificate = this.rsaRecovery.recover(
                    iccCertificate,
                    this.cardData.issuerPublicKey.getModulus(),
                    this.cardData.issuerPublicKey.getExponent());

            final byte[] accountNumber = ((AccountNumberElement) this.recordStore.get(0x5A)).getValue();
            final byte[] iccPublicKeyData = this.iccStore.get(0xFF000015).getContext().toArray();

            new StringBuilder()
                    .append("SDA value before building icc public key certificate = ")
                    .append(ByteData.wrap(iccPublicKeyData).toHex());

            this.cardData.iccPublicKey = PublicKeyFactory.createIccKey(
                    recoveredIccKeyCertificate,
                    iccExponent,
                    iccRemainder,
                    accountNumber,
                    this.cardData.issuerPublicKey.getModulusLength(),
                    iccPublicKeyData,
                    this.hostTerminal);
        }
    }
}
