/*
 * A NestedScrollView whose single child follows the finger with damping while dragged and springs
 * back on release. onLayout records the child's laid-out bounds in originalRect.
 * dispatchTouchEvent shifts the child off those bounds during a move and restores them on up or
 * cancel. Every event still goes on to the normal scroll handling. Flings are also slowed to half
 * speed.
 */
package com.lannorex.android.healthdoctor.view.custom;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.TranslateAnimation;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

public class IosNestScrollView extends NestedScrollView {

    /**
     * Child bounds from the last layout pass. Every drag offset and every reset is taken from
     * these bounds.
     */
    public Rect originalRect = new Rect();
    public float downY;
    public boolean moved;
    public View contentView;

    public IosNestScrollView(@NonNull Context context) {
        this(context, null);
    }

    public IosNestScrollView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IosNestScrollView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        if (getChildCount() > 0) {
            // Only the first child is tracked. With no child, all the drag handling is skipped.
            contentView = getChildAt(0);
        }
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (contentView == null) {
            return;
        }
        originalRect.set(contentView.getLeft(), contentView.getTop(), contentView.getRight(), contentView.getBottom());
    }

    /**
     * Requires contentView to be non-null. Callers outside dispatchTouchEvent must check this
     * first.
     */
    public void resetPosition() {
        contentView.layout(originalRect.left, originalRect.top, originalRect.right, originalRect.bottom);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (contentView == null) {
            return super.dispatchTouchEvent(ev);
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // The offset is measured from the press point, not from the last move. Example: a
                // 100 px drag shifts the child 30 px either way.
                int offset = (int) (ev.getY() - downY);
                int distance = (int) (0.3f * offset);
                contentView.layout(originalRect.left, originalRect.top + distance, originalRect.right, originalRect.bottom + distance);
                moved = true;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (moved) {
                    // The child goes back to originalRect at once through resetPosition, and this
                    // 300 ms translation plays over that.
                    TranslateAnimation animation = new TranslateAnimation(0, 0, contentView.getTop(), originalRect.top);
                    animation.setDuration(300);
                    contentView.startAnimation(animation);
                    moved = false;
                    resetPosition();
                }
                break;
        }

        // Events always reach the normal scroll handling, so scrolling goes on alongside the
        // shift.
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void fling(int velocityY) {
        // Halving the velocity makes flings travel a shorter distance.
        super.fling(velocityY/2);
    }
}
