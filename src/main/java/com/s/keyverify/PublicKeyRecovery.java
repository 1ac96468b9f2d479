/*
 * Recovers the issuer RSA public key and then the card's RSA public key from certificates held in
 * the card data, and stores each result in the shared TransactionState. recoverIssuerKey needs
 * state.caPublicKey to be set; it RSA-recovers the certificate in tag 0x90 and sets
 * state.issuerPublicKey. recoverIccKey reads that issuer key to recover the certificate in 0x9F46
 * and sets state.iccPublicKey, so the two calls must run in that order. Either method returns
 * without changing state when its certificate or exponent record is missing, or when the
 * certificate length differs from the signing key's length.
 */
package com.s.keyverify;

import com.s.bytes.ByteString;
import com.s.crypto.CryptoProvider;
import com.s.crypto.RsaRecovery;
import com.s.exceptions.RecoveryException;
import com.s.keys.CaKeyStore;
import com.velraria.context.TransactionContext;
import com.sdk.certificate.IccPublicKeyCertificate;
import com.sdk.certificate.IssuerPublicKeyCertificate;
import com.s.logging.Logger;
import com.s.state.TransactionState;
import com.velraria.kernel.TagStore;

public final class PublicKeyRecovery {
    public Logger logger = Logger.create(
            "ContactlessReaderSdk::core",
            getClass().getSimpleName(),
            "3.0.6");
    public TransactionState state;
    private TagStore kernelData;
    public TagStore cardData;
    private CryptoProvider digestEngine;
    public RsaRecovery rsaRecovery;
    public CaKeyStore caKeyStore;

    public PublicKeyRecovery(final TransactionState state,
                             final TransactionContext terminal,
                             final CryptoProvider digestEngine,
                             final RsaRecovery rsaRecovery) {
        this.state = state;
        this.kernelData = terminal.getData().kernel();
        this.cardData = terminal.getData().card();
        this.digestEngine = digestEngine;
        this.rsaRecovery = rsaRecovery;
        this.caKeyStore = terminal.caKeys;
    }

    /**
     * Returns null for an absent tag, which lets callers tell a missing record apart from one with
     * an empty value.
     */
    public final byte[] getRecordData(final int tag) {
        if (this.cardData.get(tag) != null) {
            return this.cardData.get(tag).getContext().toArray();
        }
        return null;
    }
    public final void recoverIssuerKey() throws RecoveryException {
        final byte[] issuerKeyCertificate = getRecordData(0x90);
        final byte[] issuerKeyExponent = getRecordData(0x9F32);
        // The remainder is optional, so a missing 0x92 record becomes an empty array rather than
        // null.
        final byte[] issuerKeyRemainder = this.getRecordData(0x92) != null ?
                this.getRecordData(0x92) : new byte[0];

        if (issuerKeyCertificate != null && issuerKeyExponent != null) {
            // RSA recovery needs the certificate to be exactly as long as the modulus, for example
            // 176 bytes for a 176-byte CA modulus; on a mismatch state.issuerPublicKey is left as
            // it was.
            if (issuerKeyCertificate.length != this.state.caPublicKey.modulus().length) {
                new StringBuilder()
                        .append("CA Modulus Length is")
                        .append(this.state.caPublicKey.modulus().length)
                        .append(" and Issuer Public Key Length is ")
                        .append(issuerKeyCertificate.length);
                return;
            }

            final byte[] recoveredIssuerKeyCertificate = this.rsaRecovery.recover(
                    issuerKeyCertificate,
                    this.state.caPublicKey.modulus(),
                    this.state.caPublicKey.exponent());

            // The account number is passed on even when tag 0x5A is absent and this is null.
            final byte[] accountNumber = getRecordData(0x5A);
            this.state.issuerPublicKey = new IssuerPublicKeyCertificate(
                    recoveredIssuerKeyCertificate,
                    issuerKeyExponent,
                    issuerKeyRemainder,
                    accountNumber,
                    this.state.caPublicKey.modulus().length,
                    this.digestEngine);
        }
    }

    public final void recoverIccKey() throws RecoveryException {
        final byte[] iccCertificate = getRecordData(0x9F46);
        final byte[] iccExponent = getRecordData(0x9F47);
        final byte[] iccRemainder = this.getRecordData(0x9F48) != null ?
                this.getRecordData(0x9F48) : new byte[0];

        if (iccCertificate != null && iccExponent != null) {
            // This dereferences state.issuerPublicKey, so if recoverIssuerKey did not set it, a
            // NullPointerException is thrown once both ICC records are present.
            if (iccCertificate.length != this.state.issuerPublicKey.getPublicKeyLength()) {
                new StringBuilder()
                        .append("Issuer Modulus Length is")
                        .append(this.state.issuerPublicKey.getModulus().length)
                        .append(" and Icc Public Key Length is ")
                        .append(iccCertificate.length);

                return;
            }

            final byte[] recoveredIccKeyCertificate = this.rsaRecovery.recover(
                    iccCertificate,
                    this.state.issuerPublicKey.getModulus(),
                    this.state.issuerPublicKey.getExponent());

            final byte[] accountNumber = getRecordData(0x5A);
            // Kernel record 0xFF000015 supplies extra data for building the ICC certificate, and
            // it is read without a null check.
            final byte[] iccPublicKeyData = this.kernelData.get(0xFF000015).getContext().toArray();

            new StringBuilder()
                    .append("SDA value before building icc public key certificate = ")
                    .append(ByteString.wrap(iccPublicKeyData).toHex());

            // If recovery or the constructor throws RecoveryException, the exception reaches the
            // caller and state.iccPublicKey keeps its previous value.
            this.state.iccPublicKey = new IccPublicKeyCertificate(
                    recoveredIccKeyCertificate,
                    iccExponent,
                    iccRemainder,
                    accountNumber,
                    this.state.issuerPublicKey.getPublicKeyLength(),
                    iccPublicKeyData,
                    this.digestEngine);
        }
    }
}
