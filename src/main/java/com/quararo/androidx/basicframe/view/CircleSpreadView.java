/*
 * Draws concentric circles that grow from the view's centre and fade as they grow, one step per
 * onDraw. rList and alphaList are parallel lists holding each circle's radius and alpha at the
 * same index. onDraw grows every circle by one pixel up to radius, drops the oldest once five
 * exist, and starts a new one when the newest reaches spacing. It redraws itself every 20 ms only
 * while running is true.
 */
package com.quararo.androidx.basicframe.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.quararo.androidx.basicframe.R;

import java.util.ArrayList;

/**
 * 水波纹
 */

public class CircleSpreadView extends View {

    //    色值
    public static int color;

    /**
     * Nothing in this class sets it to true, so further frames are scheduled only after a caller
     * does.
     */
    public boolean running = false;

    //圆之间的间距
    public int spacing;

    //画笔
    public Paint paint;

    //圆颜色的透明度的步长
    public float alphaStep;

    //半径
    public int radius;

    //是否填充圆
    public boolean fill;

    //存放圆的半径
    public ArrayList<Float> rList = new ArrayList<>();

    //存放圆对应的alpha值
    public ArrayList<Integer> alphaList = new ArrayList<>();

    public CircleSpreadView(Context context) {
        this(context, null);
    }

    public CircleSpreadView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleSpreadView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        //获取自定义属性的值
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.DiffusionView, defStyleAttr, 0);
        // color is static, so each construction sets the colour that every instance draws with.
        color = array.getColor(R.styleable.DiffusionView_diffusion_color, getResources().getColor(R.color.colorAccent));
        spacing = array.getInteger(R.styleable.DiffusionView_space, 100);
        fill = array.getBoolean(R.styleable.DiffusionView_fillstyle, true);
        radius = array.getInteger(R.styleable.DiffusionView_radius, 400);
        array.recycle();

        init();
    }

    /**
     * 初始化画笔
     */
    public final void init() {
        paint = new Paint();
        paint.setAntiAlias(true);
        if (fill) {
            paint.setStyle(Paint.Style.FILL);
        } else {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(3);
        }
        // With the default radius of 400, alpha drops by 255/400 ≈ 0.64 per pixel, so a circle at
        // radius 200 is drawn with alpha 127.
        alphaStep = 255f / radius;
        alphaList.add(255);
        rList.add(0f);
    }

    @Override
    public void onDraw(Canvas canvas) {
        paint.setColor(color);
        for (int i = 0; i < rList.size(); i++) {
            Integer alpha = alphaList.get(i);
            paint.setAlpha(alpha);
            Float r = rList.get(i);
            canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, r, paint);

            if (r < radius) {
                // Alpha is computed from the radius just drawn, before it grows.
                alpha = (int) (255 - alphaStep * r);
                alphaList.set(i, alpha);
                rList.set(i, ++r);
            }
        }
        //达到5个圆，删除最早的圆
        if (rList.size() >= 5) {
            alphaList.remove(0);
            rList.remove(0);
        }
        //当前间隔为设置的间隔则添加一个圆
        if (rList.get(rList.size() - 1) == spacing) {
            alphaList.add(255);
            rList.add(0f);
        }
        if (running) {
            postInvalidateDelayed(20);
        }
    }
}
