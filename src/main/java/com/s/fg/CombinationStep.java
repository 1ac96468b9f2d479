package com.s.fg;

import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.velraria.codec.DecodeState;
import com.velraria.engine.FlowContext;
import com.core.message.Message;
import com.s.logging.Logger;
import com.velraria.probe.Record;
import com.velraria.probe.SortableConfig;
import com.velraria.probe.TagValues;
import com.s.runtime.MethodCache;
import com.velraria.routing.Router;
import com.velraria.step.Step;
import com.velraria.context.TransactionContext;
import com.s.bytes.ByteString;

import java.lang.reflect.Method;
import java.util.List;
import java.util.function.Consumer;

public final class CombinationStep implements Step {
    private final FinalSelectionStep selector;
    private static int stepIndexA = 0;
    private static int stepIndexB = 1;
    private static int sequenceState = 0;
    private static int sequenceIndex = 1;
    private static int tagKey = -189568577;
    private final Logger logger = Logger.create("ContactlessReaderSdk::core", getClass().getSimpleName(), "3.0.6");

    public CombinationStep(FinalSelectionStep selector) {
        this.selector = selector;
    }

    @Override
    public final void process(Message message, FlowContext context, Router router) {
        int guard = 2 % 2;
        TransactionContext transactionContext = (TransactionContext) context;
        List tags = transactionContext.profiles;
        transactionContext.directoryEntries.forEach(record -> {
            int guard4 = 2 % 2;
            int guard5 = sequenceState + 37;
            sequenceIndex = guard5 % 128;
            int guard6 = guard5 % 2;
            tags.forEach((Consumer<TagValues>) tagValues -> {
                int guard10 = 2 % 2;
                ByteString kernelInfo = transactionContext.transactionType.getValue();
                SortableConfig sortableConfig = (SortableConfig) record;
                boolean matched = canUseKernel(kernelInfo, sortableConfig, tagValues);
                switch (matched ? 1 : 0) {
                    case 0:
                        break;
                    default:
                        int guard11 = sequenceIndex + 73;
                        sequenceState = guard11 % 128;
                        switch (guard11 % 2 == 0 ? 0 : 1) {
                            case 0:
                                transactionContext.candidateList.add(sortableConfig, tagValues);
                                int guard12 = sequenceIndex + 21;
                                sequenceState = guard12 % 128;
                                int guard13 = guard12 % 2;
                                return;
                            default:
                                transactionContext.candidateList.add(sortableConfig, tagValues);
                                throw null;
                        }
                }
            });
            int guard7 = sequenceIndex + 105;
            sequenceState = guard7 % 128;
            int guard8 = guard7 % 2;
        });
        int guard1 = sequenceState + 73;
        sequenceIndex = guard1 % 128;
        int guard2 = sequenceIndex + 5;
        sequenceState = guard2 % 128;
        int guard3 = guard2 % 2;
        switch (guard3 != 0 ? 57 : 77) {
            case 77:
                selector.process(message, context, router);
                break;
            default:
                selector.process(message, context, router);
                break;
        }
    }

    private boolean canUseKernel(ByteString transValue, SortableConfig elemWrapperValue, TagValues taggedValues) {
        int guard = 2 % 2;
        int guard2 = TextUtils.getOffsetBefore("", 0) + 2;
        float floatValue = ViewConfiguration.getScrollFriction();
        int guard4 = (floatValue > 0.0f ? 1 : (floatValue == 0.0f ? 0 : -1)) + 216;
        int guard3 = (ViewConfiguration.getTapTimeout() >> 16) + 2;
        Object[] objArr = new Object[1];
        decodeString(guard2, guard4, guard3, "\uffff\u0001", false, objArr);
        String kernalId = ((String) objArr[0]).intern();
        ByteString tagRecordWrapperValue2 = elemWrapperValue.getAdfName();
        ByteString tagWrapperValue2 = taggedValues.get(-16777215).getValue();
        boolean validAIDAndTxnType;
        String fineName = "ADF Name: ";
        String ADF_name = tagRecordWrapperValue2.toHexString();
        StringBuilder sb = new StringBuilder(26).append(fineName).append(ADF_name);
        String tagName = "Brand ID: ";
        String brand_id = tagWrapperValue2.toHexString();
        StringBuilder sb2 = new StringBuilder(26).append(tagName).append(brand_id);
        StringBuilder sb3 = new StringBuilder(42).append("Profile Transaction Type: ").append(taggedValues.get(156).getValue().toHexString());
        StringBuilder sb4 = new StringBuilder(52).append("Transaction Param transaction type: ").append(transValue.toHexString());
        StringBuilder sb5 = new StringBuilder(61).append("Kernel identifier from transaction profile = ").append(String.valueOf(taggedValues.get(14647564)));
        if (taggedValues.get(156).getValue().matches(transValue)) {
            validAIDAndTxnType = tagWrapperValue2.toHexString().equalsIgnoreCase(tagRecordWrapperValue2.toHexString()) || ((tagRecordWrapperValue2.length() > tagWrapperValue2.length()) && tagRecordWrapperValue2.toHexString().startsWith(tagWrapperValue2.toHexString()));
        } else {
            validAIDAndTxnType = false;
        }
        StringBuilder sb6 = new StringBuilder(41).append("is Valid Aid and Transaction Type = ").append(validAIDAndTxnType);
        if (!validAIDAndTxnType || taggedValues.get(14647564) == null) {
            return false;
        }
        int guard5 = sequenceIndex + 57;
        sequenceState = guard5 % 128;
        int guard6 = guard5 % 2;
        Record recordKernalTag = taggedValues.get(14647564);
        byte[] aidTagValue = elemWrapperValue.getKernelIdentifier().getBytes();
        if (aidTagValue != null) {
            int guard7 = sequenceIndex + 55;
            sequenceState = guard7 % 128;
            int guard8 = guard7 % 2;
        }
        if (aidTagValue == null || aidTagValue.length == 0) {
            // Without a card kernel identifier, fall back to "00" unless the terminal kernel is the default one
            if (!recordKernalTag.getValue().toHexString().equals(kernalId)) {
                kernalId = "00";
            } else {
                int guard7 = sequenceIndex + 107;
                sequenceState = guard7 % 128;
                int guard8 = guard7 % 2;
            }
        } else {
            byte kernelByte = aidTagValue[0];
            boolean keepDefault = (kernelByte == 0 || kernelByte == 64)
                    && recordKernalTag.getValue().toHexString().equals(kernalId);
            if (!keepDefault && kernelByte != 2 && kernelByte != 66) {
                if (kernelByte != 8) {
                    int guard7 = sequenceState + 81;
                    sequenceIndex = guard7 % 128;
                    int guard8 = guard7 % 2;
                }
                if (kernelByte == 8 || kernelByte == 72) {
                    int guard2_1 = (ViewConfiguration.getScrollDefaultDelay() >> 16) + 2;
                    float floatValue2 = AudioTrack.getMaxVolume();
                    int guard3_1 = 221 - (floatValue2 > 0.0f ? 1 : (floatValue2 == 0.0f ? 0 : -1));
                    int guard4_1 = (ViewConfiguration.getPressedStateDuration() >> 16) + 2;
                    Object[] objArr_2 = new Object[1];
                    decodeString(guard2_1, guard3_1, guard4_1, "\u0004\ufffc", true, objArr_2);
                    kernalId = ((String) objArr_2[0]).intern();
                } else {
                    kernalId = ByteString.fromByte(kernelByte).toHexString();
                }
            }
        }
        String cardKernelId = ByteString.fromBytes(aidTagValue).toHexString();
        new StringBuilder(42).append("card supported Kernel ID =").append(cardKernelId);
        String terminalKernelId = ByteString.copyOf(recordKernalTag.getValue()).toHexString();
        new StringBuilder(36).append("Terminal Kernel ID =").append(terminalKernelId);
        boolean kernelMatches = recordKernalTag.getValue().toHexString().equalsIgnoreCase(kernalId);
        int guard9 = sequenceState + 75;
        sequenceIndex = guard9 % 128;
        int guard10 = guard9 % 2;
        return kernelMatches;
    }

    // Decodes an encoded string constant into result[0]
    private static void decodeString(int flag, int charBase, int length, String encoded, boolean reverse, Object[] result) {
        try {
            int guard = 2 % 2;
            Object decodeChars;
            if (encoded != null) {
                decodeChars = encoded.toCharArray();
                int guard2 = stepIndexB + 41;
                stepIndexA = guard2 % 128;
                if (guard2 % 2 != 0) {
                    int guard3 = 4 % 2;
                }
            } else {
                decodeChars = encoded;
            }
            char[] decodeCharArray = (char[]) decodeChars;
            DecodeState state = new DecodeState();
            char[] decoded = new char[length];
            state.index = 0;
            while (state.index < length) {
                int guard4 = stepIndexB + 67;
                stepIndexA = guard4 % 128;
                int guard5 = guard4 % 2;
                state.current = decodeCharArray[state.index];
                decoded[state.index] = (char) (charBase + state.current);
                int position = state.index;
                char current = decoded[position];
                int key = tagKey;
                try {
                    Object[] charArgs = new Object[2];
                    charArgs[1] = key;
                    charArgs[0] = (int) current;
                    Object charMethod = MethodCache.get(-54472202);
                    if (charMethod == null) {
                        charMethod = MethodCache.resolve(32785 - (ViewConfiguration.getTapTimeout() >> 16),
                                17 - TextUtils.indexOf("", ""), (char) View.getDefaultSize(0, 0), 332044369, false, "c",
                                new Class[]{int.class, int.class});
                    }
                    decoded[position] = (Character) ((Method) charMethod).invoke(null, charArgs);
                    Object[] advanceArgs = new Object[2];
                    advanceArgs[1] = state;
                    advanceArgs[0] = state;
                    Object advanceMethod = MethodCache.get(-1365707545);
                    if (advanceMethod == null) {
                        int lookupId = 34591 - (ViewConfiguration.getJumpTapTimeout() >> 16);
                        float fraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                        advanceMethod = MethodCache.resolve(lookupId,
                                (fraction > 0.0F ? 1 : fraction == 0.0F ? 0 : -1) + 17,
                                (char) ((ViewConfiguration.getMinimumFlingVelocity() >> 16) + 31778), 1100135744, false,
                                "d", new Class[]{Object.class, Object.class});
                    }
                    ((Method) advanceMethod).invoke(null, advanceArgs);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
            }
            if (flag > 0) {
                int guard6 = stepIndexA + 119;
                stepIndexB = guard6 % 128;
                int guard7 = guard6 % 2;
                state.offset = flag;
                char[] ch = new char[length];
                System.arraycopy(decoded, 0, ch, 0, length);
                System.arraycopy(ch, 0, decoded, length - state.offset, state.offset);
                System.arraycopy(ch, state.offset, decoded, 0, length - state.offset);
            }
            if (reverse) {
                int guard8 = stepIndexA + 95;
                stepIndexB = guard8 % 128;
                int guard9 = guard8 % 2;
                char[] reversed = new char[length];
                state.index = 0;
                while (state.index < length) {
                    reversed[state.index] = decoded[length - state.index - 1];
                    try {
                        Object[] advanceArgs = new Object[2];
                        advanceArgs[1] = state;
                        advanceArgs[0] = state;
                        Object advanceMethod = MethodCache.get(-1365707545);
                        if (advanceMethod == null) {
                            int lookupId = 34591 - KeyEvent.normalizeMetaState(0);
                            long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                            advanceMethod = MethodCache.resolve(lookupId,
                                    18 - (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1),
                                    (char) (ExpandableListView.getPackedPositionGroup(0L) + 31778), 1100135744, false,
                                    "d", new Class[]{Object.class, Object.class});
                        }
                        ((Method) advanceMethod).invoke(null, advanceArgs);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                }
                decoded = reversed;
            }
            result[0] = new String(decoded);
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
