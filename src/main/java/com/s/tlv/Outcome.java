package com.s.tlv;

import com.s.bytes.ByteString;
import com.s.error.ReaderError;
import com.s.outcome.L2ErrorCode;
import com.s.outcome.L3ErrorCode;
import com.s.outcome.SdkType;

/**
 * The Error Indication of an outcome (DF8115): the level-1, level-2 and level-3 errors, the status
 * word of a failed command and the message to show on error.
 */
public final class Outcome {
    private ReaderError l1 = ReaderError.OK;
    private L2ErrorCode l2 = L2ErrorCode.OK;
    private L3ErrorCode l3 = L3ErrorCode.OK;
    private short statusWord;
    private SdkType messageOnError;

    public ReaderError l1Error() {
        return l1;
    }

    public L2ErrorCode l2Error() {
        return l2;
    }

    public L3ErrorCode l3Error() {
        return l3;
    }

    public void setL1Error(ReaderError error) {
        l1 = error;
    }

    public void setL2Error(L2ErrorCode error) {
        l2 = error;
    }

    public void setL3Error(L3ErrorCode error) {
        l3 = error;
    }

    public void setStatusWord(short statusWord) {
        this.statusWord = statusWord;
    }

    public void setMessageOnError(SdkType message) {
        messageOnError = message;
    }

    public void reset() {
        l1 = ReaderError.OK;
        l2 = L2ErrorCode.OK;
        l3 = L3ErrorCode.OK;
        statusWord = 0;
        messageOnError = null;
    }

    /** The six bytes of DF8115. */
    public ByteString encode() {
        return ByteString.of(new byte[] {(byte) l1.code, (byte) l2.code, (byte) l3.code, (byte) (statusWord >> 8),
                (byte) statusWord, (byte) (messageOnError == null ? 0xFF : messageOnError.code)});
    }

    /** Reads DF8115's value. */
    public static Outcome decode(ByteString value) {
        Outcome outcome = new Outcome();
        byte[] b = value.toArray();
        for (ReaderError e : ReaderError.values()) {
            if (e.code == b[0]) {
                outcome.l1 = e;
            }
        }
        for (L2ErrorCode e : L2ErrorCode.values()) {
            if (e.code == b[1]) {
                outcome.l2 = e;
            }
        }
        for (L3ErrorCode e : L3ErrorCode.values()) {
            if (e.code == b[2]) {
                outcome.l3 = e;
            }
        }
        outcome.statusWord = (short) ((b[3] & 0xFF) << 8 | b[4] & 0xFF);
        outcome.messageOnError = SdkType.of(b[5] & 0xFF);
        return outcome;
    }
}
