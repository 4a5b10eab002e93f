/*
 * Draws concentric rings that grow out from the view's centre and fade as they widen. While
 * running, the view animates itself by posting an invalidation every 20 ms. start() seeds the ring
 * list with one ring at the centre radius and full opacity. Each onDraw then draws every ring,
 * grows each by one pixel and lowers its opacity, adds a new ring once the newest has moved space
 * pixels out, and trims the oldest. stop() empties the list, so the next onDraw falls back to
 * plain View drawing and schedules no more frames.
 */
package com.quararo.androidx.basicframe.view.diffusion;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import app.model.settings.Adjustment;

import com.quararo.androidx.basicframe.R;

import java.util.ArrayList;

/**
 * 扩散圆效果
 */
public class CircleDiffusionView extends View {
    /**
     * 圆圈集合
     */
    public ArrayList<Adjustment> circles;
    /**
     * 中心圆半径
     */
    public float centerRadius;
    /**
     * 扩散圆间距（像素）
     */
    public float space;
    /**
     * 每像素半径对应的透明度递减量
     */
    public float alphaStep;
    /**
     * 扩散色彩
     */
    public int diffusionColor;
    /**
     * 圆绘制实例
     */
    public Paint paint;
    /**
     * 最大半径
     */
    public float maxRadius;
    /**
     * 扩散代理
     */
    public DiffusionListener listener;
    /**
     * 是否填充样式
     */
    public boolean filled;
    /**
     * 源圆
     */
    public Adjustment prototype;
    /**
     * 扩散状态
     */
    public boolean running = false;

    public CircleDiffusionView(Context context) {
        this(context, null);
    }

    public CircleDiffusionView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleDiffusionView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        circles = new ArrayList<>();
        // Attributes missing from XML keep the defaults given here: red colour, 100 px spacing,
        // filled rings, 400 px maximum radius and a centre radius of 0.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.DiffusionView, defStyleAttr, 0);
        diffusionColor = ta.getColor(R.styleable.DiffusionView_diffusion_color, 0xFFFF0000);
        space = ta.getDimension(R.styleable.DiffusionView_space, 100);
        filled = ta.getBoolean(R.styleable.DiffusionView_fillstyle, true);
        maxRadius = ta.getDimension(R.styleable.DiffusionView_radius, 400);
        centerRadius = ta.getDimension(R.styleable.DiffusionView_center_radius, 0);
        ta.recycle();
        // Must run after the attributes are read, because the paint style depends on filled and
        // alphaStep depends on maxRadius.
        initPaint();
    }

    /**
     * init Paint
     */
    public final void initPaint() {
        paint = new Paint();
        paint.setAntiAlias(true);
        if (filled) paint.setStyle(Paint.Style.FILL);
        else {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(3);
        }
        paint.setColor(diffusionColor);
        // Opacity falls linearly to 0 at maxRadius; with the default 400 px the step is 0.6375, so
        // a ring at radius 200 gets level 255 - 127.5, truncated to 127.
        alphaStep = 255f / maxRadius;
    }

    /**
     * 开始绘制
     */
    public void start() {
        // Repeated calls while running are ignored, so no second seed ring is added and the
        // listener is not told twice.
        if (running) return;
        running = true;
        // The seed ring is also the template that later rings are cloned from in onDraw.
        prototype = new Adjustment();
        prototype.setLevel(255);
        prototype.setScale(centerRadius);
        circles.add(prototype);
        postInvalidate();
        // calling listener
        if (listener != null) listener.onDiffusionChanged(true);
    }

    /**
     * 结束绘制
     */
    public void stop() {
        if (!running) return;
        running = false;
        // Emptying the list ends the animation: onDraw skips its loop, and with running false it
        // posts no further frame.
        circles.clear();
        postInvalidate();
        // calling listener
        if (listener != null) listener.onDiffusionChanged(false);
    }

    @Override
    public void onDraw(Canvas canvas) {
        int size = circles.size();
        if (size > 0) {
            for (int i = 0; i < size; i++) {
                Adjustment radiusShape = circles.get(i);
                // Level is used as the paint alpha and scale as the radius; both are read before
                // the ring is grown, so each frame shows the previous frame's values.
                paint.setAlpha(radiusShape.getLevel());
                float cRadius = radiusShape.getScale();
                canvas.drawCircle(getWidth() / 2.0F, getHeight() / 2.0F, cRadius, paint);
                // Rings at or beyond maxRadius stop growing and keep their last alpha, and stay
                // drawn until trimmed.
                if (cRadius < maxRadius) {
                    radiusShape.setLevel((int) (255 - alphaStep * cRadius));
                    radiusShape.setScale(cRadius + 1);
                }
            }

            // size was counted before any ring is added this frame, so trimming at five and adding
            // at most one keeps the list at five rings or fewer.
            if (size >= 5) circles.remove(0);
            Adjustment radiusShape = circles.get(circles.size() - 1);
            float lastStep = radiusShape.getScale();
            float dur = centerRadius + space;
            // With centerRadius 0 and space 100, a new ring appears once the newest reaches radius
            // 100, which takes about 100 frames.
            if (dur <= lastStep) {
                try {
                    Adjustment radius = (Adjustment) prototype.clone();
                    radius.setLevel(255);
                    radius.setScale(centerRadius);
                    circles.add(radius);
                } catch (CloneNotSupportedException e) {
                    e.printStackTrace();
                }
            }

            // Each frame schedules the next one 20 ms later, so at one pixel per frame a ring
            // grows by at most about 50 px per second.
            if (running) postInvalidateDelayed(20);
        } else super.onDraw(canvas);
    }

    /**
     * 设置扩散代理
     */
    public void setCircleDiffusionViewListener(DiffusionListener listener) {
        this.listener = listener;
    }

    public interface DiffusionListener {
        void onDiffusionChanged(boolean running);
    }
}
