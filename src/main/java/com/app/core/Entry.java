/*
 * Keeps one Entry per key in a static map, and obtain returns the stored instance or builds and
 * stores a new one under the class lock. The static initializer fills table, calls Bootstrap.init
 * and then creates the map, so the map exists before any obtain call can run.
 */
package com.app.core;

import java.util.HashMap;
import java.util.Map;

public class Entry {
    private static int[] table;
    private static int seedA = 0;
    private static int seedB = 1;
    private static Map<String, Entry> instances;
    private final String first;
    private final String last;
    private final String key;

    static {
        initTable();
        Bootstrap.init();
        instances = new HashMap<>();
        // Counter bookkeeping; the odd branch is never taken
        int i = seedB + 57;
        seedA = i % 128;
        if (i % 2 != 0) {
            throw null;
        }
    }

    private Entry(String first, String key, String last) {
        this.first = first;
        this.last = last;
        this.key = key;
    }

    /** Returns the cached entry for the given key, creating it on first use. */
    public static synchronized Entry obtain(String first, String key, String last) {
        // The initializer leaves seedA at 58, so i1 is 153 and seedB becomes 25; i3 below is then
        // 58, which puts seedA back to 58 on every call.
        int i1 = seedA + 95;
        seedB = i1 % 128;
        // For a key already stored, the first instance is returned and this call's first and last
        // arguments are dropped.
        Entry entry = instances.get(key);
        if (entry == null) {
            entry = new Entry(first, key, last);
            instances.put(key, entry);
        }
        // Counter bookkeeping; the odd branch is never taken
        int i3 = seedB + 33;
        seedA = i3 % 128;
        if (i3 % 2 != 0) {
            throw null;
        }
        return entry;
    }

    static void initTable() {
        table = new int[]{182852645, -1043963177, -429318402, -1247681431, -1009914375, -1295974597, 720212401,
                -398939799, 1878811919, -1615859648, -1030742425, -2135956865, 1409782018, -1844776363, 490761584,
                1575256362, -305534809, -209996734};
    }
}
