package com.s.keyverify;

import com.s.bytes.ByteData;
import com.s.crypto.CryptoProvider;
import com.s.kernel.KernelContext;
import com.s.logging.Logger;
import com.s.offlineauth.AuthenticationData;
import com.s.probe.ParsedElement;
import com.velraria.probe.RecordWriter;
import com.s.signeddata.SignedData;
import com.s.tlv.TagStore;
import com.s.tlv.TagStores;

import java.util.List;

public class GenAcHashBuilder {
    private AuthenticationData dataSource;
    private Logger logger = Logger.create(
            "ContactlessReaderSdk::core",
            GenAcHashBuilder.class.getSimpleName(),
            "3.0.6"
    );
    public TagStore primaryStore, secondaryStore;
    public CryptoProvider hostTerminal;

    public GenAcHashBuilder(final AuthenticationData dt,
                           final KernelContext terminal,
                           final CryptoProvider host) {
        this.dataSource = dt;
        this.primaryStore = ((TagStores) terminal.getStores()).getInternalStore();
        this.secondaryStore = ((TagStores) terminal.getStores()).getCardStore();
        this.hostTerminal = host;
    }

    public final byte[] buildHashData() {
        final ByteData pdolRelatedTags = this.primaryStore.get(0xDF8111).getContext();
        final ByteData cdol1RelatedTags = this.primaryStore.get(0xDF8107).getContext();

        new StringBuilder().append("PDOL related data = ").append(pdolRelatedTags.toHex());
        new StringBuilder().append("CDOL1 related data = ").append(cdol1RelatedTags.toHex());

        ByteData genAcDataForHashCalculation;
        genAcDataForHashCalculation = ByteData.allocate(0);

        final List<ParsedElement> terminHashTags = this.dataSource.hashTags;
        final ParsedElement cardHashTags = this.secondaryStore.get(0xFF000025);

        if (cardHashTags != null && cardHashTags.getContext() != null && !cardHashTags.getContext().isEmpty()) {
            new StringBuilder().append("unfiltered Tags Received card = ").append(cardHashTags.getContext().toHex());
            genAcDataForHashCalculation.append(cardHashTags.getContext());
        } else {
            for (final ParsedElement tag : terminHashTags) {
                if (tag.getTag() != 0x9F4B) {
                    genAcDataForHashCalculation.append(ByteData.fromInt(tag.getTag()));
                    genAcDataForHashCalculation.append(ByteData.fromInt(tag.getContext().length()));
                    genAcDataForHashCalculation.append(tag.getContext());
                }
            }
        }

        new StringBuilder().append("genAcDataForHashCalculation = ").append(genAcDataForHashCalculation.toHex());

        final byte[] hashInputData;
        if (pdolRelatedTags.isEmpty()) {
            hashInputData = cdol1RelatedTags.append(
                            genAcDataForHashCalculation
                    )
                    .toArray();

            new StringBuilder()
                    .append("genAcDataForHashCalculation no pdol related data  = ")
                    .append(ByteData.wrap(hashInputData).toHex());
        } else {
            hashInputData = pdolRelatedTags
                    .append(cdol1RelatedTags)
                    .append(genAcDataForHashCalculation)
                    .toArray();

            new StringBuilder()
                    .append("genAcDataForHashCalculation with pdol related data = ")
                    .append(ByteData.wrap(hashInputData).toHex());
        }
        return hashInputData;
    }

    public final void addCryptogramRecords(final SignedData cryptogram) {
        this.secondaryStore.put(
                RecordWriter.create(
                        0x9F26,
                        cryptogram.getCertificate().getApplicationCryptogram(),
                        null
                )
        );
        this.secondaryStore.put(
                RecordWriter.create(
                        0x9F4C,
                        cryptogram.getCertificate().getIccDynamicNumber(),
                        null
                )
        );
    }
}
