/*
 * Builds three string keys and three globally scoped Identifier endpoints in the constructor. Each
 * value comes from running decode with offset, length and rotation arguments computed from Android
 * framework calls, and the result is then interned. The getters return the identifiers built there
 * and also write the static state field from base. decode keeps its working variables in static
 * fields of DecoderState, so every call holds DecoderState.lock for the whole transformation.
 */
package com.sdk.config;

import android.graphics.Color;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.sdk.decoding.DecoderState;
import com.core.ids.Identifier;
import com.core.ids.Scope;

public final class EndpointConfig {
	private static int state = 0;
	private static int base = 1;
	/**
	 * Subtracted from every character in decode after the offset is added.
	 */
	private static int mask = 193;


	private final String billingKey;
	private final String connectKey;
	private final String buildKey;


	private Identifier primaryEndpoint;
	private Identifier secondaryEndpoint;
	private Identifier tertiaryEndpoint;

	/**
	 * Each block below follows one pattern: compute offset, length and rotation, call decode with
	 * a reverse flag, and read the string back from the one-element array.
	 */
	public EndpointConfig() {

		{
			String t01;
			int a0 = 264 - View.MeasureSpec.getMode(0);
			int b0 = 3 - TextUtils.indexOf("", '0', 0, 0);
			int c0 = -android.os.Process.getGidForName("");
			Object[] args = new Object[1];
			decode("", a0, true, b0, c0, args);
			t01 = (String)args[0];
			// Interning makes equal decoded strings share one instance across the process.
			this.billingKey = t01.intern();
		}

		{
			String t02;
			int a0 = 271 - Color.green(0);
			int b0 = 27 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24);
			int c0 = 10 + TextUtils.lastIndexOf("", '0', 0);
			Object[] args = new Object[1];
			decode("", a0, true, b0, c0, args);
			t02 = (String)args[0];
			this.connectKey = t02.intern();
		}

		{
			String t03;
			int a0 = 271 + MotionEvent.axisFromString("");
			int b0 = 32 - ((0f < ViewConfiguration.getScrollFriction()) ? 1 : ((0f == ViewConfiguration.getScrollFriction()) ? 0 : -1));
			int c0 = 3 + (ViewConfiguration.getFadingEdgeLength() >> 16);
			Object[] args = new Object[1];
			decode("", a0, false, b0, c0, args);
			t03 = (String)args[0];
			this.buildKey = t03.intern();
		}


		{
			String t04;
			int a1 = 264 - ((0f < AudioTrack.getMinVolume()) ? 1 : ((0f == AudioTrack.getMinVolume()) ? 0 : -1));
			int b1 = 5 + ExpandableListView.getPackedPositionChild(0L);
			int c1 = (-1 > SystemClock.currentThreadTimeMillis()) ? -1 : ((-1 == SystemClock.currentThreadTimeMillis()) ? 0 : 1);
			Object[] args = new Object[1];
			decode("", a1, true, b1, c1, args);
			t04 = (String)args[0];
			// The decoded text becomes the value of an Identifier in the global scope.
			this.primaryEndpoint = new Identifier(
					Scope.global(),
					t04.intern());
		}

		{
			String t05;
			int a2 = 271 + KeyEvent.getDeadChar(0, 0);
			int b2 = 28 + TextUtils.lastIndexOf("", '0', 0);
			int c2 = 9 + View.MeasureSpec.getSize(0);
			Object[] args = new Object[1];
			decode("", a2, true, b2, c2, args);
			t05 = (String)args[0];
			this.secondaryEndpoint = new Identifier(
					Scope.global(),
					t05.intern());
		}

		{
			String t06;
			int a2 = 271 + MotionEvent.axisFromString("");
			int b2 = 31 - View.MeasureSpec.getSize(0);
			int c2 = 2 + ((0 < ViewConfiguration.getZoomControlsTimeout()) ? 1 : ((0 == ViewConfiguration.getZoomControlsTimeout()) ? 0 : -1));
			Object[] args = new Object[1];
			decode("", a2, false, b2, c2, args);
			t06 = (String)args[0];
			this.tertiaryEndpoint = new Identifier(
					Scope.global(),
					t06.intern());
		}
	}


	public final Identifier getPrimaryEndpoint() {
		// The write to the shared static state does not change which identifier is returned.
		state=(base+15)%128;
		return this.primaryEndpoint;
	}

	public final Identifier getSecondaryEndpoint() {
		state=(base+3)%128;
		Identifier endpoint = this.secondaryEndpoint;
		state=(base+51)%128;
		return endpoint;
	}

	public final Identifier getTertiaryEndpoint() {
		state=(base+5)%128;
		Identifier endpoint = this.tertiaryEndpoint;
		state=(base+37)%128;
		return endpoint;
	}

	// Shifts every character, rotates the result left and optionally reverses it.
	private static void decode(String encoded, int offset, boolean reverse, int length, int rotation, Object[] result) {
		char[] source = encoded != null ? encoded.toCharArray() : null;
		String decoded;
		// The lock serialises concurrent decode calls, because index, current and shift are shared
		// static fields that another thread would otherwise overwrite mid-loop.
		synchronized (DecoderState.lock) {
			char[] chars = new char[length];
			DecoderState.index = 0;
			while (DecoderState.index < length) {
				DecoderState.current = source[DecoderState.index];
				// Character arithmetic wraps modulo 65536; for example, a character 100 with
				// offset 200 becomes 300, then 107 after subtracting 193.
				chars[DecoderState.index] = (char) (DecoderState.current + offset);
				chars[DecoderState.index] -= mask;
				DecoderState.index++;
			}
			// This is a left rotation: length 5 and rotation 2 turn abcde into cdeab. Rotation 0
			// or below skips it, and a rotation larger than length makes arraycopy throw.
			if (rotation > 0) {
				DecoderState.shift = rotation;
				char[] copy = new char[length];
				System.arraycopy(chars, 0, copy, 0, length);
				System.arraycopy(copy, 0, chars, length - DecoderState.shift, DecoderState.shift);
				System.arraycopy(copy, DecoderState.shift, chars, 0, length - DecoderState.shift);
			}
			// Reversal runs after rotation, so cdeab from the example above becomes baedc.
			if (reverse) {
				char[] reversed = new char[length];
				DecoderState.index = 0;
				while (DecoderState.index < length) {
					reversed[DecoderState.index] = chars[length - DecoderState.index - 1];
					DecoderState.index++;
				}
				chars = reversed;
			}
			decoded = new String(chars);
		}
		// The result goes back through the caller's array because the method returns void.
		result[0] = decoded;
	}
}
