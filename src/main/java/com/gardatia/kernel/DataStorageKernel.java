package com.gardatia.kernel;

import com.gardatia.card.CardResponse;
import com.gardatia.cryptogram.CryptogramCheckStep;
import com.gardatia.flow.PipelineBuilder;
import com.gardatia.flow.StepContext;
import com.gardatia.processing.KernelConfiguration;
import com.gardatia.processing.ProcessingResponse;
import com.s.bytes.ByteString;
import com.s.card.Card;
import com.s.cdol.DolBuilder;
import com.s.el.ApduCommand;
import com.s.kernel.ContactlessKernel;
import com.s.payload.TerminalConfigPayload;
import com.talrolio.mpos.sdk.cardreader.config.CombinationConfiguration;
import com.talrolio.mpos.sdk.cardreader.entrypoint.model.Candidate;
import com.talrolio.mpos.sdk.cardreader.entrypoint.model.CandidateComparator;
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;
import com.talrolio.mpos.sdk.data.external.ApplicationCandidateData;
import com.talrolio.mpos.sdk.transaction.processing.ProcessingData;
import com.velraria.kernel.DataStores;
import com.velraria.probe.Record;
import com.velraria.probe.RecordWriter;
import com.velraria.probe.TagValues;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The second kernel family's start, as {@code com.s.kernel.ContactlessKernel.run} starts the first: the entry
 * point (the card's PPSE, else the terminal's AID list) matches the card's applications with the combinations of
 * this family's profiles (AID and kernel id 06), orders the candidates by priority and selects the first; GET
 * PROCESSING OPTIONS with the card's PDOL data; then the family's steps ({@link CryptogramCheckStep} and the
 * pipelines it starts: cryptogram, records, authentication, outcome and cardholder verification).
 */
public final class DataStorageKernel {
    public static final String KERNEL_ID = "06";

    private DataStorageKernel() {
    }

    /** The transaction's data with its outcome ({@code outcome}); no outcome when no application could be selected. */
    public static ProcessingData run(TerminalConfigPayload configuration, Card card, long amount, int transactionType)
            throws IOException {
        ProcessingData data = new ProcessingData(card);
        DataStores stores = new DataStores();
        ContactlessKernel.terminalData(stores.terminal(), configuration, amount, transactionType);
        byte[] number = new byte[4];
        new SecureRandom().nextBytes(number);
        stores.terminal().put(RecordWriter.create(0x9F37, number));

        List<Candidate> candidates = new ArrayList<>();
        List<TagValues> profiles = new ArrayList<>();
        CardResponse ppse = new CardResponse(card.transceive(select("2PAY.SYS.DDF01".getBytes(StandardCharsets.US_ASCII))));
        for (TagValues profile : configuration.profiles) {
            if (!profile.contains(0xFF000001) || !profile.contains(0xDF810C) || !profile.contains(0x9C)
                    || !KERNEL_ID.equals(profile.get(0xDF810C).getValue().toHex())
                    || (profile.get(0x9C).getValue().byteAt(0) & 0xFF) != transactionType) {
                continue;
            }
            CombinationConfiguration combination = new CombinationConfiguration(
                    profile.get(0xFF000001).getValue().toHex(), KERNEL_ID, null, false, false, false, false, null);
            for (ApplicationCandidateData entry : directory(ppse, combination)) {
                candidates.add(new Candidate(entry));
                profiles.add(profile);
            }
        }
        if (candidates.isEmpty()) {
            return data;
        }
        Candidate selected = Collections.min(candidates, new CandidateComparator<>());
        TagValues profile = profiles.get(candidates.indexOf(selected));
        stores.terminal().store(profile);
        data.options().deferredAuthorization = selected.isDeferredAuthorizationSupported();
        for (int tag : new int[] {0x9F33, 0x9F1A, 0x5F2A, 0x9F02, 0x9C, 0x9A, 0x9F37}) {
            Record record = stores.terminal().get(tag);
            if (record != null) {
                data.terminalData.put(Integer.toHexString(tag).toUpperCase(), record.getValue().toArray());
            }
        }

        CardResponse fci = new CardResponse(card.transceive(select(hex(selected.getAdfName()))));
        if (!fci.isSuccessful()) {
            return data;
        }
        ByteString pdolData = ByteString.allocate(0);
        for (Tlv tlv : fci.getTemplate().tlvs) {
            if (tlv.getTag().equals("9F38")) {
                pdolData = DolBuilder.build(ByteString.of(tlv.getContent()), stores);
            }
        }
        byte[] gpo = new ApduCommand((byte) 0x80, (byte) 0xA8, (byte) 0, (byte) 0,
                new Tlv("83", pdolData.toArray()).toByteArray(), (byte) 0).toBytes();
        data.processingOptionsResponse = new CardResponse(card.transceive(gpo));
        if (!data.processingOptionsResponse.isSuccessful()) {
            data.processingOptionsResponse = null;
        }
        int kernelConfiguration = profile.contains(0xDF811B) ? profile.get(0xDF811B).getValue().byteAt(0) & 0xFF : 0;
        ProcessingResponse response = new ProcessingResponse(data.processingOptionsResponse != null && data.processingOptionsResponse.isFormat1(),
                new KernelConfiguration(kernelConfiguration));
        new StepContext<>(data, response, new PipelineBuilder().add(new CryptogramCheckStep())).proceed();
        return data;
    }

    /**
     * The card's applications that match a combination: its PPSE entries (61) whose ADF name (4F) is the
     * combination's AID or starts with it and whose kernel id (9F2A) is the combination's; without a PPSE, the
     * combination's AID itself.
     */
    private static List<ApplicationCandidateData> directory(CardResponse ppse, CombinationConfiguration combination) {
        List<ApplicationCandidateData> entries = new ArrayList<>();
        if (!ppse.isSuccessful()) {
            entries.add(candidate(combination.getApplicationIdentifier(), combination, null));
            return entries;
        }
        for (Tlv entry : ppse.getTemplate().tlvs) {
            if (!entry.getTag().equals("61")) {
                continue;
            }
            String adfName = null;
            String kernelId = "";
            byte[] priority = null;
            for (Tlv tlv : Tlv.parse(entry.getContent())) {
                if (tlv.getTag().equals("4F")) {
                    adfName = ByteString.of(tlv.getContent()).toHex();
                } else if (tlv.getTag().equals("9F2A")) {
                    kernelId = ByteString.of(tlv.getContent()).toHex();
                } else if (tlv.getTag().equals("87")) {
                    priority = tlv.getContent();
                }
            }
            if (adfName != null && adfName.startsWith(combination.getApplicationIdentifier())
                    && kernelId.equals(combination.getKernelId())) {
                entries.add(candidate(adfName, combination, priority));
            }
        }
        return entries;
    }

    private static ApplicationCandidateData candidate(String adfName, CombinationConfiguration combination, byte[] priority) {
        return new ApplicationCandidateData(adfName, combination.getApplicationIdentifier(), combination.getKernelId(),
                priority, combination.getDeferredAuthorizationSupported(), combination.getDataStorageSupported(),
                combination.getExtendedLoggingSupported(), combination.getTearingRecoverySupported(),
                Collections.emptyList());
    }

    private static byte[] select(byte[] name) {
        return new ApduCommand((byte) 0, (byte) 0xA4, (byte) 4, (byte) 0, name, (byte) 0).toBytes();
    }

    private static byte[] hex(String hex) {
        return ByteString.fromHex(hex).toArray();
    }
}
