/*
 * Builds two names and two global-scope identifiers at construction by decoding slices of a static
 * char table, then hands the identifiers out through two accessors. Each decode call takes a salt,
 * an offset and a length worked out from platform constants and clock readings, so those readings
 * decide which slice is read. The accessors step shared static counters before returning a stored
 * identifier.
 */
package com.s.component;

import android.graphics.Color;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.s.cipher.CharDecoderState;
import com.core.ids.Identifier;
import com.core.ids.Scope;

public final class ResponseIdentifiers {
    // Control-flow counters updated on each accessor call.
    private static int stateIndex = 0;
    private static int stateSeed = 1;
    private static char[] data = {};
    private static long key = -7858705303054531114L;
    private final String primaryName;
    private final String secondaryName;
    private final Identifier primaryId;
    private final Identifier secondaryId;

    ResponseIdentifiers() {
        // A timeout shifted right by 16 is 0 for any value under 65536, so in that case the salt
        // is 32665.
        char firstSalt = (char) ((ViewConfiguration.getJumpTapTimeout() >> 16) + 32665);
        // The meta-state mask is narrowed to a byte before being taken from -1, so only its low
        // eight bits affect this offset.
        int firstOffset = -1 - (byte) KeyEvent.getModifierMetaStateMask();
        int firstLength = (ViewConfiguration.getMaximumFlingVelocity() >> 16) + 4;
        Object[] firstResult = new Object[1];
        decode(firstSalt, firstOffset, firstLength, firstResult);
        primaryName = ((String) firstResult[0]).intern();
        long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
        // The packed position is reduced to its sign, which is -1, 0 or 1, and then raised by one
        // to give the salt.
        char secondSalt = (char) ((packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1) + 1);
        int secondOffset = Color.rgb(0, 0, 0) + 16777220;
        int secondLength = 23 - TextUtils.lastIndexOf("", '0', 0, 0);
        Object[] secondResult = new Object[1];
        decode(secondSalt, secondOffset, secondLength, secondResult);
        secondaryName = ((String) secondResult[0]).intern();
        char thirdSalt = (char) (View.combineMeasuredStates(0, 0) + 32665);
        int offsetBefore = TextUtils.getOffsetBefore("", 0);
        int thirdLength = (ViewConfiguration.getMaximumFlingVelocity() >> 16) + 4;
        Object[] thirdResult = new Object[1];
        decode(thirdSalt, offsetBefore, thirdLength, thirdResult);
        String primaryIdName = ((String) thirdResult[0]).intern();
        primaryId = new Identifier(Scope.global(), primaryIdName);
        long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
        // The salt is 1 minus the sign of the thread time compared with -1, so any non-negative
        // reading gives 0.
        char fourthSalt = (char) (1 - (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1));
        // Thread priority ranges from -20 to 19, so adding 20 gives 0 to 39. Shifting that by 6
        // gives 0, which makes the offset 4.
        int fourthOffset = (android.os.Process.getThreadPriority(0) + 20 >> 6) + 4;
        long elapsedRealtime = SystemClock.elapsedRealtime();
        // Elapsed realtime counts up from boot, so its sign is 1 and this length works out to 24.
        int fourthLength = 25 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1);
        Object[] fourthResult = new Object[1];
        decode(fourthSalt, fourthOffset, fourthLength, fourthResult);
        String secondaryIdName = ((String) fourthResult[0]).intern();
        secondaryId = new Identifier(Scope.global(), secondaryIdName);
    }

    /**
     * Sets stateIndex from stateSeed before returning the primary identifier, which those counters
     * do not change.
     */
    public final Identifier primary() {
        int parity = 2 % 2;
        int step = stateSeed + 45;
        stateIndex = step % 128;
        if (step % 2 != 0) {
            ((ResponseIdentifiers) null).hashCode();
            throw null;
        }
        return primaryId;
    }

    /**
     * Sets stateIndex twice from stateSeed but leaves stateSeed itself unchanged.
     */
    public final Identifier secondary() {
        int parity = 2 % 2;
        int step = stateSeed + 111;
        stateIndex = step % 128;
        int stepParity = step % 2;
        Identifier identifier = secondaryId;
        int nextStep = stateSeed + 99;
        stateIndex = nextStep % 128;
        if (nextStep % 2 != 0) {
            int failure = 84 / 0;
            return identifier;
        }
        return identifier;
    }

    // Decodes a string from the data table at the given offset.
    private static void decode(char salt, int offset, int length, Object[] result) {
        // Each output char is the table entry at offset plus index, xored with index times key and
        // with the salt. The char cast keeps only the low 16 bits, and offset plus length must
        // stay within the table.
        String decoded;
        // The loop index is a static field of CharDecoderState, so the lock stops concurrent
        // decodes from moving each other's position.
        synchronized (CharDecoderState.lock) {
            char[] chars = new char[length];
            CharDecoderState.index = 0;
            while (CharDecoderState.index < length) {
                chars[CharDecoderState.index] = (char) (int) (data[CharDecoderState.index + offset]
                        ^ CharDecoderState.index * key ^ salt);
                CharDecoderState.index++;
            }
            decoded = new String(chars);
        }
        // The string comes back through slot 0 of the caller's one-element array instead of a
        // return value.
        result[0] = decoded;
    }
}
