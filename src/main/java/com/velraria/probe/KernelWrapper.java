package com.velraria.probe;

import com.s.bytes.ByteString;
import com.s.records.RecordPointer;

/**
 * The AFL walk (FF00000D), made from the card's Application File Locator (94): where the next
 * READ RECORD goes, whether the record just read is signed for offline data authentication, and
 * whether the walk is done (every record read, or the kernel has what it needs).
 */
public final class KernelWrapper extends Record {
    private final RecordPointer pointer;
    private boolean mandatoryDataPresent;

    public KernelWrapper(TagHeader header, ByteString value) {
        super(header, value);
        pointer = new RecordPointer(value.toArray());
    }

    public RecordPointer getRecordPointer() {
        return pointer;
    }

    public boolean isSdaRequired() {
        return pointer.isLastSigned();
    }

    /** The data the transaction needs is present: no more records are read. */
    public void markMandatoryDataPresent() {
        mandatoryDataPresent = true;
    }

    public boolean isComplete() {
        return mandatoryDataPresent || pointer.isDone();
    }
}
