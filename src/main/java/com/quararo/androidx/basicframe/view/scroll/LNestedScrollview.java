/*
 * A NestedScrollView that passes every scroll-position change to one optional listener, along with
 * itself and the new and old scroll offsets. The parent class updates its own state first, so the
 * listener sees the view already at the new position.
 */
package com.quararo.androidx.basicframe.view.scroll;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

/**
 * 可监听滚动的NestedScrollView
 */
public class LNestedScrollview extends NestedScrollView {
    /**
     * Holds at most one listener; setting another replaces it, and setting null stops the
     * callbacks.
     */
    public ScrollViewListener scrollListener;

    public LNestedScrollview(@NonNull Context context) {
        super(context);
    }

    public LNestedScrollview(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public LNestedScrollview(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 重写onScrollChanged方法实现监听
     */
    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollListener != null) {
            scrollListener.onScrolled(this, l, t, oldl, oldt);
        }
    }

    public void setScrollViewListener(ScrollViewListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    public interface ScrollViewListener {
        /**
         * 方法中this就是自定义的ScrollView
         * 每当ScrollView滑动的时候这个方法就回去调用
         * 所以对滑动的监听写在这里就可以了
         */
        void onScrolled(LNestedScrollview nestedsv, int x, int y, int oldx, int oldy);
    }
}
