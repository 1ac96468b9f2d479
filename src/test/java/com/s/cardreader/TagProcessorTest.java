package com.s.cardreader;

import static org.junit.Assert.assertEquals;

import com.s.bytes.ByteString;
import com.s.card.CardRecord;
import com.s.parser.TlvParser;
import com.velraria.kernel.TagStore;
import com.velraria.probe.CryptogramRecord;
import com.velraria.probe.Record;
import java.util.List;
import java.util.stream.Collectors;
import org.junit.Test;

public class TagProcessorTest {
    private final TagStore cardData = new TagStore();
    private final TagProcessor processor = new TagProcessor(cardData, new TagStore(), new TlvParser());

    private List<Record> read(String hex) throws Exception {
        return processor.readTags(new CardRecord(ByteString.fromHex(hex).toArray(), new byte[] {(byte) 0x90, 0}, null));
    }

    private static String tags(List<Record> records) {
        return records.stream().map(r -> Integer.toHexString(r.tag()).toUpperCase()).collect(Collectors.joining(" "));
    }

    @Test
    public void nestedSelectResponseOpensItsTemplates() throws Exception {
        // 6F { 84 AID, A5 { 50 label, 87 priority, BF0C { 9F5D } } }
        List<Record> records = read("6F218407A0000000041010A516500A4D415354455243415244870101BF0C049F5D0101");
        assertEquals("84 50 87 9F5D", tags(records));
        assertEquals("4D415354455243415244", records.get(1).getValue().toHex());
    }

    @Test
    public void generateAcResponseKeepsCardTagsAndHashesAllButTheSignature() throws Exception {
        // 77 { 9F27 CID, 9F36 ATC, 9F4B SDAD, 9F02 (a terminal tag), DF7F (unknown) }
        List<Record> records = read("771C9F2701809F360200019F4B03AABBCC9F0206000000001000DF7F0101");
        assertEquals("9F27 9F36 9F4B", tags(records));
        assertEquals(0x80 - 256, ((CryptogramRecord) records.get(0)).getCryptogramType());
        assertEquals("9F2701809F36020001DF7F0101", cardData.get(0xFF000025).getValue().toHex());
    }
}
