/*
 * Holds only the stroke paint; the WaveDrawer does all the drawing, scaled to the view's current
 * width and height on each onDraw.
 */
package com.lannorex.android.healthdoctor.view2.linctop.wave;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.lannorex.android.healthdoctor.device.linctop.wave.WaveDrawer;

/**
 * Shows the blood-oxygen pulse wave of a {@link WaveDrawer}, redrawn as samples arrive.
 */
public class WaveView extends View {

    public WaveDrawer drawer;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public WaveView(Context context) {
        this(context, null);
    }

    public WaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.rgb(0x2E, 0xB8, 0x72));
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(3f);
    }

    public void setDrawWave(WaveDrawer drawer) {
        this.drawer = drawer;
        // drawer must not be null. Its change listener calls postInvalidate, which may be called
        // from any thread, so new samples schedule a redraw on the UI thread.
        drawer.setChangeListener(this::postInvalidate);
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (drawer != null) {
            drawer.draw(canvas, paint, getWidth(), getHeight());
        }
    }
}
