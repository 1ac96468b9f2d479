/*
 * Decodes bits 5 to 8 of the single byte and derives a boolean for each combination of bits 7 and
 * 8, plus whether bits 5 and 6 are both clear.
 */
package com.gardatia.cryptogramdata;

import com.gardatia.bytedata.ByteData;
import com.gardatia.byteinfo.ByteInfo;

public final class OneByteFlags extends ByteData {
    public final boolean onlyBit8Set;
    public final boolean onlyBit7Set;
    public final boolean bits7And8Clear;
    private final boolean bits7And8Set;
    private final boolean bits5And6Clear;
    /**
     * Field initializers run after super(bytes, 1) and before the constructor body, so firstByte is
     * ready for the bit reads below.
     */
    private final ByteInfo firstByte = getByteInfoList().get(0);
    private final boolean bit5Set;
    private final boolean bit6Set;
    private final boolean bit7Set;
    private final boolean bit8Set;

    public OneByteFlags(byte[] bytes) {
        super(bytes, 1);
        this.bit5Set = this.firstByte.isSet(ByteInfo.Bit.FIFTH);
        this.bit6Set = this.firstByte.isSet(ByteInfo.Bit.SIXTH);
        this.bit7Set = this.firstByte.isSet(ByteInfo.Bit.SEVENTH);
        this.bit8Set = this.firstByte.isSet(ByteInfo.Bit.EIGHTH);
        // The four bit-7/8 fields cover the four combinations, so exactly one of them is true.
        // With bit 8 set and bit 7 clear, only onlyBit8Set holds.
        this.bits7And8Set = this.bit7Set && this.bit8Set;
        this.onlyBit8Set = !this.bit7Set && this.bit8Set;
        this.onlyBit7Set = this.bit7Set && !this.bit8Set;
        this.bits7And8Clear = !this.bit7Set && !this.bit8Set;
        this.bits5And6Clear = !this.bit5Set && !this.bit6Set;
    }
}
