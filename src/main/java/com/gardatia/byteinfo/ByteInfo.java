package com.gardatia.byteinfo;

/** One byte of a data object, read bit by bit (bit 1 the lowest, bit 8 the highest, as EMV numbers them). */
public final class ByteInfo {
    public enum Bit {
        FIRST, SECOND, THIRD, FOURTH, FIFTH, SIXTH, SEVENTH, EIGHTH;

        int mask() {
            return 1 << ordinal();
        }
    }

    private final byte value;

    public ByteInfo(byte value) {
        this.value = value;
    }

    public boolean isSet(Bit bit) {
        return (value & bit.mask()) != 0;
    }
}
