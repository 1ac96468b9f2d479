/*
 * Turns a card record into a filtered list of tag records. A tag source parses the record, one
 * store (dataManager) rejects tags that already hold a value and receives pushed results, and a
 * second store resolves tags of unknown origin. Records flagged by hasTag80 only get the duplicate
 * check and resolution, and even these are skipped when the source is a RelayResistanceProcessor.
 * Other records are also filtered against the card whitelist, and every tag except 40779 is packed
 * into a buffer pushed under a fixed tag. Exceptions in this processing are rethrown as
 * TagProcessingException.
 */
package com.s.cardreader;

import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewConfiguration;

import com.s.bytes.ByteString;
import com.s.card.CardRecord;
import com.s.exception.TagProcessingException;
import com.s.logging.Logger;
import com.s.runtime.MethodCache;
import com.s.parser.RelayResistanceProcessor;
import com.s.source.TagSource;
import com.velraria.kernel.TagStore;
import com.s.eh.CharPermuter;
import com.velraria.probe.Record;
import com.velraria.probe.RecordWriter;
import com.velraria.probe.TagHeader;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class TagProcessor {

    /**
     * Seed for decrypt: it is XORed with a constant for the initial permutation and passed to the
     * per-character reflected method.
     */
    private static long stringKey = 8075488657498035825L;

    /**
     * Store built from the first constructor argument; duplicates are checked against it and
     * packed tags are pushed into it.
     */
    private final TagStore dataManager;
    private final TagSource source;
    /**
     * Store built from the second constructor argument; it is used to resolve tags of unknown
     * origin and is filled with resolved CARD tags.
     */
    private final TagStore cardTagStore;

    private final Logger logger = Logger.create("ContactlessReaderSdk::core",
            this.getClass().getSimpleName(), "3.0.6");

    public TagProcessor(
                       TagStore dataManager,
                       TagStore tagLookup,
                       TagSource source) {
        this.dataManager = dataManager;
        this.source = source;
        this.cardTagStore = tagLookup;
    }

    // Decodes an obfuscated string and stores the result in out[0].
    private static void decrypt(int key, String encoded, Object[] out) {
        char[] chars = encoded != null ? encoded.toCharArray() : null;
        CharPermuter permuter = new CharPermuter();
        // The output starts at index 4. Each later char is XORed with one of the first four chars,
        // then replaced by a reflected method's result, which takes that value, the index minus 4
        // and stringKey.
        char[] decoded = CharPermuter.permute(stringKey ^ 0x69c7c7ffa110171eL, chars, key);
        permuter.first = 4;
        while (permuter.first < decoded.length) {
            permuter.second = permuter.first - 4;
            int position = permuter.first;
            // Index 4 pairs with index 0, 5 with 1, and 9 with 1 again, so each char mixes with
            // one of the four leading chars.
            long mixed = decoded[permuter.first] ^ decoded[permuter.first % 4];
            long offset = permuter.second;
            long seed = stringKey;
            try {
                Object[] args = new Object[3];
                args[2] = seed;
                args[1] = offset;
                args[0] = mixed;
                // The method is looked up by id in the cache and resolved only when the cache
                // misses.
                Object method = MethodCache.get(247012982);
                if (method == null) {
                    method = MethodCache.resolve(42752 - (ViewConfiguration.getTouchSlop() >> 8),
                            View.resolveSizeAndState(0, 0, 0) + 45, (char) (View.getDefaultSize(0, 0) + 4470),
                            -508340271, false, "", new Class[]{long.class, long.class, long.class});
                }
                decoded[position] = (Character) ((Method) method).invoke(null, args);

                // The second method receives the permuter twice and has to advance permuter.first,
                // because the loop itself never increments it.
                Object[] stepArgs = new Object[2];
                stepArgs[1] = permuter;
                stepArgs[0] = permuter;
                Object step = MethodCache.get(1070275959);
                if (step == null) {
                    step = MethodCache.resolve(AndroidCharacter.getMirror('0') + 21800,
                            android.os.Process.getGidForName("") + 38,
                            (char) (-1 - TextUtils.lastIndexOf("", '0', 0, 0)), -792636208, false, "",
                            new Class[]{Object.class, Object.class});
                }
                ((Method) step).invoke(null, stepArgs);
            } catch (Throwable t) {
                // Reflection wraps failures in InvocationTargetException, so the cause is thrown
                // when present; rethrow lets checked throwables escape without being declared.
                Throwable cause = t.getCause();
                if (cause != null) {
                    throw rethrow(cause);
                }
                throw rethrow(t);
            }
        }
        out[0] = new String(decoded, 4, decoded.length - 4);
    }

    public List<Record> readTags(CardRecord record) throws TagProcessingException {
        List<Record> records;

            // Errors from the source are raised outside the try below and reach the caller
            // unwrapped.
            records = source.readTags(record);
            try {
                if (record.hasTag80()) {
                    // For records with tag 80, a RelayResistanceProcessor source gets its parsed
                    // list back unchanged.
                    if (!(source instanceof RelayResistanceProcessor)) {
                        checkDuplicates(records);
                        records = resolveUnknownTags(records);
                    }

                } else {
                    // Tags of known origin that are missing from the card whitelist are dropped;
                    // unknown-origin tags pass through here and are handled after resolution.
                    List<Integer> tagWhiteList = RecordWriter.cardTags();

                    for (final Iterator<Record> i = records.iterator(); i.hasNext(); ) {
                        Record tag = i.next();

                        if (tag.origin() != TagHeader.Origin.UNKNOWN
                                && !tagWhiteList.contains(tag.tag())) {
                            new StringBuilder(48).append("Tag is not card source object : ")
                                    .append(ByteString.of(tag.tag()).toHex());
                            i.remove();
                        }
                    }

                    // The duplicate check runs on the filtered list before unknown tags are
                    // resolved against the second store.
                    checkDuplicates(records);
                    records = resolveUnknownTags(records);

                    List<Record> unknownCardTags = new ArrayList<>();

                    // An empty entry is pushed under the same tag that the packed buffer below
                    // uses.
                    dataManager.push(RecordWriter.encode(-16777179, ByteString.allocate(0)));

                    for (final Iterator<Record> i = records.iterator(); i.hasNext(); ) {
                        Record tag = i.next();

                        // Tags are collected for the buffer before the removal step below, so a
                        // tag dropped from the returned list still appears in the buffer.
                        if (tag.tag() != 40779) {
                            unknownCardTags.add(tag);
                        }

                        // After resolution, a tag still of unknown origin stays only if the second
                        // store holds it with CARD origin; otherwise it is removed from the
                        // returned list.
                        if (tag.origin() == TagHeader.Origin.UNKNOWN) {
                            Record dataManagerTag = cardTagStore.get(tag.tag());

                            if (dataManagerTag == null
                                    || dataManagerTag.origin() != TagHeader.Origin.CARD) {
                                i.remove();
                            }
                        }
                    }

                    if (!unknownCardTags.isEmpty()) {
                        ByteString buffer = ByteString.allocate(0);

                        // Each entry is the tag bytes, then the value length, then the value; for
                        // example, a tag with a 2-byte value adds its tag, the length 2, then
                        // those two bytes.
                        for (Record unknownTag : unknownCardTags) {
                            buffer.append(ByteString.of(unknownTag.tag()));
                            buffer.append(ByteString.of(unknownTag.getContext().length()));
                            buffer.append(unknownTag.getContext());
                        }
                        new StringBuilder(81)
                                .append(
                                        "pushUnknownCardTagsToDataManager Unknown tags returned by card = ")
                                .append(ByteString.copyOf(buffer).toHex());

                        dataManager.push(RecordWriter.encode(-16777179, buffer));
                    }
                }
            } catch (Exception e) {
                String message;
                try {
                    // The message is read by invoking a no-argument Throwable method whose name
                    // decrypt returns; if that fails, the failure is rethrown in place of the
                    // TagProcessingException.
                    int key = 1 - (android.os.Process.getThreadPriority(0) + 20 >> 6);
                    Object[] decoded = new Object[1];
                    decrypt(key, "", decoded);
                    message = (String) Throwable.class.getMethod((String) decoded[0], (Class<?>[]) null)
                            .invoke(e, (Object[]) null);
                } catch (Throwable t) {
                    Throwable cause = t.getCause();
                    if (cause != null) {
                        throw rethrow(cause);
                    }
                    throw rethrow(t);
                }
                throw new TagProcessingException(message);
            }

        return records;
    }

    /**
     * Builds a new list. An unknown-origin record known to the second store takes that entry's
     * tag, format and origin and keeps its own value, but it is dropped if its value is null or
     * empty. A record unknown to the store, or of known origin, is kept as is. A CARD entry that
     * has no value yet is filled with the resolved record.
     */
    private List<Record> resolveUnknownTags(List<Record> records) {
        List<Record> recordsCopy = new ArrayList<>();

        for (Record record : records) {
            if (record.origin() == TagHeader.Origin.UNKNOWN) {
                Record dataManagerTag = cardTagStore.get(record.tag());

                if (dataManagerTag != null) {
                    if (record.getContext() != null && !record.getContext().isEmpty()) {
                        TagHeader tagHeader = new TagHeader(dataManagerTag.tag(), dataManagerTag.format(),
                                dataManagerTag.origin());

                        Record updatedRecord = new Record(tagHeader, record.getContext());

                        recordsCopy.add(updatedRecord);

                        if (dataManagerTag.origin() == TagHeader.Origin.CARD
                                && (dataManagerTag.getContext() == null || dataManagerTag.getContext().isEmpty())) {
                            cardTagStore.put(updatedRecord);
                        }
                    }
                } else {
                    recordsCopy.add(record);
                }
            } else {
                recordsCopy.add(record);
            }
        }
        return recordsCopy;
    }

    /**
     * Throws on the first record whose tag already holds a non-empty value in dataManager; a null
     * or empty value does not count, and the list is left unchanged.
     */
    private void checkDuplicates(List<Record> records) throws TagProcessingException {
        for (Record record : records) {
            if (dataManager.get(record.tag()) != null
                    && dataManager.get(record.tag()).getContext() != null
                    && !dataManager.get(record.tag()).getContext().isEmpty()) {
                String errorMessage =
                        "Tag already present in Data Manager : "
                                + ByteString.of(record.tag());
                throw new TagProcessingException(errorMessage);
            }
        }
    }

    // Rethrows a checked throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased, so the throwable leaves unchanged; the RuntimeException return
        // type only lets callers write throw rethrow(t).
        throw (T) thrown;
    }
}
