package com.lannorex.android.healthdoctor.device.linctop.wave;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

/**
 * Keeps the latest samples of a pulse wave and draws them as a line that runs in from the right,
 * scaled between the smallest and largest sample kept.
 */
public class WaveDrawer {

    /** Pixels between two samples on the x axis. */
    public final int step;
    /**
     * Ring buffer: once 2048 samples are held, each new one overwrites the oldest.
     */
    public final int[] samples = new int[2048];
    /** Samples kept (at most samples.length) and the index the next one goes to. */
    public int count;
    public int next;
    /** Told when the samples change, so the view showing them redraws. */
    public Runnable changeListener;

    public WaveDrawer(int step) {
        // At least 1, so width / step in draw never divides by zero.
        this.step = Math.max(1, step);
    }

    public void setChangeListener(Runnable changeListener) {
        this.changeListener = changeListener;
    }

    public void addWaveData(int value) {
        samples[next] = value;
        next = (next + 1) % samples.length;
        // Saturates at samples.length; after 3000 samples count stays 2048.
        count = Math.min(count + 1, samples.length);
        changed();
    }

    public void reset() {
        count = 0;
        next = 0;
        changed();
    }

    /** Draws the samples that fit the width, newest at the right edge. */
    public void draw(Canvas canvas, Paint paint, int width, int height) {
        // E.g. width 300, step 3: 101 samples fit, at x = 0, 3, ..., 300.
        int shown = Math.min(count, width / step + 1);
        // A path needs two points; with fewer nothing is drawn.
        if (shown < 2) return;
        int min = Integer.MAX_VALUE;
        int max = Integer.MIN_VALUE;
        for (int i = 0; i < shown; i++) {
            int v = sample(i, shown);
            min = Math.min(min, v);
            max = Math.max(max, v);
        }
        // At least 1, so a flat wave does not divide by zero; it is then drawn along the bottom
        // edge.
        float range = Math.max(1, max - min);
        Path path = new Path();
        for (int i = 0; i < shown; i++) {
            float x = width - (shown - 1 - i) * step;
            // The smallest sample maps to y = height (bottom), the largest to y = 0, since canvas
            // y grows downward.
            float y = height - (sample(i, shown) - min) / range * height;
            if (i == 0) path.moveTo(x, y); else path.lineTo(x, y);
        }
        canvas.drawPath(path, paint);
    }

    /** The i-th of the last {@code shown} samples, oldest first. */
    public final int sample(int i, int shown) {
        // Adding samples.length keeps the index non-negative: next 1, shown 3, i 0 gives (1 - 3 +
        // 0 + 2048) % 2048 = 2046.
        return samples[(next - shown + i + samples.length) % samples.length];
    }

    public final void changed() {
        if (changeListener != null) changeListener.run();
    }
}
