/*
 * Runnable whose run simply calls performPendingUpdate on the seek bar it was built with.
 */
package com.telmebex.seekbar;

class SeekBarUpdateTask implements Runnable {

    final             DiscreteSeekBar seekBar;

    SeekBarUpdateTask(DiscreteSeekBar seekBar) {

        this.seekBar = seekBar;
    }

    @Override
    public void run() {
        seekBar.performPendingUpdate();

    }
}
