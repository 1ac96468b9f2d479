package com.velraria.remote;

import com.s.card.CardRecord;
import com.s.exception.TagProcessingException;
import com.s.parser.TlvParser;
import com.velraria.probe.Record;

import java.util.List;

/** Reads the card's PPSE answer into its directory entries (61), the applications it offers. */
public final class RemoteInteraction extends TlvParser {
    @Override
    public List<Record> readTags(CardRecord record) throws TagProcessingException {
        List<Record> entries = super.readTags(record);
        entries.removeIf(entry -> entry.tag() != 0x61);
        return entries;
    }
}
