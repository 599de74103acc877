/*
 * Robolectric tests open SelfieCamera, open its timer panel, and drive the panel's DiscreteSeekBar
 * with synthetic touches. They check the bar's value, its indicator text, the timer label, and
 * that the value survives recreation. Places are given as fractions of the track between the
 * paddings; with a range of 1 to 10, fraction k/9 lands on value k + 1.
 */
package com.telmebex.seekbar;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.MotionEvent;
import android.widget.TextView;

import com.telmebex.SelfieCamera;
import com.telmebex.selficamera.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class DiscreteSeekBarTest {

	/**
	 * JUnit builds a new instance for each test, so every test gets a fresh activity.
	 */
	ActivityController<SelfieCamera> controller = Robolectric.buildActivity(SelfieCamera.class).setup();

	/** Opens the timer panel, whose bar runs from 1 to 10. */
	DiscreteSeekBar openTimerPanel() {
		controller.get().findViewById(R.id.timer_button).performClick();
		// Lets main-thread work posted up to 100 ms ahead run, so the panel is open before the bar
		// is looked up.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		return controller.get().findViewById(R.id.timer_seek_bar);
	}

	/** The place on the bar of fraction of its track. */
	public static float x(DiscreteSeekBar bar, float fraction) {
		// Example: padding 10 on each side and width 200 give a 180-pixel track, so fraction 2/9
		// is x = 10 + 40 = 50.
		return bar.getPaddingLeft() + fraction * (bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight());
	}

	public static void touch(DiscreteSeekBar bar, int action, float x) {
		// Each event is sent at the bar's vertical middle, with zero times and no meta state.
		bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, bar.getHeight() / 2f, 0));
	}

	static void drag(DiscreteSeekBar bar, float from, float to) {
		touch(bar, MotionEvent.ACTION_DOWN, from);
		touch(bar, MotionEvent.ACTION_MOVE, to);
		touch(bar, MotionEvent.ACTION_UP, to);
		// Lets posted updates, such as the timer label, run before the test reads them.
		shadowOf(Looper.getMainLooper()).idle();
	}

	String timerLabel() {
		return ((TextView) controller.get().findViewById(R.id.timer_text)).getText().toString();
	}

	@Test
	public void dragAndTapSetTheTimer() {
		DiscreteSeekBar bar = openTimerPanel();
		// Starts on value 3 and releases at 6/9, value 7.
		drag(bar, x(bar, 2 / 9f), x(bar, 6 / 9f));
		assertEquals(7, bar.value);
		assertEquals("7", timerLabel());
		assertEquals("7", bar.indicator.text);
		touch(bar, MotionEvent.ACTION_DOWN, x(bar, 3 / 9f));
		touch(bar, MotionEvent.ACTION_UP, x(bar, 3 / 9f));
		// The tap at 3/9 is checked only after a second of main-looper time, then reads 4.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals(4, bar.value);
		assertEquals("4", timerLabel());
	}

	@Test
	public void valueSurvivesRecreation() {
		DiscreteSeekBar bar = openTimerPanel();
		drag(bar, x(bar, 0), x(bar, 4 / 9f));
		controller.recreate();
		Activity recreated = controller.get();
		// The recreated activity has a new bar, so 5 must come back from saved state.
		assertEquals(5, ((DiscreteSeekBar) recreated.findViewById(R.id.timer_seek_bar)).value);
	}

	/** Places beyond the ends give the ends; others the nearest whole value. */
	@Test
	public void valueRuleAtTheEnds() {
		DiscreteSeekBar bar = openTimerPanel();
		drag(bar, x(bar, 0.5f), -50);
		assertEquals(1, bar.value);
		assertEquals("1", timerLabel());
		drag(bar, x(bar, 0.5f), bar.getWidth() + 50);
		assertEquals(10, bar.value);
		// 0.96 of the track is 8.64 steps, which rounds to 9, giving 10; 0.9 is 8.1 steps, which
		// rounds to 8, giving 9.
		drag(bar, x(bar, 0.5f), x(bar, 0.96f));
		assertEquals(10, bar.value);
		drag(bar, x(bar, 0.5f), x(bar, 0.9f));
		assertEquals(9, bar.value);
	}
}
