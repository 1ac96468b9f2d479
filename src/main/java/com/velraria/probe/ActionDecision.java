package com.velraria.probe;

import com.s.bytes.ByteString;

/** The AC type the terminal asks the card for (FF00000C): AAC 00, TC 40 (the start value) or ARQC 80. */
public final class ActionDecision extends Record {
    public ActionDecision(TagHeader header, ByteString value) {
        super(header, value.length() == 1 ? value : ByteString.fromHex("40"));
    }

    public void decline() {
        bytes[0] = 0x00;
    }

    public void requestOnline() {
        bytes[0] = (byte) 0x80;
    }

    public void approveOffline() {
        bytes[0] = 0x40;
    }

    public boolean isAac() {
        return bytes[0] == 0x00;
    }

    public byte getAcType() {
        return bytes[0];
    }
}
