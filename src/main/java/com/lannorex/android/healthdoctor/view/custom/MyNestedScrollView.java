package com.lannorex.android.healthdoctor.view.custom;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

/**
 * @Description:自定义的 NestedScrollView，实现滚动监听功能
 */
public class MyNestedScrollView extends NestedScrollView {

    // 滚动监听回调
    public OnScrollChangedListener scrollListener;

    public MyNestedScrollView(@NonNull Context context) {
        this(context, null);
    }

    public MyNestedScrollView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyNestedScrollView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The framework calls this on every scroll offset change, including programmatic scrolls; the
     * listener sees the already-updated position.
     */
    @Override
    public void onScrollChanged(int x, int y, int oldX, int oldY) {
        super.onScrollChanged(x, y, oldX, oldY);
        if (scrollListener != null) {
            // 触发滚动回调
            scrollListener.onScrollChanged(this, x, y, oldX, oldY);
        }
    }

    /**
     * 设置滚动监听器
     * @param listener 实现了滚动变化回调的监听器
     */
    public void setNestedScrollViewListener(OnScrollChangedListener listener) {
        // Only one listener is kept; each call replaces the previous one, and null stops the
        // callbacks.
        this.scrollListener = listener;
    }

    /**
     * 滚动监听接口
     */
    public interface OnScrollChangedListener {
        /**
         * 滚动发生时回调
         * @param scrollView 当前滚动的 ScrollView
         * @param x 滚动后的 X 坐标
         * @param y 滚动后的 Y 坐标
         * @param oldX 滚动前的 X 坐标
         * @param oldY 滚动前的 Y 坐标
         */
        void onScrollChanged(MyNestedScrollView scrollView, int x, int y, int oldX, int oldY);
    }
}
