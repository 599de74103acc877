/*
 * Forwards each animation fraction it receives straight to the seek bar's setAnimationPosition,
 * with no scaling or clamping of its own.
 */
package com.telmebex.seekbar;

import com.telmebex.seekbar.internal.animation.SeekBarAnimationCallback;

class SeekBarAnimationListener implements SeekBarAnimationCallback {

    final             DiscreteSeekBar seekBar;

    SeekBarAnimationListener(DiscreteSeekBar seekBar) {

        this.seekBar = seekBar;
    }

    @Override
    public void onAnimationUpdate(float fraction) {
        seekBar.setAnimationPosition(fraction);
    }
}
