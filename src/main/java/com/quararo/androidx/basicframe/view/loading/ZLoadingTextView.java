/*
 * Draws a TextView's text at a dim base alpha, then redraws a growing prefix of it at a pulsing
 * higher alpha, so the characters light up one more at a time. An endlessly repeating 0-to-1
 * animator drives the effect: each update recomputes animatedAlpha and invalidates, and each
 * repeat lengthens the highlighted prefix by one character, wrapping to none after the full text.
 * The animator starts when the view is attached or becomes visible, and is torn down when the view
 * is detached or hidden. onMeasure caches the text's pixel height, which onDraw uses for the
 * baseline and which becomes the whole view height when unSpace is set.
 */
package com.quararo.androidx.basicframe.view.loading;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateInterpolator;

import androidx.appcompat.widget.AppCompatTextView;

import com.quararo.androidx.basicframe.R;

/**
 * 加载时渐现文字
 */
public class ZLoadingTextView extends AppCompatTextView implements ValueAnimator.AnimatorUpdateListener, Animator.AnimatorListener {

    /**
     * Reused by onMeasure to hold the measured text bounds, so no new Rect is made per measure.
     */
    public Rect textBounds;

    /**
     * Height of the current text's bounding box, set in onMeasure and read in onDraw to place the
     * baseline.
     */
    public int textHeight;

    // 文字渐变动画
    public ValueAnimator animator;

    // 基线透明度
    public int baseAlpha = 100;

    // 动画透明度
    public int animatedAlpha;

    // 显示长度
    public int visibleLength;

    // 不占高度
    public boolean unSpace = false;

    public ZLoadingTextView(Context context) {
        this(context, null);
    }

    public ZLoadingTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public ZLoadingTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.ZLoadingTextView);
        unSpace = ta.getBoolean(R.styleable.ZLoadingTextView_z_un_space, false);
        ta.recycle();

        // Only configures the animator; it runs once startAnimator is called on attach or on a
        // visibility change.
        initAnimator();
    }

    public final void initAnimator() {
        textBounds = new Rect();

        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        // The delay applies only to the first run; later cycles follow directly through repeats.
        animator.setStartDelay(333);
        animator.setInterpolator(new AccelerateInterpolator());
    }

    public final void startAnimator() {
        // The isStarted guard keeps the listeners from being added a second time while the
        // animator is already running.
        if (animator != null && !animator.isStarted()) {
            animator.addUpdateListener(this);
            animator.addListener(this);
            // Restores the repeat count and duration that stopAnimator sets to zero, so a stopped
            // animator can run again; Math.ceil makes the cycle 400 ms.
            animator.setRepeatCount(ValueAnimator.INFINITE);
            animator.setDuration((long) Math.ceil(399.9000244140625));
            animator.start();
        }
    }

    public final void stopAnimator() {
        if (animator == null) return;
        // The listeners are removed before end(), so forcing the animator to finish triggers no
        // final update or end callback into this view.
        animator.removeAllUpdateListeners();
        animator.removeAllListeners();
        // With zero repeats and zero duration, end() jumps straight to the final value and
        // finishes.
        animator.setRepeatCount(0);
        animator.setDuration(0);
        animator.end();
    }

    public final TextPaint getAlphaPaint(int alpha) {
        // Uses the view's own TextPaint, so each call changes its colour and alpha in place, and
        // the last caller's alpha stays set.
        TextPaint paint = getPaint();
        paint.setColor(getCurrentTextColor());
        paint.setAlpha(alpha);
        return paint;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        String text = getText().toString();

        if (!TextUtils.isEmpty(getText())) {
            TextPaint paint = getAlphaPaint(255);
            paint.getTextBounds(text, 0, text.length(), textBounds);

            textHeight = textBounds.height();

            // Shrinks the height to the text's ink bounds, dropping TextView's line spacing and
            // padding from the measurement.
            if (unSpace) {
                setMeasuredDimension(getMeasuredWidth(), textHeight);
            }
        }

    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        startAnimator();
    }

    @Override
    public void onDetachedFromWindow() {
        stopAnimator();
        super.onDetachedFromWindow();
    }

    @Override
    public void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // Both the view whose visibility changed (possibly an ancestor) and this view itself must
        // be VISIBLE for the animation to run.
        boolean visible = visibility == View.VISIBLE && getVisibility() == View.VISIBLE;
        if (visible) {
            startAnimator();
        } else {
            stopAnimator();
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        // For non-empty text, TextView's own drawing is skipped and the text is drawn only by the
        // calls below.
        CharSequence text = getText();

        if (TextUtils.isEmpty(text)) {
            super.onDraw(canvas);
            return;
        }

        final int length = text.length();

        float startY;
        if (unSpace) {  // 不需留空位
            startY = textHeight;
        } else {   // 需留空位
            // Centres the text box vertically and puts the baseline at its bottom; for a height of
            // 60 and a text height of 20 the baseline is at 40.
            startY = (getHeight() - textHeight) / 2f + textHeight;
        }

        if (visibleLength == 0) {
            canvas.drawText(text, 0, length, 0, startY, getAlphaPaint(baseAlpha));
        } else {
            canvas.drawText(text, 0, length, 0, startY, getAlphaPaint(baseAlpha));
            // The prefix is drawn over the dim full text; Math.min keeps the end index inside the
            // text if the text got shorter since the last repeat.
            canvas.drawText(text, 0, Math.min(visibleLength, length), 0, startY, getAlphaPaint(animatedAlpha));
        }

    }

    @Override
    public void onAnimationStart(Animator animator) {

    }

    @Override
    public void onAnimationEnd(Animator animator) {

    }

    @Override
    public void onAnimationCancel(Animator animator) {

    }

    @Override
    public void onAnimationRepeat(Animator animator) {
        // For a 7-character text the prefix grows from 1 to 7 and resets to 0 at 8, giving one
        // dim-only cycle before it starts over.
        visibleLength++;
        if (visibleLength > getText().length()) visibleLength = 0;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animator) {
        float fraction = (float) animator.getAnimatedValue();
        // Maps the fraction 0..1 onto alpha 100..255; for example 0.5 gives 77 + 100 = 177.
        animatedAlpha = (int) (fraction * 155.0F) + baseAlpha;
        postInvalidate();
    }

    public void setIsUnSpace(boolean unSpace){
        this.unSpace = unSpace;
    }

}
