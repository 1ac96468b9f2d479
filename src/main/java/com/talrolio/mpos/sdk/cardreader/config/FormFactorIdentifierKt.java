package com.talrolio.mpos.sdk.cardreader.config;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.Base64;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.runtime.probe.NoiseSource;
import com.runtime.reflect.MemberCache;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class FormFactorIdentifierKt {
    private static byte[] keyBytes = null;
    private static int keyOffset;
    private static byte[] keyTable;
    private static int keyIndex = 0;
    private static int modeEncrypt;
    private static int flowCounter;

    /**
     * Runs a chain of reflectively resolved checks, folds their outcomes into a mixed state value and
     * returns the packed result arrays.
     */
    public static Object[] buildArgs(int i, int tag, Object originalSerializable, int argsCount, boolean userRecord,
            boolean useMessage) {
        try {
            int i3 = 2 % 2;
            Throwable e;
            l1: {
                long longValue;
                try {
                    Object o1 = MemberCache.get(-490417236);
                    if (o1 == null) {
                        int i4 = 2038 - TextUtils.indexOf("", '0', 0);
                        int i5 = 23 - View.resolveSizeAndState(0, 0, 0);
                        char c = (char) (android.os.Process.getThreadPriority(0) + 20 >> 6);
                        byte b = (byte) 0;
                        byte b1 = (byte) (b + 4);
                        Object[] os = new Object[1];
                        decodeNameTableD(b, b1, (byte) (b1 - 3), os);
                        o1 = MemberCache.load(i4, i5, c, 231643659, false, (String) os[0], new Class[0]);
                    }
                    longValue = (Long) ((Method) o1).invoke(null, null);
                } catch (Throwable e1) {
                    e = e1;
                    break l1;
                }
                long l = longValue;
                long l1 = -1467140003;
                long l2 = -115;
                long l3 = i;
                long l4 = -1;
                long l5 = l3 ^ l4;
                long l6 = 116;
                long l7 = l ^ l4;
                long l8 = l2 * l1 + l2 * l + -116 * ((l5 | l1 | l) ^ l4) + (l1 | l3) * l6
                        + l6 * ((l7 | l3) ^ l4 | (l1 ^ l4 | l7) ^ l4) + 2040979947;
                int i4 = (int) Runtime.getRuntime().maxMemory();
                int i5 = ~(~i4 | 0xed254265);
                int i6 = (int) (l8 >> 32) & -1494039178 + (~(0x12dabd9a | i4) | (0x40050000 | i5)) * -338 + 894537780
                        + (~(0x52dfbd9a | i4) | i5) * 338;
                int i7 = (int) SystemClock.elapsedRealtime();
                int i8 = ~i7;
                int i9 = (int) l8 & -278617307 + ~(0x6e051ae3 | i8) * -560 + ~(i7 | 0xefaf7aef) * -560
                        + (~(0x3c508f72 | i8) | 0x42051081) * 560;
                int i10 = (int) (long) (i9 & i6 | i6 ^ i9);
                int i11 = ~i;
                int i12 = -i10;
                int i13 = (i10 & i12 | i10 ^ i12) >> 31;
                int i14 = i13 & (i & ~0x10f | i11 & 0x10f) | (~i13 & ~0 | 0) & i;
                int i15 = Color.argb(0, 0, 0, 0) + 11;
                Object[] os = new Object[1];
                decodeText(i15, "", os);
                String s = (String) os[0];
                int i16;
                String s1;
                try {
                    Object[] os1 = {s};
                    Object o1 = MemberCache.get(-842984503);
                    if (o1 == null) {
                        int i17 = 1246 - TextUtils.indexOf("", '0');
                        float length = PointF.length(0.0F, 0.0F);
                        int i18 = 17 - (length > 0.0F ? 1 : length == 0.0F ? 0 : -1);
                        char c = (char) TextUtils.indexOf("", "", 0);
                        byte b = (byte) 0;
                        byte b1 = (byte) (b + 4);
                        i16 = i14;
                        Object[] os2 = new Object[1];
                        decodeNameTableD(b, b1, (byte) (b1 - 3), os2);
                        o1 = MemberCache.load(i17, i18, c, 583752302, false, (String) os2[0], new Class[]{String.class});
                    } else {
                        i16 = i14;
                    }
                    s1 = (String) ((Method) o1).invoke(null, os1);
                } catch (Throwable e1) {
                    e = e1;
                    break l1;
                }
                String s2 = s1;
                int i17;
                long l9;
                int i18;
                l2: {
                    l3: {
                        if (s2 != null) {
                            String[] ss = new String[2];
                            int i19 = ViewConfiguration.getEdgeSlop() >> 16;
                            int i20 = -ExpandableListView.getPackedPositionGroup(0L);
                            int i21 = -(-View.resolveSize(0, 0));
                            Object[] os1;
                            Object[] os2 = os1 = new Object[1];
                            decodeTextShifted("", false, (i19 ^ 0x7d) + ((i19 & 0x7d) << 1),
                                    (i20 & 4) + (i20 | 4), (i21 ^ 6) + ((i21 & 6) << 1), os1);
                            ss[0] = (String) os2[0];
                            long elapsedRealtime = SystemClock.elapsedRealtime();
                            int i22 = -(-(elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1));
                            Object[] os3 = new Object[1];
                            decodeText(((i22 | 7) << 1) - (i22 ^ 7), "", os3);
                            ss[1] = (String) os3[0];
                            String[] ss1 = ss;
                            int i23 = 0;
                            while (true) {
                                int i24;
                                l5: switch (i23 < 2 ? 1 : 0) {
                                    case 0:
                                        i24 = 0;
                                        break;
                                    default:
                                        {
                                            int i25 = modeEncrypt;
                                            int i26 = (i25 ^ 0x53) + ((i25 & 0x53) << 1);
                                            flowCounter = i26 % 128;
                                            if (i26 % 2 != 0) {
                                                switch (s2.contains(ss1[i23]) ? 1 : 0) {
                                                    case 0:
                                                        i23 = ((i23 & 1) << 1) + (i23 ^ 1);
                                                        continue;
                                                    default:
                                                        i24 = 1;
                                                        break l5;
                                                }
                                            }
                                            s2.contains(ss1[i23]);
                                            try {
                                                ((Object) null).hashCode();
                                                throw null;
                                            } catch (Throwable e1) {
                                                throw e1;
                                            }
                                        }
                                }
                                if (i24 != 0) {
                                    int i25 = i11 & ~0 | 0;
                                    int i26 = 0x1f13a6f8 & i25 | i25 ^ 0x1f13a6f8;
                                    int i27 = ~((i26 & 0xed83f2d1 | i26 ^ 0xed83f2d1) & ~0) & ~0;
                                    int i28 = (i27 & 0xd03a2d0 | 0xd03a2d0 ^ i27) * -828;
                                    int i29 = (0xc6ecffe5 & i28) + (i28 | 0xc6ecffe5);
                                    int i30 = ~(i & ~0) & ~0;
                                    int i31 = (i30 & ~0x6c0906 | 0xff93f6f9 ^ i30) * -828;
                                    int i32 = ((i29 | i31) << 1) - (i31 ^ i29);
                                    int i33 = (i32 ^ 0x5d6d2f68) + ((0x5d6d2f68 & i32) << 1);
                                    int i34 = NoiseSource.next();
                                    int i35 = 0 | ~(0x89dd630c & i34 | 0x89dd630c ^ i34) & ~0;
                                    int i36 = 0x500084d0 ^ i35 | 0x500084d0 & i35;
                                    int i37 = 0 | ~(0x277e5a2f ^ i34 | 0x277e5a2f & i34) & ~0;
                                    int i38 = -806947338 - ~((0 | ~(0xd9dde7dc & i34 | 0xd9dde7dc ^ i34) & ~0
                                            | (0 | ~(0x777edeff ^ i34 | 0x777edeff & i34) & ~0)) * 69) - 1
                                            - ~-(-((i37 & i36 | i36 ^ i37) * -69)) - 1 + 1574817084;
                                    int i39 = ViewConfiguration.getFadingEdgeLength() >> 16;
                                    int i40 = NoiseSource.next();
                                    int i41 = ~(i39 & ~0) & ~0;
                                    int i42 = i39 * 193 + 23547 - 1
                                            - ~-(-((~(i41 & 0x7a | i41 ^ 0x7a) & ~0 | 0 | ~(i40 & ~0) & ~0) * -192)) - 1;
                                    int i43 = ~i39 & ~0 | 0;
                                    int i44 = ~(i43 | 0xffffff85);
                                    int i45 = ~i40;
                                    i17 = i11;
                                    int i46 = ~(0xffffff85 ^ i45 | ~0x7a & i45) & ~0 | 0;
                                    int i47 = -(-((i46 & i44 | i44 ^ i46) * -384));
                                    int i48 = (i42 ^ i47) + ((i47 & i42) << 1);
                                    int i49 = i43 | 0xffffff85;
                                    int i50 = ~(i49 & i40 | i49 ^ i40) & ~0 | 0;
                                    int i51 = ~((~0x7a & i45 | 0xffffff85 ^ i45 | i39) & ~0) & ~0;
                                    int i52 = i50 & i51 | i50 ^ i51;
                                    int i53 = i39 | 0x7a;
                                    int i54 = ~((i53 & i40 | i53 ^ i40) & ~0) & ~0;
                                    int i55 = -(-((i54 & i52 | i52 ^ i54) * 192));
                                    int i56 = (ViewConfiguration.getDoubleTapTimeout() >> 16) + 21;
                                    int i57 = -(-android.os.Process.getGidForName(""));
                                    Object[] os4;
                                    Object[] os5 = os4 = new Object[1];
                                    decodeTextShifted("",
                                            true, (i48 & i55) + (i55 | i48), i56, (i57 & 0x18) + (i57 | 0x18), os4);
                                    String s3 = (String) os5[0];
                                    Object o1;
                                    try {
                                        Object[] os6 = {s3};
                                        Object o2 = MemberCache.get(-842984503);
                                        if (o2 == null) {
                                            int i58 = 1247 - (ViewConfiguration.getScrollBarSize() >> 8);
                                            int i59 = 17 - (ViewConfiguration.getMaximumFlingVelocity() >> 16);
                                            char c = (char) (-1 - TextUtils.indexOf("", '0', 0));
                                            byte b = (byte) 0;
                                            byte b1 = (byte) (b + 4);
                                            Object[] os7 = new Object[1];
                                            decodeNameTableD(b, b1, (byte) (b1 - 3), os7);
                                            o2 = MemberCache.load(i58, i59, c, 583752302, false, (String) os7[0],
                                                    new Class[]{String.class});
                                        }
                                        o1 = ((Method) o2).invoke(null, os6);
                                    } catch (Throwable e1) {
                                        e = e1;
                                        break l1;
                                    }
                                    Object o2 = o1;
                                    long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                                    int i58 = 122
                                            - ~(packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1)
                                            - 1;
                                    int i59 = -(ViewConfiguration.getJumpTapTimeout() >> 16);
                                    int i60 = (i59 ^ 2) + ((i59 & 2) << 1);
                                    int resolveOpacity = Drawable.resolveOpacity(0, 0);
                                    int i61 = resolveOpacity * -337;
                                    int i62 = ~(resolveOpacity & ~0) & ~0;
                                    int i63 = ~(i25 & i62 | i62 ^ i25);
                                    int i64 = i63 & ~0 | 0;
                                    int i65 = ~((~0x1e & resolveOpacity | 0xffffffe1 ^ resolveOpacity) & ~0) & ~0;
                                    int i66 = i64 & i65 | i64 ^ i65;
                                    int i67 = ~(resolveOpacity ^ i | resolveOpacity & i);
                                    int i68 = ((i61 | 0x27ba) << 1) - (i61 ^ 0x27ba) + (i66 & i67 | i66 ^ i67) * -338;
                                    int i69 = ~resolveOpacity & ~0 | 0;
                                    int i70 = -(-((~(i69 & 0x1e | i69 ^ 0x1e) & ~0 | 0) * 338));
                                    int i71 = ((i68 | i70) << 1) - (i70 ^ i68);
                                    int i72 = resolveOpacity ^ 0x1e | resolveOpacity & 0x1e;
                                    int i73 = ~(i72 & i | i72 ^ i);
                                    int i74 = -(-((i63 & i73 | i63 ^ i73) * 338));
                                    Object[] os6;
                                    Object[] os7 = os6 = new Object[1];
                                    decodeTextShifted("",
                                            true, i58, i60, (i71 ^ i74) + ((i74 & i71) << 1), os6);
                                    String s4 = (String) os7[0];
                                    l6: {
                                        Object o3;
                                        Object o4;
                                        l7: {
                                            l8: {
                                                long longValue1;
                                                try {
                                                    Object[] os8 = {s4};
                                                    Object o5 = MemberCache.get(-842984503);
                                                    if (o5 == null) {
                                                        int i75 = (ViewConfiguration.getKeyRepeatDelay() >> 16) + 1247;
                                                        int i76 = (KeyEvent.getMaxKeyCode() >> 16) + 17;
                                                        char c = (char) Color.blue(0);
                                                        byte b = (byte) 0;
                                                        byte b1 = (byte) (b + 4);
                                                        Object[] os9 = new Object[1];
                                                        decodeNameTableD(b, b1, (byte) (b1 - 3), os9);
                                                        o5 = MemberCache.load(i75, i76, c, 583752302, false, (String) os9[0],
                                                                new Class[]{String.class});
                                                    }
                                                    o3 = ((Method) o5).invoke(null, os8);
                                                    if (o2 == null) {
                                                        break l8;
                                                    }
                                                    Object[] os9 = new Object[2];
                                                    os9[1] = 42;
                                                    os9[0] = o2;
                                                    Object[] os10 = os9;
                                                    Object o6 = MemberCache.get(-135197325);
                                                    if (o6 == null) {
                                                        float maxVolume = AudioTrack.getMaxVolume();
                                                        int i75 = 2164
                                                                - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1);
                                                        int i76 = 24 - (ViewConfiguration.getEdgeSlop() >> 16);
                                                        char c = (char) (-1 - (byte) KeyEvent.getModifierMetaStateMask());
                                                        byte b = (byte) 0;
                                                        byte b1 = (byte) (b + 4);
                                                        Object[] os11 = new Object[1];
                                                        decodeNameTableD(b, b1, (byte) (b1 - 3), os11);
                                                        o6 = MemberCache.load(i75, i76, c, 419120340, false, (String) os11[0],
                                                                new Class[]{String.class, int.class});
                                                    }
                                                    longValue1 = (Long) ((Method) o6).invoke(null, os10);
                                                } catch (Throwable e1) {
                                                    e = e1;
                                                    break l1;
                                                }
                                                long l10 = longValue1;
                                                long l11 = -2997197;
                                                int i75 = (int) SystemClock.uptimeMillis();
                                                o4 = o2;
                                                l9 = l3;
                                                long l12 = i75;
                                                long l13 = l12 ^ l4;
                                                long l14 = 521;
                                                long l15 = l11 ^ l4;
                                                long l16 = 522 * l11 + -520 * l10 + -1042 * (l11 | (l13 | l10) ^ l4)
                                                        + (l10 | l12) * l14 + l14 * ((l15 | l10 ^ l4) ^ l4
                                                        | (l15 | l12) ^ l4 | (l10 | (l13 | l11)) ^ l4) + -464007580;
                                                int myUid = android.os.Process.myUid();
                                                int i76 = (int) SystemClock.elapsedRealtime();
                                                if ((int) (long) ((int) (l16 >> 32) & 2077163000
                                                        + ~(~myUid | 0x27afe681 | 0x7d5a3c2c) * 433
                                                        + (~(0x82a5c3d3 | myUid) | 0x27afe681) * -433
                                                        + (~(myUid | 0x27afe681) | 0x2a5c281) * 433 | (int) l16
                                                        & -1275122113 + (~(0x1170efa7 | i76) | 0x88841008) * -140
                                                        + ~(0x99f4ffaf | i76) * 70
                                                        + (~(i76 | 0x98e4baae) | 0x89945509) * 70) != 477111747) {
                                                    break l7;
                                                }
                                                break l6;
                                            }
                                            o4 = o2;
                                            l9 = l3;
                                        }
                                        if (o3 != null) {
                                            int i75;
                                            try {
                                                Object[] os8 = new Object[2];
                                                os8[1] = 42;
                                                os8[0] = o3;
                                                Object[] os9 = os8;
                                                Object o5 = MemberCache.get(-135197325);
                                                if (o5 == null) {
                                                    long elapsedRealtime1 = SystemClock.elapsedRealtime();
                                                    int i76 = 2164 - (elapsedRealtime1 < 0L ? -1
                                                            : elapsedRealtime1 == 0L ? 0 : 1);
                                                    long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                                                    int i77 = (elapsedRealtimeNanos < 0L ? -1
                                                            : elapsedRealtimeNanos == 0L ? 0 : 1) + 23;
                                                    long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0,
                                                            0);
                                                    char c = (char) ((packedPositionForChild < 0L ? -1
                                                            : packedPositionForChild == 0L ? 0 : 1) + 1);
                                                    byte b = (byte) 0;
                                                    byte b1 = (byte) (b + 4);
                                                    Object[] os10 = new Object[1];
                                                    decodeNameTableD(b, b1, (byte) (b1 - 3), os10);
                                                    o5 = MemberCache.load(i76, i77, c, 419120340, false, (String) os10[0],
                                                            new Class[]{String.class, int.class});
                                                }
                                                long longValue1 = (Long) ((Method) o5).invoke(null, os9);
                                                long l10 = 77175521;
                                                long l11 = 164;
                                                long l12 = longValue1 ^ l4;
                                                long l13 = 165 * l10 + -163 * longValue1
                                                        + -328 * ((l5 | longValue1) ^ l4 | l10) + (l10 | l9) * l11 + l11
                                                        * ((longValue1 | (l5 | l10)) ^ l4
                                                        | ((l10 ^ l4 | l12) ^ l4 | (l12 | l9) ^ l4)) + -544180298;
                                                int i76 = 0x223f9b98 | i17;
                                                int i77 = 0x88160ebc | i17;
                                                i75 = (int) (long) ((int) (l13 >> 32) & -1019427974
                                                        + (~(0x77e9f143 | i76) | ~(0xddc06467 | i77)) * -184
                                                        + (~i76 | 0x55c06043 | ~i77) * 184 - 265788920 | (int) l13
                                                        & 1353667068 + (~(0xffee7ffb | i) | 0x54442021) * 501
                                                        + 1309929456 + ~(0xd4ee7ae3 | i17 | 0x7f442539) * 501)
                                                        != 477111747 ? 53 : 99;
                                            } catch (Throwable e1) {
                                                e = e1;
                                                break l1;
                                            }
                                            switch (i75) {
                                                case 99:
                                                    break l6;
                                                default:
                                                    break;
                                            }
                                        }
                                        if (o4 != null) {
                                            long longValue1;
                                            try {
                                                Object[] os8 = new Object[2];
                                                os8[1] = 42;
                                                os8[0] = o4;
                                                Object[] os9 = os8;
                                                Object o5 = MemberCache.get(-135197325);
                                                if (o5 == null) {
                                                    int i75 = View.MeasureSpec.makeMeasureSpec(0, 0) + 2163;
                                                    int i76 = 23 - TextUtils.indexOf("", '0', 0, 0);
                                                    char c = (char) (-1 - TextUtils.indexOf("", '0', 0));
                                                    byte b = (byte) 0;
                                                    byte b1 = (byte) (b + 4);
                                                    Object[] os10 = new Object[1];
                                                    decodeNameTableD(b, b1, (byte) (b1 - 3), os10);
                                                    o5 = MemberCache.load(i75, i76, c, 419120340, false, (String) os10[0],
                                                            new Class[]{String.class, int.class});
                                                }
                                                longValue1 = (Long) ((Method) o5).invoke(null, os9);
                                            } catch (Throwable e1) {
                                                e = e1;
                                                break l1;
                                            }
                                            long l10 = longValue1;
                                            long l11 = 794155396;
                                            long l12 = (l11 ^ l4 | l10) ^ l4;
                                            long l13 = 594;
                                            long l14 = l10 ^ l4;
                                            long l15 = (l5 | l11) ^ l4;
                                            long l16 = 595 * l11 + -1187 * l10 + -1188 * (l12 | (l5 | l10) ^ l4)
                                                    + (l12 | (l14 | l9) ^ l4 | l15) * l13
                                                    + l13 * ((l14 | l5) ^ l4 | (l14 | l11) ^ l4 | l15) + -1261160173;
                                            int i75 = 0xfa44ed0f | i17;
                                            int i76 = ~(0x4fff52fa | i);
                                            int i77 = (int) (l16 >> 32) & 1929485002 + (~i75 | 0x5ab02b0 | i76) * -502
                                                    + (~(i75 | 0x4fef42ba) | i76) * 502;
                                            int i78 = ~(int) Runtime.getRuntime().totalMemory();
                                            int i79 = ~(0x587a869 | i78);
                                            int i80 = (int) l16 & 2106903313 + (0xa4ce01ec | i79) * 764
                                                    + (~(i78 | 0xa4ce01ec) | 0x101a801) * -1528
                                                    + (0xa149a985 | i79) * 764;
                                            if ((int) (long) (i77 & i80 | i77 ^ i80) == -1032769152) {
                                                break l6;
                                            }
                                        }
                                        if (o3 == null) {
                                            break l3;
                                        }
                                        long longValue1;
                                        try {
                                            Object[] os8 = new Object[2];
                                            os8[1] = 42;
                                            os8[0] = o3;
                                            Object[] os9 = os8;
                                            Object o5 = MemberCache.get(-135197325);
                                            if (o5 == null) {
                                                double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                                                int i75 = 2163 - (convertQuartSecToDecDegrees > 0.0 ? 1
                                                        : convertQuartSecToDecDegrees == 0.0 ? 0 : -1);
                                                int i76 = KeyEvent.getDeadChar(0, 0) + 24;
                                                float length = PointF.length(0.0F, 0.0F);
                                                char c = (char) (length > 0.0F ? 1 : length == 0.0F ? 0 : -1);
                                                byte b = (byte) 0;
                                                byte b1 = (byte) (b + 4);
                                                Object[] os10 = new Object[1];
                                                decodeNameTableD(b, b1, (byte) (b1 - 3), os10);
                                                o5 = MemberCache.load(i75, i76, c, 419120340, false, (String) os10[0],
                                                        new Class[]{String.class, int.class});
                                            }
                                            longValue1 = (Long) ((Method) o5).invoke(null, os9);
                                        } catch (Throwable e1) {
                                            e = e1;
                                            break l1;
                                        }
                                        long l10 = longValue1;
                                        long l11 = -217515630;
                                        int nextInt = new Random().nextInt(490271916);
                                        long l12 = -949;
                                        long l13 = nextInt;
                                        long l14 = l13 ^ l4;
                                        long l15 = l12 * l11 + l12 * l10
                                                + 1900 * ((l10 ^ l4 | l14) ^ l4 | (l11 ^ l4 | l13) ^ l4)
                                                + -950 * ((l14 | l11) ^ l4 | (l10 | l13) ^ l4)
                                                + 950 * ((l14 | l10) ^ l4 | (l11 | l13) ^ l4) + -249489147;
                                        int myTid = android.os.Process.myTid();
                                        int i75 = (int) (l15 >> 32) & -1195550828 + ~(0xff6afff7 | myTid) * 521
                                                - 614474852 + (~(~myTid | 0xf960a7b7 | 0x4f0afd62) | 0x4900a522) * 521;
                                        int i76 = (int) l15 & -635053948 + (0xaa947902 | i | 0x3eceac) * -627
                                                + (~(0x556b86fd | i) | 0xffc13153) * -627
                                                + (~(i17 | 0xaa947902) | ~(0xffc13153 | i)) * 627;
                                        if ((int) (long) (i75 & i76 | i75 ^ i76) != 542074309) {
                                            break l3;
                                        }
                                    }
                                    boolean z2;
                                    if (android.os.Build.VERSION.SDK_INT > 33) {
                                        int i75 = -View.getDefaultSize(0, 0);
                                        Object[] os8 = new Object[1];
                                        decodeText((i75 & 0x1c) + (i75 | 0x1c),
                                                "",
                                                os8);
                                        String s5 = (String) os8[0];
                                        long longValue1;
                                        try {
                                            Object[] os9 = {s5};
                                            Object o3 = MemberCache.get(133314529);
                                            if (o3 == null) {
                                                int i76 = 1752 - (ViewConfiguration.getKeyRepeatDelay() >> 16);
                                                int i77 = 25 - Drawable.resolveOpacity(0, 0);
                                                char c = (char) (4661 - Color.green(0));
                                                byte b = (byte) 0;
                                                byte b1 = (byte) (b + 4);
                                                Object[] os10 = new Object[1];
                                                decodeNameTableD(b, b1, (byte) (b1 - 3), os10);
                                                o3 = MemberCache.load(i76, i77, c, -386367930, false, (String) os10[0],
                                                        new Class[]{String.class});
                                            }
                                            longValue1 = (Long) ((Method) o3).invoke(null, os9);
                                        } catch (Throwable e1) {
                                            e = e1;
                                            break l1;
                                        }
                                        long l10 = longValue1;
                                        long l11 = -764794694;
                                        long l12 = -301;
                                        long l13 = l10 ^ l4;
                                        long l14 = -300 * l11 + 302 * l10 + ((l11 | l10 | l9) ^ l4) * l12
                                                + l12 * ((l13 | l9) ^ l4 | (l5 | l11) ^ l4)
                                                + 301 * (l13 | (l11 ^ l4 | l9) ^ l4) + 1594114078;
                                        int i76 = (int) Runtime.getRuntime().maxMemory();
                                        int i77 = ~i76;
                                        int i78 = (int) (l14 >> 32) & -1792095418 + (0x2f70a5ab | i77) * -757
                                                + ~(0xfff6f5ab | i76) * 1514
                                                + (~(i76 | 0x2f79afff) | (~(i77 | 0xd9c65000) | 0x2630a5ab)) * 757;
                                        int i79 = (int) Runtime.getRuntime().totalMemory();
                                        int i80 = (int) l14 & -1285970703 + ~(0x5a5be772 | i79) * 420 + 981521736
                                                + (~(~i79 | 0x5a5be772) | 0x4a59c262) * 420;
                                        z2 = (int) (long) (i78 & i80 | i78 ^ i80) == 1;
                                    } else {
                                        int i75 = -ImageFormat.getBitsPerPixel(0);
                                        int i76 = 7 - ~Color.argb(0, 0, 0, 0) - 1;
                                        int i77 = -(-(KeyEvent.getMaxKeyCode() >> 16));
                                        Object[] os8;
                                        Object[] os9 = os8 = new Object[1];
                                        decodeTextShifted("",
                                                true, ((i75 | 0x75) << 1) - (i75 ^ 0x75), i76,
                                                (i77 & 0xd) + (i77 | 0xd), os8);
                                        String s5 = (String) os9[0];
                                        Object o3;
                                        try {
                                            Object[] os10 = {s5};
                                            Object o4 = MemberCache.get(-842984503);
                                            if (o4 == null) {
                                                int i78 = Gravity.getAbsoluteGravity(0, 0) + 1247;
                                                float maxVolume = AudioTrack.getMaxVolume();
                                                int i79 = 18 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1);
                                                long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                                                char c = (char) ((elapsedCpuTime < 0L ? -1
                                                        : elapsedCpuTime == 0L ? 0 : 1) - 1);
                                                byte b = (byte) 0;
                                                byte b1 = (byte) (b + 4);
                                                Object[] os11 = new Object[1];
                                                decodeNameTableD(b, b1, (byte) (b1 - 3), os11);
                                                o4 = MemberCache.load(i78, i79, c, 583752302, false, (String) os11[0],
                                                        new Class[]{String.class});
                                            }
                                            o3 = ((Method) o4).invoke(null, os10);
                                        } catch (Throwable e1) {
                                            e = e1;
                                            break l1;
                                        }
                                        int i78 = 68 - TextUtils.indexOf("", "", 0, 0);
                                        int i79 = -16777215 - Color.rgb(0, 0, 0);
                                        int i80 = -(-TextUtils.getOffsetBefore("", 0));
                                        Object[] os10;
                                        Object[] os11 = os10 = new Object[1];
                                        decodeTextShifted("", false, i78, i79, (i80 & 1) + (i80 | 1), os10);
                                        z2 = o3.equals((String) os11[0]);
                                    }
                                    if (z2) {
                                        i18 = 1;
                                        break l2;
                                    }
                                    break l3;
                                }
                                break;
                            }
                        }
                        l9 = l3;
                        i17 = i11;
                    }
                    i18 = 0;
                }
                int i19 = (i18 | -i18) >> 31;
                int i20 = (~i19 & ~0 | 0) & i;
                int i21 = i19 & (i ^ 0x104);
                int i22 = ~(i & i16) & (i | i16);
                int i23 = (i22 | -i22) >> 31;
                int i24 = (i21 & i20 | i20 ^ i21) & (~(i23 & ~0) & ~0);
                int i25 = i16 & i23;
                int i26 = i24 & i25 | i24 ^ i25;
                String[] ss = new String[28];
                long uptimeMillis = SystemClock.uptimeMillis();
                int i27 = 122 - ~-(-(uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1)) - 1;
                int i28 = -(ViewConfiguration.getWindowTouchSlop() >> 8);
                int i29 = ViewConfiguration.getScrollDefaultDelay() >> 16;
                Object[] os1;
                Object[] os2 = os1 = new Object[1];
                decodeTextShifted("", false, i27, ((i28 | 3) << 1) - (i28 ^ 3),
                        (i29 ^ 8) + ((i29 & 8) << 1), os1);
                ss[0] = (String) os2[0];
                int i30 = -(-(ViewConfiguration.getMaximumDrawingCacheSize() >> 24));
                int i31 = -(-(android.os.Process.myTid() >> 22));
                int i32 = 6 - View.combineMeasuredStates(0, 0);
                Object[] os3;
                Object[] os4 = os3 = new Object[1];
                decodeTextShifted("", false, ((i30 | 0x7d) << 1) - (i30 ^ 0x7d),
                        ((i31 | 4) << 1) - (i31 ^ 4), i32, os3);
                ss[1] = (String) os4[0];
                float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                int i33 = -(-(complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1));
                int i34 = 2 - ~-(ViewConfiguration.getScrollBarSize() >> 8) - 1;
                int i35 = 6 - ImageFormat.getBitsPerPixel(0);
                Object[] os5;
                Object[] os6 = os5 = new Object[1];
                decodeTextShifted("", false, (i33 ^ 0x7f) + ((i33 & 0x7f) << 1), i34, i35, os5);
                ss[2] = (String) os6[0];
                int i36 = -(-TextUtils.indexOf("", '0'));
                Object[] os7 = new Object[1];
                decodeText((i36 ^ 0xa) + ((i36 & 0xa) << 1), "", os7);
                ss[3] = (String) os7[0];
                int i37 = -TextUtils.getOffsetBefore("", 0);
                int i38 = (i37 & 0x7b) + (i37 | 0x7b);
                int i39 = 1 - ~(ViewConfiguration.getTapTimeout() >> 16) - 1;
                long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                int i40 = zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1;
                int i41 = NoiseSource.next();
                int i42 = i40 * -755 - 3775;
                int i43 = ~i40 & ~0 | 0;
                int i44 = (~((i43 & ~5 | i43 ^ 0xfffffffa) & ~0) & ~0) * 1512;
                int i45 = ((i42 | i44) << 1) - (i42 ^ i44);
                int i46 = ~(i40 & ~0) & ~0;
                int i47 = ~(i46 & ~5 | i46 ^ 0xfffffffa) & ~0 | 0;
                int i48 = ~((i40 | 5 | i41) & ~0) & ~0;
                int i49 = -(-((i47 & i48 | i47 ^ i48) * -756));
                int i50 = (i45 ^ i49) + ((i49 & i45) << 1);
                int i51 = i40 & 5 | i40 ^ 5;
                int i52 = ~(i41 & ~0) & ~0;
                int i53 = -(-((i51 & i52 | i51 ^ i52) * 756));
                Object[] os8;
                Object[] os9 = os8 = new Object[1];
                decodeTextShifted("", true, i38, i39, (i50 & i53) + (i53 | i50), os8);
                ss[4] = (String) os9[0];
                float complexToFloat = TypedValue.complexToFloat(0);
                int i54 = -(-(complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1));
                Object[] os10 = new Object[1];
                decodeText((i54 & 0xd) + (i54 | 0xd),
                        "", os10);
                ss[5] = (String) os10[0];
                int i55 = 5 - ~-TextUtils.getTrimmedLength("") - 1;
                Object[] os11 = new Object[1];
                decodeText(i55, "", os11);
                ss[6] = (String) os11[0];
                int packedPositionGroup = ExpandableListView.getPackedPositionGroup(0L);
                int i56 = packedPositionGroup * 284;
                int i57 = ~(packedPositionGroup & ~0) & ~0;
                int i58 = (i56 ^ 0xfffff964) + ((i56 & ~0x69b) << 1)
                        - ~-(-((~(i57 & i | i57 ^ i) & ~0 | 0 | ~((i57 ^ 6 | i57 & 6) & ~0) & ~0) * -283)) - 1;
                int i59 = (~((0xfffffff9 | packedPositionGroup) & ~0) & ~0) * 283;
                int i60 = (i58 ^ i59) + ((i58 & i59) << 1);
                int i61 = ~packedPositionGroup & ~0 | 0 | 0xfffffff9;
                int i62 = -(-((~(i61 & i | i61 ^ i) & ~0 | 0) * 283));
                Object[] os12 = new Object[1];
                decodeText(((i60 | i62) << 1) - (i62 ^ i60), "", os12);
                ss[7] = (String) os12[0];
                int i63 = -TextUtils.indexOf("", '0', 0);
                int i64 = NoiseSource.next();
                int i65 = i63 * 69 - 66 - 1;
                int i66 = ~(i63 & ~0) & ~0 | 0xfffffffe;
                int i67 = ~i64;
                int i68 = ~(i66 & i67 | i66 ^ i67) & ~0 | 0;
                int i69 = ~(i63 ^ 1 | i63 & 1) & ~0 | 0;
                int i70 = i68 & i69 | i68 ^ i69;
                int i71 = 0 | ~(i64 ^ 1 | i64 & 1) & ~0;
                int i72 = (i70 & i71 | i70 ^ i71) * -68;
                int i73 = ((i65 | i72) << 1) - (i65 ^ i72);
                int i74 = ~i63 & ~0 | 0;
                int i75 = ~(i64 & ~0) & ~0;
                int i76 = -(-((~((i74 ^ i75 | i74 & i75 | 1) & ~0) & ~0) * -68));
                int i77 = ~(i75 & ~1 | 0xfffffffe ^ i75) & ~0 | 0;
                Object[] os13 = new Object[1];
                decodeText(((i73 | i76) << 1) - (i76 ^ i73) - ~((i74 & i77 | i74 ^ i77) * 68) - 1, "", os13);
                ss[8] = (String) os13[0];
                int i78 = TextUtils.indexOf("", "") + 16;
                Object[] os14 = new Object[1];
                decodeText(i78, "",
                        os14);
                ss[9] = (String) os14[0];
                float complexToFraction1 = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                int i79 = -(complexToFraction1 > 0.0F ? 1 : complexToFraction1 == 0.0F ? 0 : -1);
                Object[] os15 = new Object[1];
                decodeText((i79 & 0xa) + (i79 | 0xa), "", os15);
                ss[10] = (String) os15[0];
                int i80 = 127 - Color.red(0);
                int i81 = 4 - ~-(-KeyEvent.getDeadChar(0, 0)) - 1;
                int i82 = -(-(android.os.Process.myPid() >> 22));
                Object[] os16;
                Object[] os17 = os16 = new Object[1];
                decodeTextShifted("", false, i80, i81, ((i82 | 8) << 1) - (i82 ^ 8),
                        os16);
                ss[11] = (String) os17[0];
                long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                int i83 = -(packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1);
                int i84 = (ViewConfiguration.getScrollDefaultDelay() >> 16) + 7;
                int i85 = -ExpandableListView.getPackedPositionChild(0L);
                Object[] os18;
                Object[] os19 = os18 = new Object[1];
                decodeTextShifted("", true,
                        (i83 ^ 0x7d) + ((i83 & 0x7d) << 1), i84, ((i85 | 0xb) << 1) - (i85 ^ 0xb), os18);
                ss[12] = (String) os19[0];
                int i86 = -(ViewConfiguration.getScrollBarFadeDuration() >> 16);
                Object[] os20 = new Object[1];
                decodeText((i86 & 0xe) + (i86 | 0xe),
                        "", os20);
                ss[13] = (String) os20[0];
                int i87 = 7 - ~-View.resolveSizeAndState(0, 0, 0) - 1;
                Object[] os21 = new Object[1];
                decodeText(i87, "", os21);
                ss[14] = (String) os21[0];
                int i88 = 80 - ~AndroidCharacter.getMirror('0') - 1;
                int indexOf = TextUtils.indexOf("", '0', 0, 0);
                int i89 = i17 & ~0 | 0;
                int i90 = i89 ^ indexOf | i89 & indexOf;
                int i91 = indexOf * -51 + 213 - 1 + (~((i90 ^ 4 | i90 & 4) & ~0) & ~0) * 52;
                int i92 = ~(i & ~0) & ~0;
                int i93 = ~(0xfffffffb ^ i92 | ~4 & i92) | (0 | ~(0xfffffffb ^ indexOf | ~4 & indexOf) & ~0);
                int i94 = ~(i90 & ~0) & ~0;
                int i95 = -(-((i94 & i93 | i93 ^ i94) * -52));
                int i96 = ((i91 | i95) << 1) - (i95 ^ i91);
                int i97 = ~indexOf & ~0 | 0;
                int i98 = ~((i97 & i17 | i97 ^ i17) & ~0) & ~0;
                int i99 = ~(indexOf & ~0) & ~0;
                int i100 = ~(i99 & 4 | i99 ^ 4) & ~0 | 0;
                int i101 = -(-((i98 & i100 | i98 ^ i100) * 52));
                int i102 = -View.resolveSize(0, 0);
                Object[] os22;
                Object[] os23 = os22 = new Object[1];
                decodeTextShifted("", true, i88, (i96 ^ i101) + ((i101 & i96) << 1),
                        (i102 ^ 7) + ((i102 & 7) << 1), os22);
                ss[15] = (String) os23[0];
                int resolveOpacity = Drawable.resolveOpacity(0, 0);
                int i103 = resolveOpacity * 302;
                int i104 = ((i103 | 0x107d) << 1) - (i103 ^ 0x107d);
                int i105 = ~resolveOpacity;
                int i106 = i105 & ~0 | 0;
                int i107 = ~(i106 ^ i92 | i106 & i92) & ~0 | 0;
                int i108 = (i107 ^ 7 | i107 & 7) * -602;
                int i109 = (i104 ^ i108) + ((i104 & i108) << 1);
                int i110 = ~(i106 ^ 0xfffffff8 | i106 & ~7);
                int i111 = ~((i105 & i | i105 ^ i) & ~0) & ~0;
                int i112 = i111 & i110 | i110 ^ i111;
                int i113 = resolveOpacity & i92 | i92 ^ resolveOpacity;
                int i114 = ~((i113 & 7 | i113 ^ 7) & ~0) & ~0;
                int i115 = -(-((i114 & i112 | i112 ^ i114) * -301));
                Object[] os24 = new Object[1];
                decodeText((i109 ^ i115) + ((i115 & i109) << 1) + (~(i17 ^ 7 | i17 & 7) & ~0 | 0) * 301,
                        "", os24);
                ss[16] = (String) os24[0];
                float minVolume = AudioTrack.getMinVolume();
                int i116 = 2 - ~-(minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) - 1;
                Object[] os25 = new Object[1];
                decodeText(i116, "", os25);
                ss[17] = (String) os25[0];
                int i117 = 19 - TextUtils.lastIndexOf("", '0', 0);
                Object[] os26 = new Object[1];
                decodeText(i117, "",
                        os26);
                ss[18] = (String) os26[0];
                int i118 = -(-(ViewConfiguration.getFadingEdgeLength() >> 16));
                Object[] os27 = new Object[1];
                decodeText((i118 & 6) + (i118 | 6), "", os27);
                ss[19] = (String) os27[0];
                int i119 = 135 - (ViewConfiguration.getFadingEdgeLength() >> 16);
                int i120 = -16777215 - Color.rgb(0, 0, 0);
                int i121 = ViewConfiguration.getMaximumDrawingCacheSize() >> 24;
                Object[] os28 = new Object[1];
                decodeTextShifted("", false, i119, i120, (i121 & 2) + (i121 | 2), os28);
                ss[20] = (String) os28[0];
                int i122 = 16 - ~-View.combineMeasuredStates(0, 0) - 1;
                Object[] os29 = new Object[1];
                decodeText(i122, "",
                        os29);
                ss[21] = (String) os29[0];
                int i123 = 124 - ~-TextUtils.lastIndexOf("", '0', 0, 0) - 1;
                int i124 = 2 - ~-ExpandableListView.getPackedPositionChild(0L) - 1;
                int i125 = -(ViewConfiguration.getMinimumFlingVelocity() >> 16);
                Object[] os30;
                Object[] os31 = os30 = new Object[1];
                decodeTextShifted("", false, i123, i124, (i125 ^ 9) + ((i125 & 9) << 1), os30);
                ss[22] = (String) os31[0];
                int i126 = -(-(KeyEvent.getMaxKeyCode() >> 16));
                Object[] os32 = new Object[1];
                decodeText(((i126 | 0xa) << 1) - (i126 ^ 0xa), "",
                        os32);
                ss[23] = (String) os32[0];
                int i127 = -(-(ViewConfiguration.getJumpTapTimeout() >> 16));
                int i128 = -Gravity.getAbsoluteGravity(0, 0);
                int i129 = Color.rgb(0, 0, 0) + 16777227;
                Object[] os33;
                Object[] os34 = os33 = new Object[1];
                decodeTextShifted("", false, (i127 & 0x7a) + (i127 | 0x7a),
                        (i128 & 0xa) + (i128 | 0xa), i129, os33);
                ss[24] = (String) os34[0];
                int i130 = -(-Color.rgb(0, 0, 0));
                Object[] os35 = new Object[1];
                decodeText((0x100000b ^ i130) + ((i130 & 0x100000b) << 1),
                        "", os35);
                ss[25] = (String) os35[0];
                long uptimeMillis1 = SystemClock.uptimeMillis();
                int i131 = 126 - ~-(uptimeMillis1 < 0L ? -1 : uptimeMillis1 == 0L ? 0 : 1) - 1;
                float length = PointF.length(0.0F, 0.0F);
                int i132 = -(length > 0.0F ? 1 : length == 0.0F ? 0 : -1);
                int i133 = 15 - ~(android.os.Process.getThreadPriority(0) + 20 >> 6) - 1;
                Object[] os36;
                Object[] os37 = os36 = new Object[1];
                decodeTextShifted("", false, i131,
                        (i132 & 9) + (i132 | 9), i133, os36);
                ss[26] = (String) os37[0];
                int bitsPerPixel = ImageFormat.getBitsPerPixel(0);
                int i134 = 14 - ~-(-(ViewConfiguration.getScrollBarFadeDuration() >> 16)) - 1;
                int i135 = -16777202 - Color.rgb(0, 0, 0);
                Object[] os38;
                Object[] os39 = os38 = new Object[1];
                decodeTextShifted("", true,
                        ((bitsPerPixel | 0x81) << 1) - (bitsPerPixel ^ 0x81), i134, i135, os38);
                ss[27] = (String) os39[0];
                String[] ss1 = ss;
                int gidForName = android.os.Process.getGidForName("");
                Object[] os40 = new Object[1];
                decodeText((gidForName & 0xc) + (gidForName | 0xc),
                        "", os40);
                String s3 = (String) os40[0];
                int i136;
                String s4;
                try {
                    Object[] os41 = {s3};
                    Object o1 = MemberCache.get(-842984503);
                    if (o1 == null) {
                        int i137 = 1247 - (ViewConfiguration.getTouchSlop() >> 8);
                        int i138 = View.resolveSizeAndState(0, 0, 0) + 17;
                        char c = (char) (-1 - android.os.Process.getGidForName(""));
                        byte b = (byte) 0;
                        byte b1 = (byte) (b + 4);
                        i136 = i26;
                        Object[] os42 = new Object[1];
                        decodeNameTableD(b, b1, (byte) (b1 - 3), os42);
                        o1 = MemberCache.load(i137, i138, c, 583752302, false, (String) os42[0], new Class[]{String.class});
                    } else {
                        i136 = i26;
                    }
                    s4 = (String) ((Method) o1).invoke(null, os41);
                } catch (Throwable e1) {
                    e = e1;
                    break l1;
                }
                String s5 = s4;
                int i137;
                int i138;
                int i139;
                l10: {
                    l11: {
                        if (s5 != null) {
                            String[] ss2 = new String[2];
                            long packedPositionForGroup1 = ExpandableListView.getPackedPositionForGroup(0);
                            int i140 = packedPositionForGroup1 < 0L ? -1 : packedPositionForGroup1 == 0L ? 0 : 1;
                            int i141 = (i140 ^ 0x7d) + ((i140 & 0x7d) << 1);
                            int i142 = -(ViewConfiguration.getLongPressTimeout() >> 16);
                            int i143 = i142 * 677 - 2699 - 1;
                            int i144 = i142 ^ i | i142 & i;
                            int i145 = (i144 & ~4 | i144 ^ 0xfffffffb) * -676;
                            int i146 = (i143 & i145) + (i143 | i145);
                            int i147 = ~((0xfffffffb | i142) & ~0) & ~0;
                            int i148 = ~(i92 ^ i142 | i92 & i142);
                            int i149 = -(-((i147 & i148 | i147 ^ i148) * 676));
                            int i150 = ((i146 | i149) << 1) - (i149 ^ i146);
                            int i151 = ~i142 & ~0 | 0;
                            int i152 = ~(i151 ^ 0xfffffffb | i151 & ~4) & ~0 | 0;
                            int i153 = ~((0xfffffffb ^ i17 | ~4 & i17) & ~0) & ~0;
                            int i154 = i152 & i153 | i152 ^ i153;
                            int i155 = i142 & 4 | i142 ^ 4;
                            int i156 = ~(i155 & i | i155 ^ i) & ~0 | 0;
                            int i157 = (i156 & i154 | i154 ^ i156) * 676;
                            int i158 = ViewConfiguration.getMaximumFlingVelocity() >> 16;
                            Object[] os41;
                            Object[] os42 = os41 = new Object[1];
                            decodeTextShifted("", false, i141, (i150 & i157) + (i157 | i150),
                                    ((i158 | 6) << 1) - (i158 ^ 6), os41);
                            ss2[0] = (String) os42[0];
                            int i159 = 56 - AndroidCharacter.getMirror('0');
                            Object[] os43 = new Object[1];
                            decodeText(i159, "", os43);
                            ss2[1] = (String) os43[0];
                            String[] ss3 = ss2;
                            int i160 = 0;
                            while (true) {
                                int i161;
                                l13: switch (i160 < 2 ? 78 : 56) {
                                    case 56:
                                        i161 = 0;
                                        break;
                                    default:
                                        {
                                            int i162 = modeEncrypt + 118 - 1;
                                            flowCounter = i162 % 128;
                                            if (i162 % 2 != 0) {
                                                switch (s5.contains(ss3[i160]) ? 8 : 40) {
                                                    case 40:
                                                        i160 = (i160 | 1) + (i160 & 1);
                                                        continue;
                                                    default:
                                                        i161 = 1;
                                                        break l13;
                                                }
                                            }
                                            s5.contains(ss3[i160]);
                                            try {
                                                ((Object) null).hashCode();
                                                throw null;
                                            } catch (Throwable e1) {
                                                throw e1;
                                            }
                                        }
                                }
                                if (i161 != 0) {
                                    int i162 = NoiseSource.next();
                                    int i163 = ~(0x24e62711 & i162 | 0x24e62711 ^ i162);
                                    int i164 = i163 & 0x8201d06c | 0x8201d06c ^ i163;
                                    int i165 = ~(0x7d9a0a83 & i162 | 0x7d9a0a83 ^ i162) & ~0 | 0;
                                    int i166 = -(-((i164 & i165 | i164 ^ i165) * -744));
                                    int i167 = ~(i162 & ~0) & ~0;
                                    int i168 = (0x5df01b74 & i166) + (i166 | 0x5df01b74)
                                            - ~-(-((i167 & 0x24820201 | i167 ^ 0x24820201) * 744)) - 1
                                            + (i162 | 0x7dfe2f93) * 744;
                                    int i169 = ~(0xaf462ef7 & i92 | 0xaf462ef7 ^ i92);
                                    int i170 = (i169 & 0xa14108 | i169 ^ 0xa14108
                                            | ~((i89 ^ 0x771894a0 | i89 & 0x771894a0) & ~0) & ~0) * 464;
                                    int i171 = ((0x5394e928 | i170) << 1) - (i170 ^ 0x5394e928);
                                    int i172 = 0x88e76b5f | i;
                                    int i173 = (i172 & 0xaf462ef7 | i172 ^ 0xaf462ef7) * -464;
                                    int i174 = (i171 ^ i173) + ((i173 & i171) << 1);
                                    int i175 = ~(0x771894a0 | i);
                                    int i176 = (i175 & 0xa14108 | 0xa14108 ^ i175) * 464;
                                    int i177 = (i174 & i176) + (i176 | i174);
                                    int i178 = 122 - View.resolveSize(0, 0);
                                    int i179 = ViewConfiguration.getScrollBarFadeDuration() >> 16;
                                    int i180 = -(-Drawable.resolveOpacity(0, 0));
                                    Object[] os44;
                                    Object[] os45 = os44 = new Object[1];
                                    decodeTextShifted("",
                                            true, i178, (i179 & 0x15) + (i179 | 0x15), (i180 & 0x17) + (i180 | 0x17),
                                            os44);
                                    String s6 = (String) os45[0];
                                    Object o1;
                                    try {
                                        Object[] os46 = {s6};
                                        Object o2 = MemberCache.get(-842984503);
                                        if (o2 == null) {
                                            int i181 = 1247 - (ViewConfiguration.getScrollDefaultDelay() >> 16);
                                            int i182 = 16 - TextUtils.indexOf("", '0');
                                            long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                                            char c = (char) ((elapsedRealtimeNanos < 0L ? -1
                                                    : elapsedRealtimeNanos == 0L ? 0 : 1) - 1);
                                            byte b = (byte) 0;
                                            byte b1 = (byte) (b + 4);
                                            Object[] os47 = new Object[1];
                                            decodeNameTableD(b, b1, (byte) (b1 - 3), os47);
                                            o2 = MemberCache.load(i181, i182, c, 583752302, false, (String) os47[0],
                                                    new Class[]{String.class});
                                        }
                                        o1 = ((Method) o2).invoke(null, os46);
                                    } catch (Throwable e1) {
                                        e = e1;
                                        break l1;
                                    }
                                    Object o2 = o1;
                                    int i181 = -Color.red(0);
                                    int i182 = (ViewConfiguration.getWindowTouchSlop() >> 8) + 2;
                                    int i183 = 30 - (ViewConfiguration.getKeyRepeatTimeout() >> 16);
                                    Object[] os46;
                                    Object[] os47 = os46 = new Object[1];
                                    decodeTextShifted("",
                                            true, (i181 & 0x7a) + (i181 | 0x7a), i182, i183, os46);
                                    String s7 = (String) os47[0];
                                    String[] ss4;
                                    l14: {
                                        l15: {
                                            long longValue1;
                                            try {
                                                Object[] os48 = {s7};
                                                Object o3 = MemberCache.get(-842984503);
                                                if (o3 == null) {
                                                    float minVolume1 = AudioTrack.getMinVolume();
                                                    int i184 = (minVolume1 > 0.0F ? 1 : minVolume1 == 0.0F ? 0 : -1)
                                                            + 1247;
                                                    int i185 = TextUtils.indexOf("", "", 0) + 17;
                                                    char c = (char) (ViewConfiguration.getScrollBarFadeDuration() >> 16);
                                                    byte b = (byte) 0;
                                                    byte b1 = (byte) (b + 4);
                                                    i137 = i89;
                                                    Object[] os49 = new Object[1];
                                                    decodeNameTableD(b, b1, (byte) (b1 - 3), os49);
                                                    o3 = MemberCache.load(i184, i185, c, 583752302, false, (String) os49[0],
                                                            new Class[]{String.class});
                                                } else {
                                                    i137 = i89;
                                                }
                                                Object o4 = ((Method) o3).invoke(null, os48);
                                                if (o2 != null) {
                                                    Object[] os49 = new Object[2];
                                                    os49[1] = 42;
                                                    os49[0] = o2;
                                                    Object[] os50 = os49;
                                                    Object o5 = MemberCache.get(-135197325);
                                                    if (o5 == null) {
                                                        float complexToFraction2 = TypedValue.complexToFraction(0, 0.0F,
                                                                0.0F);
                                                        int i184 = (complexToFraction2 > 0.0F ? 1
                                                                : complexToFraction2 == 0.0F ? 0 : -1) + 2163;
                                                        int i185 = 23 - TextUtils.lastIndexOf("", '0');
                                                        char c = (char) (-1 - TextUtils.lastIndexOf("", '0', 0, 0));
                                                        byte b = (byte) 0;
                                                        byte b1 = (byte) (b + 4);
                                                        Object[] os51 = new Object[1];
                                                        decodeNameTableD(b, b1, (byte) (b1 - 3), os51);
                                                        o5 = MemberCache.load(i184, i185, c, 419120340, false,
                                                                (String) os51[0], new Class[]{String.class, int.class});
                                                    }
                                                    long longValue2 = (Long) ((Method) o5).invoke(null, os50);
                                                    long l10 = 641220369;
                                                    long l11 = -55;
                                                    long l12 = 56;
                                                    ss4 = ss1;
                                                    long l13 = l11 * l10 + l11 * longValue2
                                                            + (longValue2 | (l10 | l9) ^ l4) * l12
                                                            + -56 * ((l10 | longValue2) ^ l4)
                                                            + l12 * ((l5 | longValue2) ^ l4 | l10) + -1108225146;
                                                    int i184 = (int) (l13 >> 32) & -1598480196 + (~(0x67fbf7b3 | i17)
                                                            | ~(0xdb5fbeef | i) | ~(0xfefdfbfd | i)) * 765
                                                            + (~(0x435bb6a3 | i17) | 0x9804084c) * 1530 + (~(0x435bb6a3
                                                            | i) | ~(0x66f9f3b1 | i17 | 0xbca4495c)) * 765;
                                                    int i185 = ~(0x1119afb0 | i);
                                                    int i186 = (int) l13 & -815506879 + (0x44800049 | i185) * -280
                                                            + (i185 | ~(0x4490a5f9 | i)) * 140 + (~(0x1119afb0 | i17
                                                            | 0xbb6f5a06) | ~(0x5599aff9 | i)
                                                            | ~(0x4490a5f9 | i17 | 0xeee6504f)) * 140;
                                                    switch ((int) (long) (i186 & i184 | i184 ^ i186) != 477111747 ? 54
                                                            : 69) {
                                                        case 69:
                                                            break l14;
                                                        default:
                                                            break;
                                                    }
                                                } else {
                                                    ss4 = ss1;
                                                }
                                                if (o4 == null) {
                                                    break l15;
                                                }
                                                Object[] os49 = new Object[2];
                                                os49[1] = 42;
                                                os49[0] = o4;
                                                Object[] os50 = os49;
                                                Object o5 = MemberCache.get(-135197325);
                                                if (o5 == null) {
                                                    int i184 = (ViewConfiguration.getJumpTapTimeout() >> 16) + 2163;
                                                    int i185 = (ViewConfiguration.getLongPressTimeout() >> 16) + 24;
                                                    char c = (char) (ViewConfiguration.getMaximumDrawingCacheSize()
                                                            >> 24);
                                                    byte b = (byte) 0;
                                                    byte b1 = (byte) (b + 4);
                                                    Object[] os51 = new Object[1];
                                                    decodeNameTableD(b, b1, (byte) (b1 - 3), os51);
                                                    o5 = MemberCache.load(i184, i185, c, 419120340, false, (String) os51[0],
                                                            new Class[]{String.class, int.class});
                                                }
                                                longValue1 = (Long) ((Method) o5).invoke(null, os50);
                                            } catch (Throwable e1) {
                                                e = e1;
                                                break l1;
                                            }
                                            long l10 = longValue1;
                                            long l11 = -73192859;
                                            long l12 = -496;
                                            long l13 = 497;
                                            long l14 = l11 ^ l4;
                                            long l15 = l10 ^ l4;
                                            long l16 = l14 | l15;
                                            long l17 = l12 * l11 + l12 * l10 + (l16 ^ l4) * l13
                                                    + ((l16 | l9) ^ l4 | (l15 | l5 | l11) ^ l4) * l13
                                                    + l13 * ((l14 | l5) ^ l4 | (l14 | l10) ^ l4 | (l15 | l11 | l9) ^ l4)
                                                    + -393811918;
                                            int i184 = (int) android.os.Process.getElapsedCpuTime();
                                            int i185 = ~i184;
                                            int i186 = (int) (l17 >> 32) & -714132350
                                                    + (0x59e2c1b8 | i184 | 0x4386c0d) * -676
                                                    + (~(0x59e2c1b8 | i185) | 0xa2051242) * 676
                                                    + (~(i184 | 0xfbe7d3fa) | (~(0x4386c0d | i185) | 0x59c281b0)) * 676;
                                            int i187 = (int) l17 & -1158863035 + ~(i17 | 0x25618df8) * -560
                                                    + ~(0x7f6beffa | i) * -560
                                                    + (~(i17 | 0x84f41c5d) | 0x210181a0) * 560;
                                            switch ((int) (long) (i186 & i187 | i186 ^ i187) == 477111747 ? 58 : 32) {
                                                case 58:
                                                    break l14;
                                                default:
                                                    break;
                                            }
                                        }
                                        i138 = i92;
                                        break l11;
                                    }
                                    int i184 = 0;
                                    int i185;
                                    for (int i186 = 0; i186 < 28; i186 = (i185 & ~0x55) + (i185 | 0xffffffaa)) {
                                        int i187 = flowCounter + 33;
                                        modeEncrypt = i187 % 128;
                                        int i188 = i187 % 2;
                                        String s8 = ss4[i186];
                                        int threadPriority = android.os.Process.getThreadPriority(0);
                                        int i189 = 9 - TextUtils.indexOf("", '0');
                                        int i190 = 12 - View.combineMeasuredStates(0, 0);
                                        Object[] os48;
                                        Object[] os49 = os48 = new Object[1];
                                        decodeTextShifted("",
                                                true,
                                                113 - ~-((threadPriority ^ 0x14) + ((threadPriority & 0x14) << 1) >> 6)
                                                - 1, i189, i190, os48);
                                        String s9 = ((String) os49[0]).concat(String.valueOf(s8));
                                        long longValue1;
                                        try {
                                            Object[] os50 = {s9};
                                            Object o3 = MemberCache.get(133314529);
                                            if (o3 == null) {
                                                int i191 = ExpandableListView.getPackedPositionChild(0L) + 1753;
                                                int i192 = View.MeasureSpec.getMode(0) + 25;
                                                char c = (char) (4661
                                                        - (ViewConfiguration.getPressedStateDuration() >> 16));
                                                byte b = (byte) 0;
                                                byte b1 = (byte) (b + 4);
                                                Object[] os51 = new Object[1];
                                                decodeNameTableD(b, b1, (byte) (b1 - 3), os51);
                                                o3 = MemberCache.load(i191, i192, c, -386367930, false, (String) os51[0],
                                                        new Class[]{String.class});
                                            }
                                            longValue1 = (Long) ((Method) o3).invoke(null, os50);
                                        } catch (Throwable e1) {
                                            e = e1;
                                            break l1;
                                        }
                                        long l10 = longValue1;
                                        long l11 = 631428950;
                                        int i191 = (int) SystemClock.uptimeMillis();
                                        int i192 = i186;
                                        long l12 = 184;
                                        long l13 = l11 ^ l4;
                                        long l14 = i191;
                                        long l15 = l14 ^ l4;
                                        long l16 = -183 * l11 + 185 * l10 + ((l13 | l10) ^ l4 | (l15 | l10) ^ l4) * l12
                                                + -184 * ((l10 ^ l4 | l11) ^ l4 | l14) + l12 * ((l13 | l15) ^ l4)
                                                + 197890434;
                                        int i193 = (int) (l16 >> 32) & -1849597782
                                                + (~(0x7b9564a | i17) | 0xa29c540a | ~(0xf846a9b5 | i)) * -564
                                                + ~(0xfadefdbf | i) * 1128 + (~(0xa29c540a | i17) | 0x298540a) * 564;
                                        int myUid = android.os.Process.myUid();
                                        int i194 = ~myUid;
                                        int i195 = (int) l16 & 1039174373 + (0x34c50643 | myUid) * 140
                                                + (~(0x34c50643 | i194) | 0x4110a010) * -280
                                                + (~(myUid | 0xbeef5fef) | (~(0x7590a412 | i194) | 0x450241)) * 140;
                                        i184 += (int) (long) (i193 & i195 | i193 ^ i195) == 0 ? 0 : 1;
                                        i185 = (i192 & 0x57) + (i192 | 0x57);
                                    }
                                    i138 = i92;
                                    switch (i184 >= 25.2 ? 60 : 73) {
                                        case 60:
                                            i139 = 1;
                                            break l10;
                                        default:
                                            break l11;
                                    }
                                }
                                break;
                            }
                        }
                        i137 = i89;
                        i138 = i92;
                    }
                    i139 = 0;
                }
                int i140 = -i139;
                int i141 = (i139 & i140 | i139 ^ i140) >> 31;
                int i142 = ~i141 & i;
                int i143 = i141 & (i ^ 0x105);
                int i144 = i ^ i136;
                int i145 = -i144;
                int i146 = (i144 & i145 | i144 ^ i145) >> 31;
                int i147 = (i143 & i142 | i142 ^ i143) & (~(i146 & ~0) & ~0) | i136 & i146;
                int i148 = -(ViewConfiguration.getLongPressTimeout() >> 16);
                Object[] os41 = new Object[1];
                decodeText((i148 ^ 0x17) + ((i148 & 0x17) << 1),
                        "",
                        os41);
                String s6 = (String) os41[0];
                long longValue1;
                try {
                    Object[] os42 = {s6};
                    Object o1 = MemberCache.get(-2067902035);
                    if (o1 == null) {
                        int i149 = 905 - (ViewConfiguration.getMinimumFlingVelocity() >> 16);
                        int i150 = 17 - (ViewConfiguration.getKeyRepeatTimeout() >> 16);
                        char c = (char) (64948 - (ViewConfiguration.getPressedStateDuration() >> 16));
                        byte b = (byte) 0;
                        byte b1 = (byte) (b + 4);
                        Object[] os43 = new Object[1];
                        decodeNameTableD(b, b1, (byte) (b1 - 3), os43);
                        o1 = MemberCache.load(i149, i150, c, 1806964746, false, (String) os43[0], new Class[]{String.class});
                    }
                    longValue1 = (Long) ((Method) o1).invoke(null, os42);
                } catch (Throwable e1) {
                    e = e1;
                    break l1;
                }
                long l10 = longValue1;
                long l11 = -279477078;
                int i149 = (int) android.os.Process.getStartElapsedRealtime();
                long l12 = 399;
                long l13 = 398;
                long l14 = (l11 ^ l4 | l10) ^ l4;
                long l15 = l10 ^ l4;
                long l16 = (l15 | l11) ^ l4;
                long l17 = l12;
                long l18 = i149;
                int i150 = i147;
                long l19 = -1194;
                long l20 = l12 * l11 + l12 * l10 + (l14 | l16 | (l15 | l18) ^ l4) * l13 + (l10 | l11) * l19
                        + ((l15 | l18 ^ l4) ^ l4 | l14 | l16) * l13 + -1836939058;
                int i151 = ~(i17 | 0x24a2c847);
                long l21 = l19;
                long l22 = (int) (long) ((int) (l20 >> 32) & -840004726 + (0x11050520 | i151) * -712
                        + (~(0x35a7cd67 | i) | ~(0x24a2c847 | (0xcef8729c | i17))) * -712 + (0xcef8729c | i151) * 712
                        | (int) l20
                        & 1320243365 + (~(0x8e519f38 | i) | 0x30a64086) * 1504 + ~(0xbef7dfbe | i) * -1504 - 1964423568);
                int i152 = -(ViewConfiguration.getScrollBarSize() >> 8);
                long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                int i153 = elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1;
                int i154 = (ViewConfiguration.getFadingEdgeLength() >> 16) + 17;
                Object[] os42;
                Object[] os43 = os42 = new Object[1];
                decodeTextShifted("",
                        true, ((i152 | 0x75) << 1) - (i152 ^ 0x75), ((i153 | 0x10) << 1) - (i153 ^ 0x10), i154, os42);
                String s7 = (String) os43[0];
                long l23;
                long longValue2;
                try {
                    Object[] os44 = {s7};
                    Object o1 = MemberCache.get(-2067902035);
                    if (o1 == null) {
                        int i155 = 905 - TextUtils.indexOf("", "", 0);
                        long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                        int i156 = 16 - (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1);
                        char c = (char) (64948 - View.resolveSize(0, 0));
                        byte b = (byte) 0;
                        byte b1 = (byte) (b + 4);
                        l23 = l13;
                        Object[] os45 = new Object[1];
                        decodeNameTableD(b, b1, (byte) (b1 - 3), os45);
                        o1 = MemberCache.load(i155, i156, c, 1806964746, false, (String) os45[0], new Class[]{String.class});
                    } else {
                        l23 = l13;
                    }
                    longValue2 = (Long) ((Method) o1).invoke(null, os44);
                } catch (Throwable e1) {
                    e = e1;
                    break l1;
                }
                long l24 = longValue2;
                long l25 = -1527082083;
                int i155 = (int) Runtime.getRuntime().maxMemory();
                long l26 = -755;
                long l27 = (l25 ^ l4 | l24 ^ l4) ^ l4;
                long l28 = -756;
                long l29 = l24 | l25;
                long l30 = i155;
                long l31 = l28;
                long l32 = l26 * l25 + l26 * l24 + 1512 * l27 + (l27 | (l29 | l30) ^ l4) * l28 + 756 * (l29 | l30 ^ l4)
                        + -589334053;
                int i156 = ~(~(int) Runtime.getRuntime().freeMemory() | 0x79350de8);
                int i157 = (int) (l32 >> 32)
                        & 1115618242 + (0x21000828 | i156) * -374 + 1807801816 + (i156 | 0x583505c0) * 374;
                int myTid = android.os.Process.myTid();
                int i158 = ~myTid;
                int i159 = (int) l32 & -819955134 + (0xea7f2c37 | i158) * -757 + ~(0xea7fadf7 | myTid) * 1514
                        + (~(myTid | 0xffff7e3f) | (~(i158 | 0x402981e1) | 0xaa562c16)) * 757;
                long l33 = (int) (long) (i157 & i159 | i157 ^ i159);
                int i160;
                if (l22 > 0L && l33 > 0L) {
                    switch (l33 - 3L < l22 ? 0 : 1) {
                        case 1:
                            i160 = 0;
                            break;
                        default:
                            {
                                int i161 = modeEncrypt;
                                int i162 = ((i161 | 0x25) << 1) - (i161 ^ 0x25);
                                flowCounter = i162 % 128;
                                int i163 = i162 % 2;
                                i160 = 1;
                                break;
                            }
                    }
                } else {
                    i160 = 0;
                }
                int i161 = i17;
                int i162 = (i160 | -i160) >> 31;
                int i163 = (~i162 & ~0 | 0) & i;
                int i164 = i162 & (i & ~0xf7 | i161 & 0xf7);
                int i165 = i150;
                int i166 = ~i165 & i | i165 & i161;
                int i167 = -i166;
                int i168 = (i166 & i167 | i166 ^ i167) >> 31;
                int i169 = (i164 & i163 | i163 ^ i164) & (~(i168 & ~0) & ~0);
                int i170 = i165 & i168;
                int i171 = i169 & i170 | i169 ^ i170;
                int i172 = -TextUtils.indexOf("", '0', 0);
                int i173 = NoiseSource.next();
                int i174 = ~i172;
                int i175 = i174 & ~0 | 0;
                int i176 = i172 | 0xffffffe9;
                int i177 = ~i173 & ~0 | 0;
                int i178 = i172 * -183 + 4071 - 1 - ~-(-((i175 ^ 0x16 | i175 & 0x16) * -368)) - 1
                        + (i176 & i177 | i176 ^ i177) * 184;
                int i179 = ~((i174 | 0xffffffe9) & ~0) & ~0;
                int i180 = ~(i177 & i172 | i177 ^ i172);
                int i181 = i179 & i180 | i179 ^ i180;
                int i182 = ~(i172 & 0x16 | i172 ^ 0x16);
                int i183 = (i182 & i181 | i181 ^ i182) * 184;
                Object[] os44 = new Object[1];
                decodeText((i178 & i183) + (i183 | i178),
                        "",
                        os44);
                String s8 = (String) os44[0];
                long longValue3;
                try {
                    Object[] os45 = {s8};
                    Object o1 = MemberCache.get(-2067902035);
                    if (o1 == null) {
                        long uptimeMillis2 = SystemClock.uptimeMillis();
                        int i184 = (uptimeMillis2 < 0L ? -1 : uptimeMillis2 == 0L ? 0 : 1) + 904;
                        long packedPositionForGroup1 = ExpandableListView.getPackedPositionForGroup(0);
                        int i185 = 17 - (packedPositionForGroup1 < 0L ? -1 : packedPositionForGroup1 == 0L ? 0 : 1);
                        char c = (char) (TextUtils.indexOf("", '0') + 64949);
                        byte b = (byte) 0;
                        byte b1 = (byte) (b + 4);
                        Object[] os46 = new Object[1];
                        decodeNameTableD(b, b1, (byte) (b1 - 3), os46);
                        o1 = MemberCache.load(i184, i185, c, 1806964746, false, (String) os46[0], new Class[]{String.class});
                    }
                    longValue3 = (Long) ((Method) o1).invoke(null, os45);
                } catch (Throwable e1) {
                    e = e1;
                    break l1;
                }
                long l34 = longValue3;
                long l35 = 29570958;
                int i184 = (int) android.os.Process.getStartUptimeMillis();
                long l36 = 303;
                int i185 = i171;
                long l37 = -301;
                long l38 = l37;
                long l39 = -302;
                long l40 = l35 ^ l4;
                long l41 = l36;
                long l42 = i184;
                long l43 = l39;
                long l44 = -604;
                long l45 = l44;
                long l46 = 302;
                long l47 = l36 * l35 + l37 * l34 + ((l40 | l42 ^ l4 | l34) ^ l4 | (l35 | l34 | l42) ^ l4) * l39
                        + ((l40 | l34 | l42) ^ l4) * l44 + ((l34 | l42) ^ l4 | (l34 ^ l4 | l35) ^ l4) * l46
                        + -2145987094;
                int i186 = (int) SystemClock.uptimeMillis();
                int i187 = ~i186;
                int i188 = (int) (l47 >> 32) & -1663198878
                        + (~(0x8dd77f17 | i187) | 0x1c7e2b3d | ~(0x722880e8 | i186)) * -564
                        + ~(i186 | 0x7e7eabfd) * 1128 + (~(0x1c7e2b3d | i187) | 0xc562b15) * 564;
                int i189 = (int) l47 & -1605110234 + (0x3357cf21 | i161) * -757 + ~(0xbb57efeb | i) * 1514
                        + (~(0x890224cb | i161) | 0x3255cb20 | ~(0x77ffdf35 | i)) * 757;
                long l48 = (int) (long) (i188 & i189 | i188 ^ i189);
                int i190 = -TextUtils.getTrimmedLength("");
                Object[] os45 = new Object[1];
                decodeText((i190 ^ 4) + ((i190 & 4) << 1), "", os45);
                String s9 = (String) os45[0];
                long l49;
                long longValue4;
                try {
                    Object[] os46 = {s9};
                    Object o1 = MemberCache.get(-2067902035);
                    if (o1 == null) {
                        int i191 = TextUtils.getOffsetBefore("", 0) + 905;
                        int i192 = Color.alpha(0) + 17;
                        char c = (char) (64948 - KeyEvent.keyCodeFromString(""));
                        byte b = (byte) 0;
                        byte b1 = (byte) (b + 4);
                        l49 = l46;
                        Object[] os47 = new Object[1];
                        decodeNameTableD(b, b1, (byte) (b1 - 3), os47);
                        o1 = MemberCache.load(i191, i192, c, 1806964746, false, (String) os47[0], new Class[]{String.class});
                    } else {
                        l49 = l46;
                    }
                    longValue4 = (Long) ((Method) o1).invoke(null, os46);
                } catch (Throwable e1) {
                    e = e1;
                    break l1;
                }
                long l50 = longValue4;
                long l51 = -1756986256;
                int i191 = i161;
                long l52 = 764;
                long l53 = (l5 | l51) ^ l4;
                long l54 = (l51 ^ l4 | l50) ^ l4;
                long l55 = 765 * l51 + -1527 * l50 + (l50 | l53) * l52 + -1528 * (l54 | (l5 | l50) ^ l4)
                        + l52 * (l54 | (l50 ^ l4 | l51) ^ l4 | l53) + -359429880;
                int i192 = ~(int) SystemClock.uptimeMillis();
                int i193 = (int) (l55 >> 32) & -633727606 + (~(i192 | 0x98bf366) | 0xb2600c99) * -160
                        + (~(i192 | 0xb3e19dbb) | 0x98bf366) * 160;
                int i194 = ~android.os.Process.myTid();
                int i195 = (int) l55 & -1754753727 + (~(0x6728fea4 | i194 | 0x432cabb1) | 0x4328aaa0) * -828
                        + (i194 | 0x672cffb5) * -828 + 1249177432;
                long l56 = (int) (long) (i193 & i195 | i193 ^ i195);
                int i196;
                if (l48 > 0L) {
                    int i197 = flowCounter;
                    int i198 = (i197 & 0x53) + (i197 | 0x53);
                    modeEncrypt = i198 % 128;
                    int i199 = i198 % 2;
                    if (l56 > 0L && l56 + 100L < l48) {
                        int i200 = flowCounter;
                        int i201 = (i200 & 0x25) + (i200 | 0x25);
                        modeEncrypt = i201 % 128;
                        int i202 = i201 % 2;
                        i196 = 1;
                    } else {
                        i196 = 0;
                    }
                } else {
                    i196 = 0;
                }
                int i197 = (i196 | -i196) >> 31;
                int i198 = ~(i & i185) & (i | i185);
                int i199 = -i198;
                int i200 = (i198 & i199 | i198 ^ i199) >> 31;
                int i201 = (i197 & (i ^ 0xf8) | ~(i197 & ~0) & ~0 & i) & ~i200;
                int i202 = i185 & i200;
                int i203 = i201 & i202 | i201 ^ i202;
                String[] ss2 = new String[7];
                int i204 = 7 - ~-(ViewConfiguration.getWindowTouchSlop() >> 8) - 1;
                Object[] os46 = new Object[1];
                decodeText(i204, "", os46);
                ss2[0] = (String) os46[0];
                int i205 = 10 - ExpandableListView.getPackedPositionChild(0L);
                Object[] os47 = new Object[1];
                decodeText(i205, "", os47);
                ss2[1] = (String) os47[0];
                int resolveSize = View.resolveSize(0, 0);
                int i206 = NoiseSource.next();
                int i207 = resolveSize * 50;
                int i208 = (i207 & ~0x48b) + (i207 | 0xfffffb74);
                int i209 = ~i206 & ~0 | 0;
                int i210 = ~(i209 & ~0xc | 0xfffffff3 ^ i209) & ~0 | 0;
                int i211 = ~(0xfffffff3 ^ resolveSize | ~0xc & resolveSize);
                int i212 = (i210 & i211 | i210 ^ i211) * 98;
                int i213 = (i208 ^ i212) + ((i212 & i208) << 1);
                int i214 = ~(resolveSize & ~0) & ~0;
                int i215 = ~(i206 & ~0) & ~0;
                int i216 = ~(i214 & i215 | i214 ^ i215);
                int i217 = i216 & ~0xc | 0xfffffff3 ^ i216;
                int i218 = ~((resolveSize ^ i206 | resolveSize & i206) & ~0) & ~0;
                int i219 = -(-((i217 & i218 | i217 ^ i218) * -49));
                int i220 = (i213 ^ i219) + ((i219 & i213) << 1);
                int i221 = (~((resolveSize & 0xc | resolveSize ^ 0xc) & ~0) & ~0 | ~(~0xc & i206 | 0xfffffff3 ^ i206))
                        * 49;
                Object[] os48 = new Object[1];
                decodeText((i220 & i221) + (i221 | i220),
                        "", os48);
                ss2[2] = (String) os48[0];
                long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                int i222 = (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1) + 11;
                Object[] os49 = new Object[1];
                decodeText(i222, "", os49);
                ss2[3] = (String) os49[0];
                int i223 = 115 - ~-(-TextUtils.getOffsetAfter("", 0)) - 1;
                int i224 = -TextUtils.indexOf("", '0', 0, 0);
                int i225 = NoiseSource.next();
                int i226 = i224 * -501;
                int i227 = (i226 & 0x7dc) + (i226 | 0x7dc);
                int i228 = ~((0xfffffffb ^ i225 | ~4 & i225) & ~0) & ~0;
                int i229 = ~(i224 ^ 4 | i224 & 4);
                int i230 = -(-((i228 & i229 | i228 ^ i229) * -502));
                int i231 = ~(i225 & ~0) & ~0;
                int i232 = i231 & ~4 | 0xfffffffb ^ i231;
                int i233 = ((i227 | i230) << 1) - (i227 ^ i230) + (~(i232 & i224 | i232 ^ i224) & ~0 | 0) * -502;
                int i234 = ~(i224 & ~0) & ~0;
                int i235 = -(-((~((i234 & i225 | i234 ^ i225) & ~0) & ~0 | 0xfffffffb) * 502));
                int i236 = (ViewConfiguration.getKeyRepeatTimeout() >> 16) + 11;
                Object[] os50;
                Object[] os51 = os50 = new Object[1];
                decodeTextShifted("", false, i223,
                        (i233 & i235) + (i235 | i233), i236, os50);
                ss2[4] = (String) os51[0];
                float scrollFriction = ViewConfiguration.getScrollFriction();
                int i237 = 6 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1);
                Object[] os52 = new Object[1];
                decodeText(i237, "", os52);
                ss2[5] = (String) os52[0];
                int i238 = 109 - View.MeasureSpec.getSize(0);
                int i239 = 1 - Color.blue(0);
                int i240 = 4 - ~-ExpandableListView.getPackedPositionType(0L) - 1;
                Object[] os53;
                Object[] os54 = os53 = new Object[1];
                decodeTextShifted("", false, i238, i239, i240, os53);
                ss2[6] = (String) os54[0];
                String[] ss3 = ss2;
                int i241;
                int i242;
                l19: {
                    if ((tag & 0x800) == 0) {
                        int i243 = 0;
                        while (i243 < 7) {
                            String s10 = ss3[i243];
                            String[] ss4;
                            long longValue5;
                            try {
                                Object[] os55 = {s10};
                                Object o1 = MemberCache.get(-944049036);
                                if (o1 == null) {
                                    int i244 = 1310 - TextUtils.getCapsMode("", 0, 0);
                                    int i245 = 20 - (ViewConfiguration.getScrollBarSize() >> 8);
                                    char c = (char) (8738 - View.MeasureSpec.getMode(0));
                                    byte b = (byte) 0;
                                    byte b1 = (byte) (b + 4);
                                    ss4 = ss3;
                                    Object[] os56 = new Object[1];
                                    decodeNameTableD(b, b1, (byte) (b1 - 3), os56);
                                    o1 = MemberCache.load(i244, i245, c, 682671571, false, (String) os56[0],
                                            new Class[]{String.class});
                                } else {
                                    ss4 = ss3;
                                }
                                longValue5 = (Long) ((Method) o1).invoke(null, os55);
                            } catch (Throwable e1) {
                                e = e1;
                                break l1;
                            }
                            long l57 = longValue5;
                            long l58 = -107112209;
                            int myPid = android.os.Process.myPid();
                            long l59 = 52;
                            i241 = i203;
                            long l60 = myPid ^ l4;
                            long l61 = l60 | l58;
                            long l62 = l57 ^ l4;
                            long l63 = l58 ^ l4;
                            long l64 = -51 * l58 + 53 * l57 + ((l61 | l57) ^ l4) * l59
                                    + -52 * ((l62 | l60) ^ l4 | (l62 | l58) ^ l4 | l61 ^ l4)
                                    + l59 * ((l60 | l63) ^ l4 | (l63 | l57) ^ l4) + -1809351435;
                            int i244 = i191 | 0x2f54fc3c;
                            int i245 = (int) (l64 >> 32) & 476134682
                                    + (~(0xd0ab03c3 | i) | ~(i191 | 0x2655596e)) * -1808
                                    + (~(0xd9aba7d3 | i) | ~(0x2655596e | i244)) * 904
                                    + (~(0xd9aaa691 | i) | 0x900a410 | ~i244) * 904;
                            int i246 = (int) SystemClock.elapsedRealtime();
                            int i247 = (int) l64 & 1732983884 + ~(0x7ffdeffe | i246) * 521 + 2108667904
                                    + (~(~i246 | 0x6ae424d4 | 0x1539cf2a) | 0x200400) * 521;
                            if ((int) (long) (i245 & i247 | i245 ^ i247) != 0) {
                                i243 += 91;
                                i242 = i243 - 1;
                                break l19;
                            }
                            i243++;
                            ss3 = ss4;
                            i203 = i241;
                        }
                        i241 = i203;
                    } else {
                        i241 = i203;
                    }
                    i242 = 0;
                }
                int i243 = ~(i & i241) & (i | i241);
                int i244 = -i243;
                int i245 = (i243 & i244 | i243 ^ i244) >> 31;
                int i246 = (i ^ i242) & (~i245 & ~0 | 0);
                int i247 = i241 & i245;
                int i248 = i246 & i247 | i246 ^ i247;
                int i249;
                int i250;
                l20: {
                    l21: {
                        String s10;
                        try {
                            int i251 = 13 - ~-(-View.resolveSize(0, 0)) - 1;
                            Object[] os55 = new Object[1];
                            decodeText(i251, "",
                                    os55);
                            s10 = (String) os55[0];
                        } catch (Exception e1) {
                            i249 = i138;
                            break l21;
                        }
                        l22: {
                            Throwable e1;
                            Exception e2;
                            l23: {
                                Throwable cause;
                                l24: {
                                    l25: {
                                        Throwable e3;
                                        l26: {
                                            Object[] os55;
                                            Object o1;
                                            try {
                                                os55 = new Object[]{s10};
                                                o1 = MemberCache.get(-842984503);
                                            } catch (Throwable e4) {
                                                e3 = e4;
                                                break l26;
                                            }
                                            Object o2 = o1;
                                            if (o2 == null) {
                                                try {
                                                    int i251 = (ViewConfiguration.getMinimumFlingVelocity() >> 16)
                                                            + 1247;
                                                    int i252 = View.resolveSizeAndState(0, 0, 0) + 17;
                                                    char c = (char) View.resolveSize(0, 0);
                                                    byte b = (byte) 0;
                                                    byte b1 = (byte) (b + 4);
                                                    Object[] os56 = new Object[1];
                                                    decodeNameTableD(b, b1, (byte) (b1 - 3), os56);
                                                    o2 = MemberCache.load(i251, i252, c, 583752302, false, (String) os56[0],
                                                            new Class[]{String.class});
                                                } catch (Throwable e4) {
                                                    e1 = e4;
                                                    i249 = i138;
                                                    break l25;
                                                }
                                            }
                                            String s11;
                                            try {
                                                s11 = (String) ((Method) o2).invoke(null, os55);
                                            } catch (Throwable e4) {
                                                e3 = e4;
                                                break l26;
                                            }
                                            String s12 = s11;
                                            l27: {
                                                Exception e4;
                                                if (s12 != null) {
                                                    int i251 = ~(0xe93f1b7c | i) & ~0 | 0;
                                                    int i252 = ~(~0x100040 & i | 0xffefffbf ^ i);
                                                    int i253 = -1105444034 - ~-(-((i251 & i252 | i251 ^ i252) * 69)) - 1;
                                                    int i254 = ~((0x293d0978 & i | 0x293d0978 ^ i) & ~0) & ~0;
                                                    int i255 = i254 & 0xc0021204 | 0xc0021204 ^ i254;
                                                    int i256 = ~((0x3fededbb & i | 0x3fededbb ^ i) & ~0) & ~0;
                                                    int i257 = (i255 & i256 | i255 ^ i256) * -69;
                                                    int i258 = ((i253 | i257) << 1) - (i257 ^ i253);
                                                    int i259 = (i258 & 0x19237c18) + (0x19237c18 | i258);
                                                    int i260 = NoiseSource.next();
                                                    int i261 = (~(0x33f1bf44 & i260 | 0x33f1bf44 ^ i260) | 0x20ffe12c)
                                                            * -948;
                                                    int i262 = (0x8363eeae ^ i261) + ((i261 & 0x8363eeae) << 1);
                                                    int i263 = ~(i260 & ~0) & ~0;
                                                    int i264 = -(-((~((i263 & 0x33ffff6c | 0x33ffff6c ^ i263) & ~0) & ~0)
                                                            * -948));
                                                    int i265 = ((i262 | i264) << 1) - (i264 ^ i262);
                                                    int i266 = (i265 ^ 0xcb3a682c) + ((0xcb3a682c & i265) << 1);
                                                    int i267;
                                                    l28: {
                                                        try {
                                                            String[] ss4 = new String[1];
                                                            long elapsedCpuTime1 = android.os.Process.getElapsedCpuTime();
                                                            int i268 = (elapsedCpuTime1 < 0L ? -1
                                                                    : elapsedCpuTime1 == 0L ? 0 : 1) + 124;
                                                            long elapsedRealtime = SystemClock.elapsedRealtime();
                                                            int i269 = -(-(elapsedRealtime < 0L ? -1
                                                                    : elapsedRealtime == 0L ? 0 : 1));
                                                            int i270 = TextUtils.getOffsetBefore("", 0) + 11;
                                                            Object[] os56 = new Object[1];
                                                            decodeTextShifted("",
                                                                    true, i268, (i269 ^ 5) + ((i269 & 5) << 1), i270,
                                                                    os56);
                                                            ss4[0] = (String) os56[0];
                                                            String[] ss5 = ss4;
                                                            int i271 = 0;
                                                            while (true) {
                                                                if (i271 >= 1) {
                                                                    i267 = 0;
                                                                    break l28;
                                                                }
                                                                if (s12.contains(ss5[i271])) {
                                                                    break;
                                                                }
                                                                int i272 = ((i271 | 0x1a) << 1) - (i271 ^ 0x1a);
                                                                i271 = (i272 & ~0x18) + (i272 | 0xffffffe7);
                                                            }
                                                        } catch (Exception e5) {
                                                            e4 = e5;
                                                            break l27;
                                                        }
                                                        int i268 = flowCounter;
                                                        int i269 = ((i268 | 0x41) << 1) - (i268 ^ 0x41);
                                                        modeEncrypt = i269 % 128;
                                                        int i270 = i269 % 2;
                                                        i267 = 1;
                                                    }
                                                    if (i267 == 0) {
                                                        int i268 = modeEncrypt;
                                                        int i269 = ((i268 | 0x67) << 1) - (i268 ^ 0x67);
                                                        flowCounter = i269 % 128;
                                                        int i270 = i269 % 2;
                                                        i249 = i138;
                                                        break l21;
                                                    }
                                                }
                                                String s13;
                                                try {
                                                    int i251 = TextUtils.indexOf("", "", 0) + 18;
                                                    Object[] os56 = new Object[1];
                                                    decodeText(i251, "",
                                                            os56);
                                                    s13 = (String) os56[0];
                                                } catch (Exception e5) {
                                                    e4 = e5;
                                                    break l27;
                                                }
                                                l30: {
                                                    Throwable e5;
                                                    l31: {
                                                        Object[] os56;
                                                        Object o3;
                                                        try {
                                                            os56 = new Object[]{s13};
                                                            o3 = MemberCache.get(-842984503);
                                                        } catch (Throwable e6) {
                                                            e5 = e6;
                                                            break l31;
                                                        }
                                                        Object o4 = o3;
                                                        if (o4 == null) {
                                                            try {
                                                                int i251 = 1246 - TextUtils.indexOf("", '0', 0, 0);
                                                                int i252 = 17 - (ViewConfiguration.getDoubleTapTimeout()
                                                                        >> 16);
                                                                char c = (char) (-1 - TextUtils.lastIndexOf("", '0', 0));
                                                                byte b = (byte) 0;
                                                                byte b1 = (byte) (b + 4);
                                                                Object[] os57 = new Object[1];
                                                                decodeNameTableD(b, b1, (byte) (b1 - 3), os57);
                                                                o4 = MemberCache.load(i251, i252, c, 583752302, false,
                                                                        (String) os57[0], new Class[]{String.class});
                                                            } catch (Throwable e6) {
                                                                e1 = e6;
                                                                i249 = i138;
                                                                break l30;
                                                            }
                                                        }
                                                        Object o5;
                                                        int i251;
                                                        try {
                                                            o5 = ((Method) o4).invoke(null, os56);
                                                            i251 = o5 != null ? 1 : 0;
                                                        } catch (Throwable e6) {
                                                            e5 = e6;
                                                            break l31;
                                                        }
                                                        switch (i251) {
                                                            case 1:
                                                                {
                                                                    int i252;
                                                                    int i253;
                                                                    try {
                                                                        int i254 = -Color.argb(0, 0, 0, 0);
                                                                        i252 = i138;
                                                                        int i255 = ~i254 & ~0 | 0;
                                                                        int i256 = ~((i255 ^ 0xffffff7f | i255 & ~0x80)
                                                                                & ~0) & ~0;
                                                                        int i257 = ~(i255 & i | i255 ^ i) & ~0 | 0;
                                                                        int i258 = i257 & i256 | i256 ^ i257;
                                                                        int i259 = ~((i191 & i254 | i191 ^ i254 | 0x80)
                                                                                & ~0) & ~0;
                                                                        i253 = i254 * 522 - 66560 + (~(i252 ^ 0x80
                                                                                | i252 & 0x80) & ~0 | 0 | i254) * -1042
                                                                                + (i | 0x80) * 521
                                                                                + (i259 & i258 | i258 ^ i259) * 521;
                                                                    } catch (Exception e6) {
                                                                        e4 = e6;
                                                                        break l27;
                                                                    }
                                                                    int i254;
                                                                    int i255;
                                                                    Object[] os57;
                                                                    Object[] os58;
                                                                    try {
                                                                        i254 = -16777213 - Color.rgb(0, 0, 0);
                                                                        int defaultSize = View.getDefaultSize(0, 0);
                                                                        i255 = (defaultSize ^ 7)
                                                                                + ((defaultSize & 7) << 1);
                                                                        os57 = new Object[1];
                                                                        i249 = i252;
                                                                        os58 = os57;
                                                                    } catch (Exception e6) {
                                                                        i249 = i252;
                                                                        break l21;
                                                                    }
                                                                    String s14;
                                                                    try {
                                                                        decodeTextShifted("",
                                                                                false, i253, i254, i255, os58);
                                                                        if (!o5.equals((String) os57[0])) {
                                                                            break l21;
                                                                        }
                                                                        long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                                                                        int i256 = currentThreadTimeMillis < -1L ? -1
                                                                                : currentThreadTimeMillis == -1L ? 0 : 1;
                                                                        int i257 = i256 * -1939;
                                                                        int i258 = (i257 & 0x1cebe) + (i257 | 0x1cebe);
                                                                        int i259 = ~((~0x7a & i256 | 0xffffff85 ^ i256)
                                                                                & ~0) & ~0;
                                                                        int i260 = ~(i249 ^ 0x7a | i249 & 0x7a) & ~0 | 0;
                                                                        int i261 = -(-((i259 & i260 | i259 ^ i260)
                                                                                * -970));
                                                                        int i262 = ((i258 | i261) << 1) - (i261 ^ i258);
                                                                        int i263 = ~(i256 & ~0) & ~0;
                                                                        int i264 = (~((i263 ^ 0x7a | i263 & 0x7a) & ~0)
                                                                                & ~0) * 1940;
                                                                        int i265 = ~(i263 & ~0x7a | i263 ^ 0xffffff85)
                                                                                & ~0 | 0;
                                                                        int i266 = ~((i137 ^ 0x7a | i137 & 0x7a) & ~0)
                                                                                & ~0;
                                                                        int i267 = -Color.green(0);
                                                                        int lastIndexOf = TextUtils.lastIndexOf("", '0',
                                                                                0, 0);
                                                                        Object[] os59;
                                                                        Object[] os60 = os59 = new Object[1];
                                                                        decodeTextShifted("",
                                                                                false,
                                                                                (i262 ^ i264) + ((i262 & i264) << 1)
                                                                                - ~-(-((i265 & i266 | i265 ^ i266) * 970))
                                                                                - 1,
                                                                                ((i267 | 0x14) << 1) - (i267 ^ 0x14),
                                                                                (lastIndexOf & 0x18)
                                                                                + (lastIndexOf | 0x18), os59);
                                                                        s14 = (String) os60[0];
                                                                    } catch (Exception e6) {
                                                                        e2 = e6;
                                                                        break l22;
                                                                    }
                                                                    String s15;
                                                                    int i256;
                                                                    try {
                                                                        Object[] os59 = {s14};
                                                                        Object o6 = MemberCache.get(-842984503);
                                                                        if (o6 == null) {
                                                                            int i257 = (KeyEvent.getMaxKeyCode() >> 16)
                                                                                    + 1247;
                                                                            int i258 = 17
                                                                                    - (ViewConfiguration.getScrollDefaultDelay()
                                                                                    >> 16);
                                                                            char c = (char) (ViewConfiguration.getJumpTapTimeout()
                                                                                    >> 16);
                                                                            byte b = (byte) 0;
                                                                            byte b1 = (byte) (b + 4);
                                                                            Object[] os60 = new Object[1];
                                                                            decodeNameTableD(b, b1, (byte) (b1 - 3), os60);
                                                                            o6 = MemberCache.load(i257, i258, c, 583752302, false,
                                                                                    (String) os60[0],
                                                                                    new Class[]{String.class});
                                                                        }
                                                                        s15 = (String) ((Method) o6).invoke(null, os59);
                                                                        i256 = s15 != null ? 1 : 0;
                                                                    } catch (Throwable e6) {
                                                                        e1 = e6;
                                                                        try {
                                                                            cause = e1.getCause();
                                                                            if (cause != null) {
                                                                                break l24;
                                                                            }
                                                                            break l23;
                                                                        } catch (Exception e7) {
                                                                            e2 = e7;
                                                                            break l22;
                                                                        }
                                                                    }
                                                                    switch (i256) {
                                                                        case 1:
                                                                            try {
                                                                                int parseInt = Integer.parseInt(s15);
                                                                                switch (parseInt != 0 ? 44 : 61) {
                                                                                    case 44:
                                                                                        i250 = ((parseInt & 0xaa) << 1)
                                                                                                + (parseInt ^ 0xaa);
                                                                                        break l20;
                                                                                    default:
                                                                                        break l21;
                                                                                }
                                                                            } catch (Exception e6) {
                                                                                e2 = e6;
                                                                                break l22;
                                                                            }
                                                                        default:
                                                                            break l21;
                                                                    }
                                                                }
                                                            default:
                                                                i249 = i138;
                                                                break l21;
                                                        }
                                                    }
                                                    i249 = i138;
                                                    e1 = e5;
                                                }
                                                try {
                                                    cause = e1.getCause();
                                                    if (cause != null) {
                                                        break l24;
                                                    }
                                                    break l23;
                                                } catch (Exception e5) {
                                                    e2 = e5;
                                                    break l22;
                                                }
                                            }
                                            i249 = i138;
                                            break l21;
                                        }
                                        i249 = i138;
                                        e1 = e3;
                                    }
                                    try {
                                        cause = e1.getCause();
                                        if (cause == null) {
                                            break l23;
                                        }
                                    } catch (Exception e3) {
                                        e2 = e3;
                                        break l22;
                                    }
                                }
                                try {
                                    throw cause;
                                } catch (Exception e3) {
                                    e2 = e3;
                                    break l22;
                                }
                            }
                            try {
                                throw e1;
                            } catch (Exception e3) {
                                e2 = e3;
                            }
                        }
                    }
                    i250 = 0;
                }
                int i251 = ~i248 & i | i248 & i191;
                int i252 = -i251;
                int i253 = (i251 & i252 | i251 ^ i252) >> 31;
                int i254 = (i250 & i191 | ~i250 & i) & ~i253;
                int i255 = i248 & i253;
                int i256 = i255 & i254 | i254 ^ i255;
                int i257;
                int i258;
                int i259;
                l32: {
                    if ((tag & 0x40) != 0) {
                        int i260 = flowCounter;
                        int i261 = ((i260 | 0x21) << 1) - (i260 ^ 0x21);
                        modeEncrypt = i261 % 128;
                        int i262 = i261 % 2;
                        i257 = i256;
                        i258 = i249;
                        if (i262 != 0) {
                            i259 = 1;
                            break l32;
                        }
                    } else {
                        int i260 = 13 - ~View.MeasureSpec.getSize(0) - 1;
                        Object[] os55 = new Object[1];
                        decodeText(i260, "",
                                os55);
                        String s10 = (String) os55[0];
                        Object o1;
                        try {
                            Object[] os56 = {s10};
                            Object o2 = MemberCache.get(-842984503);
                            if (o2 == null) {
                                int i261 = ExpandableListView.getPackedPositionType(0L) + 1247;
                                int i262 = AndroidCharacter.getMirror('0') - 31;
                                char c = (char) Color.alpha(0);
                                byte b = (byte) 0;
                                byte b1 = (byte) (b + 4);
                                Object[] os57 = new Object[1];
                                decodeNameTableD(b, b1, (byte) (b1 - 3), os57);
                                o2 = MemberCache.load(i261, i262, c, 583752302, false, (String) os57[0],
                                        new Class[]{String.class});
                            }
                            o1 = ((Method) o2).invoke(null, os56);
                        } catch (Throwable e1) {
                            e = e1;
                            break l1;
                        }
                        Object o2 = o1;
                        if (o2 != null) {
                            int i261 = flowCounter;
                            int i262 = ((i261 | 3) << 1) - (i261 ^ 3);
                            modeEncrypt = i262 % 128;
                            int i263 = i262 % 2;
                            String[] ss4 = new String[1];
                            int i264 = -(ViewConfiguration.getLongPressTimeout() >> 16);
                            int i265 = ((i264 | 0x7d) << 1) - (i264 ^ 0x7d);
                            int indexOf1 = TextUtils.indexOf("", "", 0);
                            int i266 = -Color.alpha(0);
                            int i267 = NoiseSource.next();
                            int i268 = i266 * 592 - 6490;
                            int i269 = ~(i266 & ~0) & ~0;
                            int i270 = ~(i269 | 0xb) * -1182;
                            int i271 = ~(~i266 & ~0 | 0 | 0xfffffff4 | (~i267 & ~0 | 0));
                            int i272 = ~(i266 ^ 0xb | i266 & 0xb) & ~0 | 0;
                            int i273 = (i268 ^ i270) + ((i270 & i268) << 1) - ~((i271 & i272 | i271 ^ i272) * -591) - 1;
                            int i274 = i267 | i269;
                            int i275 = (i274 & ~0xb | i274 ^ 0xfffffff4) * 591;
                            Object[] os56;
                            Object[] os57 = os56 = new Object[1];
                            decodeTextShifted("", true, i265,
                                    ((indexOf1 | 6) << 1) - (indexOf1 ^ 6), ((i273 | i275) << 1) - (i273 ^ i275), os56);
                            ss4[0] = (String) os57[0];
                            String[] ss5 = ss4;
                            long longValue5;
                            try {
                                Object[] os58 = new Object[2];
                                os58[1] = ss5;
                                os58[0] = o2;
                                Object[] os59 = os58;
                                Object o3 = MemberCache.get(-1459438361);
                                if (o3 == null) {
                                    int i276 = 1133 - AndroidCharacter.getMirror('0');
                                    int i277 = Color.red(0) + 23;
                                    float complexToFraction2 = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                                    char c = (char) (complexToFraction2 > 0.0F ? 1 : complexToFraction2 == 0.0F ? 0 : -1);
                                    byte b = (byte) 0;
                                    byte b1 = (byte) (b + 4);
                                    Object[] os60 = new Object[1];
                                    decodeNameTableD(b, b1, (byte) (b1 - 3), os60);
                                    o3 = MemberCache.load(i276, i277, c, 1174992192, false, (String) os60[0],
                                            new Class[]{String.class, String[].class});
                                }
                                longValue5 = (Long) ((Method) o3).invoke(null, os59);
                            } catch (Throwable e1) {
                                e = e1;
                                break l1;
                            }
                            long l57 = longValue5;
                            long l58 = -751881696;
                            int i276 = (int) SystemClock.uptimeMillis();
                            long l59 = l58 ^ l4;
                            long l60 = i276;
                            long l61 = l41 * l58 + l38 * l57
                                    + ((l59 | l60 ^ l4 | l57) ^ l4 | (l58 | l57 | l60) ^ l4) * l43
                                    + ((l59 | l57 | l60) ^ l4) * l45 + ((l57 | l60) ^ l4 | (l57 ^ l4 | l58) ^ l4) * l49
                                    + 1523545148;
                            int myUid = android.os.Process.myUid();
                            int i277 = (int) (l61 >> 32) & 445560814 + ~(0xffdffffb | myUid) * 623
                                    + (~myUid | 0x29885400) * -623
                                    + (~(myUid | 0x3f8954d3) | (~(0xe9deff28 | myUid) | 0x200004)) * 623;
                            int i278 = (int) l61 & -489008236 + (~(0xdc97af52 | i191) | 0x86ed59a8) * -235
                                    + (~(0xdc97af52 | i) | 0x86ed59a8) * -470 + (~(0xdefffffa | i) | 0x84850900) * 235;
                            switch ((int) (long) (i277 & i278 | i277 ^ i278) != 1 ? 0 : 1) {
                                case 0:
                                    {
                                        int i279 = flowCounter;
                                        int i280 = (i279 & 0x59) + (i279 | 0x59);
                                        modeEncrypt = i280 % 128;
                                        int i281 = i280 % 2;
                                        String[] ss6 = new String[12];
                                        int i282 = 108 - ~(ViewConfiguration.getMinimumFlingVelocity() >> 16) - 1;
                                        int i283 = 10 - ~-View.resolveSizeAndState(0, 0, 0) - 1;
                                        int i284 = Color.rgb(0, 0, 0) + 16777228;
                                        Object[] os58;
                                        Object[] os59 = os58 = new Object[1];
                                        decodeTextShifted("", false, i282, i283,
                                                i284, os58);
                                        ss6[0] = (String) os59[0];
                                        long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                                        int i285 = 109 - ~-(elapsedRealtimeNanos < 0L ? -1
                                                : elapsedRealtimeNanos == 0L ? 0 : 1) - 1;
                                        long elapsedRealtime = SystemClock.elapsedRealtime();
                                        int i286 = 9 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1);
                                        int i287 = -(ViewConfiguration.getMaximumDrawingCacheSize() >> 24);
                                        int i288 = i287 * 628;
                                        int i289 = ~(~0x10 & i | 0xffffffef ^ i) & ~0 | 0;
                                        int i290 = (i288 ^ 0x2740) + ((i288 & 0x2740) << 1)
                                                - ~((i ^ 0x10 | i & 0x10 | (~i287 & ~0 | 0)) * -627) - 1
                                                - ~-(-((i289 & i287 | i287 ^ i289) * -627)) - 1;
                                        int i291 = ~((i249 ^ 0x10 | i249 & 0x10) & ~0) & ~0;
                                        int i292 = ~((i287 & i | i287 ^ i) & ~0) & ~0;
                                        int i293 = (i292 & i291 | i291 ^ i292) * 627;
                                        Object[] os60;
                                        Object[] os61 = os60 = new Object[1];
                                        decodeTextShifted("",
                                                true, i285, i286, (i290 & i293) + (i293 | i290), os60);
                                        ss6[1] = (String) os61[0];
                                        int i294 = 17 - ExpandableListView.getPackedPositionGroup(0L);
                                        Object[] os62 = new Object[1];
                                        decodeText(i294, "",
                                                os62);
                                        ss6[2] = (String) os62[0];
                                        int i295 = -(ViewConfiguration.getWindowTouchSlop() >> 8);
                                        Object[] os63 = new Object[1];
                                        decodeText((i295 & 6) + (i295 | 6), "", os63);
                                        ss6[3] = (String) os63[0];
                                        int indexOf2 = TextUtils.indexOf("", "");
                                        long elapsedRealtimeNanos1 = SystemClock.elapsedRealtimeNanos();
                                        int i296 = 9 - ~-(-(elapsedRealtimeNanos1 < 0L ? -1
                                                : elapsedRealtimeNanos1 == 0L ? 0 : 1)) - 1;
                                        int i297 = -View.resolveSizeAndState(0, 0, 0);
                                        Object[] os64;
                                        Object[] os65 = os64 = new Object[1];
                                        decodeTextShifted("",
                                                true, (indexOf2 & 0x71) + (indexOf2 | 0x71), i296,
                                                (i297 & 0xc) + (i297 | 0xc), os64);
                                        ss6[4] = (String) os65[0];
                                        long uptimeMillis2 = SystemClock.uptimeMillis();
                                        int i298 = -(uptimeMillis2 < 0L ? -1 : uptimeMillis2 == 0L ? 0 : 1);
                                        int i299 = 7 - (ViewConfiguration.getJumpTapTimeout() >> 16);
                                        int i300 = TextUtils.indexOf("", "", 0, 0) + 17;
                                        Object[] os66;
                                        Object[] os67 = os66 = new Object[1];
                                        decodeTextShifted("",
                                                false, (i298 & 0x6f) + (i298 | 0x6f), i299, i300, os66);
                                        ss6[5] = (String) os67[0];
                                        int i301 = 21 - ~-(ViewConfiguration.getLongPressTimeout() >> 16) - 1;
                                        Object[] os68 = new Object[1];
                                        decodeText(i301, "",
                                                os68);
                                        ss6[6] = (String) os68[0];
                                        long elapsedCpuTime1 = android.os.Process.getElapsedCpuTime();
                                        int i302 = 17 - (elapsedCpuTime1 < 0L ? -1 : elapsedCpuTime1 == 0L ? 0 : 1);
                                        Object[] os69 = new Object[1];
                                        decodeText(i302, "",
                                                os69);
                                        ss6[7] = (String) os69[0];
                                        float complexToFraction2 = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                                        int i303 = 25 - ~-(complexToFraction2 > 0.0F ? 1
                                                : complexToFraction2 == 0.0F ? 0 : -1) - 1;
                                        Object[] os70 = new Object[1];
                                        decodeText(i303, "",
                                                os70);
                                        ss6[8] = (String) os70[0];
                                        int i304 = ViewConfiguration.getMinimumFlingVelocity() >> 16;
                                        int i305 = 13 - ~Color.blue(0) - 1;
                                        int i306 = 13 - ~-(-Color.alpha(0)) - 1;
                                        Object[] os71;
                                        Object[] os72 = os71 = new Object[1];
                                        decodeTextShifted("",
                                                false, (i304 ^ 0x73) + ((i304 & 0x73) << 1), i305, i306, os71);
                                        ss6[9] = (String) os72[0];
                                        int i307 = 8 - ~-TextUtils.lastIndexOf("", '0') - 1;
                                        Object[] os73 = new Object[1];
                                        decodeText(i307, "", os73);
                                        ss6[10] = (String) os73[0];
                                        int i308 = 104 - (android.os.Process.myPid() >> 22);
                                        int i309 = -Color.rgb(0, 0, 0);
                                        int packedPositionGroup1 = ExpandableListView.getPackedPositionGroup(0L);
                                        Object[] os74;
                                        Object[] os75 = os74 = new Object[1];
                                        decodeTextShifted("", true, i308,
                                                (i309 ^ 0xff000008) + ((i309 & ~0xfffff7) << 1),
                                                (packedPositionGroup1 & 8) + (packedPositionGroup1 | 8), os74);
                                        ss6[11] = (String) os75[0];
                                        String[] ss7 = ss6;
                                        int i310 = 0;
                                        while (i310 < 12) {
                                            StringBuilder builder = new StringBuilder().append(ss7[i310]);
                                            int i311 = 135 - ~-(-Color.red(0)) - 1;
                                            int i312 = ViewConfiguration.getEdgeSlop() >> 16;
                                            int i313 = 2 - ~-View.resolveSize(0, 0) - 1;
                                            Object[] os76;
                                            Object[] os77 = os76 = new Object[1];
                                            decodeTextShifted("", false, i311, (i312 ^ 1) + ((i312 & 1) << 1), i313, os76);
                                            String s11 = builder.append((String) os77[0]).toString();
                                            String[] ss8;
                                            long longValue6;
                                            try {
                                                Object[] os78 = {s11};
                                                Object o3 = MemberCache.get(849841615);
                                                if (o3 == null) {
                                                    int i314 = 1752
                                                            - (android.os.Process.getThreadPriority(0) + 20 >> 6);
                                                    int i315 = 25 - (ViewConfiguration.getTapTimeout() >> 16);
                                                    char c = (char) (4661 - Color.alpha(0));
                                                    byte b = (byte) -keyTable[5];
                                                    ss8 = ss7;
                                                    Object[] os79 = new Object[1];
                                                    decodeNameTableD((byte) 1, b, (byte) (b - 3), os79);
                                                    o3 = MemberCache.load(i314, i315, c, -575814552, false, (String) os79[0],
                                                            new Class[]{String.class});
                                                } else {
                                                    ss8 = ss7;
                                                }
                                                longValue6 = (Long) ((Method) o3).invoke(null, os78);
                                            } catch (Throwable e1) {
                                                e = e1;
                                                break l1;
                                            }
                                            long l62 = longValue6;
                                            long l63 = 1056539863;
                                            int nextInt = new Random().nextInt();
                                            i258 = i249;
                                            long l64 = 184;
                                            long l65 = l63 ^ l4;
                                            i257 = i256;
                                            long l66 = nextInt;
                                            long l67 = l66 ^ l4;
                                            long l68 = -183 * l63 + 185 * l62
                                                    + ((l65 | l62) ^ l4 | (l67 | l62) ^ l4) * l64
                                                    + -184 * (l66 | (l62 ^ l4 | l63) ^ l4) + l64 * ((l65 | l67) ^ l4)
                                                    + -2039647479;
                                            int i314 = ~(0xb263e4bd | i);
                                            int i315 = (int) (l68 >> 32) & -1579739350
                                                    + (~(0x5dbd9f52 | i191) | ~(0xa34670ed | i)) * 520
                                                    + (~(0x5cb98f12 | i191) | i314) * -1040
                                                    + (~(0x4d9c1b42 | i191) | 0x1041040 | i314) * 520;
                                            int i316 = (int) l68 & 402099907 + (~(0xe312f75a | i) | 0x6212564a) * -502
                                                    + ~(0xe312f75a | i191 | 0x8d68a1b0) * -502
                                                    + (0xe312f75a | ~(0x72975e4f | i)) * 502;
                                            if ((int) (long) (i315 & i316 | i315 ^ i316) != 0) {
                                                i259 = ((i310 | 0x6e) << 1) - (i310 ^ 0x6e);
                                                break l32;
                                            }
                                            i310 += 68;
                                            i310 = i310 - 1 - 65 - 1;
                                            i256 = i257;
                                            ss7 = ss8;
                                            i249 = i258;
                                        }
                                        break;
                                    }
                                default:
                                    break;
                            }
                        }
                        i257 = i256;
                        i258 = i249;
                    }
                    i259 = 0;
                }
                int i260 = ~(i & i257) & (i | i257);
                int i261 = -i260;
                int i262 = (i260 & i261 | i260 ^ i261) >> 31;
                int i263 = (i259 & i191 | ~i259 & i) & (~i262 & ~0 | 0) | i262 & i257;
                long[] ls = {472001035L};
                int i264 = -(-(ViewConfiguration.getKeyRepeatDelay() >> 16));
                int i265 = 10 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24);
                int i266 = 17 - Drawable.resolveOpacity(0, 0);
                Object[] os55;
                Object[] os56 = os55 = new Object[1];
                decodeTextShifted("", false,
                        (i264 & 0x75) + (i264 | 0x75), i265, i266, os55);
                String s10 = (String) os56[0];
                long longValue5;
                try {
                    Object[] os57 = new Object[4];
                    os57[3] = ls;
                    os57[2] = 1073741823L;
                    os57[1] = 5;
                    os57[0] = s10;
                    Object[] os58 = os57;
                    Object o1 = MemberCache.get(1164890776);
                    if (o1 == null) {
                        int i267 = ExpandableListView.getPackedPositionGroup(0L) + 1230;
                        int i268 = 16 - TextUtils.indexOf("", '0', 0);
                        char c = (char) (ViewConfiguration.getKeyRepeatDelay() >> 16);
                        byte b = (byte) 0;
                        byte b1 = (byte) (b + 4);
                        Object[] os59 = new Object[1];
                        decodeNameTableD(b, b1, (byte) (b1 - 3), os59);
                        o1 = MemberCache.load(i267, i268, c, -1436247233, false, (String) os59[0],
                                new Class[]{String.class, int.class, long.class, long[].class});
                    }
                    longValue5 = (Long) ((Method) o1).invoke(null, os58);
                } catch (Throwable e1) {
                    e = e1;
                    break l1;
                }
                long l57 = longValue5;
                long l58 = 905369826;
                int i267 = (int) android.os.Process.getElapsedCpuTime();
                long l59 = 367;
                long l60 = -366;
                long l61 = l57 ^ l4;
                long[] ls1 = ls;
                long l62 = i267;
                long l63 = l59 * l58 + l59 * l57 + (l58 | l57) * l60 + l60 * (l58 | (l61 | l62) ^ l4)
                        + 366 * ((l62 | (l61 | l58)) ^ l4 | (l58 ^ l4 | l57) ^ l4) + -930788658;
                int i268 = (int) (l63 >> 32) & 1704617878 + (~(0x19196b8b | i) | 0xc2661460) * 305
                        + (~(i191 | 0x19196b8b) | 0xc36f15e0) * 305;
                int i269 = (int) l63 & -505305719 + (~(0x820d1382 | i191 | 0x2c62bdd8) | ~(0x7df2fdfd | i)) * 988
                        - 927493464 + (~(0x820d1382 | i) | 0x2c62ac58 | ~(i191 | 0x2c62bdd8 | 0x7df2ec7d)) * 988;
                int i270;
                l34: switch ((int) (long) (i269 & i268 | i268 ^ i269) > 0 ? 65 : 19) {
                    case 19:
                        l35: switch (1) {
                            case 1:
                                break;
                            default:
                                {
                                    int i271 = 6 - View.resolveSizeAndState(0, 0, 0);
                                    Object[] os57 = new Object[1];
                                    decodeText(i271, "", os57);
                                    Matcher matcher = Pattern.compile((String) os57[0]).matcher("");
                                    float complexToFloat1 = TypedValue.complexToFloat(0);
                                    int i272 = -(complexToFloat1 > 0.0F ? 1 : complexToFloat1 == 0.0F ? 0 : -1);
                                    int i273 = -(ViewConfiguration.getTapTimeout() >> 16);
                                    int i274 = 7 - ~-(-android.os.Process.getGidForName("")) - 1;
                                    Object[] os58;
                                    Object[] os59 = os58 = new Object[1];
                                    decodeTextShifted("", true, (i272 & 0x6b) + (i272 | 0x6b),
                                            (i273 & 6) + (i273 | 6), i274, os58);
                                    String s11 = (String) os59[0];
                                    File[] files = new File(s11).listFiles();
                                    switch (files != null ? 0 : 1) {
                                        case 1:
                                            break l35;
                                        default:
                                            {
                                                int i275 = 0;
                                                int i276 = 0;
                                                while (true) {
                                                    switch (i275 < files.length ? 1 : 0) {
                                                        case 0:
                                                            break l35;
                                                        default:
                                                            {
                                                                int i277 = flowCounter;
                                                                int i278 = (i277 & 0x61) + (i277 | 0x61);
                                                                modeEncrypt = i278 % 128;
                                                                if (i278 % 2 != 0) {
                                                                    switch (i276 < 4 ? 0 : 1) {
                                                                        case 1:
                                                                            break l35;
                                                                        default:
                                                                            break;
                                                                    }
                                                                } else if (i276 >= 3) {
                                                                    break l35;
                                                                }
                                                                Matcher matcher1;
                                                                File[] files1;
                                                                if (files[i275] != null) {
                                                                    switch (files[i275].isDirectory() ? 10 : 75) {
                                                                        case 75:
                                                                            matcher1 = matcher;
                                                                            files1 = files;
                                                                            break;
                                                                        default:
                                                                            if (matcher.reset(files[i275].getName())
                                                                                    .matches()) {
                                                                                i276++;
                                                                                StringBuilder builder = new StringBuilder()
                                                                                        .append(files[i275].getAbsolutePath());
                                                                                long zoomControlsTimeout1 = ViewConfiguration.getZoomControlsTimeout();
                                                                                int i279 = -(zoomControlsTimeout1 < 0L ? -1
                                                                                        : zoomControlsTimeout1 == 0L ? 0 : 1);
                                                                                Object[] os60 = new Object[1];
                                                                                decodeText((i279 & 8) + (i279 | 8),
                                                                                        "",
                                                                                        os60);
                                                                                String s12 = builder.append((String) os60[0])
                                                                                        .toString();
                                                                                int i280;
                                                                                l39: {
                                                                                    InputStream stream;
                                                                                    l40: {
                                                                                        Throwable e1;
                                                                                        InputStream stream1;
                                                                                        l41: {
                                                                                            long l64;
                                                                                            try {
                                                                                                FileInputStream stream2 = new FileInputStream(s12);
                                                                                                stream = new BufferedInputStream(stream2);
                                                                                                l64 = 0L;
                                                                                            } catch (IOException e2) {
                                                                                                matcher1 = matcher;
                                                                                                files1 = files;
                                                                                                stream = null;
                                                                                                break l40;
                                                                                            } catch (Throwable e2) {
                                                                                                e1 = e2;
                                                                                                stream1 = null;
                                                                                                break l41;
                                                                                            }
                                                                                            Throwable e2;
                                                                                            l42: while (true) {
                                                                                                int read;
                                                                                                l43: {
                                                                                                    try {
                                                                                                        try {
                                                                                                            read = stream.read();
                                                                                                            break l43;
                                                                                                        } catch (IOException e3) {
                                                                                                            IOException e4 = e3;
                                                                                                        }
                                                                                                    } catch (Throwable e3) {
                                                                                                        e2 = e3;
                                                                                                        break;
                                                                                                    }
                                                                                                    matcher1 = matcher;
                                                                                                    files1 = files;
                                                                                                    break l40;
                                                                                                }
                                                                                                int i281 = read;
                                                                                                if (i281 != -1) {
                                                                                                    int i282 = modeEncrypt + 61;
                                                                                                    matcher1 = matcher;
                                                                                                    flowCounter = i282 % 128;
                                                                                                    l44: {
                                                                                                        int i283;
                                                                                                        IOException e3;
                                                                                                        if (i282 % 2 == 0) {
                                                                                                            files1 = files;
                                                                                                            long l65 = i281 | l64 << 5;
                                                                                                            try {
                                                                                                                try {
                                                                                                                    if (false) {
                                                                                                                        throw (IOException) null;
                                                                                                                    }
                                                                                                                    l64 = l65 % 1073741823L;
                                                                                                                    i283 = 1;
                                                                                                                } catch (IOException e4) {
                                                                                                                    e3 = e4;
                                                                                                                    break l44;
                                                                                                                }
                                                                                                            } catch (Throwable e4) {
                                                                                                                e2 = e4;
                                                                                                                break;
                                                                                                            }
                                                                                                        } else {
                                                                                                            files1 = files;
                                                                                                            l64 = (l64 << 5 ^ i281) & 0x3fffffffL;
                                                                                                            i283 = 0;
                                                                                                        }
                                                                                                        while (true) {
                                                                                                            if (i283 < 1) {
                                                                                                                try {
                                                                                                                    try {
                                                                                                                        if (false) {
                                                                                                                            throw (IOException) null;
                                                                                                                        }
                                                                                                                        if (l64 != ls1[i283]) {
                                                                                                                            int i284 = (i283 ^ 0xffffff9f)
                                                                                                                                    + ((i283 & ~0x60) << 1);
                                                                                                                            i283 = ((i284 | 0x62) << 1) - (i284 ^ 0x62);
                                                                                                                            continue;
                                                                                                                        }
                                                                                                                        int i284 = -(-(i283 * -565));
                                                                                                                        int i285 = ~(0xfffffffe ^ i283 | ~1 & i283) & ~0
                                                                                                                                | 0;
                                                                                                                        int i286 = 0 | ~(0xfffffffe ^ i | ~1 & i) & ~0;
                                                                                                                        int i287 = (0x237 ^ i284)
                                                                                                                                + ((i284 & 0x237) << 1)
                                                                                                                                - ~((i285 ^ i286 | i285 & i286) * -566)
                                                                                                                                - 1;
                                                                                                                        int i288 = 0 | ~i283 & ~0;
                                                                                                                        int i289 = (~((i288 ^ 1 | i288 & 1) & ~0) & ~0)
                                                                                                                                * 566;
                                                                                                                        int i290 = (i287 ^ i289) + ((i287 & i289) << 1);
                                                                                                                        int i291 = ~(i283 & ~0) & ~0;
                                                                                                                        int i292 = i291 & ~1 | 0xfffffffe ^ i291;
                                                                                                                        int i293 = (~(i292 & i | i292 ^ i) & ~0 | 0)
                                                                                                                                * 566;
                                                                                                                        i280 = (i290 | i293) + (i290 & i293);
                                                                                                                    } catch (IOException e4) {
                                                                                                                        e3 = e4;
                                                                                                                        break;
                                                                                                                    }
                                                                                                                } catch (Throwable e4) {
                                                                                                                    e2 = e4;
                                                                                                                    break l42;
                                                                                                                }
                                                                                                                try {
                                                                                                                    stream.close();
                                                                                                                    break l39;
                                                                                                                } catch (Exception e4) {
                                                                                                                    break l39;
                                                                                                                }
                                                                                                            }
                                                                                                            files = files1;
                                                                                                            matcher = matcher1;
                                                                                                            continue l42;
                                                                                                        }
                                                                                                    }
                                                                                                    break l40;
                                                                                                }
                                                                                                matcher1 = matcher;
                                                                                                files1 = files;
                                                                                                try {
                                                                                                    stream.close();
                                                                                                } catch (Exception e3) {}
                                                                                                i280 = 0;
                                                                                                break l39;
                                                                                            }
                                                                                            e1 = e2;
                                                                                            stream1 = stream;
                                                                                        }
                                                                                        if (stream1 != null) {
                                                                                            try {
                                                                                                stream1.close();
                                                                                            } catch (Exception e2) {}
                                                                                        }
                                                                                        throw e1;
                                                                                    }
                                                                                    if (stream != null) {
                                                                                        try {
                                                                                            stream.close();
                                                                                        } catch (Exception e1) {}
                                                                                    }
                                                                                    i280 = -1;
                                                                                }
                                                                                if (i280 > 0) {
                                                                                    i270 = 241;
                                                                                    break l34;
                                                                                }
                                                                                break;
                                                                            }
                                                                            matcher1 = matcher;
                                                                            files1 = files;
                                                                            break;
                                                                    }
                                                                } else {
                                                                    matcher1 = matcher;
                                                                    files1 = files;
                                                                }
                                                                i275 += 20;
                                                                int i279 = i275 - 1;
                                                                i275 = ((i279 | 0xffffffee) << 1) - (i279 ^ 0xffffffee);
                                                                files = files1;
                                                                matcher = matcher1;
                                                                continue;
                                                            }
                                                    }
                                                }
                                            }
                                    }
                                }
                        }
                        i270 = 0;
                        break;
                    default:
                        i270 = 240;
                        break;
                }
                int i271 = -i270;
                int i272 = (i270 & i271 | i270 ^ i271) >> 31;
                int i273 = ~i272 & i;
                int i274 = i272 & (~(i & i270) & (i | i270));
                int i275 = i ^ i263;
                int i276 = -i275;
                int i277 = (i275 & i276 | i275 ^ i276) >> 31;
                int i278 = (i274 & i273 | i273 ^ i274) & ~i277;
                int i279 = i263 & i277;
                int i280 = i279 & i278 | i278 ^ i279;
                long[] ls2 = {472001035L};
                long packedPositionForGroup1 = ExpandableListView.getPackedPositionForGroup(0);
                int i281 = -(packedPositionForGroup1 < 0L ? -1 : packedPositionForGroup1 == 0L ? 0 : 1);
                Object[] os57 = new Object[1];
                decodeText((i281 & 0x16) + (i281 | 0x16),
                        "",
                        os57);
                String s11 = (String) os57[0];
                int i282;
                l46: {
                    InputStream stream;
                    l47: {
                        Throwable e1;
                        InputStream stream1;
                        l48: {
                            long l64;
                            try {
                                FileInputStream stream2 = new FileInputStream(s11);
                                stream = new BufferedInputStream(stream2);
                                l64 = 0L;
                            } catch (IOException e2) {
                                stream = null;
                                break l47;
                            } catch (Throwable e2) {
                                e1 = e2;
                                stream1 = null;
                                break l48;
                            }
                            while (true) {
                                l50: {
                                    Throwable e2;
                                    l51: {
                                        int read;
                                        int i283;
                                        IOException e3;
                                        try {
                                            read = stream.read();
                                            i283 = read != -1 ? 91 : 89;
                                        } catch (IOException e4) {
                                            e3 = e4;
                                            break l50;
                                        } catch (Throwable e4) {
                                            e2 = e4;
                                            break l51;
                                        }
                                        l52: switch (i283) {
                                            case 89:
                                                try {
                                                    stream.close();
                                                } catch (Exception e4) {}
                                                i282 = 0;
                                                break l46;
                                            default:
                                                {
                                                    int i284 = modeEncrypt;
                                                    int i285 = (i284 & 0x77) + (i284 | 0x77);
                                                    flowCounter = i285 % 128;
                                                    int i286;
                                                    if (i285 % 2 == 0) {
                                                        long l65 = l64 << 5;
                                                        long l66 = read;
                                                        try {
                                                            if (false) {
                                                                throw (IOException) null;
                                                            }
                                                            l64 = l65 % l66 | 0x3fffffffL;
                                                            i286 = 1;
                                                        } catch (IOException e4) {
                                                            e3 = e4;
                                                            break l50;
                                                        } catch (Throwable e4) {
                                                            e2 = e4;
                                                            break;
                                                        }
                                                    } else {
                                                        l64 = (l64 << 5 ^ read) & 0x3fffffffL;
                                                        i286 = 0;
                                                    }
                                                    for (; i286 < 1; i286 += 2, i286--) {
                                                        long l65;
                                                        try {
                                                            if (false) {
                                                                throw (IOException) null;
                                                            }
                                                            l65 = ls2[i286];
                                                        } catch (IOException e4) {
                                                            e3 = e4;
                                                            break l50;
                                                        } catch (Throwable e4) {
                                                            e2 = e4;
                                                            break l52;
                                                        }
                                                        if (l64 == l65) {
                                                            int i287 = i286 + 1;
                                                            try {
                                                                stream.close();
                                                            } catch (Exception e4) {}
                                                            i282 = i287;
                                                            break l46;
                                                        }
                                                    }
                                                    continue;
                                                }
                                        }
                                    }
                                    e1 = e2;
                                    stream1 = stream;
                                    break;
                                }
                                break l47;
                            }
                        }
                        l53: {
                            if (stream1 != null) {
                                try {
                                    stream1.close();
                                } catch (Exception e2) {
                                    break l53;
                                }
                                int i283 = flowCounter + 11;
                                modeEncrypt = i283 % 128;
                                int i284 = i283 % 2;
                            }
                        }
                        throw e1;
                    }
                    if (stream != null) {
                        try {
                            stream.close();
                        } catch (Exception e1) {}
                    }
                    i282 = -1;
                }
                int i283;
                if (i282 > 0) {
                    int i284 = modeEncrypt;
                    int i285 = (i284 & 0x75) + (i284 | 0x75);
                    flowCounter = i285 % 128;
                    if (i285 % 2 == 0) {
                        i283 = 0;
                    } else {
                        i283 = 1;
                    }
                } else {
                    int i284 = modeEncrypt + 96 - 1;
                    flowCounter = i284 % 128;
                    int i285 = i284 % 2;
                    i283 = 0;
                }
                int i284 = i191;
                int i285 = -i283;
                int i286 = (i283 & i285 | i283 ^ i285) >> 31;
                int i287 = ~(i286 & ~0) & ~0 & i;
                int i288 = i286 & (i & ~0xf2 | i284 & 0xf2);
                int i289 = ~(i & i280) & (i | i280);
                int i290 = (i289 | -i289) >> 31;
                int i291 = i280 & i290 | (i288 & i287 | i287 ^ i288) & (~i290 & ~0 | 0);
                int i292;
                int i293;
                l54: {
                    long longValue6;
                    try {
                        Object o1 = MemberCache.get(-1417293651);
                        if (o1 == null) {
                            int i294 = TextUtils.indexOf("", "") + 1212;
                            float minVolume1 = AudioTrack.getMinVolume();
                            int i295 = (minVolume1 > 0.0F ? 1 : minVolume1 == 0.0F ? 0 : -1) + 18;
                            long elapsedCpuTime1 = android.os.Process.getElapsedCpuTime();
                            char c = (char) ((elapsedCpuTime1 < 0L ? -1 : elapsedCpuTime1 == 0L ? 0 : 1) + 26798);
                            byte b = (byte) 0;
                            byte b1 = (byte) (b + 4);
                            Object[] os58 = new Object[1];
                            decodeNameTableD(b, b1, (byte) (b1 - 3), os58);
                            o1 = MemberCache.load(i294, i295, c, 1150261514, false, (String) os58[0], new Class[0]);
                        }
                        long longValue7 = (Long) ((Method) o1).invoke(null, null);
                        long l64 = -583988250;
                        long l65 = longValue7 ^ l4;
                        long l66 = (l5 | longValue7) ^ l4;
                        long l67 = 516;
                        long l68 = l64 ^ l4;
                        long l69 = -515 * l64 + 517 * longValue7 + -516 * ((l65 | l9) ^ l4 | (l5 | l64) ^ l4 | l66)
                                + ((l68 | l65 | l9) ^ l4 | (l68 | l5 | longValue7) ^ l4) * l67
                                + l67 * ((longValue7 | l68) ^ l4 | l66) + -194449321;
                        int i294 = i;
                        int i295 = ~(0xaeb341bb | i284);
                        int i296 = (int) (l69 >> 32) & 1905160562
                                + (~(0x5908ec10 | i284) | 0xa6b301ab | ~(0x514cbe44 | i284) | ~(0xaef753ff | i)) * -84
                                + (~(0x514cbe44 | i) | 0xa6f713ef | i295) * -84 + (0x5108ac00 | i295) * 84;
                        int i297 = (int) l69 & -183831422 + (0xf5ae80d7 | i284) * -757 + ~(0xfffed6d7 | i) * 1514
                                + (~(0x4b58d681 | i284) | 0xb4a60056 | ~(0xf5afa9ff | i)) * 757;
                        int i298;
                        if ((int) (long) (i297 & i296 | i296 ^ i297) != 0) {
                            i298 = 1;
                        } else {
                            i298 = 0;
                        }
                        int i299 = (i298 | -i298) >> 31;
                        int i300 = ~i299 & i;
                        int i301 = i299 & (i & ~0x108 | i284 & 0x108);
                        int i302 = i301 & i300 | i300 ^ i301;
                        Object o2 = MemberCache.get(-750164838);
                        if (o2 == null) {
                            int i303 = (ViewConfiguration.getJumpTapTimeout() >> 16) + 2210;
                            int i304 = 20 - TextUtils.lastIndexOf("", '0');
                            char c = (char) TextUtils.indexOf("", "");
                            byte b = (byte) 0;
                            byte b1 = (byte) (b + 4);
                            Object[] os58 = new Object[1];
                            decodeNameTableD(b, b1, (byte) (b1 - 3), os58);
                            o2 = MemberCache.load(i303, i304, c, 1011035453, false, (String) os58[0], new Class[0]);
                        }
                        long longValue8 = (Long) ((Method) o2).invoke(null, null);
                        long l70 = 978667023;
                        i292 = i291;
                        int i303 = i302;
                        long l71 = l70 ^ l4;
                        long l72 = 184;
                        long l73 = longValue8 ^ l4;
                        long l74 = -183 * l70 + 185 * longValue8 + -368 * (longValue8 | l71) + (l70 | l73 | l5) * l72
                                + l72 * ((l71 | l73) ^ l4 | (l5 | l70) ^ l4 | (longValue8 | l70) ^ l4) + -1571517813;
                        int i304 = ~(0xd9c5e21e | i);
                        int i305 = ~(i & i303) & (i | i303);
                        int i306 = -i305;
                        int i307 = (i305 & i306 | i305 ^ i306) >> 31;
                        int i308 = ((int) (long) ((int) (l74 >> 32) & -2065462622
                                + (~(0xd9c5e21e | i284) | 0xa0820) * -245 + i304 * -245 + (i304 | 0x2f7037c9) * 245
                                | (int) l74 & -501357939 + (~(0x464fd0e8 | i284) | 0xb0a02b16) * 168
                                + ~(0x4f5fd4e9 | i) * 168 + (~(0xf5a84c1 | i284) | 0x40055028 | ~(0xf6effbfe | i)) * 168)
                                != 0 ? i & ~0x119 | i284 & 0x119 : i294) & (~i307 & ~0 | 0);
                        int i309 = i303 & i307;
                        i293 = i308 & i309 | i308 ^ i309;
                        switch ((tag & 0x4000) == 0 ? 0 : 1) {
                            case 0:
                                {
                                    Object o3 = MemberCache.get(1303840508);
                                    if (o3 == null) {
                                        long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                                        int i310 = 1107 - (packedPositionForChild < 0L ? -1
                                                : packedPositionForChild == 0L ? 0 : 1);
                                        long globalActionKeyTimeout1 = ViewConfiguration.getGlobalActionKeyTimeout();
                                        int i311 = (globalActionKeyTimeout1 < 0L ? -1
                                                : globalActionKeyTimeout1 == 0L ? 0 : 1) + 18;
                                        char c = (char) View.resolveSizeAndState(0, 0, 0);
                                        byte b = (byte) 1;
                                        byte b1 = (byte) (b - 1);
                                        Object[] os58 = new Object[1];
                                        decodeNameTableD(b, b1, (byte) b1, os58);
                                        o3 = MemberCache.load(i310, i311, c, -1564651685, false, (String) os58[0],
                                                new Class[0]);
                                    }
                                    longValue6 = (Long) ((Method) o3).invoke(null, null);
                                    break;
                                }
                            default:
                                break l54;
                        }
                    } catch (Throwable e1) {
                        e = e1;
                        break l1;
                    }
                    long l64 = longValue6;
                    long l65 = 570820316;
                    int i294 = (int) android.os.Process.getStartUptimeMillis();
                    long l66 = (l65 ^ l4 | l64) ^ l4;
                    long l67 = l64 ^ l4;
                    long l68 = (l67 | l65) ^ l4;
                    int i295 = i293;
                    long l69 = i294;
                    long l70 = l17 * l65 + l17 * l64 + (l66 | l68 | (l67 | l69) ^ l4) * l23 + (l64 | l65) * l21
                            + ((l67 | l69 ^ l4) ^ l4 | l66 | l68) * l23 + -2043357208;
                    int i296 = (int) (long) ((int) (l70 >> 32) & -1497194654
                            + (~(0xe7eeab57 | i284) | 0xc266fefd | ~(0x181154a8 | i)) * -564 + ~(0xda77fefd | i) * 1128
                            + (~(0xc266fefd | i284) | 0xc266aa55) * 564 | (int) l70 & 1637314279
                            + (~(0x947d52c5 | i284 | 0x3ed2fd1b) | ~(0x7fd2fd3b | i)) * -302 + ~(0xbeffffdf | i) * -604
                            + (~(0x3ed2fd1b | i) | 0x14505001) * 302);
                    int i297 = (i296 | -i296) >> 31;
                    int i298 = ~i297 & i;
                    int i299 = i297 & (~(i & 0x10c) & (i | 0x10c));
                    int i300 = ~(i & i295) & (i | i295);
                    int i301 = -i300;
                    int i302 = (i300 & i301 | i300 ^ i301) >> 31;
                    int i303 = (i299 & i298 | i298 ^ i299) & ~i302;
                    int i304 = i295 & i302;
                    i293 = i303 & i304 | i303 ^ i304;
                }
                long longValue6;
                try {
                    Object o1 = MemberCache.get(-1634886219);
                    if (o1 == null) {
                        int i294 = 1108 - (ViewConfiguration.getScrollDefaultDelay() >> 16);
                        int i295 = Drawable.resolveOpacity(0, 0) + 19;
                        char c = (char) Color.argb(0, 0, 0, 0);
                        byte b = (byte) 0;
                        byte b1 = (byte) (b + 4);
                        Object[] os58 = new Object[1];
                        decodeNameTableD(b, b1, (byte) (b1 - 3), os58);
                        o1 = MemberCache.load(i294, i295, c, 1904727058, false, (String) os58[0], new Class[0]);
                    }
                    longValue6 = (Long) ((Method) o1).invoke(null, null);
                } catch (Throwable e1) {
                    e = e1;
                    break l1;
                }
                long l64 = longValue6;
                long l65 = -649401122;
                long l66 = 959;
                long l67 = l64 ^ l4;
                int i294 = i284;
                int i295 = i292;
                long l68 = 960 * l65 + -1917 * l64 + ((l67 | l5) ^ l4 | (l65 | l9) ^ l4) * l66 + -959 * l67
                        + l66 * ((l67 | l9) ^ l4 | (l5 | l65) ^ l4) + 1723900160;
                int i296 = i294 | 0x1f9bc774;
                int i297 = (int) (l68 >> 32) & -453331694 + ~(0x360e8e36 | i296) * 52
                        + (~i296 | (~(0xc9f171c9 | i294) | 0x20040802)) * -52 + (~(0xe064388b | i294) | 0x9914140) * 52;
                int i298 = ~(0x260642cd | i294);
                int i299 = (int) l68 & -134678905 + (0x24001 | i298 | ~(0xd9f9bd32 | i)) * -338 - 1252707040
                        + (i298 | ~(0xd9fbfd33 | i)) * 338;
                int i300 = (int) (long) (i297 & i299 | i297 ^ i299);
                int i301 = -i300;
                int i302 = (i300 & i301 | i300 ^ i301) >> 31;
                int i303 = ~(i & i293) & (i | i293);
                int i304 = (i303 | -i303) >> 31;
                int i305 = i293 & i304 | (i302 & (i ^ 0x10a) | (~i302 & ~0 | 0) & i) & (~(i304 & ~0) & ~0);
                int i306;
                if ((0x80000 & tag) == 0) {
                    int i307 = modeEncrypt;
                    int i308 = (i307 ^ 0x61) + ((i307 & 0x61) << 1);
                    flowCounter = i308 % 128;
                    int i309 = i308 % 2;
                    long longValue7;
                    try {
                        Object o1 = MemberCache.get(185031876);
                        if (o1 == null) {
                            float maxVolume = AudioTrack.getMaxVolume();
                            int i310 = 1815 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1);
                            int i311 = KeyEvent.normalizeMetaState(0) + 21;
                            char c = (char) (23296 - (ViewConfiguration.getWindowTouchSlop() >> 8));
                            byte b = (byte) 0;
                            byte b1 = (byte) (b + 4);
                            Object[] os58 = new Object[1];
                            decodeNameTableD(b, b1, (byte) (b1 - 3), os58);
                            o1 = MemberCache.load(i310, i311, c, -468904605, false, (String) os58[0], new Class[0]);
                        }
                        longValue7 = (Long) ((Method) o1).invoke(null, null);
                    } catch (Throwable e1) {
                        e = e1;
                        break l1;
                    }
                    long l69 = longValue7;
                    long l70 = 454739880;
                    int i310 = (int) Runtime.getRuntime().totalMemory();
                    long l71 = -445;
                    long l72 = 446;
                    long l73 = l70 ^ l4;
                    long l74 = l69 ^ l4;
                    long l75 = (l73 | l74) ^ l4;
                    long l76 = i310;
                    long l77 = l71 * l70 + l71 * l69 + (l75 | (l74 | l76 ^ l4) ^ l4) * l72
                            + ((l73 | l69) ^ l4 | (l74 | l70 | l76) ^ l4) * l72 + l72 * l75 + 79923600;
                    int i311 = ~(int) SystemClock.elapsedRealtime();
                    int i312 = (int) (l77 >> 32) & 1890924244 + (~(0xca2d6ef9 | i311) | 0xe0283b5b) * -933
                            + (~(i311 | 0xe0283b5b) | 0xa0544a0) * 933 + 1382176349;
                    int i313 = (int) l77 & -200220965 + (~(0xaefa49b3 | i294) | 0x594ff409) * -602
                            + (~(0xaefa49b3 | i) | 0x5105b408 | ~(i294 | 0x5105b64c | 0x594ff409)) * -301
                            + ~(i294 | 0x594ff409) * 301;
                    int i314 = (int) (long) (i313 & i312 | i312 ^ i313);
                    l56: {
                        if (i314 > 0) {
                            switch (i314 == 3 ? 24 : 94) {
                                case 94:
                                    break;
                                default:
                                    if ((0x10000000 & tag) == 0) {
                                        break;
                                    }
                                    break l56;
                            }
                            int i315 = ~(i & i305) & (i | i305);
                            int i316 = (i315 | -i315) >> 31;
                            int i317 = ~(i & 0x118) & (i | 0x118) & (~(i316 & ~0) & ~0);
                            int i318 = i305 & i316;
                            i305 = i318 & i317 | i317 ^ i318;
                        }
                    }
                    i306 = i294;
                    int i315 = ~(i314 & ~0) & ~0;
                    int i316 = (i315 | -i315) >> 31;
                    int i317 = (i & ~0x11f | i306 & 0x11f) & (~(i316 & ~0) & ~0);
                    int i318 = i316 & i;
                    int i319 = i ^ i305;
                    int i320 = -i319;
                    int i321 = (i319 & i320 | i319 ^ i320) >> 31;
                    int i322 = (i318 & i317 | i317 ^ i318) & ~i321;
                    int i323 = i305 & i321;
                    i305 = i323 & i322 | i322 ^ i323;
                } else {
                    i306 = i294;
                }
                byte[] bs = new byte[16];
                long longValue7;
                try {
                    Object[] os58 = {bs};
                    Object o1 = MemberCache.get(-521465298);
                    if (o1 == null) {
                        int i307 = 2521 - Color.alpha(0);
                        float minVolume1 = AudioTrack.getMinVolume();
                        int i308 = (minVolume1 > 0.0F ? 1 : minVolume1 == 0.0F ? 0 : -1) + 22;
                        char c = (char) (KeyEvent.getMaxKeyCode() >> 16);
                        byte b = (byte) 0;
                        byte b1 = (byte) (b + 4);
                        Object[] os59 = new Object[1];
                        decodeNameTableD(b, b1, (byte) (b1 - 3), os59);
                        o1 = MemberCache.load(i307, i308, c, 266427273, false, (String) os59[0], new Class[]{byte[].class});
                    }
                    longValue7 = (Long) ((Method) o1).invoke(null, os58);
                } catch (Throwable e1) {
                    e = e1;
                    break l1;
                }
                long l69 = longValue7;
                long l70 = -767043931;
                int i307 = (int) Runtime.getRuntime().freeMemory();
                int i308 = i306;
                long l71 = 433;
                long l72 = l70 ^ l4;
                int i309 = i305;
                long l73 = i307;
                byte[] bs1 = bs;
                long l74 = -432 * l70 + 434 * l69 + ((l72 | l73 ^ l4 | l69) ^ l4) * l71
                        + -433 * (l72 | (l69 ^ l4 | l73) ^ l4) + l71 * ((l72 | l73) ^ l4 | (l70 | l69) ^ l4)
                        + 1418466584;
                int i310 = (int) Runtime.getRuntime().freeMemory();
                int i311 = ~i310;
                int i312 = (int) (l74 >> 32) & 474282762 + (~(0xd8b36931 | i310) | 0x7cf6ec79) * 672
                        + (~(i310 | 0x7cf6ec79) | ~(0x274c96ce | i311)) * -672
                        + (~(0x83091386 | i311) | 0x24448448) * 672;
                int i313 = (int) android.os.Process.getStartUptimeMillis();
                int i314 = ~i313;
                int i315 = i314 | 0x5d10784a;
                int i316 = (int) l74 & 1788176917 + (0x5002000 | i314) * -192 + (~i315 | 0x26602a0) * -384
                        + (~(i313 | 0xa7efa7b5) | (~(i315 | 0x76622a0) | ~(0xfd99fd5f | i313))) * 192;
                int i317 = (int) (long) (i312 & i316 | i312 ^ i316);
                int i318 = i308;
                int i319 = -i317;
                int i320 = (i317 & i319 | i317 ^ i319) >> 31;
                int i321 = ~(i320 & ~0) & ~0 & i;
                int i322 = i320 & (i & ~0x139 | i318 & 0x139);
                String[] ss4 = {Base64.encodeToString(bs1, 0)};
                Object[] os58 = new Object[2];
                int i323 = ~i309 & i | i309 & i318;
                int i324 = (i323 | -i323) >> 31 & 1 ^ 0 | 0;
                int i325 = -i324;
                os58[i324] = ss4;
                os58[(~((i325 & i324 | i324 ^ i325) >> 31) & ~0 | 0) & 1 | 0] = null;
                String[] ss5 = (String[]) os58[0];
                int i326 = ~(i & i309) & (i | i309);
                int i327 = -i326;
                int i328 = (i326 & i327 | i326 ^ i327) >> 31;
                int i329 = (i322 & i321 | i321 ^ i322) & (~(i328 & ~0) & ~0) | i328 & i309;
                Object[] os59 = new Object[4];
                os59[1] = new int[1];
                os59[2] = new int[1];
                os59[3] = new int[1];
                Object[] os60 = os59;
                int i330 = ~i329 & i | i329 & i318;
                int i331 = -i330;
                int i332 = (i330 & i331 | i330 ^ i331) >> 31 & 0x10 ^ 0 | 0;
                ((int[]) os60[3])[0] = i;
                ((int[]) os60[1])[0] = i329;
                os60[0] = ss5;
                int i333 = (int) Runtime.getRuntime().maxMemory();
                int i334 = 157134201 + (~(0xffbebed5 | ~i333) | ~(0x3d455bff | i333)) * -272
                        + (~(0xf2bea690 | i333) | 0xd001845) * -272 + (~(i333 | 0xd41596f) | 0x304543ba) * 272;
                int i335 = i332 * -947;
                int i336 = -(-(i334 * 949));
                int i337 = (i335 ^ i336) + ((i335 & i336) << 1);
                int i338 = ~i332;
                int i339 = ~i334;
                int i340 = -(-((~(i339 ^ i | i339 & i) | i338) * -948));
                int i341 = (i337 ^ i340) + ((i337 & i340) << 1);
                int i342 = i338 & ~0 | 0;
                int i343 = ~(i334 & ~0) & ~0;
                int i344 = -(-((~(i342 & i343 | i342 ^ i343 | i258) & ~0 | 0) * -948));
                int i345 = i339 & ~0 | 0;
                int i346 = argsCount - ~-(-((i341 ^ i344) + ((i344 & i341) << 1) + (i345 & i332 | i332 ^ i345) * 948)) - 1;
                // xorshift-style scramble of the counter
                int i347 = i346 << 13;
                int i348 = ~i346 & i347 | ~i347 & i346;
                int i349 = i348 >>> 17;
                int i350 = ~i348 & i349 | ~i349 & i348;
                int i351 = i350 << 5;
                ((int[]) os60[2])[0] = (i350 | i351) & ~(i350 & i351);
                int i352 = ((int[]) os60[1])[0];
                int i353 = ~(i & i295) & (i | i295);
                int i354 = (i353 | -i353) >> 31;
                int i355 = i352 & ~i354 | i295 & i354;
                Object[] os61;
                Integer integer;
                try {
                    os61 = new Object[1];
                    integer = 2;
                } catch (Throwable e1) {
                    e = e1;
                    break l1;
                }
                os61[0] = integer;
                Object[] os62 = os61;
                long longValue8;
                try {
                    Object o1 = MemberCache.get(-1330496028);
                    if (o1 == null) {
                        int i356 = (ViewConfiguration.getEdgeSlop() >> 16) + 2342;
                        int i357 = 23 - View.MeasureSpec.getMode(0);
                        char c = (char) (ViewConfiguration.getWindowTouchSlop() >> 8);
                        byte b = (byte) 0;
                        byte b1 = (byte) (b + 4);
                        Object[] os63 = new Object[1];
                        decodeNameTableD(b, b1, (byte) (b1 - 3), os63);
                        o1 = MemberCache.load(i356, i357, c, 1605923907, false, (String) os63[0], new Class[]{int.class});
                    }
                    longValue8 = (Long) ((Method) o1).invoke(null, os62);
                } catch (Throwable e1) {
                    e = e1;
                    break l1;
                }
                long l75 = longValue8;
                long l76 = -1193148953;
                int i356 = (int) SystemClock.uptimeMillis();
                int i357 = i318;
                long l77 = l75 ^ l4;
                long l78 = i356;
                long l79 = (l77 | l76 | l78) ^ l4;
                long l80 = 477 * l76 + -475 * l75 + -476 * ((l76 ^ l4 | l75) ^ l4 | l79) + 952 * l79
                        + 476 * ((l77 | l78 ^ l4 | l76) ^ l4) + 1791245559;
                int i358 = (int) (l80 >> 32) & 501358106 + (~(0xafaedd5 | i) | 0x60050200) * 336
                        + (~(0x60a54380 | i) | 0xa5aac55) * -168 + (0xafaedd5 | ~(i357 | 0x60a54380)) * 168;
                int i359 = (int) l80
                        & 1089468814 + (~(0xfda7fcd9 | i357) | 0x580258d0) * -591 + (0x78035cd0 | i | 0xdda6f8d9) * 591;
                int i360 = (int) (long) (i358 & i359 | i358 ^ i359);
                int i361 = ~i360 & 2 | i360 & ~2;
                int i362 = -i361;
                int i363 = (i361 & i362 | i361 ^ i362) >> 31;
                int i364 = ~i355 & i | i355 & i357;
                int i365 = -i364;
                int i366 = (i364 & i365 | i364 ^ i365) >> 31;
                int i367 = (i363 & i | (i ^ 0x10e) & (~(i363 & ~0) & ~0)) & (~(i366 & ~0) & ~0);
                int i368 = i355 & i366;
                int i369 = i368 & i367 | i367 ^ i368;
                switch ((tag & 0x1000) != 0 ? 49 : 1) {
                    case 1:
                        break;
                    default:
                        {
                            int i370 = flowCounter + 25;
                            modeEncrypt = i370 % 128;
                            int i371 = i370 % 2;
                            long longValue9;
                            try {
                                Object o1 = MemberCache.get(-1811219898);
                                if (o1 == null) {
                                    int i372 = 1127 - (android.os.Process.myPid() >> 22);
                                    long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                                    int i373 = (currentThreadTimeMillis < -1L ? -1
                                            : currentThreadTimeMillis == -1L ? 0 : 1) + 19;
                                    char c = (char) (51123 - (ViewConfiguration.getPressedStateDuration() >> 16));
                                    byte b = (byte) 0;
                                    byte b1 = (byte) (b + 4);
                                    Object[] os63 = new Object[1];
                                    decodeNameTableD(b, b1, (byte) (b1 - 3), os63);
                                    o1 = MemberCache.load(i372, i373, c, 2063643617, false, (String) os63[0], new Class[0]);
                                }
                                longValue9 = (Long) ((Method) o1).invoke(null, null);
                            } catch (Throwable e1) {
                                e = e1;
                                break l1;
                            }
                            long l81 = longValue9;
                            long l82 = 68255373;
                            int i372 = (int) Runtime.getRuntime().totalMemory();
                            int i373 = i369;
                            long l83 = i372;
                            long l84 = 50;
                            long l85 = l81 ^ l4;
                            long l86 = l83 ^ l4;
                            long l87 = l85 | l86;
                            long l88 = 51 * l82 + -49 * l81 + -50 * (l82 | l83)
                                    + ((l82 ^ l4 | l85 | l83) ^ l4 | (l87 | l82) ^ l4) * l84
                                    + l84 * ((l86 | l82) ^ l4 | (l87 ^ l4 | (l85 | l82) ^ l4)) + 1052063552;
                            int i374 = ~(0xc3b6cf4 | i);
                            int i375 = (int) (l88 >> 32) & -818885110
                                    + (~(0xf3c4930b | i) | 0x82a68b4 | ~(0xb6911749 | i)) * -880
                                    + (~(0xf3c4930b | i357) | 0x496ee8b6 | i374) * -880 + i374 * 880;
                            int i376 = (int) Runtime.getRuntime().freeMemory();
                            int i377 = ~i376;
                            int i378 = i377 | 0x83bdb121;
                            int i379 = (int) l88 & -43826999
                                    + (~(0xd96806cb | i376) | 0x295b120 | ~(i378 | 0x2697f934)) * 886
                                    + (~(i377 | 0x2697f934) | 0x83bdb121) * -1772 + ~i378 * 886;
                            int i380 = (int) (long) (i375 & i379 | i375 ^ i379);
                            int i381 = -i380;
                            int i382 = (i380 & i381 | i380 ^ i381) >> 31;
                            int i383 = i373;
                            int i384 = ~i383 & i | i383 & i357;
                            int i385 = -i384;
                            int i386 = (i384 & i385 | i384 ^ i385) >> 31;
                            int i387 = (i382 & (~(i & 0x109) & (i | 0x109)) | ~i382 & i) & (~(i386 & ~0) & ~0);
                            int i388 = i383 & i386;
                            i369 = i387 & i388 | i387 ^ i388;
                            break;
                        }
                }
                long longValue9;
                try {
                    Object o1 = MemberCache.get(-1557455539);
                    if (o1 == null) {
                        float scrollFriction1 = ViewConfiguration.getScrollFriction();
                        int i370 = 1778 - (scrollFriction1 > 0.0F ? 1 : scrollFriction1 == 0.0F ? 0 : -1);
                        int i371 = (ViewConfiguration.getMinimumFlingVelocity() >> 16) + 19;
                        char c = (char) ((android.os.Process.myPid() >> 22) + 24990);
                        byte b = (byte) 0;
                        byte b1 = (byte) (b + 4);
                        Object[] os63 = new Object[1];
                        decodeNameTableD(b, b1, (byte) (b1 - 3), os63);
                        o1 = MemberCache.load(i370, i371, c, 1277252842, false, (String) os63[0], new Class[0]);
                    }
                    longValue9 = (Long) ((Method) o1).invoke(null, null);
                } catch (Throwable e1) {
                    e = e1;
                    break l1;
                }
                long l81 = longValue9;
                long l82 = 307227280;
                long l83 = l82 ^ l4;
                long l84 = -563 * l82 + 565 * l81 + -564 * (l83 | (l81 ^ l4 | l5) ^ l4 | (l81 | l9) ^ l4)
                        + 1128 * ((l83 | l81 | l9) ^ l4) + 564 * ((l83 | l5) ^ l4 | (l81 | l82) ^ l4) + -1822444408;
                int i370 = (int) (l84 >> 32) & 514646618 + (~(0x27917df1 | i) | 0x8088208) * -140
                        + ~(0x2f99fff9 | i) * 70 + (~(0x2e18d7b9 | i) | 0x989aa48) * 70;
                int myUid = android.os.Process.myUid();
                int i371 = (int) l84 & 1351994124 + ~(0x5feb5d35 | myUid) * -301
                        + (~(0xb015b2db | myUid) | ~(~myUid | 0x5a6b5d31)) * -301
                        + (~(myUid | 0xa594a2ce) | 0xb015b2db) * 301;
                int i372 = (int) (long) (i370 & i371 | i370 ^ i371);
                int i373 = -i372;
                int i374 = (i372 & i373 | i372 ^ i373) >> 31;
                int i375 = ~(i & i369) & (i | i369);
                int i376 = -i375;
                int i377 = (i375 & i376 | i375 ^ i376) >> 31;
                int i378 = (i374 & (~(i & 0x110) & (i | 0x110)) | (~i374 & ~0 | 0) & i) & (~i377 & ~0 | 0);
                int i379 = i369 & i377;
                int i380 = i379 & i378 | i378 ^ i379;
                switch ((tag & 0x10000) != 0 ? 1 : 0) {
                    case 0:
                        break;
                    default:
                        {
                            long longValue10;
                            try {
                                Object o1 = MemberCache.get(-1594687340);
                                if (o1 == null) {
                                    int i381 = (byte) KeyEvent.getModifierMetaStateMask() + 1778;
                                    float scrollFriction1 = ViewConfiguration.getScrollFriction();
                                    int i382 = 20 - (scrollFriction1 > 0.0F ? 1 : scrollFriction1 == 0.0F ? 0 : -1);
                                    float minVolume1 = AudioTrack.getMinVolume();
                                    char c = (char) ((minVolume1 > 0.0F ? 1 : minVolume1 == 0.0F ? 0 : -1) + 24990);
                                    byte b = (byte) 1;
                                    byte b1 = (byte) (b - 1);
                                    Object[] os63 = new Object[1];
                                    decodeNameTableD(b, b1, (byte) b1, os63);
                                    o1 = MemberCache.load(i381, i382, c, 1341737267, false, (String) os63[0], new Class[0]);
                                }
                                longValue10 = (Long) ((Method) o1).invoke(null, null);
                            } catch (Throwable e1) {
                                e = e1;
                                break l1;
                            }
                            long l85 = longValue10;
                            long l86 = -325532507;
                            int nextInt = new Random().nextInt();
                            long l87 = 628;
                            long l88 = -627;
                            long l89 = nextInt;
                            long l90 = l87 * l86 + l87 * l85 + (l85 | l89 | l86 ^ l4) * l88
                                    + l88 * (l86 | (l85 ^ l4 | l89) ^ l4)
                                    + 627 * ((l89 ^ l4 | l85) ^ l4 | (l86 | l89) ^ l4) + 1224455030;
                            int i381 = (int) (l90 >> 32) & -1726860960
                                    + (~(0x6a53e93f | i) | ~(0x6a13c13d | i357 | 0xbfbe16e8)) * 497
                                    + (~(0x4041e917 | i357) | 0x2a120028 | ~(0xffbfd7fd | i)) * 497;
                            int myTid1 = android.os.Process.myTid();
                            int i382 = ~myTid1;
                            int i383 = (int) l90 & -501357939 + (~(0x921b3fc2 | i382) | 0x2c60c018) * 168
                                    + ~(0xd39f3fe7 | myTid1) * 168
                                    + (~(myTid1 | 0xbe7bffda) | (~(i382 | 0xc38f15e7) | 0x10102a00)) * 168;
                            int i384 = (int) (long) (i381 & i383 | i381 ^ i383);
                            int i385 = (i384 | -i384) >> 31;
                            int i386 = (~i385 & ~0 | 0) & i;
                            int i387 = i385 & (~(i & 0x112) & (i | 0x112));
                            int i388 = ~(i & i380) & (i | i380);
                            int i389 = (i388 | -i388) >> 31;
                            int i390 = (i387 & i386 | i386 ^ i387) & (~i389 & ~0 | 0);
                            int i391 = i380 & i389;
                            i380 = i391 & i390 | i390 ^ i391;
                            break;
                        }
                }
                long[] ls3 = {624887784092251L};
                int i381 = TextUtils.lastIndexOf("", '0', 0, 0) + 118;
                int i382 = 10 - (ViewConfiguration.getKeyRepeatDelay() >> 16);
                int threadPriority = android.os.Process.getThreadPriority(0);
                int i383 = -(-((threadPriority ^ 0x14) + ((threadPriority & 0x14) << 1) >> 6));
                Object[] os63;
                Object[] os64 = os63 = new Object[1];
                decodeTextShifted("", false, i381,
                        i382, ((i383 | 0x11) << 1) - (i383 ^ 0x11), os63);
                String s12 = (String) os64[0];
                long longValue10;
                try {
                    Object[] os65 = new Object[4];
                    os65[3] = ls3;
                    os65[2] = 2251799813685247L;
                    os65[1] = 3;
                    os65[0] = s12;
                    Object[] os66 = os65;
                    Object o1 = MemberCache.get(1164890776);
                    if (o1 == null) {
                        int i384 = 1229 - ImageFormat.getBitsPerPixel(0);
                        float complexToFraction2 = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                        int i385 = (complexToFraction2 > 0.0F ? 1 : complexToFraction2 == 0.0F ? 0 : -1) + 17;
                        char c = (char) (ViewConfiguration.getPressedStateDuration() >> 16);
                        byte b = (byte) 0;
                        byte b1 = (byte) (b + 4);
                        Object[] os67 = new Object[1];
                        decodeNameTableD(b, b1, (byte) (b1 - 3), os67);
                        o1 = MemberCache.load(i384, i385, c, -1436247233, false, (String) os67[0],
                                new Class[]{String.class, int.class, long.class, long[].class});
                    }
                    longValue10 = (Long) ((Method) o1).invoke(null, os66);
                } catch (Throwable e1) {
                    e = e1;
                    break l1;
                }
                long l85 = longValue10;
                long l86 = 406539893;
                long l87 = l85 ^ l4;
                long l88 = 758 * l86 + l31 * l85 + -757 * (l86 | l5) + 1514 * ((l87 | l86 | l9) ^ l4)
                        + 757 * ((l86 ^ l4 | l87) ^ l4 | (l87 | l5) ^ l4 | (l86 | l85 | l9) ^ l4) + -431958725;
                int i384 = (int) (l88 >> 32) & -95278722 + ~(0x3602cd75 | i357 | 0x8bad2320) * 130 - 1364249640
                        + (~(0xbfafef75 | i) | 0x2000120) * 130;
                int i385 = (int) l88 & 653033541 + (i | 0x808010a1) * 988 + (~(i357 | 0x80dadcfb) | 0x29200100) * -1976
                        + (0x808010a1 | ~(0xd68532a5 | i) | ~(i357 | 0x297acd5a)) * 988;
                int i386 = (int) (long) (i384 & i385 | i384 ^ i385);
                int i387;
                if (i386 > 0) {
                    i387 = i357;
                    int i388 = ~i380 & i | i380 & i387;
                    int i389 = (i388 | -i388) >> 31;
                    int i390 = (i & ~0x113 | i387 & 0x113) & (~(i389 & ~0) & ~0);
                    int i391 = i380 & i389;
                    i380 = i391 & i390 | i390 ^ i391;
                } else {
                    i387 = i357;
                }
                int i388 = ~i386 & ~0 | 0;
                int i389 = -i388;
                int i390 = (i388 & i389 | i388 ^ i389) >> 31;
                int i391 = i ^ i380;
                int i392 = -i391;
                int i393 = (i391 & i392 | i391 ^ i392) >> 31;
                int i394 = (i390 & i | ~(i & 0x115) & (i | 0x115) & (0 | ~i390 & ~0)) & (~(i393 & ~0) & ~0);
                int i395 = i380 & i393;
                int i396 = i395 & i394 | i394 ^ i395;
                int i397 = -(-Color.argb(0, 0, 0, 0));
                float complexToFraction2 = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                int i398 = -(-(complexToFraction2 > 0.0F ? 1 : complexToFraction2 == 0.0F ? 0 : -1));
                int i399 = -Color.green(0);
                int i400 = NoiseSource.next();
                int i401 = i399 ^ i400 | i399 & i400;
                int i402 = ~(i400 & ~0) & ~0;
                int i403 = i399 * 677 - 7425 - ~-(-((i401 & ~0xb | i401 ^ 0xfffffff4) * -676)) - 1
                        + (~(0xfffffff4 ^ i399 | ~0xb & i399) | ~(i402 & i399 | i402 ^ i399)) * 676;
                int i404 = ~i400;
                int i405 = -(-((~(i399 & 0xb | i399 ^ 0xb | i400)
                        | (~(~i399 & ~0 | 0 | 0xfffffff4) & ~0 | 0 | ~((i404 & ~0xb | 0xfffffff4 ^ i404) & ~0) & ~0))
                        * 676));
                Object[] os65;
                Object[] os66 = os65 = new Object[1];
                decodeTextShifted("", false,
                        ((i397 | 0x75) << 1) - (i397 ^ 0x75), (i398 & 2) + (i398 | 2),
                        (i403 ^ i405) + ((i405 & i403) << 1), os65);
                String s13 = (String) os66[0];
                long longValue11;
                try {
                    Object[] os67 = {s13};
                    Object o1 = MemberCache.get(133314529);
                    if (o1 == null) {
                        int i406 = TextUtils.indexOf("", "", 0) + 1752;
                        int i407 = 25 - View.combineMeasuredStates(0, 0);
                        long elapsedRealtime = SystemClock.elapsedRealtime();
                        char c = (char) (4662 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1));
                        byte b = (byte) 0;
                        byte b1 = (byte) (b + 4);
                        Object[] os68 = new Object[1];
                        decodeNameTableD(b, b1, (byte) (b1 - 3), os68);
                        o1 = MemberCache.load(i406, i407, c, -386367930, false, (String) os68[0], new Class[]{String.class});
                    }
                    longValue11 = (Long) ((Method) o1).invoke(null, os67);
                } catch (Throwable e1) {
                    e = e1;
                    break l1;
                }
                long l89 = longValue11;
                long l90 = -720205308;
                int myTid1 = android.os.Process.myTid();
                long l91 = 672;
                int i406 = i387;
                long l92 = myTid1;
                long l93 = l92 ^ l4;
                long l94 = l89 ^ l4;
                long l95 = 673 * l90 + -1343 * l89 + (l89 | (l90 | l92) ^ l4) * l91
                        + -672 * ((l90 ^ l4 | l93) ^ l4 | (l92 | l89) ^ l4)
                        + l91 * ((l94 | l90) ^ l4 | (l94 | l93) ^ l4) + 1549524692;
                int i407 = (int) Runtime.getRuntime().freeMemory();
                int i408 = ~i407;
                int i409;
                if ((int) (long) ((int) (l95 >> 32)
                        & -738654758 + (~(0x3f67bd57 | i) | 0x16429853) * -756 + (0x3f67bd57 | i406) * 756 | (int) l95
                        & -733896281 + (~(0xbed632fc | i407) | 1 | ~(0x692bdd52 | i407)) * -754
                        + (~(0xfffffffe | i407) | ~(0x692bdd52 | (0x4129cd03 | i408))) * -754
                        + (i408 | 0xbed632fc) * 754) != 0) {
                    i409 = 1;
                } else {
                    i409 = 0;
                }
                int i410 = -i409;
                int i411 = (i409 & i410 | i409 ^ i410) >> 31;
                int i412 = ~i411 & i;
                int i413 = i411 & (i ^ 0x114);
                int i414 = ~i396 & i | i396 & i406;
                int i415 = -i414;
                int i416 = (i414 & i415 | i414 ^ i415) >> 31;
                int i417 = (i413 & i412 | i412 ^ i413) & ~i416;
                int i418 = i396 & i416;
                int i419 = i418 & i417 | i417 ^ i418;
                int i420;
                switch (26) {
                    case 9:
                        i420 = i406;
                        break;
                    default:
                        {
                            int i421 = flowCounter + 123;
                            modeEncrypt = i421 % 128;
                            if (i421 % 2 != 0) {}
                            if ((tag & 0x2000000) == 0) {
                                long longValue12;
                                try {
                                    Object o1 = MemberCache.get(1443090904);
                                    if (o1 == null) {
                                        int i422 = KeyEvent.keyCodeFromString("") + 861;
                                        int i423 = TextUtils.getOffsetBefore("", 0) + 22;
                                        char c = (char) (AndroidCharacter.getMirror('0') - 48);
                                        byte b = (byte) 0;
                                        byte b1 = (byte) (b + 4);
                                        Object[] os67 = new Object[1];
                                        decodeNameTableD(b, b1, (byte) (b1 - 3), os67);
                                        o1 = MemberCache.load(i422, i423, c, -1190553473, false, (String) os67[0],
                                                new Class[0]);
                                    }
                                    longValue12 = (Long) ((Method) o1).invoke(null, null);
                                } catch (Throwable e1) {
                                    e = e1;
                                    break l1;
                                }
                                long l96 = longValue12;
                                long l97 = -986809699;
                                int i422 = (int) Runtime.getRuntime().totalMemory();
                                long l98 = 370;
                                long l99 = -369;
                                long l100 = l96;
                                long l101 = i422;
                                long l102 = l101 ^ l4;
                                long l103 = l97 ^ l4 | l102;
                                long l104 = l98 * l97 + l98 * l96 + (l97 | l96 | l102) * l99 + l99 * (l100 | l103 ^ l4)
                                        + 369 * ((l100 ^ l4 | l97) ^ l4 | (l97 | l101) ^ l4 | (l103 | l100) ^ l4)
                                        + -465888751;
                                int i423 = ~android.os.Process.myTid();
                                int i424 = 0xa698b10a | i423;
                                int i425 = (int) Runtime.getRuntime().freeMemory();
                                int i426 = ~i425 | 0x227b92f4;
                                int i427 = ~(i425 | 0xddd57d4b);
                                int i428 = (int) (long) ((int) (l104 >> 32) & 238800930 + ~(0xaf11a4a0 | i424) * 52
                                        + (~i424 | (~(0x50ee5b5f | i423) | 0x90104a0)) * -52
                                        + (~(i423 | 0x59674ef5) | 0x88110a) * 52 | (int) l104 & 1453938177
                                        + (~i426 | 0xcc802d0a | i427) * -252 - 1579636180
                                        + (i427 | ~(i426 | 0xccd13d4a)) * 252);
                                i420 = i406;
                                int i429 = (i428 | -i428) >> 31;
                                int i430 = ~i429 & i;
                                int i431 = i429 & (i & ~0x111 | i420 & 0x111);
                                int i432 = i ^ i419;
                                int i433 = -i432;
                                int i434 = (i432 & i433 | i432 ^ i433) >> 31;
                                int i435 = (i431 & i430 | i430 ^ i431) & (~(i434 & ~0) & ~0);
                                int i436 = i419 & i434;
                                i419 = i436 & i435 | i435 ^ i436;
                                break;
                            }
                            i420 = i406;
                            break;
                        }
                }
                int i421;
                if ((tag & 0x200000) == 0) {
                    int i422 = flowCounter + 72 - 1;
                    modeEncrypt = i422 % 128;
                    int i423 = i422 % 2;
                    long longValue12;
                    try {
                        Object o1 = MemberCache.get(842987170);
                        if (o1 == null) {
                            int i424 = 1796 - KeyEvent.normalizeMetaState(0);
                            long elapsedCpuTime1 = android.os.Process.getElapsedCpuTime();
                            int i425 = 19 - (elapsedCpuTime1 < 0L ? -1 : elapsedCpuTime1 == 0L ? 0 : 1);
                            long globalActionKeyTimeout1 = ViewConfiguration.getGlobalActionKeyTimeout();
                            char c = (char) (1
                                    - (globalActionKeyTimeout1 < 0L ? -1 : globalActionKeyTimeout1 == 0L ? 0 : 1));
                            byte b = (byte) 0;
                            byte b1 = (byte) (b + 4);
                            Object[] os67 = new Object[1];
                            decodeNameTableD(b, b1, (byte) (b1 - 3), os67);
                            o1 = MemberCache.load(i424, i425, c, -583745787, false, (String) os67[0], new Class[0]);
                        }
                        longValue12 = (Long) ((Method) o1).invoke(null, null);
                    } catch (Throwable e1) {
                        e = e1;
                        break l1;
                    }
                    long l96 = longValue12;
                    long l97 = 2095786677;
                    int i424 = i420;
                    long l98 = 590;
                    long l99 = l96 ^ l4;
                    long l100 = (l99 | l5) ^ l4 | (l99 | l97) ^ l4 | (l5 | l97) ^ l4;
                    long l101 = l97 ^ l4;
                    int i425 = i419;
                    long l102 = -589 * l97 + 591 * l96 + (l100 | (l101 | l96 | l9) ^ l4) * l98 + -1180 * l100
                            + l98 * ((l101 | l5) ^ l4 | (l5 | l96) ^ l4) + 14875418;
                    int i426 = ~(android.os.Process.myTid() | 0xa57f185e);
                    int i427 = (int) (long) ((int) (l102 >> 32) & -715168608
                            + (~(0x9851828f | i424) | ~(0x120427c5 | i)) * 217 + (~(0x9851828f | i) | 0x65aa5830) * 217
                            + (~(0x120427c5 | i424) | 0x67ae7d70) * 217 | (int) l102
                            & -1686167789 + (0xa1a989a9 | i426) * -658 + 1246572498 + (i426 | 0x8081a1) * 658);
                    i421 = i424;
                    int i428 = -i427;
                    int i429 = (i427 & i428 | i427 ^ i428) >> 31;
                    int i430 = (~i429 & ~0 | 0) & i;
                    int i431 = i429 & (i & ~0x117 | i421 & 0x117);
                    int i432 = ~(i & i425) & (i | i425);
                    int i433 = -i432;
                    int i434 = (i432 & i433 | i432 ^ i433) >> 31;
                    int i435 = (i431 & i430 | i430 ^ i431) & (~i434 & ~0 | 0);
                    int i436 = i434 & i425;
                    i419 = i435 & i436 | i435 ^ i436;
                } else {
                    i421 = i420;
                }
                String[] ss6;
                if ((tag & 0x40000000) == 0) {
                    int i422 = modeEncrypt + 14 - 1;
                    flowCounter = i422 % 128;
                    int i423 = i422 % 2;
                    String[][] ss7 = new String[1][];
                    long longValue12;
                    try {
                        Object[] os67 = {ss7};
                        Object o1 = MemberCache.get(-625890581);
                        if (o1 == null) {
                            int i424 = (byte) KeyEvent.getModifierMetaStateMask() + 2436;
                            float scrollFriction1 = ViewConfiguration.getScrollFriction();
                            int i425 = 19 - (scrollFriction1 > 0.0F ? 1 : scrollFriction1 == 0.0F ? 0 : -1);
                            char c = (char) (-1 - ExpandableListView.getPackedPositionChild(0L));
                            byte b = (byte) 0;
                            byte b1 = (byte) (b + 4);
                            Object[] os68 = new Object[1];
                            decodeNameTableD(b, b1, (byte) (b1 - 3), os68);
                            o1 = MemberCache.load(i424, i425, c, 901505868, false, (String) os68[0],
                                    new Class[]{String[][].class});
                        }
                        longValue12 = (Long) ((Method) o1).invoke(null, os67);
                    } catch (Throwable e1) {
                        e = e1;
                        break l1;
                    }
                    long l96 = longValue12;
                    long l97 = 30388788;
                    int nextInt = new Random().nextInt(844440871);
                    long l98 = 253;
                    long l99 = -252;
                    long l100 = l96 ^ l4;
                    String[][] ss8 = ss7;
                    long l101 = nextInt;
                    long l102 = l100 | l101 ^ l4;
                    long l103 = l96 | l97;
                    long l104 = (l101 | l103) ^ l4;
                    long l105 = l98 * l97 + l98 * l96 + ((l97 ^ l4 | l100) ^ l4 | l102 ^ l4 | l104) * l99 + l99 * l103
                            + 252 * (l104 | l4 ^ (l102 | l97)) + -1311084767;
                    int i424 = (int) (l105 >> 32) & -324709262 + (i | 0x19000) * 988
                            + (~(0x604df0c4 | i421) | 0x95100422) * -1976
                            + (0x19000 | ~(0xaa39b19 | i) | ~(0xf55c64e6 | i421)) * 988;
                    int i425 = ~(0x59bdb524 | i);
                    int i426 = (int) l105 & -516100566 + (~(0x59bdb524 | i421) | 0xa2400081) * -245 + i425 * -245
                            + (i425 | 0x4135f7a) * 245;
                    int i427 = (int) (long) (i424 & i426 | i424 ^ i426);
                    int i428 = -i427;
                    int i429 = (i427 & i428 | i427 ^ i428) >> 31;
                    int i430 = (~i429 & ~0 | 0) & i;
                    int i431 = i429 & (~(i & 0x11e) & (i | 0x11e));
                    String[] ss9 = ss8[0];
                    Object[] os67 = new Object[2];
                    int i432 = i ^ i419;
                    int i433 = -i432;
                    int i434 = (i432 & i433 | i432 ^ i433) >> 31 & 1 ^ 0 | 0;
                    os67[i434] = ss9;
                    os67[~((-i434 | i434) >> 31 & ~0) & ~0 & 1 | 0] = null;
                    String[] ss10 = (String[]) os67[0];
                    int i435 = ~i419 & i | i419 & i421;
                    int i436 = -i435;
                    int i437 = (i435 & i436 | i435 ^ i436) >> 31;
                    int i438 = (i431 & i430 | i430 ^ i431) & ~i437;
                    int i439 = i419 & i437;
                    i419 = i439 & i438 | i438 ^ i439;
                    ss6 = ss10;
                } else {
                    ss6 = null;
                }
                Object o1;
                try {
                    Object[] os67 = new Object[5];
                    os67[4] = useMessage;
                    os67[3] = tag;
                    os67[2] = argsCount;
                    os67[1] = originalSerializable;
                    os67[0] = i;
                    Object[] os68 = os67;
                    Object o2 = MemberCache.get(458529254);
                    if (o2 == null) {
                        o2 = MemberCache.load(1870 - Color.alpha(0),
                                (ViewConfiguration.getScrollBarFadeDuration() >> 16) + 18,
                                (char) View.resolveSizeAndState(0, 0, 0), -195112895, false, null,
                                new Class[]{int.class,
                                (Class) MemberCache.loadClass(1852 - (ViewConfiguration.getScrollBarFadeDuration() >> 16),
                                18 - Color.argb(0, 0, 0, 0), (char) Color.green(0)), int.class, int.class,
                                boolean.class});
                    }
                    o1 = ((Constructor) o2).newInstance(os68);
                } catch (Throwable e1) {
                    e = e1;
                    break l1;
                }
                Object o2 = o1;
                l61: {
                    Throwable e1;
                    if (userRecord) {
                        try {
                            byte b = (byte) keyBytes[18];
                            byte b1 = (byte) keyBytes[24];
                            byte b2 = (byte) keyBytes[9];
                            Object[] os67 = new Object[1];
                            decodeNameTableA(b, b1, b2, os67);
                            Class<?> c = Class.forName((String) os67[0]);
                            byte b3 = (byte) (keyBytes[16] - 1);
                            byte b4 = (byte) -keyBytes[15];
                            byte b5 = (byte) keyBytes[24];
                            Object[] os68 = new Object[1];
                            decodeNameTableA(b3, b4, b5, os68);
                            c.getMethod((String) os68[0], null).invoke(o2, null);
                            break l61;
                        } catch (Throwable e2) {
                            e1 = e2;
                        }
                    } else {
                        try {
                            byte b = (byte) keyBytes[18];
                            byte b1 = (byte) keyBytes[24];
                            byte b2 = (byte) keyBytes[9];
                            Object[] os67 = new Object[1];
                            decodeNameTableA(b, b1, b2, os67);
                            Class<?> c = Class.forName((String) os67[0]);
                            byte b3 = (byte) (keyOffset & 0x3c);
                            byte b4 = (byte) keyBytes[11];
                            byte b5 = (byte) keyBytes[0];
                            Object[] os68 = new Object[1];
                            decodeNameTableA(b3, b4, b5, os68);
                            c.getMethod((String) os68[0], null).invoke(o2, null);
                            break l61;
                        } catch (Throwable e2) {
                            e1 = e2;
                        }
                    }
                    Throwable e2 = e1;
                    Throwable cause = e2.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e2;
                }
                Object[] os67 = new Object[4];
                os67[1] = new int[1];
                os67[2] = new int[1];
                os67[3] = new int[1];
                Object[] os68 = os67;
                int i422 = i ^ i419;
                ((int[]) os68[3])[0] = i;
                ((int[]) os68[1])[0] = i419;
                os68[0] = ss6;
                int i423 = argsCount + (-405363290 + ~(0xdfffff7f | i) * 521 + 1801315846
                        + (~(0xdf6f6155 | i421 | 0x1cf5fe7f) | 0x1c656055) * 521
                        - ~-(-(0x10 & (i422 | -i422) >> 31 | 0)) - 1);
                int i424 = i423 ^ i423 << 13;
                int i425 = i424 >>> 17;
                int i426 = ~i424 & i425 | ~i425 & i424;
                int i427 = i426 << 5;
                ((int[]) os68[2])[0] = (i426 | i427) & ~(i426 & i427);
                return os68;
            }
            Throwable e1 = e;
            Throwable cause = e1.getCause();
            if (cause != null) {
                throw cause;
            }
            throw e1;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /** Decodes a short name from {@link #keyTable} into {@code out[0]}. */
    private static void decodeNameTableD(int start, byte offset, short lengthCode, Object[] out) {
        int value = start * 18 + 65;
        int position = 7 - offset;
        byte[] table = keyTable;
        int size = 4 - lengthCode * 2;
        byte[] result = new byte[size];
        int last = size - 1;
        int index;
        if (table == null) {
            value = last + position + 17;
            index = 0;
        } else {
            index = 0;
        }
        while (true) {
            position++;
            result[index] = (byte) value;
            int next = index + 1;
            if (index == last) {
                out[0] = new String(result, 0);
                return;
            }
            byte delta = table[position];
            index = next;
            value = value + delta + 17;
        }
    }

    /** Decodes a name from {@link #keyBytes} into {@code out[0]}. */
    private static void decodeNameTableA(short start, byte offset, byte lengthCode, Object[] out) {
        int value = offset + 106;
        byte[] table = keyBytes;
        int size = lengthCode + 3;
        int position = start + 4;
        byte[] result = new byte[size];
        int last = size - 1;
        int index;
        if (table == null) {
            value = last + -position + 2;
            index = 0;
        } else {
            index = 0;
        }
        while (true) {
            position++;
            result[index] = (byte) value;
            if (index == last) {
                out[0] = new String(result, 0);
                return;
            }
            index++;
            value = value + -table[position] + 2;
        }
    }

    /** Hidden-string decoder; its body is not in the source, so it fails. */
    private static void decodeText(int length, String encoded, Object[] out) {
        throw new UnsupportedOperationException("hidden string decoder is not available");
    }

    /** Hidden-string decoder; its body is not in the source, so it fails. */
    private static void decodeTextShifted(String encoded, boolean reverse, int flag, int base, int length, Object[] out) {
        throw new UnsupportedOperationException("hidden string decoder is not available");
    }

    static void initKeyBytes() {
        keyBytes = new byte[]{};
        keyOffset = 211;
    }

    static void initKeyTable() {
        keyTable = new byte[]{};
        keyIndex = 124;
    }

    /** Rethrows any throwable without declaring it. */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
