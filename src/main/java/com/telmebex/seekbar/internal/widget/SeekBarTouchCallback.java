/*
 * DiscreteSeekBar calls onPressed on down, onReleased on up or cancel.
 */
package com.telmebex.seekbar.internal.widget;

/**
 * Hears the thumb being pressed and released.
 */
public interface SeekBarTouchCallback {
	void onPressed();

	void onReleased();
}
