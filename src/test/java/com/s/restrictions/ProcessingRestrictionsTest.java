package com.s.restrictions;

import static org.junit.Assert.assertEquals;

import com.s.bytes.ByteString;
import com.velraria.context.TransactionContext;
import com.velraria.kernel.DataStores;
import com.velraria.kernel.TagStore;
import com.velraria.probe.RecordWriter;
import org.junit.Test;

public class ProcessingRestrictionsTest {
    private final DataStores stores = new DataStores();
    private final TransactionContext context = new TransactionContext(stores);

    private void put(TagStore store, int tag, String hex) {
        store.put(RecordWriter.create(tag, ByteString.fromHex(hex)));
    }

    /** Byte 2 of the TVR. */
    private int tvrByte2() {
        return stores.kernel().get(0x95).getValue().byteAt(1) & 0xFF;
    }

    private void transaction() {
        put(stores.kernel(), 0x95, "0000000000");
        put(stores.terminal(), 0x9A, "250615");
    }

    @Test
    public void datesSetNotYetEffectiveAndExpired() {
        transaction();
        put(stores.card(), 0x5F25, "250616");
        put(stores.card(), 0x5F24, "301231");
        new DateCheck(context).performAssessment();
        assertEquals(0x20, tvrByte2());

        transaction();
        put(stores.card(), 0x5F25, "200101");
        put(stores.card(), 0x5F24, "250614");
        new DateCheck(context).performAssessment();
        assertEquals(0x40, tvrByte2());
    }

    @Test
    public void versionMismatchSetsItsBit() {
        transaction();
        put(stores.card(), 0x9F08, "0002");
        put(stores.terminal(), 0x9F09, "0002");
        new VersionCheck(context).performAssessment();
        assertEquals(0, tvrByte2());

        put(stores.terminal(), 0x9F09, "0003");
        new VersionCheck(context).performAssessment();
        assertEquals(0x80, tvrByte2());
    }

    @Test
    public void usageNotAllowedHereSetsServiceNotAllowed() {
        transaction();
        put(stores.terminal(), 0x9F35, "22");
        put(stores.terminal(), 0x9C, "00");
        put(stores.terminal(), 0x9F1A, "0840");
        // valid for domestic goods at terminals other than ATMs only
        put(stores.card(), 0x9F07, "2100");
        put(stores.card(), 0x5F28, "0840");
        new UsageControlCheck(context).performAssessment();
        assertEquals(0, tvrByte2());

        put(stores.card(), 0x5F28, "0250");
        new UsageControlCheck(context).performAssessment();
        assertEquals(0x10, tvrByte2());

        transaction();
        put(stores.card(), 0x5F28, "0840");
        put(stores.terminal(), 0x9F35, "14");
        new UsageControlCheck(context).performAssessment();
        assertEquals(0x10, tvrByte2());
    }
}
