package com.s.parser;

import com.s.bytes.ByteString;
import com.s.card.CardRecord;
import com.s.exception.TagProcessingException;
import com.s.source.TagSource;
import com.velraria.probe.Record;
import com.velraria.probe.RecordWriter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * BER-TLV parsing of card responses. {@link #parse} gives the top-level data objects; {@link
 * #readTags} also opens the response templates (6F, A5, BF0C, 70, 77) and gives the data objects
 * inside them, each typed by the data dictionary.
 */
public class TlvParser implements TagSource {
    private static final List<Integer> TEMPLATES = Arrays.asList(0x6F, 0xA5, 0xBF0C, 0x70, 0x77);

    @Override
    public List<Record> readTags(CardRecord record) throws TagProcessingException {
        List<Record> records = new ArrayList<>();
        try {
            open(ByteString.of(record.data), records);
        } catch (RuntimeException e) {
            throw new TagProcessingException(e);
        }
        return records;
    }

    private static void open(ByteString data, List<Record> out) {
        for (Record record : parse(data, null)) {
            if (TEMPLATES.contains(record.tag())) {
                open(record.getValue(), out);
            } else {
                out.add(record);
            }
        }
    }

    /**
     * The data objects at the top level of data, appended to into (a new list if null). Padding
     * bytes 00 and FF between objects are skipped; a truncated object throws.
     */
    public static List<Record> parse(ByteString data, List<Record> into) {
        List<Record> records = into != null ? into : new ArrayList<>();
        byte[] bytes = data.toArray();
        int i = 0;
        while (i < bytes.length) {
            if (bytes[i] == 0x00 || bytes[i] == (byte) 0xFF) {
                i++;
                continue;
            }
            int tag = bytes[i++] & 0xFF;
            if ((tag & 0x1F) == 0x1F) {
                do {
                    tag = tag << 8 | bytes[i] & 0xFF;
                } while ((bytes[i++] & 0x80) != 0);
            }
            int length = bytes[i++] & 0xFF;
            if (length > 0x80) {
                int count = length & 0x7F;
                length = 0;
                while (count-- > 0) {
                    length = length << 8 | bytes[i++] & 0xFF;
                }
            }
            if (length > bytes.length - i) {
                throw new IllegalArgumentException("Data object " + Integer.toHexString(tag) + " is truncated");
            }
            records.add(RecordWriter.create(tag, Arrays.copyOfRange(bytes, i, i + length)));
            i += length;
        }
        return records;
    }
}
