/*
 * Wraps a two-byte value and keeps the ByteInfo for each byte. It answers single-bit queries on
 * them: bits 8, 7 and 6 of the first byte and bits 8, 2 and 1 of the second.
 */
package com.gardatia.flags;

import com.gardatia.bytedata.ByteData;
import com.gardatia.byteinfo.ByteInfo;

public final class TwoByteFlags extends ByteData {
    private final int secondIndex;
    public final ByteInfo secondByte;
    public final ByteInfo firstByte;
    /**
     * Never assigned, so it keeps Java's default 0 and firstByte is the byte at index 0.
     * secondIndex is set to 1 before either read below.
     */
    private int firstIndex;

    public TwoByteFlags(byte[] bytes) {
        super(bytes, 2);
        this.secondIndex = 1;
        this.firstByte = getByteInfoList().get(this.firstIndex);
        this.secondByte = getByteInfoList().get(this.secondIndex);
    }

    public final boolean isFirstByteBit8Set() {
        return this.firstByte.isSet(ByteInfo.Bit.EIGHTH);
    }

    public final boolean isFirstByteBit7Set() {
        return this.firstByte.isSet(ByteInfo.Bit.SEVENTH);
    }

    public final boolean isFirstByteBit6Set() {
        return this.firstByte.isSet(ByteInfo.Bit.SIXTH);
    }

    public final boolean isSecondByteBit8Set() {
        return this.secondByte.isSet(ByteInfo.Bit.EIGHTH);
    }

    public final boolean isSecondByteBit2Set() {
        return this.secondByte.isSet(ByteInfo.Bit.SECOND);
    }

    public final boolean isSecondByteBit1Set() {
        return this.secondByte.isSet(ByteInfo.Bit.FIRST);
    }
}
