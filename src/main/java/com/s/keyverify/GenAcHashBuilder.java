/*
 * Builds the byte array that a card's dynamic signature hash is computed over, and copies two
 * values from a checked signature back into the card data. buildHashInput reads two related-data
 * records from the kernel store. It then takes either a ready-made card record or the transaction
 * state's pending records, and joins them in the order PDOL data (when present), CDOL1 data, then
 * that collected data. setSignedData writes the cryptogram and dynamic number from a SignedData
 * into the card store. Both methods work on the kernel and card TagStores taken from the
 * TransactionContext when the object is built.
 */
package com.s.keyverify;

import com.s.bytes.ByteString;
import com.s.crypto.CryptoProvider;
import com.velraria.context.TransactionContext;
import com.s.logging.Logger;
import com.s.state.TransactionState;
import com.velraria.probe.Record;
import com.velraria.probe.RecordWriter;
import com.s.signeddata.SignedData;
import com.velraria.kernel.TagStore;

import java.util.List;

public class GenAcHashBuilder {
    private TransactionState state;
    private Logger logger = Logger.create(
            "ContactlessReaderSdk::core",
            GenAcHashBuilder.class.getSimpleName(),
            "3.0.6"
    );
    public TagStore kernelData, cardData;
    public CryptoProvider digestEngine;

    public GenAcHashBuilder(final TransactionState state,
                           final TransactionContext terminal,
                           final CryptoProvider digestEngine) {
        this.state = state;
        this.kernelData = terminal.getData().kernel();
        this.cardData = terminal.getData().card();
        this.digestEngine = digestEngine;
    }

    public final byte[] buildHashInput() {
        // Neither record is null-checked, so both 0xDF8111 and 0xDF8107 must already be in the
        // kernel store before this is called.
        final ByteString pdolRelatedTags = this.kernelData.get(0xDF8111).getContext();
        final ByteString cdol1RelatedTags = this.kernelData.get(0xDF8107).getContext();

        new StringBuilder().append("PDOL related data = ").append(pdolRelatedTags.toHex());
        new StringBuilder().append("CDOL1 related data = ").append(cdol1RelatedTags.toHex());

        ByteString genAcDataForHashCalculation;
        genAcDataForHashCalculation = ByteString.allocate(0);

        final List<Record> pendingData = this.state.pendingData;
        final Record cardHashTags = this.cardData.get(0xFF000025);

        // A non-empty card record 0xFF000025 takes precedence: its bytes are used as they are and
        // the pending records are not read at all.
        if (cardHashTags != null && cardHashTags.getContext() != null && !cardHashTags.getContext().isEmpty()) {
            new StringBuilder().append("unfiltered Tags Received card = ").append(cardHashTags.getContext().toHex());
            genAcDataForHashCalculation.append(cardHashTags.getContext());
        } else {
            // Otherwise each pending record except tag 0x9F4B is appended in list order as tag,
            // then value length, then value.
            for (final Record tag : pendingData) {
                if (tag.getTag() != 0x9F4B) {
                    // For example, a record whose value is 2 bytes long appends fromInt(tag), then
                    // fromInt(2), then the two value bytes.
                    genAcDataForHashCalculation.append(ByteString.fromInt(tag.getTag()));
                    genAcDataForHashCalculation.append(ByteString.fromInt(tag.getContext().length()));
                    genAcDataForHashCalculation.append(tag.getContext());
                }
            }
        }

        new StringBuilder().append("genAcDataForHashCalculation = ").append(genAcDataForHashCalculation.toHex());

        final byte[] hashInputData;
        // With 4 bytes of PDOL data, 10 of CDOL1 data and 30 collected bytes, the result is a
        // 44-byte array in that order; with no PDOL data it would be 40 bytes starting with the
        // CDOL1 data.
        if (pdolRelatedTags.isEmpty()) {
            hashInputData = cdol1RelatedTags.append(
                            genAcDataForHashCalculation
                    )
                    .toArray();

            new StringBuilder()
                    .append("genAcDataForHashCalculation no pdol related data  = ")
                    .append(ByteString.wrap(hashInputData).toHex());
        } else {
            hashInputData = pdolRelatedTags
                    .append(cdol1RelatedTags)
                    .append(genAcDataForHashCalculation)
                    .toArray();

            new StringBuilder()
                    .append("genAcDataForHashCalculation with pdol related data = ")
                    .append(ByteString.wrap(hashInputData).toHex());
        }
        return hashInputData;
    }

    /**
     * Stores the application cryptogram under 0x9F26 and the ICC dynamic number under 0x9F4C, so
     * later steps can read them as ordinary card records; the SignedData's getCertificate must not
     * return null here.
     */
    public final void setSignedData(final SignedData cryptogram) {
        this.cardData.put(
                RecordWriter.create(
                        0x9F26,
                        cryptogram.getCertificate().getApplicationCryptogram()
                )
        );
        this.cardData.put(
                RecordWriter.create(
                        0x9F4C,
                        cryptogram.getCertificate().getIccDynamicNumber()
                )
        );
    }
}
