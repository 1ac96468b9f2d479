/*
 * Reports an exception message from the reader to the action sink as a processing error. process
 * unpacks the ExceptionPayload and reads one detail from its exception through a Throwable method
 * whose name comes from decrypt. It then calls fail with PROCESSING_ERROR and no tag source.
 * decrypt works on two-character blocks, running sixteen rounds per block whose step arithmetic is
 * done by methods fetched from MethodCache. Throwables from either path leave through rethrow
 * unchanged.
 */
package com.s.handler;

import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.core.message.ExceptionPayload;
import com.core.message.Message;
import com.s.eh.Cursor2;
import com.s.error.ErrorCode;
import com.s.logging.Logger;
import com.s.runtime.MethodCache;
import com.s.response.ResponseSink;
import com.velraria.context.TransactionContext;

import java.lang.reflect.Method;

public final class ErrorHandler extends ActionHandler {
    /**
     * These four chars are decrypt's keys. firstMixKey and secondMixKey are each XORed with the
     * same long constant and cut to a char inside the left and right mix values. firstKey and
     * secondKey go in directly as the last argument of each half-round call.
     */
    private static char secondMixKey = '\uf2bf';
    private static char secondKey = '\ueea3';
    private static char firstMixKey = '\u83d1';
    private static char firstKey = '\u74e5';

    public ErrorHandler(TransactionContext terminal) {
        super(terminal);
    }

    @Override
    protected final void process(Message cardActionReq, ResponseSink answerSink) {
        try {
            Logger entryLogger = logger;
            // The reader response must be an ExceptionPayload; any other type throws
            // ClassCastException, which leaves through the outer catch.
            final ExceptionPayload processError = (ExceptionPayload) cardActionReq.getReaderResponse();
            Logger errorLogger = logger;
            Exception exception = processError.exception;
            Object details;
            try {
                float complexToFloat = TypedValue.complexToFloat(0);
                // The sign of complexToFloat(0) is subtracted from 10; that float is 0.0F, so the
                // sign term is 0 and length is 10.
                int length = 10 - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1);
                Object[] decoded = new Object[1];
                decrypt(length, "", decoded);
                // Finds a public no-argument Throwable method by the decoded name and invokes it
                // on the payload's exception. A null exception makes invoke throw.
                details = Throwable.class.getMethod((String) decoded[0], null).invoke(exception, null);
            } catch (Throwable invocationError) {
                // Reflection wraps a failure inside the invoked method in
                // InvocationTargetException, so the cause is thrown to surface the original
                // exception. Failures with no cause are thrown as they are.
                Throwable cause = invocationError.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw invocationError;
            }
            (new Object[1])[0] = details;
            // Once reached, the outcome is PROCESSING_ERROR with a null tag source, whatever the
            // exception's type or details.
            answerSink.actionSink.fail(ErrorCode.PROCESSING_ERROR, null);
            Logger sentLogger = logger;
            Logger exitLogger = logger;
        } catch (Throwable undeclared) {
            // Checked throwables pass up undeclared and unwrapped through rethrow.
            throw rethrow(undeclared);
        }
    }

    // Decodes an encoded string in two-character blocks through reflected cipher rounds.
    private static void decrypt(int length, String encoded, Object[] out) {
        try {
            // A null encoded stays null, so source.length below throws NullPointerException.
            char[] source = (char[]) (encoded != null ? encoded.toCharArray() : encoded);
            Cursor2 cursor = new Cursor2();
            char[] decoded = new char[source.length];
            cursor.position = 0;
            char[] block = new char[2];
            while (cursor.position < source.length) {
                block[0] = source[cursor.position];
                // Each step reads position and position+1, so an odd-length input makes this read
                // run past the end.
                block[1] = source[cursor.position + 1];
                // Every block starts from the same sum, which drops by 40503 after each of the 16
                // rounds.
                int sum = 58224;
                int round = 0;
                while (true) {
                    Throwable failure;
                    failed: {
                        // A round first rewrites the right half from the left, then the left half
                        // from the new right. The second half reads block[1] after it has changed,
                        // so the order cannot be swapped.
                        if (round < 16) {
                            char right = block[1];
                            // Because + binds tighter than ^, this is (block[0] + sum) XOR
                            // ((block[0] << 4) + key char).
                            int leftMix = block[0] + sum ^ (block[0] << 4) + (char) (int) (firstMixKey ^ 0xb683c9256e3c9dc6L);
                            int leftShift = block[0] >>> 5;
                            char rightKey = firstKey;
                            char newRight;
                            try {
                                Object[] args = new Object[4];
                                args[3] = (int) rightKey;
                                args[2] = leftShift;
                                args[1] = leftMix;
                                args[0] = (int) right;
                                // The half-round step is the cached method with id 1599034783,
                                // called statically with (right, mix, shift, key) and returning
                                // the new char. On a cache miss it is loaded with a four-int
                                // signature.
                                Object method = MethodCache.get(1599034783);
                                if (method == null) {
                                    long uptimeMillis = SystemClock.uptimeMillis();
                                    method = MethodCache.load((uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) + 66286,
                                            29 - (ViewConfiguration.getTouchSlop() >> 8),
                                            (char) ((ViewConfiguration.getKeyRepeatDelay() >> 16) + 19161), -1337648072,
                                            false, "", new Class[]{int.class, int.class, int.class, int.class});
                                }
                                newRight = (Character) ((Method) method).invoke(null, args);
                            } catch (Throwable error) {
                                // A failure skips the rest of the round by leaving the labelled
                                // block, and is unwrapped and rethrown below.
                                failure = error;
                                break failed;
                            }
                            block[1] = newRight;
                            char left = block[0];
                            int rightMix = block[1] + sum ^ (block[1] << 4) + (char) (int) (secondMixKey ^ 0xb683c9256e3c9dc6L);
                            int rightShift = block[1] >>> 5;
                            char leftKey = secondKey;
                            char newLeft;
                            try {
                                Object[] args = new Object[4];
                                args[3] = (int) leftKey;
                                args[2] = rightShift;
                                args[1] = rightMix;
                                args[0] = (int) left;
                                // Both halves use the same cached step under this id and differ
                                // only in their arguments.
                                Object method = MethodCache.get(1599034783);
                                if (method == null) {
                                    long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                                    method = MethodCache.load((packedPositionForChild < 0L ? -1
                                            : packedPositionForChild == 0L ? 0 : 1) + 66288,
                                            29 - View.getDefaultSize(0, 0),
                                            (char) (TextUtils.lastIndexOf("", '0', 0, 0) + 19162), -1337648072, false,
                                            "", new Class[]{int.class, int.class, int.class, int.class});
                                }
                                newLeft = (Character) ((Method) method).invoke(null, args);
                            } catch (Throwable error) {
                                failure = error;
                                break failed;
                            }
                            block[0] = newLeft;
                            sum -= 40503;
                            round++;
                            continue;
                        }
                        decoded[cursor.position] = block[0];
                        decoded[cursor.position + 1] = block[1];
                        try {
                            Object[] args = new Object[2];
                            args[1] = cursor;
                            args[0] = cursor;
                            // The loop never moves cursor.position itself. It relies on the method
                            // with id 1954025053, given the cursor as both arguments, to advance
                            // it; otherwise the same block would repeat.
                            Object method = MethodCache.get(1954025053);
                            if (method == null) {
                                method = MethodCache.load(16913 - (ViewConfiguration.getEdgeSlop() >> 16),
                                        77 - (ViewConfiguration.getDoubleTapTimeout() >> 16),
                                        (char) (View.resolveSizeAndState(0, 0, 0) + 1686), -1687009286, false, "",
                                        new Class[]{Object.class, Object.class});
                            }
                            ((Method) method).invoke(null, args);
                            // This break leaves only the inner loop, so the outer loop goes on to
                            // the next block.
                            break;
                        } catch (Throwable error) {
                            failure = error;
                        }
                    }
                    Throwable cause = failure.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw failure;
                }
            }
            // Only the first length chars form the result; a length above the decoded size makes
            // the String constructor throw.
            out[0] = new String(decoded, 0, length);
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    // Throws any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased, so the throwable is thrown as is while the compiler sees no
        // checked exception. Returning RuntimeException lets callers write throw rethrow(x) so
        // flow analysis ends there.
        throw (T) thrown;
    }
}
