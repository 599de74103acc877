/*
 * Touch callback for the seek bar: a press refreshes the seek bar's indicator, while a release
 * does nothing.
 */
package com.telmebex.seekbar;

import com.telmebex.seekbar.internal.widget.SeekBarTouchCallback;

class SeekBarTouchListener implements SeekBarTouchCallback {

    final             DiscreteSeekBar seekBar;

    SeekBarTouchListener(DiscreteSeekBar seekBar) {

        this.seekBar = seekBar;
    }

    @Override
    public void onPressed() {
        seekBar.indicator.refresh();
    }

    @Override
    public void onReleased() {

    }

}
