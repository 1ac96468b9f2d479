package com.s.response;

import com.s.bytes.ByteString;
import com.s.payload.Payload;

/** The answer to a data object list request: the related data (CDOL1 related data, for instance). */
public final class CdolResponse extends Payload {
    public final ByteString cdolData;

    public CdolResponse(ByteString cdolData) {
        this.cdolData = cdolData;
    }

    @Override
    public void describe() {
        new StringBuilder("DOL related data: ").append(cdolData);
    }
}
