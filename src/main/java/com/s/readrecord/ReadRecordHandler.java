package com.s.readrecord;

import com.gardatia.card.CardResponse;
import com.gardatia.card.ResponseTemplate;
import com.gardatia.flow.StepContext;
import com.gardatia.flow.Terminable;
import com.s.el.ApduCommand;
import com.talrolio.mpos.sdk.core.emv.tlv.KernelTag;
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;
import com.talrolio.mpos.sdk.transaction.processing.ProcessingData;

import java.io.IOException;

/**
 * READ RECORD of every record the card's AFL (94) names, each answer's data objects kept with the card data; a
 * failed read ends the transaction. Subclasses make each read's command (plain, or with data storage).
 */
public abstract class ReadRecordHandler {
    /** The card link of the record being read: its builder sends READ RECORD with a command class and data. */
    protected final class ResponseSource {
        private int sfi;
        private int record;

        public Builder getBuilder() {
            return this::send;
        }

        private CardResponse send(int commandClass, byte[] data) {
            byte p2 = (byte) (sfi << 3 | 4);
            ApduCommand command = data.length == 0
                    ? new ApduCommand((byte) commandClass, (byte) 0xB2, (byte) record, p2, (byte) 0)
                    : new ApduCommand((byte) commandClass, (byte) 0xB2, (byte) record, p2, data, (byte) 0);
            try {
                return new CardResponse(processingData.card.transceive(command.toBytes()));
            } catch (IOException e) {
                return new CardResponse(new byte[] {0x64, 0x00});
            }
        }
    }

    public interface Builder {
        CardResponse build(int commandClass, byte[] data);
    }

    protected final ResponseSource responseSource = new ResponseSource();
    private final StepContext<?> context;
    private final ProcessingData processingData;
    private Tlv data;

    protected ReadRecordHandler(StepContext<?> context) {
        this.context = context;
        this.processingData = context.getProcessingData();
    }

    protected abstract void loadData();

    protected abstract int getRequestMask();

    protected abstract CardResponse createResponse();

    protected final void setData(Tlv data) {
        this.data = data;
    }

    /** The data the reads carry (the data storage's data object), or none. */
    protected final byte[] getCommandData() {
        return data != null && data.getContent() != null ? data.getContent() : new byte[0];
    }

    /** What follows the command data: the card's unpredictable number for the data storage's reads. */
    protected final byte[] getTrailingData() {
        byte[] number = processingData.terminalData.get("9F37");
        return data != null && number != null ? number : new byte[0];
    }

    public final void handle() {
        loadData();
        byte[] afl = processingData.value(KernelTag.APPLICATION_FILE_LOCATOR_AFL.tag());
        for (int i = 0; afl != null && i + 3 < afl.length; i += 4) {
            responseSource.sfi = (afl[i] & 0xFF) >> 3;
            for (int record = afl[i + 1] & 0xFF; record <= (afl[i + 2] & 0xFF); record++) {
                responseSource.record = record;
                ResponseTemplate template = createResponse().getTemplate();
                if (template == null) {
                    Terminable.DefaultImpls.terminate$default(context, 0, "READ RECORD failed", false, 5);
                    return;
                }
                for (Tlv tlv : template.tlvs) {
                    processingData.put(tlv);
                }
            }
        }
        context.proceed();
    }
}
