/*
 * Declares a PIN processor contract of generate, reset and update, with static helpers around it.
 * dispatch is the entry point that applies mask-selected defaults before calling generate on the
 * target, and raises an exception instead when marker is set, taking that exception's text from
 * decodeString. decodeString turns a char string into text through rounds of reflective calls
 * resolved via MethodCache and keyed by the four nameChar constants, and rethrow carries any
 * failure out unchecked.
 */
package com.stripe.cots.pin.ui;

import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.ViewConfiguration;

import com.s.eh.Cursor2;
import com.s.runtime.MethodCache;
import com.stripe.cots.pin.SecurePinException;
import com.stripe.cots.pin.ZKeyBoxException;

import java.lang.reflect.Method;

import java.util.concurrent.TimeUnit;

public interface SecurePinProcessor {

  /**
   * Works on cipherText two chars at a time, running 16 rounds per pair in which each half is
   * recomputed by a method fetched from MethodCache from the other half, a running subInt and one
   * of the nameChar keys. It then writes the pair to plainChars and returns the first length chars
   * through out[0]. Any failure, including a null or odd-length input, leaves via rethrow.
   */
  private static void decodeString(int length, String cipherText, Object[] out) {
    try {
    char[] cipherChars = cipherText != null ? cipherText.toCharArray() : null;
    Cursor2 cursor = new Cursor2();
    char[] plainChars = new char[cipherChars.length];
    cursor.position = 0;
    char high; char low;
    char[] intermediate = new char[2];
    while (cursor.position < cipherChars.length) {
    intermediate[0] = cipherChars[cursor.position];
    intermediate[1] = cipherChars[cursor.position + 1];
    // subInt restarts at 58224 for every pair and drops by 40503 each round, so the second round
    // uses 17721.
    int subInt = 58224;
    int round = 0; while(round < 16) {
    high = intermediate[1];
    int mixedHigh = (intermediate[0] + subInt) ^ ((intermediate[0] << 4) + (char) (int) (nameChar2 ^ 0xb683c9256e3c9dc6L));
    int shiftedHigh = intermediate[0] >>> 5;
    char keyHigh = nameChar3;
    char nextHigh;
    try {
      // The method is looked up by id and resolved only on a cache miss.
      Object method = MethodCache.get(1599034783);
      if (method == null) {
        float fraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
        method = MethodCache.resolve(Color.blue(0) + 66287, (byte) KeyEvent.getModifierMetaStateMask() + 30, (char) ((fraction > 0.0F ? 1 : fraction == 0.0F ? 0 : -1) + 19161), -1337648072, false, "", new Class[] {int.class, int.class, int.class, int.class});
      }
      nextHigh = (Character) ((Method) method).invoke(null, new Object[] {(int) high, mixedHigh, shiftedHigh, (int) keyHigh});
    } catch (Throwable t0) {
      Throwable cause = t0.getCause();
      // Unwraps the exception reflection wraps around the invoked method's own exception, so that
      // exception propagates; if there is no cause the original is rethrown.
      throw cause != null ? cause : t0;
    }
    intermediate[1] = nextHigh;
    low = intermediate[0];
    int mixedLow = (intermediate[1] + subInt) ^ ((intermediate[1] << 4) + (char) (int) (nameChar0 ^ 0xb683c9256e3c9dc6L));
    int shiftedLow = intermediate[1] >>> 5;
    char keyLow = nameChar1;
    char nextLow;
    try {
      Object method = MethodCache.get(1599034783);
      if (method == null) {
        method = MethodCache.resolve(66287 - Gravity.getAbsoluteGravity(0, 0), -16777187 - Color.rgb(0, 0, 0), (char) (19161 - (ViewConfiguration.getLongPressTimeout() >> 16)), -1337648072, false, "", new Class[] {int.class, int.class, int.class, int.class});
      }
      nextLow = (Character) ((Method) method).invoke(null, new Object[] {(int) low, mixedLow, shiftedLow, (int) keyLow});
    } catch (Throwable t0) {
      Throwable cause = t0.getCause();
      throw cause != null ? cause : t0;
    }
    intermediate[0] = nextLow;
    subInt -= 40503;
    round++; }
    plainChars[cursor.position] = intermediate[0];
    plainChars[cursor.position + 1] = intermediate[1];
    // Nothing else in the loop changes cursor.position, so the loop relies on this call to move it
    // forward.
    try {
      Object method = MethodCache.get(1954025053);
      if (method == null) {
        method = MethodCache.resolve(TextUtils.getOffsetAfter("", 0) + 16913, Color.alpha(0) + 77, (char) ((ViewConfiguration.getPressedStateDuration() >> 16) + 1686), -1687009286, false, "", new Class[] {Object.class, Object.class});
      }
      ((Method) method).invoke(null, new Object[] {cursor, cursor});
    } catch (Throwable t0) {
      Throwable cause = t0.getCause();
      throw cause != null ? cause : t0;
    }
    }
    out[0] = new String(plainChars, 0, length);

  } catch(Throwable t0) {
      throw rethrow(t0);
  }
}

  /**
   * Key chars come from method calls, so they are not compile-time constants.
   */
  public static final char nameChar3 = nameChar3();

  static char nameChar3() {
    return (char) 28790;
  }

  public static final char nameChar2 = nameChar2();

  static char nameChar2() {
    return (char) 34350;
  }

  public static final char nameChar1 = nameChar1();

  static char nameChar1() {
    return (char) 62402;
  }

  public static final char nameChar0 = nameChar0();

  static char nameChar0() {
    return (char) 35011;
  }

  byte[] generate(String first, String second, String third, byte[] data, Enum kind, int value, int timeoutMillis) throws SecurePinException, ZKeyBoxException;
  
  // Fills in the default timeout of one minute when bit 0x40 of the mask is set.
  static byte[] dispatch(SecurePinProcessor target, String first, String second, String third, byte[] data, Enum kind, int value, int timeoutMillis, int defaultsMask, Object marker) throws SecurePinException, ZKeyBoxException {
    // With a non-null marker, generate is never called and the method always ends in an exception.
    if(marker == null) {
      return target.generate(first, second, third, data, kind, value, (defaultsMask & 64) == 0 ? timeoutMillis : (int) TimeUnit.MINUTES.toMillis(1));
    }
    int length = 81 - (ViewConfiguration.getKeyRepeatDelay() >> 16);
    Object[] objArray = new Object[1];
    decodeString(length, "", objArray);
    throw new UnsupportedOperationException(((String) objArray[0]).intern());
  }

  void reset(); 
  
  void update(byte[] data); 

  /**
   * Casting to the type parameter lets a checked Throwable escape without a throws clause; the
   * RuntimeException return type only lets callers write throw rethrow(t), so the compiler sees
   * that branch end.
   */
  static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
  
}
