package common.health.base.core.device.ecg.model;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

/**
 * The ECG trace being measured, drawn as on ECG paper: the chosen paper speed sets how far apart
 * the samples lie, the chosen gain how high a millivolt stands. Samples are microvolts at
 * {@link #SAMPLE_RATE} per second; the newest sample is drawn at the right edge.
 */
public class EcgDrawData {

    public static final int SAMPLE_RATE = 250;

    public enum PaperSpeed {
        VAL_12_5MM_PER_SEC(12.5f, "12.5mm/s"),
        VAL_25MM_PER_SEC(25f, "25mm/s"),
        VAL_50MM_PER_SEC(50f, "50mm/s");

        public final float mmPerSec;
        private final String label;

        PaperSpeed(float mmPerSec, String label) {
            this.mmPerSec = mmPerSec;
            this.label = label;
        }

        public String getLabel() {
            return label;
        }
    }

    public enum Gain {
        VAL_5MM_PER_MV(5f, "5mm/mV"),
        VAL_10MM_PER_MV(10f, "10mm/mV"),
        VAL_20MM_PER_MV(20f, "20mm/mV");

        public final float mmPerMv;
        private final String label;

        Gain(float mmPerMv, String label) {
            this.mmPerMv = mmPerMv;
            this.label = label;
        }

        public String getLabel() {
            return label;
        }
    }

    public PaperSpeed paperSpeed = PaperSpeed.VAL_25MM_PER_SEC;
    public Gain gain = Gain.VAL_10MM_PER_MV;
    /** The last samples, oldest first once full (a ring of 30 s). */
    public final int[] samples = new int[SAMPLE_RATE * 30];
    /**
     * count is how many samples are held, at most samples.length. next is where the next sample
     * goes, which is the oldest once full.
     */
    public int count;
    public int next;

    public synchronized void setPaperSpeed(PaperSpeed paperSpeed) {
        this.paperSpeed = paperSpeed;
    }

    public synchronized void setGain(Gain gain) {
        this.gain = gain;
    }

    public synchronized void addData(int microvolts) {
        samples[next] = microvolts;
        // The ring holds 250 x 30 = 7500 samples, and the newest overwrites the oldest.
        next = (next + 1) % samples.length;
        count = Math.min(count + 1, samples.length);
    }

    public synchronized void clear() {
        // Old values stay in the array but count 0 hides them from draw.
        count = 0;
        next = 0;
    }

    public synchronized int size() {
        return count;
    }

    /** Draws the samples that fit the canvas, around its middle line. */
    public synchronized void draw(Canvas canvas, Paint paint, float pxPerMm) {
        // For example, 25 mm/s at 10 px/mm is 250 px per second over 250 samples, so 1 px per
        // sample.
        float dx = paperSpeed.mmPerSec * pxPerMm / SAMPLE_RATE;
        // For example, 10 mm/mV at 10 px/mm gives 0.1 px per microvolt, so 1 mV stands 100 px
        // high.
        float pxPerMicrovolt = gain.mmPerMv * pxPerMm / 1000f;
        int width = canvas.getWidth();
        float middle = canvas.getHeight() / 2f;
        // Just enough samples to reach from the right edge to x 0, and never more than are held.
        int shown = Math.min(count, (int) (width / dx) + 1);
        // A line needs at least two points.
        if (shown < 2) return;
        Path path = new Path();
        for (int i = 0; i < shown; i++) {
            // Adding samples.length keeps the index non-negative when next is below shown. One
            // addition suffices since shown is at most the ring length.
            int value = samples[(next - shown + i + samples.length) % samples.length];
            float x = width - (shown - 1 - i) * dx;
            // Canvas y grows downward, so positive microvolts are drawn above the middle.
            float y = middle - value * pxPerMicrovolt;
            if (i == 0) path.moveTo(x, y); else path.lineTo(x, y);
        }
        canvas.drawPath(path, paint);
    }
}
