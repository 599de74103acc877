/*
 * Touches turn into position on the track, position into a whole value, and a change of value into
 * a posted updateTask. That task refreshes the indicator text and calls the listener. A tap hands
 * the thumb's move to a ValueAnimator whose steps go to animationCallback, while a drag sets the
 * position directly. The touch and animation callbacks hold this view, and only value survives a
 * save and restore.
 */
package com.telmebex.seekbar;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.telmebex.selficamera.R;
import com.telmebex.seekbar.internal.animation.SeekBarAnimationCallback;
import com.telmebex.seekbar.internal.widget.SeekBarTouchCallback;

/**
 * Picks a whole value between dsb_min and dsb_max. A tap moves the thumb there through an
 * animation, a drag makes it follow the finger; each new value is reported once, as the value
 * mapper maps it, and shown by the indicator above the pressed thumb.
 */
public class DiscreteSeekBar extends View {

    /**
     * max must exceed min, since every place on the track is divided by max - min.
     */
    final int min, max;
    /**
     * After every setAnimationPosition this equals min + round(position * (max - min)).
     */
    int value;
    /** The thumb's place on the track, 0 at its left end and 1 at its right end. */
    float position;
    float downX;
    /**
     * A move counts as a drag only once it strays past the touch slop from downX; after that every
     * move is followed.
     */
    boolean dragging;
    OnProgressChangeListener listener;
    final SeekBarValueMapper valueMapper = new LinearValueMapper();
    final Indicator indicator = new Indicator();
    final SeekBarTouchCallback touchCallback = new SeekBarTouchListener(this);
    final SeekBarAnimationCallback animationCallback = new SeekBarAnimationListener(this);
    /**
     * It is removed before each post, so at most one report is pending and it carries the latest
     * value.
     */
    final Runnable updateTask = new SeekBarUpdateTask(this);
    final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    final float density = getResources().getDisplayMetrics().density;

    public DiscreteSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.DiscreteSeekBar);
        min = a.getInt(R.styleable.DiscreteSeekBar_dsb_min, 0);
        max = a.getInt(R.styleable.DiscreteSeekBar_dsb_max, 100);
        value = a.getInt(R.styleable.DiscreteSeekBar_dsb_value, min);
        a.recycle();
        // Example: min 1, max 10, value 3 gives (3 - 1) / 9 = 0.222.
        position = (float) (value - min) / (max - min);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(14 * density);
    }

    public void setOnProgressChangeListener(OnProgressChangeListener listener) {
        this.listener = listener;
    }

    /** The place on the track under x; places beyond the ends give the ends. */
    float fractionAt(float x) {
        // Example: with 10 px padding on each side and width 200, the track is 180 px, so x = 100
        // gives 0.5.
        float fraction = (x - getPaddingLeft()) / (getWidth() - getPaddingLeft() - getPaddingRight());
        return Math.max(0, Math.min(1, fraction));
    }

    /** The place of the whole value nearest to a place. */
    float snap(float fraction) {
        // Example: with min 1 and max 10, 0.3 gives 2.7, which rounds to 3, and 3 / 9 = 0.333.
        return Math.round(fraction * (max - min)) / (float) (max - min);
    }

    /** Moves the thumb; a new whole value under it is reported by a posted update. */
    void setAnimationPosition(float fraction) {
        position = fraction;
        // Uses the same rounding as snap, so a snapped place and its value always agree.
        int newValue = min + Math.round(fraction * (max - min));
        if (newValue != value) {
            value = newValue;
            removeCallbacks(updateTask);
            post(updateTask);
        }
        invalidate();
    }

    void performPendingUpdate() {
        indicator.refresh();
        if (listener != null) {
            // The value is passed through the mapper, and fromUser is always true.
            listener.onProgressChanged(this, valueMapper.mapPosition(value), true);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
        case MotionEvent.ACTION_DOWN:
            downX = event.getX();
            dragging = false;
            setPressed(true);
            touchCallback.onPressed();
            if (listener != null) {
                listener.onStartTrackingTouch(this);
            }
            break;
        case MotionEvent.ACTION_MOVE:
            if (dragging || Math.abs(event.getX() - downX) > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
                dragging = true;
                setAnimationPosition(fractionAt(event.getX()));
            }
            break;
        case MotionEvent.ACTION_UP:
        case MotionEvent.ACTION_CANCEL:
            if (dragging) {
                // The end of a drag snaps to the nearest whole value. The value already matches,
                // so only the thumb's place moves.
                setAnimationPosition(snap(position));
            } else if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                ValueAnimator animator = ValueAnimator.ofFloat(position, snap(fractionAt(event.getX())));
                animator.addUpdateListener(animation -> animationCallback.onAnimationUpdate((Float) animation.getAnimatedValue()));
                animator.start();
            }
            // The release happens before the tap animation ends, so the indicator is not drawn
            // while the thumb glides.
            setPressed(false);
            touchCallback.onReleased();
            if (listener != null) {
                listener.onStopTrackingTouch(this);
            }
            break;
        }
        // Returning true for every event keeps the whole gesture coming to this view.
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float left = getPaddingLeft();
        float right = getWidth() - getPaddingRight();
        float y = getHeight() / 2f;
        float thumbX = left + position * (right - left);
        paint.setColor(Color.LTGRAY);
        paint.setStrokeWidth(4 * density);
        canvas.drawLine(left, y, right, y, paint);
        paint.setColor(Color.parseColor("#FFB300"));
        canvas.drawCircle(thumbX, y, 8 * density, paint);
        // The value text is drawn only while the bar is pressed.
        if (isPressed()) {
            paint.setColor(Color.WHITE);
            canvas.drawText(indicator.text, thumbX, y - 14 * density, paint);
        }
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        CustomState state = new CustomState(super.onSaveInstanceState());
        // Only value is saved; onRestoreInstanceState works position back out from it.
        state.value = value;
        return state;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        // The cast expects the state that onSaveInstanceState built.
        CustomState customState = (CustomState) state;
        super.onRestoreInstanceState(customState.getSuperState());
        value = customState.value;
        position = (float) (value - min) / (max - min);
        invalidate();
    }

    /** Shows the value above the pressed thumb, as the value mapper formats it. */
    class Indicator {
        String text = "";

        void refresh() {
            text = valueMapper.formatValue(value);
            invalidate();
        }
    }

    public static class CustomState extends BaseSavedState {
        public static final Creator<CustomState> CREATOR = new CustomStateCreator();
        int value;

        /**
         * The read order must mirror writeToParcel: the super state first, then the int.
         */
        CustomState(Parcel in) {
            super(in);
            value = in.readInt();
        }

        CustomState(Parcelable superState) {
            super(superState);
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeInt(value);
        }
    }
}
