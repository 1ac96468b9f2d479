/*
 * Drives a set of State objects registered by identifier. A transition is checked against an
 * Interactions allow-list before the old state's exit listener and the new state's entry listener
 * run. Incoming messages go to the listener that the current state registered for their message
 * id. Builder methods return the machine for chaining, and the first state added becomes current.
 * Dispatch failures reach an optional error listener as a reply message carrying an
 * ExceptionPayload, and a private decoding routine supplies the Throwable method name used for the
 * exception text.
 */
package com.s.gw;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.core.cipher.CipherState;
import com.s.runtime.MethodCache;
import com.core.message.ExceptionPayload;
import com.core.transport.Transport;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

public final class StateMachine implements Machine {
    /**
     * Used only in decrypt, where each mask is XORed with the same 64-bit constant when every
     * output character is computed.
     */
    private static long maskLong = 1371525751810414779L;
    private static int maskInt = -1795827525;
    private static char maskChar = '\u95be';

    private com.s.logging.Logger logger = com.s.logging.Logger.create(this);

    /**
     * Keyed by state id. Adding another state with the same id replaces the map entry but does not
     * change currentState.
     */
    private Map<com.core.ids.Identifier, State> states;
    private com.core.ids.Identifier machineId;
    private Transport transport;
    private State currentState;
    private State initialState;

    private Interactions interactions;

    /**
     * Null until setErrorListener is called. Without it, onMessage drops dispatch exceptions.
     */
    private com.core.listener.MessageListener errorListener;
    
    /**
     * currentState stays null until the first addState or setInitialState, and both transitionTo
     * and onMessage need it to be set.
     */
    public StateMachine(Transport transport, com.core.ids.Identifier machineId) {
        this.transport = transport;
        this.states = new HashMap<com.core.ids.Identifier, State>();
        this.machineId = machineId;
        this.interactions = new Interactions();
    }


    @Override
    public final Machine addState(State newState) {

        // The first registered state becomes current without its entry listener running.
        if (this.currentState == null) {
            this.currentState = newState;
        }
        this.states.put(newState.id, newState);
        String stateName = newState.id.value;
        StringBuilder builder = new StringBuilder(28).append("Added State ");
        builder.append(stateName);
        stateName = this.currentState.id.value;
        builder = new StringBuilder(31).append("Current State :");
        builder.append(stateName);

        return this;
    }

    @Override
    public final Machine setInitialState(State initialState) {
        // Only the first call takes effect; later calls neither replace the initial state nor
        // register the passed one. If addState ran earlier, currentState stays that earlier state.
        if (this.initialState == null) {
            this.initialState = initialState;
            addState(initialState);
        }
        return this;
    }

    @Override
    public final Machine reset() {

        // Goes through transitionTo, so an allowed edge from the current state to the initial one
        // is required, or a SecurityException is thrown.
        if (this.initialState != null && !this.currentState.id.equals(this.initialState.id)) {
            transitionTo(this.initialState.id);
        }
        return this;
    }

    // Decodes an obfuscated string into result[0].
    private static void decrypt(int shift, String keyText, char seed, String cipherText, String tableText,
                                Object[] result) {
        // Any failure, including a null or too-short argument, leaves through sneakyThrow as the
        // original throwable, without wrapping.
        try {
            char[] table = tableText != null ? tableText.toCharArray() : null;
            char[] input = cipherText != null ? cipherText.toCharArray() : null;
            char[] key = keyText != null ? keyText.toCharArray() : null;
            CipherState state = new CipherState();
            // key and table must be non-null, and table needs at least three chars, or the array
            // steps below throw.
            int keyLength = key.length;
            char[] keyCopy = new char[keyLength];
            int tableLength = table.length;
            char[] tableCopy = new char[tableLength];
            System.arraycopy(key, 0, keyCopy, 0, keyLength);
            System.arraycopy(table, 0, tableCopy, 0, tableLength);
            // Only the copies change: seed is XORed into the first key char and shift is added to
            // the third table char.
            keyCopy[0] ^= seed;
            tableCopy[2] += (char) shift;
            int length = input.length;
            char[] output = new char[length];
            state.index = 0;
            // Produces one output char per input char. state.index serves both as the loop counter
            // and as input to the helper methods.
            while (state.index < length) {
                int first;
                int second;
                try {
                    Object[] args = {state};
                    // Each helper method is fetched from MethodCache by numeric id, resolved on a
                    // miss, and invoked statically with the shared state. Its integer result
                    // indexes tableCopy and keyCopy below.
                    Object method = MethodCache.get(-25772443);
                    if (method == null) {
                        method = MethodCache.resolve(68409 - (ViewConfiguration.getPressedStateDuration() >> 16),
                                19 - KeyEvent.normalizeMetaState(0), (char) Drawable.resolveOpacity(0, 0),
                                293402562, false, "", new Class[]{Object.class});
                    }
                    first = (Integer) ((Method) method).invoke(null, args);
                    Object[] nextArgs = {state};
                    Object nextMethod = MethodCache.get(397636448);
                    if (nextMethod == null) {
                        nextMethod = MethodCache.resolve(TextUtils.getTrimmedLength("") + 86028, Color.green(0) + 18,
                                (char) (55990 - TextUtils.indexOf("", "", 0)), -122078521, false, "",
                                new Class[]{Object.class});
                    }
                    second = (Integer) ((Method) nextMethod).invoke(null, nextArgs);
                } catch (Throwable error) {
                    // A method invoked through reflection reports its own failure as the cause of
                    // the thrown exception. Rethrowing that cause keeps the original error type.
                    Throwable cause = error.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw error;
                }
                // The index is taken modulo 4, so keyCopy must hold at least four chars.
                int keyProduct = keyCopy[state.index % 4] * 32718;
                char tableChar = tableCopy[first];
                try {
                    Object[] args = new Object[3];
                    args[2] = (int) tableChar;
                    args[1] = keyProduct;
                    args[0] = state;
                    Object method = MethodCache.get(-59039555);
                    if (method == null) {
                        method = MethodCache.resolve((ViewConfiguration.getScrollBarFadeDuration() >> 16) + 75370,
                                (ViewConfiguration.getWindowTouchSlop() >> 8) + 19,
                                (char) (TextUtils.indexOf("", '0', 0) + 1), 326199578, false, "",
                                new Class[]{Object.class, int.class, int.class});
                    }
                    ((Method) method).invoke(null, args);
                } catch (Throwable error) {
                    Throwable cause = error.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw error;
                }
                int swapProduct = keyCopy[second] * 32718;
                char swapChar = tableCopy[first];
                char mixed;
                try {
                    Object[] args = new Object[2];
                    args[1] = (int) swapChar;
                    args[0] = swapProduct;
                    Object method = MethodCache.get(-1919372647);
                    if (method == null) {
                        method = MethodCache.resolve(TextUtils.lastIndexOf("", '0', 0, 0) + 68697,
                                View.MeasureSpec.makeMeasureSpec(0, 0) + 29,
                                (char) ExpandableListView.getPackedPositionGroup(0L), 1653799742, false, "",
                                new Class[]{int.class, int.class});
                    }
                    mixed = (Character) ((Method) method).invoke(null, args);
                } catch (Throwable error) {
                    Throwable cause = error.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw error;
                }
                // Writing back the mixed char and state.value makes each step change the key and
                // table used for every later character.
                tableCopy[second] = mixed;
                keyCopy[second] = state.value;
                int position = state.index;
                char inputChar = input[state.index];
                // The three mask terms are the same for every character, so each output char is
                // keyCopy[second] XOR the input char XOR one fixed value.
                output[position] = (char) (int) (keyCopy[second] ^ inputChar ^ (maskLong ^ 0x1308a36794f5d8bbL)
                        ^ (int) (maskInt ^ 0x1308a36794f5d8bbL) ^ (char) (int) (maskChar ^ 0x1308a36794f5d8bbL));
                state.index++;
            }
            // result is an out-parameter; the caller reads result[0] after the call.
            result[0] = new String(output);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final Machine allowTransition(com.core.ids.Identifier from, com.core.ids.Identifier to) {
        this.interactions.allow(from, to);
        return this;
    }

    @Override
    public final Machine allowMutualTransition(com.core.ids.Identifier first, com.core.ids.Identifier second) {
        // Adds both directions, the same as two allowTransition calls.
        this.interactions.allow(first, second);
        this.interactions.allow(second, first);
        return this;
    }

    @Override
    public final void transitionTo(com.core.ids.Identifier state) {

        // An id with no registered state yields null, and newState.id then throws a
        // NullPointerException before the permission check.
        State newState = this.states.get(state);
        String machineName = this.machineId.value;
        String currentName = this.currentState.id.value;
        String newName = newState.id.value;
        StringBuilder builder = new StringBuilder(89).append("State Machine : ");
        builder.append(machineName);
        builder.append(" Changing state from ");
        builder.append(currentName);
        builder.append(" => ");
        builder.append(newName);
        // The check uses the requested id. On success, exit runs on the old state before
        // currentState changes, and entry runs on the new one. A denied move leaves the state
        // unchanged and throws.
        if (this.interactions.isAllowed(this.currentState.id, state)) {
            this.currentState.onExit(this.transport, this);
            this.currentState = newState;
            this.currentState.onEntry(this.transport, this);
        } else {
            throw (new SecurityException("Security Incident : State transition is not allowed"));
        }
    }

    @Override
    public final void onMessage(com.core.message.Message message) {

        String machineName = this.machineId.value;
        StringBuilder builder = new StringBuilder(41).append("State Machine: ");
        builder.append(machineName);
        builder.append(" onMessage");
        // Dispatch holds the machine's monitor, so concurrent onMessage calls run one after
        // another. A handler that calls transitionTo runs inside this lock.
        synchronized (this) {
            try {
                State currentState = this.currentState;
                Transport transport = this.transport;
                // Lookup uses the state captured at entry, so a handler that transitions only
                // affects later messages.
                if (currentState.handlers.containsKey(message.getMessageId())) {
                    com.core.listener.MessageListener listener = currentState.handlers.get(message.getMessageId());
                    listener.handle(message, transport, this);


                } else {
                    // A message id with no handler in the current state is rejected. Like an
                    // exception from a handler, it ends up in the catch below.
                    throw (new com.core.errors.SecurityIncidentException("Security Incident : Message is not expected in this state."));
                }
            } catch (Exception ex) {

                // With no error listener, the exception is discarded and onMessage returns
                // normally.
                if (this.errorListener != null) {
                    onError(message, ex);


                }
            }
            return;
        }
    }

    @Override
    public final State getCurrentState() {
        return this.currentState;
    }


    @Override
    public final Machine setErrorListener(com.core.listener.MessageListener errorEventListener) {
        this.errorListener = errorEventListener;
        return this;
    }

    @Override
    public final void onError(com.core.message.Message message, Exception e) {
        // Reads the message id, receiver and sender first, so each must be non-null.
        String stateName = this.currentState.id.value;
        String messageName = message.getMessageId().value;
        String receiverName = message.getReceiver().value;
        String senderName = message.getSender().value;
        String exceptionText;
        try {
            long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
            // A positive CPU time gives 1 - 1 = 0, zero gives -1 and a negative time gives -2; the
            // result becomes decrypt's shift on the third table char.
            int shift = (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) - 1;
            char seed = (char) (TextUtils.lastIndexOf("", '0', 0, 0) + 1);
            Object[] result = new Object[1];
            decrypt(shift, "", seed, "",
                    "\0\0\0\0", result);
            // The decoded text names a no-argument Throwable method, which is invoked on e and
            // cast to String. A failure here escapes onError through sneakyThrow, so the listener
            // is not called.
            exceptionText = (String) Throwable.class.getMethod((String) result[0], (Class<?>[]) null)
                    .invoke(e, (Object[]) null);
        } catch (Throwable error) {
            Throwable cause = error.getCause();
            throw sneakyThrow(cause != null ? cause : error);
        }
        StringBuilder builder = new StringBuilder(139).append("Exception in State ");
        builder.append(stateName);
        builder.append("MessageId :");
        builder.append(messageName);
        builder.append("Receiver :");
        builder.append(receiverName);
        builder.append("Sender :");
        builder.append(senderName);
        builder.append("Exception :");
        builder.append(exceptionText);
        if (this.errorListener != null) {
            com.core.listener.MessageListener listener = this.errorListener;
            // The reply keeps the original sender, receiver and message id and wraps the exception
            // as its payload; no response id is set.
            com.core.message.MessageBuilder reply = new com.core.message.MessageBuilder();
            reply.receiver = message.getReceiver();
            reply.sender = message.getSender();
            reply.payload = new ExceptionPayload(e);
            reply.messageId = message.getMessageId();
            // The listener receives the machine itself, so it can transition or reset it.
            listener.handle(reply.build(), this.transport, this);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
