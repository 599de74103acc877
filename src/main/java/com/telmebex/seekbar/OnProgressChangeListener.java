/*
 * Callbacks for touch start, progress change and touch end; TimerSeekBarListener acts only on
 * progress changes.
 */
package com.telmebex.seekbar;

public interface OnProgressChangeListener {

    void onStartTrackingTouch(final DiscreteSeekBar seekBar);

    void onProgressChanged(final DiscreteSeekBar seekBar, final int value, final boolean fromUser);

    void onStopTrackingTouch(final DiscreteSeekBar seekBar);

}
