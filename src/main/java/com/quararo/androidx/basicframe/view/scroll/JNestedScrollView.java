/*
 * A NestedScrollView that takes over a touch gesture only once the movement is clearly vertical,
 * and reports whether a bound view has scrolled up to or past a given screen y. Interception
 * decisions add up the absolute movement on both axes since the last ACTION_DOWN. On each scroll
 * change, the bound view's on-screen top is compared with the stored y and the result goes to the
 * listener. No callback fires unless both the view and the listener are set.
 */
package com.quararo.androidx.basicframe.view.scroll;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

/**
 * 防止与内部可横向滑动的View冲突的NestedScrollView，
 * 仅在纵向滑动距离超过touchSlop且大于横向滑动距离时拦截事件
 */
public class JNestedScrollView extends NestedScrollView {

    /**
     * 退让宽度
     */
    public int touchSlop;

    /**
     * 开启直接与NestedScrollView同时纵向移动
     */
    public boolean needScroll = true;

    /**
     * View whose on-screen position is checked after each scroll; it is set through bindLocalView.
     */
    public View localView;

    /**
     * 移动监听
     */
    public LocalViewListener localViewListener;

    /**
     * Screen y threshold for localView, compared with the y from getLocationOnScreen.
     */
    public int localViewY;

    public JNestedScrollView(@NonNull Context context) {
        this(context, null);
    }

    public JNestedScrollView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public JNestedScrollView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        /**
         * getScaledTouchSlop返回值touchSlop表示滑动的时候，
         * 手的移动要大于这个值，才认为是滑动，
         * 否则认为滑动无效
         */
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * Running totals of movement since ACTION_DOWN, plus the last pointer position they are
     * measured from.
     */
    public float horizontalDistance, verticalDistance, lastX, lastY;

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                verticalDistance = horizontalDistance = 0;
                lastX = ev.getX();
                lastY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float curX = ev.getX();
                float curY = ev.getY();
                // The totals add absolute steps, so back-and-forth motion still counts; moves of
                // (5,2) then (4,3) give 9 horizontal against 5 vertical, so the gesture is not
                // intercepted.
                horizontalDistance += Math.abs(curX - lastX);
                verticalDistance += Math.abs(curY - lastY);
                lastX = curX;
                lastY = curY;
                // 仅纵向滑动时拦截
                return !(horizontalDistance >= verticalDistance || verticalDistance < touchSlop || !needScroll);
        }
        // DOWN and all other actions still go to the parent class, so its scroll state keeps track
        // of the gesture.
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);

        if (localView != null) {
            int[] location = new int[2];
            localView.getLocationOnScreen(location);

            if (localViewListener != null) {
                // True when the view is above the threshold, or exactly at it while the content
                // keeps scrolling down (t growing).
                boolean isOverFly = (location[1] < localViewY) || ((location[1] == localViewY) && oldt < t);
                localViewListener.onLocalViewPositionChanged(isOverFly);
            }
        }
    }

    /**
     * 设置嵌套滚动属性
     */
    public void setNeedScroll(boolean needScroll) {
        this.needScroll = needScroll;
    }

    /**
     * 绑定用来触发悬浮标题位置监听的View
     *
     * @param view  尽量选粘性Title
     * @param locY 粘Title离顶的距离px <br>例如Title有PaddingTop或Margin
     *              <br>注意该值应在界面加载完成后获取，即需要绑定View界面加载完成后调用
     */
    public void bindLocalView(View view, int locY) {
        this.localView = view;
        this.localViewY = locY;
    }

    /**
     * 请设置用来监听自定义LocalView（悬浮标题）位置的监听
     */
    public void setOnLocalViewListener(LocalViewListener localViewListener) {
        this.localViewListener = localViewListener;
    }

    public interface LocalViewListener {
        void onLocalViewPositionChanged(boolean isOverFly);
    }
}
