// Stand-in for the Android-PickerView library (com.contrarywind.view.WheelView) in this project, written from the app's calls.
package com.contrarywind.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Scroller;

import com.contrarywind.adapter.WheelAdapter;
import com.contrarywind.listener.OnItemSelectedListener;

/**
 * A vertical picker wheel: the adapter's items are drawn as rows around the current one, which sits
 * between two divider lines. Dragging or flinging scrolls the rows (endlessly, as the library's
 * wheel loops by default), tapping a row scrolls it to the middle, and once the scroll settles on
 * an item the listener gets its index. {@link #setCurrentItem(int)} moves without telling the
 * listener.
 */
public class WheelView extends View {

    private static final int VISIBLE_ITEMS = 7;
    private static final int CENTER_COLOR = 0xFF2A2A2A;
    private static final int OUTER_COLOR = 0xFFA8A8A8;
    private static final int DIVIDER_COLOR = 0xFFD5D5D5;

    private WheelAdapter adapter;
    private OnItemSelectedListener onItemSelectedListener;
    /** Scroll position in items: the row at the middle is round(position), wrapped. */
    private float position;

    private final Paint centerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint outerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dividerPaint = new Paint();
    private final Scroller scroller;
    private final int touchSlop;
    private final int minFlingVelocity;
    private VelocityTracker velocityTracker;
    private float lastY;
    private float downY;
    private boolean dragging;
    /** Item height (px) the running scroller animation was started with. */
    private float scrollItemHeight;

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 20,
                context.getResources().getDisplayMetrics());
        centerPaint.setTextSize(textSize);
        centerPaint.setColor(CENTER_COLOR);
        centerPaint.setTextAlign(Paint.Align.CENTER);
        outerPaint.setTextSize(textSize * 0.9f);
        outerPaint.setColor(OUTER_COLOR);
        outerPaint.setTextAlign(Paint.Align.CENTER);
        dividerPaint.setColor(DIVIDER_COLOR);
        dividerPaint.setStrokeWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1,
                context.getResources().getDisplayMetrics()));
        scroller = new Scroller(context);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
    }

    /**
     * Shows {@code adapter}'s items; the current index is kept, limited to the new item count.
     */
    public void setAdapter(WheelAdapter adapter) {
        this.adapter = adapter;
        scroller.forceFinished(true);
        int count = itemCount();
        int current = getCurrentItem();
        position = count == 0 ? 0 : Math.min(current, count - 1);
        requestLayout();
        invalidate();
    }

    public WheelAdapter getAdapter() {
        return adapter;
    }

    /**
     * Moves to {@code index} (limited to the items) at once; the listener is not told.
     */
    public void setCurrentItem(int index) {
        scroller.forceFinished(true);
        int count = itemCount();
        position = count == 0 ? 0 : Math.max(0, Math.min(index, count - 1));
        invalidate();
    }

    /**
     * Index of the item at the middle of the wheel.
     */
    public int getCurrentItem() {
        int count = itemCount();
        if (count == 0) {
            return 0;
        }
        return wrap(Math.round(position), count);
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.onItemSelectedListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float itemHeight = defaultItemHeight();
        int wantedHeight = (int) (itemHeight * VISIBLE_ITEMS) + getPaddingTop() + getPaddingBottom();
        float textWidth = 0;
        for (int i = 0; i < itemCount(); i++) {
            textWidth = Math.max(textWidth, centerPaint.measureText(textAt(i)));
        }
        int wantedWidth = (int) (textWidth + itemHeight) + getPaddingLeft() + getPaddingRight();
        setMeasuredDimension(resolveSize(Math.max(wantedWidth, getSuggestedMinimumWidth()), widthMeasureSpec),
                resolveSize(Math.max(wantedHeight, getSuggestedMinimumHeight()), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float itemHeight = itemHeight();
        float centerY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        float centerX = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        canvas.drawLine(0, centerY - itemHeight / 2, getWidth(), centerY - itemHeight / 2, dividerPaint);
        canvas.drawLine(0, centerY + itemHeight / 2, getWidth(), centerY + itemHeight / 2, dividerPaint);
        int count = itemCount();
        if (count == 0) {
            return;
        }
        int base = (int) Math.floor(position);
        float fraction = position - base;
        int half = VISIBLE_ITEMS / 2 + 1;
        for (int k = -half; k <= half + 1; k++) {
            int index = base + k;
            float rowCenter = centerY + (k - fraction) * itemHeight;
            float distance = Math.abs(rowCenter - centerY);
            boolean isCenter = distance < itemHeight / 2;
            Paint paint = isCenter ? centerPaint : outerPaint;
            int alpha = (int) (255 * Math.max(0f, 1f - distance / (itemHeight * (half + 0.5f))));
            paint.setAlpha(isCenter ? 255 : alpha);
            Paint.FontMetrics metrics = paint.getFontMetrics();
            float baseline = rowCenter - (metrics.ascent + metrics.descent) / 2;
            canvas.drawText(textAt(wrap(index, count)), centerX, baseline, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (itemCount() == 0 || !isEnabled()) {
            return false;
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        float itemHeight = itemHeight();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                scroller.forceFinished(true);
                downY = lastY = event.getY();
                dragging = false;
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && Math.abs(event.getY() - downY) > touchSlop) {
                    dragging = true;
                }
                if (dragging) {
                    position += (lastY - event.getY()) / itemHeight;
                    invalidate();
                }
                lastY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    velocityTracker.computeCurrentVelocity(1000);
                    float velocity = velocityTracker.getYVelocity();
                    if (Math.abs(velocity) > minFlingVelocity) {
                        fling(-velocity, itemHeight);
                    } else {
                        scrollTo(Math.round(position), itemHeight);
                    }
                } else {
                    // a tap: bring the tapped row to the middle
                    float centerY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
                    int rows = Math.round((event.getY() - centerY) / itemHeight);
                    scrollTo(Math.round(position) + rows, itemHeight);
                }
                releaseVelocityTracker();
                return true;
            case MotionEvent.ACTION_CANCEL:
                scrollTo(Math.round(position), itemHeight);
                releaseVelocityTracker();
                return true;
            default:
                return true;
        }
    }

    @Override
    public void computeScroll() {
        if (scroller.isFinished()) {
            return;
        }
        if (scroller.computeScrollOffset()) {
            position = scroller.getCurrY() / scrollItemHeight;
            invalidate();
            if (scroller.isFinished()) {
                settle();
            }
        } else {
            settle();
        }
    }

    /** Flings at {@code velocity} px/s, ending exactly on an item. */
    private void fling(float velocity, float itemHeight) {
        scrollItemHeight = itemHeight;
        int startY = Math.round(position * itemHeight);
        scroller.fling(0, startY, 0, (int) velocity, 0, 0, Integer.MIN_VALUE / 2, Integer.MAX_VALUE / 2);
        int target = Math.round(scroller.getFinalY() / itemHeight);
        scroller.setFinalY(Math.round(target * itemHeight));
        invalidate();
    }

    /** Scrolls smoothly to the item {@code target} (unwrapped). */
    private void scrollTo(int target, float itemHeight) {
        scrollItemHeight = itemHeight;
        int startY = Math.round(position * itemHeight);
        int endY = Math.round(target * itemHeight);
        if (startY == endY) {
            position = target;
            settle();
            return;
        }
        scroller.startScroll(0, startY, 0, endY - startY, 250);
        invalidate();
    }

    /** The scroll stopped: snap onto the item, fold the position back into range, tell the listener. */
    private void settle() {
        int count = itemCount();
        if (count == 0) {
            return;
        }
        int index = wrap(Math.round(position), count);
        position = index;
        invalidate();
        // The listener is called synchronously, inside the call that ended the scroll. This
        // differs from the library's WheelView, which posts onItemSelected with a delay of about
        // 200 ms. Code that relies on that delay, or on the call arriving after the current touch
        // or draw pass, will see the callback earlier here.
        if (onItemSelectedListener != null) {
            onItemSelectedListener.onItemSelected(index);
        }
    }

    private void releaseVelocityTracker() {
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }

    private int itemCount() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    private String textAt(int index) {
        Object item = adapter.getItem(index);
        return item == null ? "" : item.toString();
    }

    private float defaultItemHeight() {
        Paint.FontMetrics metrics = centerPaint.getFontMetrics();
        return (metrics.descent - metrics.ascent) * 1.8f;
    }

    /** Row height: the view's height split into the visible rows, or the text-based default. */
    private float itemHeight() {
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        return height > 0 ? height / (float) VISIBLE_ITEMS : defaultItemHeight();
    }

    private static int wrap(int index, int count) {
        int r = index % count;
        return r < 0 ? r + count : r;
    }
}
