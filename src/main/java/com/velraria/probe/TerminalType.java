package com.velraria.probe;

import com.s.bytes.ByteString;

/** Terminal Type (9F35): who operates the terminal, attended or not, and whether it goes online. */
public final class TerminalType extends Record {
    public TerminalType(TagHeader header, ByteString value) {
        super(header, value);
    }

    private boolean is(int type) {
        return bytes.length > 0 && (bytes[0] & 0xFF) == type;
    }

    public boolean isFinancialAttendedOnlineOnly() {
        return is(0x11);
    }

    public boolean isFinancialUnattendedOnlineOnly() {
        return is(0x14);
    }

    public boolean isMerchantAttendedOnlineOnly() {
        return is(0x21);
    }

    public boolean isMerchantUnattendedOnlineOnly() {
        return is(0x24);
    }

    public boolean isCardholderUnattendedOnlineOnly() {
        return is(0x34);
    }

    public boolean isFinancialAttendedOfflineOnly() {
        return is(0x13);
    }

    public boolean isFinancialUnattendedOfflineOnly() {
        return is(0x16);
    }

    public boolean isMerchantAttendedOfflineOnly() {
        return is(0x23);
    }

    public boolean isMerchantUnattendedOfflineOnly() {
        return is(0x26);
    }

    public boolean isCardholderUnattendedOfflineOnly() {
        return is(0x36);
    }
}
