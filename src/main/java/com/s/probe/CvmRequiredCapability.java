package com.s.probe;

import com.s.bytes.ByteString;
import com.velraria.probe.Record;
import com.velraria.probe.TagHeader;

/** CVM Capability - CVM Required (DF8118): byte 2 of 9F33 when the amount is over the CVM required limit. */
public final class CvmRequiredCapability extends Record {
    public CvmRequiredCapability(TagHeader header, ByteString value) {
        super(header, value);
    }
}
