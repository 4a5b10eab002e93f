/*
 * A worker thread is started each time the surface is created and stopped when it is destroyed.
 * While paused is false and drawData is set, the thread locks the canvas, clears it and lets
 * EcgDrawData.draw paint with the shared paint and a pixels-per-millimetre scale. pause and resume
 * only flip the flag that thread reads, and setDrawWave only swaps the data it draws.
 */
package com.lannorex.android.healthdoctor.view2.linctop.wave;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import common.health.base.core.device.ecg.model.EcgDrawData;

/**
 * Draws the ECG trace of an {@link EcgDrawData} on its own surface, about 25 times a second while
 * resumed; paused, the last trace stays.
 */
public class WaveSurfaceView extends SurfaceView implements SurfaceHolder.Callback {

    public EcgDrawData drawData;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Volatile so that flag changes made on the UI thread are seen by the draw thread; starting at
     * true means nothing is drawn until resume.
     */
    public volatile boolean paused = true;
    public Thread drawThread;

    public WaveSurfaceView(Context context) {
        this(context, null);
    }

    public WaveSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.rgb(0x2E, 0xB8, 0x72));
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2f);
        getHolder().addCallback(this);
    }

    public void setDrawWave(EcgDrawData drawData) {
        this.drawData = drawData;
    }

    public void pause() {
        paused = true;
    }

    public void resume() {
        paused = false;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // Pixels in one physical millimetre, taken from the display's xdpi: at 254 dpi this is 254
        // / 25.4 = 10.
        final float pxPerMm = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_MM, 1, getResources().getDisplayMetrics());
        drawThread = new Thread(() -> {
            while (!Thread.currentThread().isInterrupted()) {
                if (!paused && drawData != null) {
                    // lockCanvas can return null when the surface is not ready; that frame is
                    // skipped and the loop tries again after the sleep.
                    Canvas canvas = holder.lockCanvas();
                    if (canvas != null) {
                        canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
                        drawData.draw(canvas, paint, pxPerMm);
                        holder.unlockCanvasAndPost(canvas);
                    }
                }
                try {
                    Thread.sleep(40);
                } catch (InterruptedException e) {
                    return;
                }
            }
        }, "ecg-wave");
        drawThread.start();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        if (drawThread != null) {
            drawThread.interrupt();
            try {
                // Waits at most 200 ms for the loop to end before the surface goes away; the
                // interrupt status is restored if this wait is itself interrupted.
                drawThread.join(200);
            } catch (InterruptedException ignored) {
                Thread.currentThread().interrupt();
            }
            drawThread = null;
        }
    }
}
