/*
 * Mirrors the timer seek bar into the camera: each progress change writes the value to the timer
 * text and to timerSeconds.
 */
package com.telmebex;

import com.telmebex.seekbar.DiscreteSeekBar;
import com.telmebex.seekbar.OnProgressChangeListener;

class TimerSeekBarListener implements OnProgressChangeListener
{
final	TimerSetupClickListener owner;
TimerSeekBarListener (TimerSetupClickListener owner)
{
	this.owner=owner;
}
		@Override
		public void onStartTrackingTouch(final DiscreteSeekBar seekBar) {
		}
		@Override
		public void onProgressChanged(DiscreteSeekBar seekBar, int value, boolean fromUser) {
			owner.camera.timerText.setText(String.valueOf(value));
			// This is read back from the text just set, so a value of 7 gives "7" and a
			// timerSeconds of 7.
			owner.camera.timerSeconds = Integer.parseInt(owner.camera.timerText.getText().toString());
		}
		@Override
		public void onStopTrackingTouch(final DiscreteSeekBar seekBar) {
		}
	}
