package com.s.probe;

import com.s.bytes.ByteString;
import com.s.outcome.ReaderStatus;
import com.s.outcome.SdkType;
import com.velraria.probe.Record;
import com.velraria.probe.TagHeader;

/**
 * User Interface Request Data (DF8116): message, status, hold time (3 bytes, units of 100 ms) and
 * language preference; a message or status left unset is sent as not applicable (FF).
 */
public final class UiRequestRecord extends Record {
    public UiRequestRecord(TagHeader header, ByteString value) {
        super(header, value.length() == 22 ? value : empty());
    }

    private static ByteString empty() {
        return ByteString.fromHex("FFFF" + "000000" + "0000000000000000" + "00" + "000000000000" + "0000");
    }

    public void setMessageId(SdkType message) {
        bytes[0] = (byte) (message == null ? 0xFF : message.code);
    }

    public void setStatus(ReaderStatus status) {
        bytes[1] = (byte) (status == null ? 0xFF : status.code);
    }

    public void setHoldTime(ByteString holdTime) {
        byte[] value = holdTime == null ? new byte[3] : holdTime.toArray();
        for (int i = 0; i < 3; i++) {
            bytes[2 + i] = i < value.length ? value[i] : 0;
        }
    }

    public ByteString getLanguagePreference() {
        return getValue().slice(5, 13);
    }

    public void setLanguagePreference(ByteString language) {
        byte[] value = language == null ? new byte[0] : language.toArray();
        for (int i = 0; i < 8; i++) {
            bytes[5 + i] = i < value.length ? value[i] : 0;
        }
    }
}
