/*
 * DiscreteSeekBar sends each animated thumb place, from 0 to 1.
 */
package com.telmebex.seekbar.internal.animation;

/**
 * Hears each step of the thumb's animation.
 */
public interface SeekBarAnimationCallback {
	void onAnimationUpdate(float position);
}
