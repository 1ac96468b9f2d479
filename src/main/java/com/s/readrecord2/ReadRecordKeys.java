/*
 * Builds four strings when constructed, keeping two as plain names and wrapping two as
 * global-scope identifiers. Each string comes from the shared decode routine, whose inputs mix
 * fixed constants with results of Android framework calls. The getters advance static counters
 * whose parity selects between returning the stored identifier and throwing. decode holds a shared
 * lock while it works in static DecoderState fields, so concurrent calls cannot interleave there.
 */
package com.s.readrecord2;

import android.graphics.Color;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.core.ids.Identifier;
import com.core.ids.Scope;
import com.s.strings.DecoderState;

public final class ReadRecordKeys {
    private Identifier sessionConfig;
    private Identifier processConfig;
    private final String moduleName;
    private final String sdkName;

    /**
     * Static, so these counters are shared by every instance and by both getters.
     */
    private static int flowCounter = 1, stateCounter = 0, lengthOffset = 10, indexOffset = -1690799147;
    private static short[] cipherShorts;
    /**
     * The shared table that decode walks; each string's entries are read from a high index
     * downward.
     */
    private static byte[] cipherBytes = new byte[]{-6, 19, 34, 21, 22, -125, -106, -112, -112, -114, -97, -124, -124, -84, -125, -108, -99, -113, -124, -124, -84, -108, -115, -124, -124, -98, -108, -102, 120, -87, -118, -106, -122, -100, -103, 123};
    private static int charBase = -910081022;

    public ReadRecordKeys() {
        final int seed1 = 910081095 - Color.green(0);
        final byte xor1 = (byte) KeyEvent.normalizeMetaState(0);
        final int offset1 = 1690799147 - (KeyEvent.getMaxKeyCode() >> 16);
        final short shift1 = (short) (View.MeasureSpec.makeMeasureSpec(0, 0) - 26);
        final int length1 = ExpandableListView.getPackedPositionType(0L) - 11;

        Object[] result1 = new Object[1];
        // decode returns its string through the one-element array; the result is interned before
        // it is stored.
        decode(seed1, xor1, offset1, shift1, length1, result1);
        moduleName = ((String) result1[0]).intern();

        final int seed2 = (ViewConfiguration.getFadingEdgeLength() >> 16) + 910081109;
        final byte xor2 = (byte) KeyEvent.keyCodeFromString("");
        final int offset2 = 1690799151 - (ViewConfiguration.getDoubleTapTimeout() >> 16);
        final long uptimeMillis = SystemClock.uptimeMillis();
        final short shift2 = (short) ((uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) + 110);
        final float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
        final int length2 = (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1) - 11;
        Object[] result2 = new Object[1];
        decode(seed2, xor2, offset2, shift2, length2, result2);
        sdkName = ((String) result2[0]).intern();

        final int seed3 = (ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 910081095;
        final byte xor3 = (byte) (ViewConfiguration.getWindowTouchSlop() >> 8);
        final int offset3 = 1690799147 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24);
        final short shift3 = (short) (-26 - (KeyEvent.getMaxKeyCode() >> 16));
        final long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
        final int length3 = -12 - (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1);
        Object[] result3 = new Object[1];
        decode(seed3, xor3, offset3, shift3, length3, result3);
        // Wrapped in a global-scope Identifier, as is processConfig below; moduleName and sdkName
        // stay plain strings.
        sessionConfig = new Identifier(Scope.global(), ((String) result3[0]).intern());

        final int seed4 = View.getDefaultSize(0, 0) + 910081109;
        final byte xor4 = (byte) (AndroidCharacter.getMirror('0') - 48);
        final long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
        final int offset4 = (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1) + 1690799150;
        final short shift4 = (short) (111 - (ViewConfiguration.getScrollDefaultDelay() >> 16));
        final int length4 = (ViewConfiguration.getMinimumFlingVelocity() >> 16) - 11;

        Object result4[] = new Object[1];
        decode(seed4, xor4, offset4, shift4, length4, result4);
        processConfig = new Identifier(Scope.global(), ((String) result4[0]).intern());
    }

    public final Identifier getSessionConfig() {
        int m;
        Identifier key;

        m = (2) % 2;
        // The counters only steer the branch; the key itself is returned unchanged.
        int next = flowCounter + 65;
        stateCounter = next % 128;
        switch (next % 2 != 0 ? 0 : 1) {
            case 1: {
                key = sessionConfig;
                int after = stateCounter + 23;
                flowCounter = after % 128;
                switch (after % 2 == 0 ? 83 : 89) {
                    case 89:
                        return key;
                    default:
                        // throw null raises a NullPointerException.
                        throw null;
                }
            }
            default:
                throw null;
        }
    }

    public final Identifier getProcessConfig() {
        int m;
        Identifier key;

        m = 2 % 2;
        int next = flowCounter + 55;
        stateCounter = next % 128;
        int parity = next % 2;
        key = processConfig;
        // Reads flowCounter, which only getSessionConfig writes. While it is odd, as it is from
        // its starting value of 1, after is even and case 59 returns the key.
        int after = flowCounter + 43;
        stateCounter = after % 128;
        switch (after % 2 != 0 ? 53 : 59) {
            case 59:
                return key;
            default:
                throw null;
        }
    }

    private static void decode(int charSeed, byte xorKey, int offset, short shift, int length, Object out[]) {
        String string;

        // The lock guards the static DecoderState scratch fields, which every call overwrites.
        synchronized (DecoderState.lock) {
            StringBuilder stringBuilder = new StringBuilder();
            // A total of -1 means the length is stored in the table itself. For example, a length
            // of -11 gives -11 + 10 = -1, so the entry at indexOffset + offset is read and
            // lengthOffset is added to it.
            int total = length + lengthOffset;
            boolean lengthInTable = (total == -1);
            if (lengthInTable) {
                if (cipherBytes != null) {
                    total = (byte) (cipherBytes[indexOffset + offset] + lengthOffset);
                } else {
                    total = (short) (cipherShorts[indexOffset + offset] + lengthOffset);
                }
            }
            // A total of zero or below builds nothing, and an empty string is returned.
            if (total > 0) {
                // Reading starts at the last entry of this string's run. When the length came from
                // the table it is one place further on, past that length entry, and each step
                // moves the index down by one.
                DecoderState.index = offset + total - 2 + indexOffset + (lengthInTable ? 1 : 0);
                // The first character comes from the seed alone; every later one is the previous
                // character plus the shifted, xored table entry, so characters must be produced in
                // order.
                DecoderState.current = (char) (charSeed + charBase);
                stringBuilder.append(DecoderState.current);
                DecoderState.previous = DecoderState.current;
                DecoderState.count = 1;
                while (DecoderState.count < total) {
                    // The byte table is used whenever it exists; the short table is read only if
                    // cipherBytes is null.
                    if (cipherBytes != null) {
                        byte value = cipherBytes[DecoderState.index--];
                        DecoderState.current = (char) (DecoderState.previous + ((byte) (value + shift) ^ xorKey));
                    } else {
                        short value = cipherShorts[DecoderState.index--];
                        DecoderState.current = (char) (DecoderState.previous + ((short) (value + shift) ^ xorKey));
                    }
                    stringBuilder.append(DecoderState.current);
                    DecoderState.previous = DecoderState.current;
                    DecoderState.count++;
                }
            }
            string = stringBuilder.toString();
        }
        // Written outside the lock, after the string has been fully built.
        out[0] = string;
    }

}
