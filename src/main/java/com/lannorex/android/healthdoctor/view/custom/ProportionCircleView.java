/*
 * Draws a ring that shows count as a share of count plus otherCount. A thin arc in progressColor
 * covers that share, and a thicker arc in remainderColor covers the rest. When both counts are
 * zero it draws a thin full ring in fullColor. Stroke widths and colours are read from resources
 * in the constructor, onSizeChanged records the width used as the ring's square size, and
 * setCounts stores new values and asks for a redraw.
 */
package com.lannorex.android.healthdoctor.view.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.lannorex.android.healthdoctor.R;

/**
 * 显示环形总数量占比
 * <ul>
 *     <li>环形全部可以代表所有的</li>
 *     <li>环形蓝色代表指定数量</li>
 * </ul>
 */
public class ProportionCircleView extends View {

    /**
     * 剩余部分的环形宽度
     */
    public float remainderStrokeWidth;
    /**
     * 指定部分的环形宽度
     */
    public float progressStrokeWidth;
    /**
     * 剩余部分的颜色
     */
    public int remainderColor;
    /**
     * 指定部分的颜色
     */
    public int progressColor;
    /**
     * 所有部分的颜色
     */
    public int fullColor;
    /**
     * View 的宽度
     */
    public float viewSize;
    /**
     * 绘制圆弧的外接矩形
     */
    public RectF arcBounds;
    /**
     * Shared by every arc. configurePaint changes and returns this same instance, so it has to be
     * configured right before each draw call.
     */
    public Paint paint;
    /**
     * 其他总数
     */
    public int otherCount;
    /**
     * 已有总数
     */
    public int count;

    public ProportionCircleView(Context context) {
        this(context, null);
    }

    public ProportionCircleView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProportionCircleView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // 读取尺寸与颜色资源
        loadDimensionsAndColors(context);
        initPaint();
    }

    /**
     * 读取尺寸与颜色资源
     */
    public final void loadDimensionsAndColors(Context context) {
        remainderStrokeWidth = context.getResources().getDimension(R.dimen.dimen_6);
        progressStrokeWidth = context.getResources().getDimension(R.dimen.dimen_2);
        remainderColor = ContextCompat.getColor(context, R.color.color_c7f0fe);
        progressColor = ContextCompat.getColor(context, R.color.color_3484fe);
        fullColor = ContextCompat.getColor(context, R.color.color_C7f1be);
    }

    /**
     * 初始化画笔
     */
    public final void initPaint() {
        arcBounds = new RectF();
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.SQUARE);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Only the width is kept, so the ring is laid out in a width-by-width square from the
        // top-left corner and the height is not used.
        viewSize = getWidth() * 1f;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Example: count 1 and otherCount 3 give a total of 4, a share of 0.25 and a 90-degree
        // progress arc.
        int completeCount = otherCount + count;

        // This reduces to remainderStrokeWidth / 2, so the thin arc runs along the middle of the
        // thick band. With widths of 6 and 2 px, both arcs are inset by 3 px.
        float progressOffset = (remainderStrokeWidth - progressStrokeWidth) / 2.0f + progressStrokeWidth / 2f;
        arcBounds.left = progressOffset;
        arcBounds.top = progressOffset;
        arcBounds.right = viewSize - progressOffset;
        arcBounds.bottom = viewSize - progressOffset;

        // With a total of zero there is no share to draw, so only the full ring is drawn, in
        // fullColor at the progress width.
        if (completeCount == 0) {
            canvas.drawArc(arcBounds, 0, 360.0f, false, configurePaint(progressStrokeWidth, fullColor));
            return;
        }
        float count1Per = count * 1.0f / completeCount;
        float sweepAngle = 0.0f;
        // 已有比例弧长
        if (progressStrokeWidth > 0.0f) {
            sweepAngle = count1Per * 360.0f;

            // A negative sweep draws counter-clockwise from the 3 o'clock position, so a 90-degree
            // share runs up to 12 o'clock.
            canvas.drawArc(arcBounds, 0.0f,
                    -sweepAngle
                    , false, configurePaint(progressStrokeWidth, progressColor));
        }

        // If progressStrokeWidth is 0, sweepAngle stays 0 and the remainder fills the whole
        // circle. When count equals the total, the remainder is 360 - 360 = 0 and is skipped.
        float remainingSweep = 360.0f - sweepAngle;
        // 剩余比例弧长
        if (remainingSweep > 0.0f) {

            float remainingOffset = remainderStrokeWidth / 2f;
            arcBounds.left = remainingOffset;
            arcBounds.top = remainingOffset;
            arcBounds.right = viewSize - remainingOffset;
            arcBounds.bottom = viewSize - remainingOffset;

            // The remainder starts where the progress arc ended and continues counter-clockwise,
            // so the two arcs together close the circle: 90 degrees of progress, then 270 of
            // remainder.
            canvas.drawArc(arcBounds, -sweepAngle, -remainingSweep, false, configurePaint(remainderStrokeWidth, remainderColor));
        }
    }

    /**
     * 配置画笔
     *
     * @param strokeWidth strokeWidth
     * @param color       color
     * @return 返回画笔
     */
    public final Paint configurePaint(float strokeWidth, int color) {
        paint.setStrokeWidth(strokeWidth);
        paint.setColor(color);
        return paint;
    }

    /**
     * 对外暴露接口
     * @param otherCount 其他总数
     * @param count 已有总数
     */
    public void setCounts(int otherCount, int count) {
        // postInvalidate queues a redraw and can be called from a thread other than the UI thread.
        this.otherCount = otherCount;
        this.count = count;
        // 刷新页面
        postInvalidate();
    }
}
