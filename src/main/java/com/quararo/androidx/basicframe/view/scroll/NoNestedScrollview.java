/*
 * A NestedScrollView whose touch scrolling can be switched off. With needScroll false it neither
 * intercepts nor handles touches, so events stay with its children or go back to its parent.
 * Scrolling started from code is not governed by the flag.
 */
package com.quararo.androidx.basicframe.view.scroll;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

/**
 * 可禁用滚动的NestedScrollView
 */
public class NoNestedScrollview extends NestedScrollView {

    public boolean needScroll = true;

    public NoNestedScrollview(@NonNull Context context) {
        super(context);
    }

    public NoNestedScrollview(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public NoNestedScrollview(@NonNull Context context, @Nullable AttributeSet attrs,
                              int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 禁用滚动时不拦截事件
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (needScroll) {
            return super.onInterceptTouchEvent(ev);
        }
        // Returning false here and in onTouchEvent keeps this view out of the gesture entirely
        // while scrolling is off.
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (needScroll) {
            return super.onTouchEvent(ev);
        }
        return false;
    }

    public void setIsNeedScroll(boolean isNeedScroll) {
        this.needScroll = isNeedScroll;
    }
}
