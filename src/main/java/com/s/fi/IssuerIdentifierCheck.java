/*
 * Checks that the issuer identifier is a prefix of the transaction PAN by comparing their hex
 * strings up to the first 'F' digit in the identifier.
 */
package com.s.fi;

public final class IssuerIdentifierCheck implements com.s.assessment.Assessment {
    private final byte[] issuerIdentifier;
    private final byte[] transactionPan;
    private com.s.logging.Logger logger = com.s.logging.Logger.create("ContactlessReaderSdk::core", this.getClass().getSimpleName(), "3.0.6");

    @Override
    public final Object performAssessment() {
        return this.checkIssuerIdentifier();
    }

    public IssuerIdentifierCheck(byte[] issuerIdentifier, byte[] transactionPan) {
        this.issuerIdentifier = issuerIdentifier;
        this.transactionPan = transactionPan;
    }

    private Boolean checkIssuerIdentifier() {

            String issuerId = com.s.bytes.ByteString.of(this.issuerIdentifier).toHex();
            String txnPAN = com.s.bytes.ByteString.of(this.transactionPan).toHex();
            (new StringBuilder(35)).append("Issuer Identifier: ").append(issuerId);
            (new StringBuilder(33)).append("Transaction PAN: ").append(txnPAN);
            int paddingIndex;
            // indexOf(70) searches for the character 'F'; with no such digit the whole identifier
            // string becomes the prefix.
            if (issuerId.indexOf(70) >= 0) {
                paddingIndex = issuerId.indexOf(70);
            } else {
                paddingIndex = issuerId.length();
            }

            String issuerIdentifier = issuerId.substring(0, paddingIndex);
            // Example: identifier hex "123456FF" gives prefix "123456", which matches a PAN hex
            // starting "123456"; an identifier starting with 'F' gives an empty prefix that
            // matches any PAN, and a PAN string shorter than the prefix makes substring throw.
            return issuerIdentifier.equalsIgnoreCase(txnPAN.substring(0, paddingIndex));
    }
}
