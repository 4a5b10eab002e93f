/*
 * Implements a slide-to-unlock strip that follows the finger horizontally and finishes with a
 * short animation. setOffsets gives the resting left and top from which every drag and animation
 * is measured, and each ACTION_DOWN recomputes the bounds from the parent width. While dragging,
 * coming within 200 px of either end starts animateToMin or animateToMax, which stop at that bound
 * and call onReset or onUnlocked. Releasing elsewhere animates the view back to its resting left.
 * isAnimating blocks new gestures until the running animation reaches its end value.
 */
package com.lannorex.android.healthdoctor.view.custom;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import app.utils.Logger;

/**
 * @Description: 横向滑动解锁自定义 View，支持左右滑动解锁/锁定
 * =======================================================================
 */
public class UnLockHScrollView extends RelativeLayout {

    /**
     * Read from the parent on first use and cached once it is positive, so later changes in the
     * parent's size are not picked up.
     */
    public int parentWidth;        // 父容器宽度（屏幕区域）
    /**
     * The resting position set by setOffsets; drags and the return animation are measured from it,
     * and nothing here changes it.
     */
    public int leftPos;            // 当前 left 坐标
    public int topPos;             // 当前 top 坐标（固定）
    public int minLeft;            // 锁定位置
    public int maxLeft;            // 解锁位置
    /**
     * A screen x taken from getRawX, which does not change when the view moves under the finger.
     */
    public int touchDownX;         // 手指点击点 x

    public boolean isAnimating = false;  // 是否正在执行锁定/解锁动画

    public OnUnlockListener listener;    // 滑动解锁监听器

    public UnLockHScrollView(Context context) {
        this(context, null);
    }

    public UnLockHScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UnLockHScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 设置最初的位置
     * @param left 左边
     * @param top 顶边
     */
    public void setOffsets(int left, int top) {
        this.leftPos = left;
        this.topPos = top;
    }

    /**
     * 初始化锁定位置和解锁位置
     */
    public final void initBounds() {
        minLeft = 0;
        // Example: a 1080 px parent and a 300 px view give a maxLeft of 780.
        maxLeft = getParentWidth() - getWidth();
    }

    /**
     * 获取父容器宽度
     * @return 容器宽度
     */
    private int getParentWidth() {
        // parentWidth stays 0 when there is no parent or it reports zero width, and the lookup is
        // tried again on the next call.
        if (parentWidth <= 0) {
            ViewGroup parent = (ViewGroup) getParent();
            if (parent != null) {
                parentWidth = parent.getWidth();
            }
        }
        return parentWidth;
    }

    /**
     * 事件处理
     * @param event 事件
     * @return 是否消费
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // 如果正在执行动画,不允许其他操作
        if (isAnimating) {
            // During an animation, events go to RelativeLayout's default handling, so no drag or
            // release logic runs.
            return super.onTouchEvent(event);
        }

        int action = event.getAction();
        int x = (int) event.getRawX();

        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // 记录手指按下点
                touchDownX = x;
                // 初始化边界位置
                initBounds();
                // Returning true on ACTION_DOWN is what makes the later move and release events
                // arrive here.
                return true;
            case MotionEvent.ACTION_MOVE:
                // 计算距离点击位置的 x 轴偏移量
                int xOffset = x - touchDownX;
                // Example: with leftPos 0 and the finger 250 px to the right, left is 250.
                int left = leftPos + xOffset;

                Logger.getInstance().log("UnLockView", "left" + left);

                // 滑到最左侧
                if (left <= minLeft + 200) {
                    // Within 200 px of minLeft the drag stops following the finger, and the view
                    // animates from minLeft + 100 into place wherever the finger is.
                    animateToMin(100);
                    return true;
                }
                // 滑到最右侧
                if (left >= maxLeft - 200) {
                    // With a maxLeft of 780, any left of 580 or more lands here; the view moves to
                    // 680 and slides to 780 before onUnlocked is called.
                    animateToMax(100);
                    return true;
                }

                // Offsets of 2 px or less leave the view where it is.
                if (Math.abs(xOffset) > 2.0f) {
                    // 移动当前位置
                    layout(left, topPos, leftPos + xOffset + getWidth(), topPos + getHeight());
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
                int dx = x - touchDownX;
                // 偏移量超过阈值时回弹到初始位置
                if (Math.abs(dx) > 2.0f) {
                    // direction 1 means the finger moved right and 0 means left; animateSwipe uses
                    // it to start the return on the side the view was dragged to.
                    boolean movedRight = dx > 0;
                    // 执行回弹动画
                    animateSwipe(Math.abs(dx), movedRight ? 1 : 0);
                    return true;
                }
                break;
        }
        return super.onTouchEvent(event);
    }

    /**
     * 移动到左侧
     * @param distance 动画偏移量
     */
    public final void animateToMin(final int distance) {
        isAnimating = true;
        // 属性动画
        ValueAnimator animator = ValueAnimator.ofInt(distance);
        animator.addUpdateListener(animation -> {
            int value = (int) animation.getAnimatedValue();
            // As value grows toward distance, left falls toward minLeft and equals it once value
            // equals distance.
            int left = minLeft + distance - value;
            layout(left, topPos, left + getWidth(), topPos + getHeight());
            // 动画结束
            if (value == distance) {
                isAnimating = false;
                if (listener != null) {
                    listener.onReset();
                }
            }
        });
        animator.start();
    }

    /**
     * 平滑滑到右侧
     * @param distance 动画偏移量
     */
    public final void animateToMax(int distance) {
        isAnimating = true;
        ValueAnimator animator = ValueAnimator.ofInt(distance);
        // 注册监听(设置动画)
        animator.addUpdateListener(animation -> {
            int value = (int) animation.getAnimatedValue();
            // left approaches maxLeft from below as value grows, and reaches maxLeft on the final
            // value.
            int left = maxLeft - (distance - value);
            layout(left, topPos, left + getWidth(), topPos + getHeight());
            // 动画结束
            if (value == distance) {
                isAnimating = false;
                if (listener != null) {
                    listener.onUnlocked();
                }
            }
        });
        // 执行动画
        animator.start();
    }

    /**
     * 回弹到初始位置
     * @param cal 滑动的距离
     */
    public final void animateSwipe(int cal, int direction) {
        isAnimating = true;
        ValueAnimator animator = ValueAnimator.ofInt(cal);
        // 注册监听(设置动画)
        animator.addUpdateListener(animation -> {
            int value = (int) animation.getAnimatedValue();
            if (direction == 0) {
                // Left drag: the view returns from leftPos - cal to leftPos. Example: after a 150
                // px left drag it starts 150 px left of its resting spot.
                int left = leftPos - (cal - value);
                layout(left, topPos, left + getWidth(), topPos + getHeight());
            } else if (direction == 1) {
                // Right drag: the view returns from leftPos + cal back down to leftPos.
                int left = leftPos + (cal - value);
                layout(left, topPos, left + getWidth(), topPos + getHeight());
            }
            // 动画结束
            if (value == cal) {
                // No listener is called here; the view is back at its resting left.
                isAnimating = false;
            }
        });
        // 执行动画
        animator.start();
    }

    /**
     * 设置滑动解锁事件监听器
     * @param listener 监听器
     */
    public void setUnLockHScrollViewListener(OnUnlockListener listener) {
        this.listener = listener;
    }

    public interface OnUnlockListener {
        /**
         * 当重置时通知外界
         */
        void onReset();

        /**
         * 当解锁时通知外界
         */
        void onUnlocked();
    }
}
