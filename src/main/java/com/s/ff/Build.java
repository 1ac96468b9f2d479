/*
 * Builds seven interned strings and seven Identifier objects in global scope when constructed,
 * decoding each with decrypt from a shift and a mask that the constructor derives from platform
 * calls plus fixed offsets. The getters return the identifiers, but each first advances two static
 * counters shared by every instance and, depending on the parity of the new value, either returns
 * its field or raises a NullPointerException. The counters are static and unsynchronized, so the
 * path a getter takes depends on which getters ran earlier in the process. decrypt serializes
 * through a lock owned by an imported class and uses that class's static index and character
 * fields as working storage.
 */
package com.s.ff;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.s.b.Stripe;
import com.core.ids.Identifier;
import com.core.ids.Scope;

public final class Build {
    /**
     * Seven strings set once by the constructor, each interned after decoding.
     */
    private final String dashboardKey;
    private final String billingKey;
    private final String asKey;
    private final String connectKey;
    private final String buildKey;
    private final String saasKey;
    private final String terminalKey;
    /**
     * Assigned only in the constructor, each built in global scope from a decoded key, and handed
     * out by the matching getter.
     */
    private Identifier stripeBilling;
    private Identifier youBilling;
    private Identifier dashboardBilling;
    private Identifier sdksBilling;
    private Identifier andBilling;
    private Identifier accountsBilling;
    private Identifier accessoriesBilling;
    /**
     * Shared by all instances and updated by the getters without locking; every write stores a
     * value modulo 128, so both stay in 0..127.
     */
    private static int branchCounter = 0;
    private static int branchSeed = 1;
    /**
     * XORed into every decoded character; with intKey and charKey both zero, only the low 16 bits
     * of longKey affect the output.
     */
    private static int intKey = 0;
    private static char charKey = '\0';
    private static long longKey = 5894745060545289072L;

    /**
     * Each block computes a shift and a mask, decodes into a fresh one-element array and interns
     * result[0]; the blocks run in sequence and share no state apart from decrypt's lock.
     */
    public Build() {
        int shift;
        char mask;
        Object[] result;
        String key;

        long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
        // Nanoseconds since boot are positive, so the sign term is 1 and shift is -664587217.
        shift = -664587216 - (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1);
        long packedPosition = ExpandableListView.getPackedPositionForChild(0, 0);
        // A packed child position has its top bit set and is negative, so the sign term is -1 and
        // mask is 23360.
        mask = (char) ((packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1) + 23361);
        result = new Object[1];
        decrypt("", "", shift, "", mask, result);
        this.dashboardKey = ((String) result[0]).intern();

        // lastIndexOf finds nothing and returns -1, so shift is -951951050, and getBitsPerPixel(0)
        // returns -1, so mask is 64479.
        shift = -951951051 - TextUtils.lastIndexOf("", '0', 0, 0);
        mask = (char) (64478 - ImageFormat.getBitsPerPixel(0));
        result = new Object[1];
        decrypt("", "", shift, "", mask, result);
        this.billingKey = ((String) result[0]).intern();

        shift = View.MeasureSpec.makeMeasureSpec(0, 0);
        mask = (char) (AndroidCharacter.getMirror('0') + 12915);
        result = new Object[1];
        decrypt("", "", shift, "", mask, result);
        this.asKey = ((String) result[0]).intern();

        shift = Color.argb(0, 0, 0, 0) - 1864744394;
        long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
        mask = (char) ((globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1) + 35077);
        result = new Object[1];
        decrypt("", "", shift, "", mask, result);
        this.connectKey = ((String) result[0]).intern();

        shift = (ViewConfiguration.getTouchSlop() >> 8) - 266509;
        mask = (char) (-1 - android.os.Process.getGidForName(""));
        result = new Object[1];
        decrypt("", "", shift, "", mask, result);
        this.buildKey = ((String) result[0]).intern();

        long threadTime = SystemClock.currentThreadTimeMillis();
        // Thread CPU time is never below -1, so the comparison gives 1 and shift is 1757261879;
        // thread priority lies in -20..19, so (priority + 20) >> 6 is 0 and mask is 48364.
        shift = (threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1) + 1757261878;
        mask = (char) (((android.os.Process.getThreadPriority(0) + 20) >> 6) + 48364);
        result = new Object[1];
        decrypt("", "", shift, "", mask, result);
        this.saasKey = ((String) result[0]).intern();

        shift = (ViewConfiguration.getEdgeSlop() >> 16) - 1769302960;
        threadTime = SystemClock.currentThreadTimeMillis();
        mask = (char) ((threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1) + 33890);
        result = new Object[1];
        decrypt("", "", shift, "", mask, result);
        this.terminalKey = ((String) result[0]).intern();

        // resolveSizeAndState(0, 0, 0) is 0 and the maximum key code is below 65536, so this
        // reproduces the first block's pair: -664587217 and 23360.
        shift = -664587217 - View.resolveSizeAndState(0, 0, 0);
        mask = (char) (23360 - (KeyEvent.getMaxKeyCode() >> 16));
        result = new Object[1];
        decrypt("", "", shift, "", mask, result);
        key = ((String) result[0]).intern();
        this.stripeBilling = new Identifier(Scope.global(), key);

        // Both timeouts shift to 0, which gives -951951050 and 64479, the same pair as the second
        // string block.
        shift = (ViewConfiguration.getTapTimeout() >> 16) - 951951050;
        mask = (char) (64479 - (ViewConfiguration.getKeyRepeatDelay() >> 16));
        result = new Object[1];
        decrypt("", "", shift, "", mask, result);
        key = ((String) result[0]).intern();
        this.youBilling = new Identifier(Scope.global(), key);

        shift = Color.argb(0, 0, 0, 0);
        float maxVolume = AudioTrack.getMaxVolume();
        // The maximum volume is positive, so mask is 12963; with a shift of 0 this matches the
        // third string block, where the mirror of '0' is 48 and 48 + 12915 = 12963.
        mask = (char) ((maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) + 12962);
        result = new Object[1];
        decrypt("", "", shift, "", mask, result);
        key = ((String) result[0]).intern();
        this.sdksBilling = new Identifier(Scope.global(), key);

        // A packed position of 0 has type 0 and indexOf returns -1, which gives -1864744394 and
        // 35078, the same pair as the fourth string block.
        shift = -1864744394 - ExpandableListView.getPackedPositionType(0L);
        mask = (char) (TextUtils.indexOf("", '0', 0) + 35079);
        result = new Object[1];
        decrypt("", "", shift, "", mask, result);
        key = ((String) result[0]).intern();
        this.dashboardBilling = new Identifier(Scope.global(), key);

        shift = -266509 - Color.argb(0, 0, 0, 0);
        mask = (char) KeyEvent.keyCodeFromString("");
        result = new Object[1];
        decrypt("", "", shift, "", mask, result);
        key = ((String) result[0]).intern();
        this.andBilling = new Identifier(Scope.global(), key);

        // The priority term is 0 again and getBitsPerPixel(0) is -1, so this yields 1757261879 and
        // 48364, the sixth string block's pair.
        shift = 1757261879 - ((android.os.Process.getThreadPriority(0) + 20) >> 6);
        mask = (char) (ImageFormat.getBitsPerPixel(0) + 48365);
        result = new Object[1];
        decrypt("", "", shift, "", mask, result);
        key = ((String) result[0]).intern();
        this.accountsBilling = new Identifier(Scope.global(), key);

        shift = -1769302960 - ((android.os.Process.getThreadPriority(0) + 20) >> 6);
        mask = (char) (33891 - KeyEvent.normalizeMetaState(0));
        result = new Object[1];
        decrypt("", "", shift, "", mask, result);
        key = ((String) result[0]).intern();
        this.accessoriesBilling = new Identifier(Scope.global(), key);
    }

    public final Identifier getStripeBilling() {
        int unused = 2 % 2;
        // With the initial branchSeed of 1, next is 68 and after is 120, which is even, so the
        // first call takes the return path.
        int next = branchSeed + 67;
        branchCounter = next % 128;
        int parity = next % 2;
        Identifier billing = this.stripeBilling;
        int after = branchSeed + 119;
        branchCounter = after % 128;
        switch (after % 2 != 0 ? 18 : 34) {
            // An odd sum calls a method on a null reference; the resulting NullPointerException is
            // caught and rethrown unchanged.
            case 18:
                try {
                    ((Build) null).superHashCode();
                    throw null;
                } catch (Throwable e) {
                    throw e;
                }
            default:
                return billing;
        }
    }

    public final Identifier getYouBilling() {
        int unused = 2 % 2;
        int next = branchSeed + 43;
        branchCounter = next % 128;
        // From a branchSeed of 1, next is 44, which is even, so the field is returned; an odd sum
        // throws NullPointerException through throw null.
        switch (next % 2 != 0 ? 97 : 55) {
            case 97:
                try {
                    throw null;
                } catch (Throwable e) {
                    throw e;
                }
            default:
                return this.youBilling;
        }
    }

    public final Identifier getDashboardBilling() {
        int unused = 2 % 2;
        int next = branchSeed + 27;
        branchCounter = next % 128;
        switch (next % 2 != 0 ? 48 : 79) {
            case 48:
                try {
                    throw null;
                } catch (Throwable e) {
                    throw e;
                }
            default:
                return this.dashboardBilling;
        }
    }

    public final Identifier getSdksBilling() {
        int unused = 2 % 2;
        int next = branchSeed + 71;
        branchCounter = next % 128;
        // From a branchSeed of 1, next is 72 and the field is returned; that path also rewrites
        // branchSeed from branchCounter, which changes the outcome of later getters.
        switch (next % 2 != 0 ? 0 : 1) {
            case 0:
                try {
                    ((Build) null).superHashCode();
                    throw null;
                } catch (Throwable e) {
                    throw e;
                }
            default: {
                Identifier billing = this.sdksBilling;
                int after = branchCounter + 119;
                branchSeed = after % 128;
                int afterParity = after % 2;
                return billing;
            }
        }
    }

    public final Identifier getAndBilling() {
        int unused = 2 % 2;
        int next = branchSeed + 105;
        branchCounter = next % 128;
        switch (next % 2 != 0 ? 1 : 0) {
            case 1:
                try {
                    ((Build) null).superHashCode();
                    throw null;
                } catch (Throwable e) {
                    throw e;
                }
            default:
                return this.andBilling;
        }
    }

    public final Identifier getAccountsBilling() {
        int unused = 2 % 2;
        // Unlike the earlier getters, this one reads branchCounter and writes branchSeed, and it
        // returns only on an odd sum; from the initial branchCounter of 0, next is 27, so the
        // field is returned.
        int next = branchCounter + 27;
        branchSeed = next % 128;
        switch (next % 2 == 0 ? 70 : 94) {
            case 94:
                return this.accountsBilling;
            default:
                try {
                    ((Build) null).superHashCode();
                    throw null;
                } catch (Throwable e) {
                    throw e;
                }
        }
    }

    public final Identifier getAccessoriesBilling() {
        int unused = 2 % 2;
        // From the initial branchCounter of 0, next is 113, which is odd, so the field is
        // returned; an even sum throws.
        int next = branchCounter + 113;
        branchSeed = next % 128;
        switch (next % 2 == 0 ? 1 : 34) {
            case 34: {
                Identifier billing = this.accessoriesBilling;
                int after = branchSeed + 23;
                branchCounter = after % 128;
                int afterParity = after % 2;
                return billing;
            }
            default:
                try {
                    ((Build) null).superHashCode();
                    throw null;
                } catch (Throwable e) {
                    throw e;
                }
        }
    }

    // Decodes an obfuscated string with a 4-char rolling state; the result is stored in result[0].
    private static void decrypt(String first, String second, int shift, String encoded, char mask, Object[] result) {
        // A null argument leads to a NullPointerException at the clone or at data.length; first
        // and second need at least four characters because the state indexes reach 3.
        char[] data = (char[]) (encoded != null ? encoded.toCharArray() : encoded);
        char[] secondChars = (char[]) (second != null ? second.toCharArray() : second);
        char[] firstChars = (char[]) (first != null ? first.toCharArray() : first);
        String decoded;
        // The imported class's index and nextChar fields are static, so concurrent decodes would
        // overwrite each other's progress without this lock.
        synchronized (Stripe.lock) {
            // The state and carry arrays are copied, so the rolling updates below never touch
            // firstChars or secondChars.
            char[] state = (char[]) firstChars.clone();
            char[] carry = (char[]) secondChars.clone();
            state[0] = (char) (mask ^ state[0]);
            carry[2] += (char) shift;
            int length = data.length;
            char[] output = new char[length];
            Stripe.index = 0;
            while (Stripe.index < length) {
                int carryIndex = (Stripe.index + 2) % 4;
                int stateIndex = (Stripe.index + 3) % 4;
                // A multiply-with-carry step: for a state of 3 and a carry of 0, 3 * 32718 = 98154
                // gives a new value of 32619 and a carry of 1.
                Stripe.nextChar = (char) ((state[Stripe.index % 4] * 32718 + carry[carryIndex]) % 65535);
                carry[stateIndex] = (char) ((state[stateIndex] * 32718 + carry[carryIndex]) / 65535);
                state[stateIndex] = Stripe.nextChar;
                int position = Stripe.index;
                char encodedChar = data[Stripe.index];
                // The char cast keeps the low 16 bits of the XOR of the fresh state value, the
                // encoded character and the static keys.
                output[position] = (char) (int) (state[stateIndex] ^ encodedChar ^ longKey ^ intKey ^ charKey);
                Stripe.index++;
            }
            decoded = new String(output);
        }
        result[0] = decoded;
    }

    /**
     * Returns Object's identity hash; it is called only on a null reference in the getters'
     * throwing branches.
     */
    private int superHashCode() {
        return super.hashCode();
    }
}
