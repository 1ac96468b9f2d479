package com.s.parser;

import com.s.bytes.ByteString;
import com.s.card.CardRecord;
import com.s.exception.TagProcessingException;
import com.velraria.probe.Record;
import com.velraria.probe.RecordWriter;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the response to EXCHANGE RELAY RESISTANCE DATA: template 80 holding the device relay
 * resistance entropy (4 bytes), the minimum and maximum time for processing relay resistance APDU
 * and the device's estimated transmission time (2 bytes each): DF8302 to DF8305.
 */
public final class RelayResistanceProcessor extends TlvParser {
    @Override
    public List<Record> readTags(CardRecord record) throws TagProcessingException {
        List<Record> template = super.readTags(record);
        if (template.size() != 1 || template.get(0).tag() != 0x80 || template.get(0).getValue().length() != 10) {
            throw new TagProcessingException("Relay resistance response is not a 10-byte template 80");
        }
        ByteString value = template.get(0).getValue();
        List<Record> records = new ArrayList<>();
        records.add(RecordWriter.create(0xDF8302, value.slice(0, 4)));
        records.add(RecordWriter.create(0xDF8303, value.slice(4, 6)));
        records.add(RecordWriter.create(0xDF8304, value.slice(6, 8)));
        records.add(RecordWriter.create(0xDF8305, value.slice(8, 10)));
        return records;
    }
}
