/*
 * Draws a solid center disc with rings that spread from its edge and fade, meant to repeat as a
 * pulse. Rings are held in two parallel lists, ringRadii and ringAlphas. Each onDraw paints the
 * rings, grows them by ringSpeed up to maxRingRadius and adds a new ring at the disc's edge once
 * the newest has moved ringSpacing away. It drops the oldest ring beyond maxRingCount.
 * startAnimation and stopAnimation toggle running, which keeps the delayed redraw loop going. A
 * single Paint is recolored for each circle.
 */
package com.lannorex.android.healthdoctor.view.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.lannorex.android.healthdoctor.R;

import java.util.ArrayList;

public class KRoundView extends View {

    public Paint paint;

    public float centerX, centerY;
    public ArrayList<Float> ringRadii = new ArrayList<>();
    public ArrayList<Integer> ringAlphas = new ArrayList<>();
    /**
     * alphaDecay sets how much alpha a fresh ring gives up for each pixel of centerRadius.
     */
    public float centerRadius, alphaDecay;
    /**
     * Half of the smaller side. It stays 0 until onSizeChanged, and until then no ring grows.
     */
    public float maxRingRadius;
    public int centerColor;
    public int ringColor;
    public float ringSpacing;
    public float ringSpeed;
    public int refreshDelay;
    public int maxRingCount;
    public boolean running;

    public KRoundView(Context context) {
        this(context, null);
    }

    public KRoundView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public KRoundView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs, defStyleAttr);
        initPaint();
        resetRings();
    }

    public final void readAttributes(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        // ringSpeed defaults to 1 px per frame, refreshDelay to 33 ms, maxRingCount to 5 and
        // alphaDecay to 1.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.KRoundView, defStyleAttr, 0);
        centerRadius = typedArray.getDimension(R.styleable.KRoundView_krv_center_radius, getResources().getDimension(R.dimen._20sdp));
        centerColor = typedArray.getColor(R.styleable.KRoundView_krv_center_color, ContextCompat.getColor(context, R.color.colorPrimaryDark));
        ringColor = typedArray.getColor(R.styleable.KRoundView_krv_ring_color, ContextCompat.getColor(context, R.color.colorPrimaryDark));
        ringSpacing = typedArray.getDimension(R.styleable.KRoundView_krv_ring_spacing, getResources().getDimension(R.dimen._20sdp));
        ringSpeed = typedArray.getDimension(R.styleable.KRoundView_krv_ring_speed, 1f);
        refreshDelay = typedArray.getInteger(R.styleable.KRoundView_krv_refresh_delay, 33);
        maxRingCount = typedArray.getInteger(R.styleable.KRoundView_krv_max_ring_count, 5);
        alphaDecay = typedArray.getFloat(R.styleable.KRoundView_krv_alpha_decay, 1f);
        typedArray.recycle();
    }

    public final void initPaint() {
        paint = new Paint();
        paint.setAntiAlias(true);
    }

    /**
     * Example: centerRadius 40 with alphaDecay 1 starts a ring at alpha 215.
     */
    public final void resetRings() {
        ringAlphas.clear();
        ringAlphas.add(255 - (int) (centerRadius * alphaDecay));
        ringRadii.clear();
        ringRadii.add(centerRadius);
    }

    /**
     * The guard stops a second redraw loop from starting while one is already running.
     */
    public void startAnimation() {
        if (running) {
            return;
        }
        running = true;
        postInvalidate();
    }

    /**
     * Clears the rings back to a single one and draws once more, so the static state shows after
     * the loop stops.
     */
    public void stopAnimation() {
        if (!running) {
            return;
        }
        running = false;
        resetRings();
        postInvalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int size = ringRadii.size();
        for (int i = 0; i < size; i++) {
            int alpha = ringAlphas.get(i);
            float radius = ringRadii.get(i);
            // getRingPaint changes the shared paint, so it must be called right before each circle
            // is drawn.
            canvas.drawCircle(centerX, centerY, radius, getRingPaint(alpha));
            if (radius < maxRingRadius) {
                ringRadii.set(i, radius + ringSpeed);
                // Alpha drops by the integer part of ringSpeed. With a speed under 1 px, rings
                // grow without fading.
                ringAlphas.set(i, alpha - (int) ringSpeed);
            }
            if (i == size - 1) {// last one
                // Example: centerRadius 40 and ringSpacing 40 spawn the next ring once the newest
                // passes 80.
                if (radius > (centerRadius + ringSpacing)) {
                    ringRadii.add(centerRadius);
                    ringAlphas.add(255 - (int) (centerRadius * alphaDecay));
                }
            }
        }
        // Drawn last, so the disc covers the inner part of every ring.
        canvas.drawCircle(centerX, centerY, centerRadius, getCenterPaint());

        // At most one ring is removed per frame, oldest first.
        if (ringRadii.size() > maxRingCount) {
            ringAlphas.remove(0);
            ringRadii.remove(0);
        }

        if (running) {
            postInvalidateDelayed(refreshDelay);
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        centerX = getWidth() * 1f / 2;
        centerY = getHeight() * 1f / 2;
        maxRingRadius = Math.min(centerX, centerY);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }

    public final Paint getRingPaint(int alpha) {
        paint.setColor(ringColor);
        paint.setAlpha(alpha);
        return paint;
    }

    /**
     * The paint is reset to full opacity because the ring drawing left it at a ring's alpha.
     */
    private Paint getCenterPaint() {
        paint.setColor(centerColor);
        paint.setAlpha(255);
        return paint;
    }

}
