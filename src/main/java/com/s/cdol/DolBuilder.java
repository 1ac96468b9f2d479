package com.s.cdol;

import com.s.bytes.ByteString;
import com.velraria.kernel.DataStores;
import com.velraria.probe.Record;
import com.velraria.probe.TagHeader;

import java.util.Arrays;

/**
 * Builds a data object list's related data (PDOL, CDOL1): for each tag and length of the list, the
 * value the kernel, terminal or card data hold, fitted to the length (numeric values padded and cut
 * on the left, compressed numeric with F on the right, others with 00 on the right), or zeros.
 */
public final class DolBuilder {
    private DolBuilder() {
    }

    public static ByteString build(ByteString dol, DataStores stores) {
        byte[] list = dol.toArray();
        ByteString related = ByteString.allocate(0);
        int i = 0;
        while (i < list.length) {
            int tag = list[i++] & 0xFF;
            if ((tag & 0x1F) == 0x1F) {
                do {
                    tag = tag << 8 | list[i] & 0xFF;
                } while ((list[i++] & 0x80) != 0);
            }
            int length = list[i++] & 0xFF;
            related.append(ByteString.of(fit(find(stores, tag), length)));
        }
        return related;
    }

    private static Record find(DataStores stores, int tag) {
        Record record = stores.kernel().get(tag);
        if (record == null) {
            record = stores.terminal().get(tag);
        }
        return record != null ? record : stores.card().get(tag);
    }

    private static byte[] fit(Record record, int length) {
        byte[] out = new byte[length];
        if (record == null) {
            return out;
        }
        byte[] value = record.getValue().toArray();
        if (record.format() == TagHeader.Format.N) {
            int copy = Math.min(value.length, length);
            System.arraycopy(value, value.length - copy, out, length - copy, copy);
        } else {
            if (record.format() == TagHeader.Format.CN) {
                Arrays.fill(out, (byte) 0xFF);
            }
            System.arraycopy(value, 0, out, 0, Math.min(value.length, length));
        }
        return out;
    }
}
