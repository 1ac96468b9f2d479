package com.gardatia.completion;

import com.gardatia.confirmationcheck.ConfirmationCodeCheck;
import com.gardatia.confirmationcode.ConfirmationCodeOutcomeStep;
import com.gardatia.cryptogramdata.OneByteFlags;
import com.gardatia.flags.TwoByteFlags;
import com.gardatia.flow.PipelineBuilder;
import com.gardatia.flow.Step;
import com.gardatia.flow.StepContext;
import com.gardatia.pipeline.Pipeline;
import com.gardatia.signature.SignatureOutcomeStep;
import com.gardatia.signaturecheck.SignatureCheck;
import com.s.outcome.Status;
import com.talrolio.mpos.sdk.cardreader.config.TerminalCapabilitiesQualifiers;
import com.talrolio.mpos.sdk.core.emv.tlv.KernelTag;
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;
import com.talrolio.mpos.sdk.transaction.outcome.CardholderVerificationMethod;
import com.talrolio.mpos.sdk.transaction.outcome.OutcomeParameters;
import com.talrolio.mpos.sdk.transaction.outcome.UiRequest;
import com.talrolio.mpos.sdk.transaction.processing.ProcessingData;

import java.io.ByteArrayOutputStream;
import java.util.Map;

/**
 * The outcome: its status from the card's cryptogram information data (TC approved, ARQC online request, AAC
 * declined); for an approval or online request, the cardholder verification from the card's processing
 * requirements (9F71) and the terminal's capabilities (confirmation code, then signature, else online PIN when
 * the card asks for it online, else none); and the data record for the host.
 */
public final class FinalStep implements Step {
    @Override
    public void execute(Pipeline pipeline, Object context) {
        Step.DefaultImpls.execute(this, pipeline, (StepContext) context);
    }

    @Override
    public void process(StepContext context) {
        ProcessingData data = context.getProcessingData();
        OneByteFlags cid = new OneByteFlags(data.value(KernelTag.CRYPTOGRAM_INFORMATION_DATA.tag()));
        Status status = cid.onlyBit7Set ? Status.APPROVED : cid.onlyBit8Set ? Status.ONLINE_REQUEST
                : cid.bits7And8Clear ? Status.DECLINED : Status.END_APPLICATION;
        CardholderVerificationMethod cvm = null;
        UiRequest ui = null;
        if (status == Status.APPROVED || status == Status.ONLINE_REQUEST) {
            byte[] requirements = data.value("9F71");
            TwoByteFlags card = new TwoByteFlags(requirements != null ? requirements : new byte[2]);
            boolean signature = new TerminalCapabilitiesQualifiers(data.terminalData.get("9F33")).isSignaturePaperSupported();
            data.outcome = null;
            context.continueWith(c -> new ConfirmationCodeCheck(card.isSecondByteBit8Set(), card.isFirstByteBit8Set()),
                    new PipelineBuilder().add(new ConfirmationCodeOutcomeStep()));
            if (data.outcome == null) {
                context.continueWith(c -> new SignatureCheck(card.isFirstByteBit7Set(), signature),
                        new PipelineBuilder().add(new SignatureOutcomeStep()));
            }
            if (data.outcome != null) {
                cvm = data.outcome.cvm;
                ui = status == Status.APPROVED ? data.outcome.uiRequest : null;
            } else {
                cvm = status == Status.ONLINE_REQUEST && card.isFirstByteBit8Set()
                        ? CardholderVerificationMethod.ONLINE_PIN : CardholderVerificationMethod.NO_CVM;
            }
        }
        data.outcome = new OutcomeParameters(status, null, cvm, ui, null, dataRecord(data), null, null, null, null, 0L, null);
        context.finish();
    }

    /** The card's data objects, the TVR and the terminal's transaction data, as TLVs. */
    private static byte[] dataRecord(ProcessingData data) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (Tlv tlv : data.cardData.values()) {
            out.writeBytes(tlv.toByteArray());
        }
        out.writeBytes(new Tlv("95", data.tvr).toByteArray());
        for (Map.Entry<String, byte[]> entry : data.terminalData.entrySet()) {
            out.writeBytes(new Tlv(entry.getKey(), entry.getValue()).toByteArray());
        }
        return out.toByteArray();
    }
}
