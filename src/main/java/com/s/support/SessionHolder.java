/*
 * Holds a name and a billing Identifier, both built once in the constructor from interned strings
 * produced by decodeString. decodeString shifts each char, left-rotates the result and can reverse
 * it. It keeps its loop state in static DecodeState fields under DecodeState.lock. getBilling
 * returns the stored identifier while updating baseB.
 */
package com.s.support;

import android.graphics.Color;
import android.graphics.PointF;
import android.view.KeyEvent;
import android.view.View;

import com.s.decode.DecodeState;
import com.core.ids.Identifier;
import com.core.ids.Scope;

public final class SessionHolder  {
    private final String name;
    private Identifier billingHandle;

    private static int offset = 0;
    private static int baseB = 1;
    private static int mask = 31;

    public SessionHolder()  {
        float length = PointF.length(0.0F, 0.0F);
        // The sign of PointF.length(0, 0) is subtracted from 102; that length is 0.0F, so the
        // shift is 102.
        int nameShift = 102 - (length > 0.0F ? 1 : length == 0.0F ? 0 : -1);
        int nameRotation = 2 - Color.blue(0);
        int nameLength = KeyEvent.getDeadChar(0, 0) + 4;
        Object[] decoded = new Object[1];
        decodeString(nameShift, nameRotation, nameLength, "", false, decoded);
        name = ((String) decoded[0]).intern();
        int sessionShift = KeyEvent.keyCodeFromString("") + 102;
        int sessionRotation = 2 - (android.os.Process.myPid() >> 22);
        int sessionLength = 4 - View.resolveSizeAndState(0, 0, 0);
        // The same out array is reused; name has already taken the first result before this call
        // overwrites decoded[0].
        decodeString(sessionShift, sessionRotation, sessionLength, "", false, decoded);
        String s = ((String) decoded[0]).intern();
        billingHandle = new Identifier(Scope.global(), s);
    }

    public final Identifier getBilling() {
        int i = 2 % 2;
        int next = offset + 3;
        // baseB is rewritten twice from offset, which the shown code never changes; with offset 0
        // it ends at 87. None of this affects the returned identifier.
        baseB = next % 128;
        int parity = next % 2;
        Identifier billing = billingHandle;
        int after = offset + 87;
        baseB = after % 128;
        int afterParity = after % 2;
        return billing;
    }

    // Shifts, rotates and optionally reverses the characters of an encoded string.
    private static void decodeString(int shift, int rotation, int length, String encoded, boolean reverse, Object[] out) {
        char[]  s_ch = null;
        if (encoded != null) {
            s_ch = encoded.toCharArray();
        } else {
            s_ch = (char[]) (Object) encoded;
        }

        String result;
        // Index, current char and rotation are static DecodeState fields, so the lock keeps
        // concurrent decodes from clobbering each other's state.
        synchronized (DecodeState.lock) {
            char[] cs = new char[length];
            DecodeState.index = 0;
            // encoded must hold at least length chars; a null encoded throws on the first read
            // when length is above 0.
            while (DecodeState.index < length) {
                DecodeState.current = s_ch[DecodeState.index];
                // The net change per char is shift minus mask, wrapping at 16 bits; with shift 102
                // and mask 31, 'A' (65) becomes 136.
                cs[DecodeState.index] = (char) (shift + DecodeState.current);
                cs[DecodeState.index] = (char) (cs[DecodeState.index] - mask);
                DecodeState.index++;
            }
            if (rotation > 0) {
                DecodeState.rotation = rotation;
                char[] cs2 = new char[length];
                System.arraycopy(cs, 0, cs2, 0, length);
                // This is a left rotation: chars from rotation onward move to the front and the
                // first rotation chars move to the end. For example, abcd with rotation 2 becomes
                // cdab. rotation must not exceed length.
                System.arraycopy(cs2, 0, cs, length - DecodeState.rotation, DecodeState.rotation);
                System.arraycopy(cs2, DecodeState.rotation, cs, 0, length - DecodeState.rotation);
            }
            if (reverse) {
                char[] cs3 = new char[length];
                DecodeState.index = 0;
                while (DecodeState.index < length) {
                    // Reversal runs after the rotation, so the two steps together do not commute.
                    cs3[DecodeState.index] = cs[(length - DecodeState.index) - 1];
                    DecodeState.index++;
                }
                cs = cs3;
            }
            result = new String(cs);
        }
        out[0] = result;
    }
}
