/*
 * Creates two names and two global-scope identifiers at construction by decoding four embedded
 * strings, each with its own multiplier, and serves the identifiers through two accessors. Each
 * multiplier is a fixed number adjusted by a platform reading. The accessors step shared static
 * counters before returning a stored identifier.
 */
package com.s.message;

import android.os.SystemClock;
import android.text.TextUtils;
import android.view.ViewConfiguration;

import com.s.cipher.KeyedDecoderState;
import com.core.ids.Identifier;
import com.core.ids.Scope;

public final class RequestIdentifiers {
    // Control-flow counters updated on each accessor call.
    private static int stateIndex = 0;
    private static int stateSeed = 1;
    private static long key = -5313846543252411676L;
    private final String primaryName;
    private final String secondaryName;
    private final Identifier primaryId;
    private final Identifier secondaryId;

    public RequestIdentifiers() {
        int firstMultiplier = TextUtils.indexOf("", '0') + 3272;
        Object[] firstResult = new Object[1];
        decode("",
                firstMultiplier, firstResult);
        primaryName = ((String) firstResult[0]).intern();
        // Pressed-state durations are far below 65536, so the shift gives 0 and this multiplier is
        // 13829.
        int secondMultiplier = (ViewConfiguration.getPressedStateDuration() >> 16) + 13829;
        Object[] secondResult = new Object[1];
        decode("",
                secondMultiplier, secondResult);
        secondaryName = ((String) secondResult[0]).intern();
        int thirdMultiplier = 3271 - (ViewConfiguration.getTapTimeout() >> 16);
        Object[] thirdResult = new Object[1];
        decode("",
                thirdMultiplier, thirdResult);
        String primaryIdName = ((String) thirdResult[0]).intern();
        primaryId = new Identifier(Scope.global(), primaryIdName);
        long elapsedRealtime = SystemClock.elapsedRealtime();
        // With a positive elapsed time the sign is 1, which makes this multiplier 13829.
        int fourthMultiplier = 13830 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1);
        Object[] fourthResult = new Object[1];
        decode("",
                fourthMultiplier, fourthResult);
        String secondaryIdName = ((String) fourthResult[0]).intern();
        secondaryId = new Identifier(Scope.global(), secondaryIdName);
    }

    /**
     * Sets stateIndex from stateSeed and then stateSeed from stateIndex, keeping both below 128 by
     * the modulo. The returned identifier does not depend on either counter.
     */
    public final Identifier primary() {
        int parity = 2 % 2;
        int step = stateSeed + 97;
        stateIndex = step % 128;
        int stepParity = step % 2;
        Identifier identifier = primaryId;
        int nextStep = stateIndex + 61;
        stateSeed = nextStep % 128;
        int nextParity = nextStep % 2;
        return identifier;
    }

    /**
     * Sets stateIndex from stateSeed twice but never changes stateSeed itself.
     */
    public final Identifier secondary() {
        int parity = 2 % 2;
        int step = stateSeed + 35;
        stateIndex = step % 128;
        if (step % 2 != 0) {
            throw null;
        }
        Identifier identifier = secondaryId;
        int nextStep = stateSeed + 47;
        stateIndex = nextStep % 128;
        int nextParity = nextStep % 2;
        return identifier;
    }

    // Decodes a string by xoring each char with its index times the multiplier and the key.
    private static void decode(String encoded, int multiplier, Object[] result) {
        // The input must be non-null; a null leaves chars null, and the call then fails at
        // chars.length.
        char[] chars = (char[]) (encoded != null ? encoded.toCharArray() : encoded);
        String decoded;
        // The multiplier and the loop index are static fields of KeyedDecoderState, so the lock
        // makes decodes that share them run one at a time.
        synchronized (KeyedDecoderState.lock) {
            KeyedDecoderState.multiplier = multiplier;
            char[] out = new char[chars.length];
            KeyedDecoderState.index = 0;
            while (KeyedDecoderState.index < chars.length) {
                out[KeyedDecoderState.index] = (char) (int) (chars[KeyedDecoderState.index]
                        ^ KeyedDecoderState.index * KeyedDecoderState.multiplier ^ key);
                KeyedDecoderState.index++;
            }
            decoded = new String(out);
        }
        result[0] = decoded;
    }
}
