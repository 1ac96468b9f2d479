package com.s.records;

/**
 * A position in an Application File Locator: entries of four bytes (SFI in bits 8-4, first record,
 * last record, number of records signed for offline data authentication from the first).
 */
public final class RecordPointer {
    private final byte[] afl;
    private int entry;
    private int record;
    private int lastSfi;
    private boolean lastSigned;

    public RecordPointer(byte[] afl) {
        this.afl = afl;
        record = afl.length >= 4 ? afl[1] & 0xFF : 0;
    }

    public byte getSfi() {
        return (byte) ((afl[4 * entry] & 0xFF) >> 3);
    }

    public byte getRecordNumber() {
        return (byte) record;
    }

    /** Moves past the current record, remembering it as the one last read. */
    public void advance() {
        int first = afl[4 * entry + 1] & 0xFF;
        lastSfi = getSfi();
        lastSigned = record - first < (afl[4 * entry + 3] & 0xFF);
        if (++record > (afl[4 * entry + 2] & 0xFF)) {
            entry++;
            record = isDone() ? 0 : afl[4 * entry + 1] & 0xFF;
        }
    }

    public boolean isDone() {
        return 4 * entry + 4 > afl.length;
    }

    /** The SFI of the record last read. */
    public int getLastSfi() {
        return lastSfi;
    }

    public boolean isLastSigned() {
        return lastSigned;
    }
}
