package com.quararo.androidx.basicframe.view;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * On/off switch drawn as a rounded track with a round thumb. A tap flips it; the thumb slides to
 * the right and the track turns green when it is on.
 */
public class SwitchButton extends View {

    public interface OnCheckedChangeListener {
        void onCheckedChanged(SwitchButton view, boolean isChecked);
    }

    /**
     * Colours are ARGB with full alpha, in the form ArgbEvaluator blends.
     */
    public static final int CHECKED_COLOR = 0xFF51D367;
    public static final int UNCHECKED_COLOR = 0xFFDDDDDD;
    public static final int THUMB_COLOR = Color.WHITE;
    public static final long ANIM_DURATION = 200L;

    public boolean checked;
    /**
     * Thumb position drawn: 0 at the left (off) to 1 at the right (on).
     */
    public float thumbPosition;
    public ValueAnimator animator;
    public OnCheckedChangeListener listener;

    public Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public RectF trackRect = new RectF();
    public ArgbEvaluator argbEvaluator = new ArgbEvaluator();

    public SwitchButton(Context context) {
        this(context, null);
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwitchButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setClickable(true);
    }

    public boolean isChecked() {
        return checked;
    }

    /**
     * Moves the switch with the slide animation and tells the listener, when the state changes.
     */
    public void setChecked(boolean checked) {
        // Setting the current state does nothing and calls no listener. Otherwise a flip equals
        // setting the new value.
        if (this.checked != checked) {
            toggle(true, true);
        }
    }

    /**
     * Flips the switch and tells the listener; animate slides the thumb instead of jumping.
     */
    public void toggle(boolean animate) {
        toggle(animate, true);
    }

    /**
     * Flips the switch; animate slides the thumb, notify tells the listener.
     */
    public void toggle(boolean animate, boolean notify) {
        applyState(!checked, animate, notify);
    }

    /**
     * Sets the state without telling the listener; animate slides the thumb.
     */
    public void setStatus(boolean checked, boolean animate) {
        applyState(checked, animate, false);
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        this.listener = listener;
    }

    private void applyState(boolean newChecked, boolean animate, boolean notify) {
        // Worked out before the write, so the listener fires only on a real change.
        boolean changed = checked != newChecked;
        checked = newChecked;

        // Stop a running slide first so only one animator ever writes thumbPosition. The new slide
        // starts from where the old one stopped, so a reversal mid-slide does not jump.
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        float target = newChecked ? 1f : 0f;
        // A detached view would not draw the frames, so it jumps instead. A thumb already at the
        // target needs no animator.
        if (animate && isAttachedToWindow() && thumbPosition != target) {
            animator = ValueAnimator.ofFloat(thumbPosition, target);
            animator.setDuration(ANIM_DURATION);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    thumbPosition = (float) animation.getAnimatedValue();
                    invalidate();
                }
            });
            animator.start();
        } else {
            thumbPosition = target;
            invalidate();
        }

        // Called after the state and target are set, so isChecked() inside the listener gives the
        // new state even while the thumb still slides.
        if (changed && notify && listener != null) {
            listener.onCheckedChanged(this, newChecked);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // A cut-off slide ends where the state says.
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        // Reattaching later draws the thumb at the end that matches the state.
        thumbPosition = checked ? 1f : 0f;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // For example, density 2 gives 96 x 56 px plus padding. resolveSize keeps an exact size
        // and caps at an at-most size.
        float density = getResources().getDisplayMetrics().density;
        // Default size for wrap_content: 48 x 28 dp plus padding.
        int defaultWidth = (int) (48 * density) + getPaddingLeft() + getPaddingRight();
        int defaultHeight = (int) (28 * density) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(defaultWidth, widthMeasureSpec),
                resolveSize(defaultHeight, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float left = getPaddingLeft();
        float top = getPaddingTop();
        float right = getWidth() - getPaddingRight();
        float bottom = getHeight() - getPaddingBottom();
        float height = bottom - top;
        // Padding that leaves no room means nothing to draw.
        if (right <= left || height <= 0) {
            return;
        }

        // Track: grey when off, green when on, blended while sliding.
        float radius = height / 2f;
        trackRect.set(left, top, right, bottom);
        paint.setStyle(Paint.Style.FILL);
        // thumbPosition 0.5 gives a half-way blend of grey and green.
        paint.setColor((int) argbEvaluator.evaluate(thumbPosition, UNCHECKED_COLOR, CHECKED_COLOR));
        canvas.drawRoundRect(trackRect, radius, radius, paint);

        // Thumb: a white circle inset by a tenth of the height.
        float inset = height / 10f;
        // For example, height 56 px gives radius 28, inset 5.6 and thumb radius 22.4.
        float thumbRadius = radius - inset;
        float startX = left + radius;
        // Keeps the thumb from moving left when the view is narrower than it is tall.
        float endX = Math.max(startX, right - radius);
        float cx = startX + (endX - startX) * thumbPosition;
        // A disabled switch draws a light grey thumb.
        paint.setColor(isEnabled() ? THUMB_COLOR : 0xFFF2F2F2);
        canvas.drawCircle(cx, top + radius, thumbRadius, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false lets touches on a disabled switch go to the parent.
        if (!isEnabled()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Claiming the down event is what brings the later up event here.
                return true;
            case MotionEvent.ACTION_UP:
                // Only a release inside the view counts as a tap.
                if (event.getX() >= 0 && event.getX() <= getWidth()
                        && event.getY() >= 0 && event.getY() <= getHeight()) {
                    performClick();
                }
                return true;
            default:
                // Moves and cancels are consumed, and a cancel never flips the switch.
                return true;
        }
    }

    @Override
    public boolean performClick() {
        // The flip runs before super, so a click listener already sees the new state.
        toggle(true, true);
        return super.performClick();
    }
}
