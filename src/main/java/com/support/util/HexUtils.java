package com.support.util;

/** Hex text of bytes. */
public final class HexUtils {
    private HexUtils() {
    }

    /** Upper-case hex, two digits a byte. */
    public static String toHexString(byte[] bytes) {
        StringBuilder text = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            text.append(String.format("%02X", b & 0xFF));
        }
        return text.toString();
    }
}
