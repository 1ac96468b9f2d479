package com.s.callback;

import com.velraria.probe.Record;

/** The data of a failed transaction, by tag. */
public interface TagSource {
    Record find(int tag);
}
