package com.talrolio.mpos.sdk.cardreader.entrypoint.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.s.bytes.ByteString;
import com.talrolio.mpos.sdk.cardreader.config.TerminalCapabilitiesQualifiers;
import com.velraria.probe.RecordWriter;
import com.velraria.probe.SortableConfig;
import com.velraria.probe.TagValues;
import com.velraria.transaction.CandidateList;
import org.junit.Test;

/** The kernel's final selection ranks its directory entries as talrolio candidates; 9F33 bits read by the card reader's config. */
public class CandidateOrderingTest {
    private static SortableConfig entry(String aid, String priority) {
        TagValues values = new TagValues();
        values.put(0x4F, ByteString.fromHex(aid));
        if (priority != null) {
            values.put(0x87, ByteString.fromHex(priority));
        }
        values.put(0x9F2A, ByteString.fromHex("02"));
        return (SortableConfig) RecordWriter.create(0x61, values.encode());
    }

    private static String select(SortableConfig... entries) {
        CandidateList list = new CandidateList();
        for (SortableConfig entry : entries) {
            list.add(entry, new TagValues());
        }
        return list.select().getAdfName().toHex();
    }

    @Test
    public void lowestPriorityValueWinsAndEqualsKeepTheirOrder() {
        assertEquals("A0000000041010", select(entry("A0000000031010", "03"), entry("A0000000041010", "81"),
                entry("A0000000051010", null)));
        assertEquals("A0000000031010", select(entry("A0000000031010", "02"), entry("A0000000041010", "02")));
        // no priority and priority 0 both rank as 15, behind 14
        assertEquals("A0000000051010", select(entry("A0000000031010", null), entry("A0000000041010", "00"),
                entry("A0000000051010", "0E")));
    }

    @Test
    public void terminalCapabilitiesReadTheirBits() {
        TerminalCapabilitiesQualifiers capabilities = new TerminalCapabilitiesQualifiers("E0F8C8");
        assertTrue(capabilities.isManualKeyEntrySupported());
        assertTrue(capabilities.isSignaturePaperSupported());
        assertTrue(capabilities.isNoCvmRequired());
        assertTrue(capabilities.isCDASupported());
        assertFalse(capabilities.isCardcaptureSupported());
        assertFalse(new TerminalCapabilitiesQualifiers("E0D8C8").isSignaturePaperSupported());
    }
}
