/*
 * Draws rings that spread out from the view's center and fade as they grow. radii and alphas are
 * parallel lists: entry i is one ring's growth past maxRadius and its alpha. Each onDraw paints
 * every ring, advances it by ringSpeed and starts a new ring when the newest has grown maxRadius.
 * It drops the oldest ring once there are eight. Frames keep coming only while running is true,
 * through postInvalidateDelayed.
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
import java.util.List;

public class DiffuseView extends View {

    public Paint ringPaint, centerPaint;

    public int startColor, endColor;


    public boolean running;
    /**
     * Delay in milliseconds between frames while running, about 30 frames per second.
     */
    public int refreshDelay = 33;
    public float centerX, centerY;

    /**
     * Growth of each ring beyond maxRadius, oldest first. resetRings and the trimming in onDraw
     * always leave at least one entry, which onDraw relies on.
     */
    public List<Float> radii = new ArrayList<>();
    public List<Integer> alphas = new ArrayList<>();
    public float maxRadius = 50f;
    public float ringSpeed = 2f;

    public DiffuseView(Context context) {
        this(context, null);
    }

    public DiffuseView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DiffuseView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs, defStyleAttr);
        initPaints();
    }

    public final void readAttributes(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.DiffuseView, defStyleAttr, 0);
        maxRadius = ta.getDimension(R.styleable.DiffuseView_dfv_maxRadius, getResources().getDimension(R.dimen._50sdp));
        startColor = ta.getColor(R.styleable.DiffuseView_dfv_start_color, ContextCompat.getColor(context, R.color.colorPrimaryDark));
        endColor = ta.getColor(R.styleable.DiffuseView_dfv_end_color, ContextCompat.getColor(context, R.color.colorPrimaryDark));
        // Read as a dimension, yet used each frame both as the radius step in pixels and as the
        // alpha decrement.
        ringSpeed = ta.getDimension(R.styleable.DiffuseView_dfv_ringSpeed, ringSpeed);
        ta.recycle();
    }

    public final void initPaints() {
        centerPaint = new Paint();
        centerPaint.setColor(startColor);
        centerPaint.setAntiAlias(true);

        ringPaint = new Paint();
        ringPaint.setAntiAlias(true);
        ringPaint.setAlpha(255);
        ringPaint.setColor(endColor);
        resetRings();
    }

    /**
     * Starts over with a single ring at zero growth and full alpha.
     */
    public final void resetRings() {
        alphas.clear();
        radii.clear();
        alphas.add(255);
        radii.add(0f);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int size = radii.size();
        for (int i = 0; i < size; i++) {
            int alpha = alphas.get(i);
            ringPaint.setAlpha(alpha);
            // Every ring starts at maxRadius, so the innermost ring drawn is maxRadius wide.
            float radius = radii.get(i) + maxRadius;
            // A ring is drawn only while its radius fits within half the view's width.
            if (radius <= centerX) {
                canvas.drawCircle(centerX, centerY, radius, ringPaint);
            }
            if (alpha > 0 && radii.get(i) < 300) {
                // Alpha never drops below 1 here. Example: ringSpeed 2 takes 255 to 253. Once
                // alpha would reach 0 or less it is set to 1, so in practice growth stops only at
                // 300.
                alphas.set(i, alpha - ringSpeed > 0 ? (int) (alpha - ringSpeed) : 1);
                radii.set(i, radii.get(i) + ringSpeed);
            }
        }

        // Example: maxRadius 50 and ringSpeed 2 start a new ring every 25 frames.
        if (radii.get(radii.size() - 1) >= maxRadius) {
            radii.add(0f);
            alphas.add(255);
        }

        // Keeps at most seven rings after each frame by dropping the oldest.
        if (radii.size() >= 8) {
            alphas.remove(0);
            radii.remove(0);
        }

        if (running) {
            postInvalidateDelayed(refreshDelay);
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The center is set here, so rings drawn before the first size change are centered at 0,0.
        centerX = getWidth() * 1f / 2;
        centerY = getHeight() * 1f / 2;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }

}
