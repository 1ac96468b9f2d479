package com.velraria.probe;

import com.s.bytes.ByteString;
import com.s.emv.CvmActions;
import com.s.probe.CvmRequiredCapability;
import com.s.probe.NoCvmRequiredCapability;
import com.s.probe.OdaStatus;
import com.s.probe.ReferenceControlParameter;
import com.s.probe.ThirdPartyData;
import com.s.probe.UiRequestRecord;
import com.s.tags.StaticDataToAuthenticate;
import com.velraria.probe.TagHeader.Format;
import com.velraria.probe.TagHeader.Origin;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BiFunction;

/**
 * The kernel's data dictionary: for each tag it knows, the format, who provides it and the typed
 * record that reads it. Records are made here, so a tag always comes back as its own type.
 */
public final class RecordWriter {
    private static final Map<Integer, TagHeader> HEADERS = new HashMap<>();
    private static final Map<Integer, BiFunction<TagHeader, ByteString, Record>> TYPES = new HashMap<>();

    static {
        // card data
        card(Format.B, 0x4F, 0x61, 0x80, 0x82, 0x84, 0x87, 0x8C, 0x8D, 0x8E, 0x8F, 0x90, 0x92, 0x94, 0x9F07, 0x9F08,
                0x9F0D, 0x9F0E, 0x9F0F, 0x9F10, 0x9F26, 0x9F27, 0x9F2A, 0x9F32, 0x9F36, 0x9F38, 0x9F46, 0x9F47,
                0x9F48, 0x9F4A, 0x9F4B, 0x9F4C, 0x9F5D, 0x9F6E, 0xBF0C, 0xDF4B, 0xDF8302, 0xDF8303, 0xDF8304,
                0xDF8305);
        card(Format.N, 0x5F24, 0x5F25, 0x5F28, 0x5F34, 0x9F42);
        card(Format.CN, 0x5A);
        card(Format.ANS, 0x50, 0x57, 0x5F20, 0x5F2D, 0x9F12);
        // terminal data and settings
        terminal(Format.N, 0x9A, 0x9C, 0x9F02, 0x9F03, 0x9F1A, 0x5F2A, 0x9F35, 0xDF8123, 0xDF8124, 0xDF8125,
                0xDF8126);
        terminal(Format.B, 0x9F09, 0x9F33, 0x9F37, 0x9F40, 0xDF8118, 0xDF8119, 0xDF811B, 0xDF8120, 0xDF8121,
                0xDF8122, 0xDF812D, 0xDF8131, 0xDF8301, 0xDF810C, 0xDF8132, 0xDF8133, 0xDF8134, 0xDF8135, 0xDF8136,
                0xDF8137);
        // kernel data
        for (int tag : new int[] {0x95, 0x9F34, 0xDF8107, 0xDF8111, 0xDF8114, 0xDF8115, 0xDF8116, 0xDF8129,
                0xFF8105, 0xFF8106, 0xDF8306, 0xDF8307}) {
            HEADERS.put(tag, new TagHeader(tag, Format.B, Origin.KERNEL));
        }
        TYPES.put(0x95, CvmActions::new);
        TYPES.put(0x9F34, CvmResults::new);
        TYPES.put(0x8E, CvmList::new);
        TYPES.put(0x9F33, TlvRecordBuilder::new);
        TYPES.put(0x9C, TransactionType::new);
        TYPES.put(0x9F02, AmountAuthorized::new);
        TYPES.put(0x82, ApplicationInterchangeProfile::new);
        TYPES.put(0xDF811B, ControlRecord::new);
        TYPES.put(0x9F27, CryptogramRecord::new);
        TYPES.put(0x61, SortableConfig::new);
        TYPES.put(0x9F35, TerminalType::new);
        TYPES.put(0x9F0E, IacDenial::new);
        TYPES.put(0x9F0F, IacOnline::new);
        TYPES.put(0x9F0D, IacDefault::new);
        TYPES.put(0x9F5D, ConstructedTlv::new);
        TYPES.put(0x9F6E, ThirdPartyData::new);
        TYPES.put(0xDF4B, ElapsedTicker::new);
        TYPES.put(0xDF8114, ReferenceControlParameter::new);
        TYPES.put(0xDF8116, UiRequestRecord::new);
        TYPES.put(0xDF8118, CvmRequiredCapability::new);
        TYPES.put(0xDF8119, NoCvmRequiredCapability::new);
        TYPES.put(0xDF8131, SdkMatcher::new);
        TYPES.put(0xFF8106, DiscretionaryData::new);
        TYPES.put(0xFF00000C, ActionDecision::new);
        TYPES.put(0xFF00000D, KernelWrapper::new);
        TYPES.put(0xFF000013, OdaStatus::new);
        TYPES.put(0xFF000015, StaticDataToAuthenticate::new);
    }

    private RecordWriter() {
    }

    private static void card(Format format, int... tags) {
        for (int tag : tags) {
            HEADERS.put(tag, new TagHeader(tag, format, Origin.CARD));
        }
    }

    private static void terminal(Format format, int... tags) {
        for (int tag : tags) {
            HEADERS.put(tag, new TagHeader(tag, format, Origin.TERMINAL));
        }
    }

    /** The record of a tag: typed where the dictionary has a type; a tag it lacks is of unknown origin. */
    public static Record create(int tag, ByteString value) {
        TagHeader header = HEADERS.getOrDefault(tag,
                new TagHeader(tag, Format.B, (tag & 0xFF000000) == 0xFF000000 ? Origin.KERNEL : Origin.UNKNOWN));
        return TYPES.getOrDefault(tag, Record::new).apply(header, value);
    }

    /** The record of a tag with no value yet (a typed record takes its own start value). */
    public static Record create(int tag) {
        return create(tag, ByteString.allocate(0));
    }

    public static Record create(int tag, byte[] value) {
        return create(tag, ByteString.of(value));
    }

    public static Record encode(int tag, ByteString value) {
        return create(tag, value);
    }

    /** The tags a card may send. */
    public static List<Integer> cardTags() {
        List<Integer> tags = new ArrayList<>();
        HEADERS.forEach((tag, header) -> {
            if (header.origin == Origin.CARD) {
                tags.add(tag);
            }
        });
        return tags;
    }
}
