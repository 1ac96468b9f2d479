/*
 * Carries a byte buffer with an offset and a length into it; describe renders the buffer and both
 * numbers in hex. The constructor stores the values without checking them against the buffer.
 */
package com.s.payload;

import com.s.bytes.ByteString;

public final class BufferSlicePayload extends Payload {

    public final byte[] buffer;
    public final int offset;
    public final int length;

    public BufferSlicePayload(byte[] buffer, final int offset, int length) {

        this.buffer = buffer;
        this.offset = offset;
        this.length = length;

    }

    @Override public final void describe(){
        new StringBuilder(73).append("Input: ").append(ByteString.of(buffer).toHex()).append(" Offset: ").append(ByteString.of(offset).toHex()).append(" Length: ").append(ByteString.of(length).toHex());
    }
}
