/*
 * Reads an eight-byte value and exposes bits 1 and 2 of its second byte, at index byteIndex, as
 * booleans computed once in the constructor.
 */
package com.gardatia.flags;

import com.gardatia.bytedata.ByteData;
import com.gardatia.byteinfo.ByteInfo;

public final class EightByteFlags extends ByteData {
    public final boolean secondByteBit1Set;
    public final boolean secondByteBit2Set;
    private final int byteIndex = 1;

    public EightByteFlags(byte[] bytes) {
        super(bytes, 8);
        this.secondByteBit2Set = getByteInfoList().get(this.byteIndex).isSet(ByteInfo.Bit.SECOND);
        this.secondByteBit1Set = getByteInfoList().get(this.byteIndex).isSet(ByteInfo.Bit.FIRST);
    }
}
