/*
 * Draws a ring-shaped progress indicator. A full circle is drawn in the track colour, then an arc
 * sweeps clockwise from the 3 o'clock position in proportion to progress. The centre shows either
 * the value with its unit or, from 100 upward, a bitmap. A progress of -1 means no value and shows
 * 0 with the unit. One stroke Paint is recoloured through applyArcColor for both arcs, so each arc
 * must be drawn right after its colour is applied. Only setPress triggers a redraw; changes from
 * setUnit and setWrite appear on the next one.
 */
package com.lannorex.android.healthdoctor.view2.custom;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.lannorex.android.healthdoctor.R;

public class CirclePressView extends View {

    public int  trackColor;
    public int  progressColor;
    public RectF arcBounds;
    public Paint arcPaint;
    public TextPaint textPaint;
    public Paint bitmapPaint;
    public String unit = "%";
    public int progress = -1;
    public boolean showText = true;

    public CirclePressView(Context context) {
        this(context, null);
    }

    public CirclePressView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CirclePressView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints(context);
    }

    public final void initPaints(Context context) {
        trackColor = Color.parseColor("#479BB4D8");
        progressColor = Color.parseColor("#FF685EE5");

        TextPaint textPaint = new TextPaint();
        textPaint.setAntiAlias(true);
        textPaint.setTextSize(context.getResources().getDimension(R.dimen.measure_text_size_outer_arc_view));
        textPaint.setColor(Color.parseColor("#ff000000"));
        textPaint.setTextAlign(Paint.Align.CENTER);
        this.textPaint = textPaint;

        Paint arcPaint = new Paint();
        arcPaint.setAntiAlias(true);
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeWidth(context.getResources().getDimension(R.dimen.measure_arc_stroke_width));
        arcPaint.setStrokeCap(Paint.Cap.ROUND);
        arcPaint.setColor(this.progressColor);
        this.arcPaint = arcPaint;

        Paint bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        bitmapPaint.setFilterBitmap(true);
        bitmapPaint.setDither(true);
        this.bitmapPaint = bitmapPaint;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float centerX = getWidth() / 2.0f;
        // Both centre coordinates come from the width, so in a 200 by 300 view the ring and the
        // bitmap are centred at (100, 100).
        float centerY = getWidth() / 2.0f;
        int rotateAngle = 0;
        canvas.rotate(rotateAngle, centerX, centerY);

        // The bounds are built on the first draw from the size_outer_arc_view radius and kept
        // afterwards, so a later size change does not move the ring.
        if (this.arcBounds == null) {
            this.arcBounds = new RectF();
            float radius = getContext().getResources().getDimension(R.dimen.size_outer_arc_view);
            this.arcBounds.left = centerX - radius;
            this.arcBounds.right = centerX + radius;
            this.arcBounds.top = centerX - radius;
            this.arcBounds.bottom = centerX + radius;
        }

        // 文字基线，使文字垂直居中于 arcBounds.centerY()
        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
        // With font metrics top -30 and bottom 8, the baseline lands 15 - 4 = 11 pixels below the
        // ring's centre.
        int yPosition = (int) (arcBounds.centerY() - (fontMetrics.top) / 2 - (fontMetrics.bottom) / 2);

        float startAngle = 0;
        canvas.drawArc(arcBounds, startAngle, 360, false, applyArcColor(this.trackColor));
        if (progress != -1) {
            // For example, progress 25 gives a 90 degree sweep and 100 gives the full 360.
            float angle = progress / 100.0f * 360.0f;

            canvas.drawArc(arcBounds, startAngle, angle, false, applyArcColor(this.progressColor));

            if (progress >= 100) {
                try {
                    // The bitmap is decoded on every draw at full progress. Any exception, such as
                    // one following a failed decode, is printed and leaves only the two arcs.
                    Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_im_go);
                    float left = centerX - bitmap.getWidth() / 2f;
                    float top = centerY - bitmap.getHeight() / 2f;
                    canvas.drawBitmap(bitmap, left, top, bitmapPaint);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                if (this.showText) {
                    canvas.drawText(progress + unit, arcBounds.centerX(), yPosition, textPaint);
                }
            }
        } else {
            if (this.showText) {
                canvas.drawText("0" + unit, arcBounds.centerX(), yPosition, textPaint);
            }
        }
    }

    public final Paint applyArcColor(int color) {
        this.arcPaint.setColor(color);
        return this.arcPaint;
    }


    /**
     * postInvalidate lets this be called from a thread other than the UI thread.
     */
    public void setPress(int progress) {
        this.progress = progress;
        postInvalidate();
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public void setWrite(boolean write) {
        this.showText = write;
    }
}
