/*
 * Implements a draggable text view that reports taps to a listener and slides to the nearer left
 * or right screen edge after a drag. onTouchEvent stores the down point and time and re-lays the
 * view out on each ACTION_MOVE that passes a fixed 2 px slop. On release it either calls
 * onTextClick or calls snapToBounds. snapToBounds chooses an x offset and a final position for
 * animateTranslation, whose end callback writes the position into ConstraintLayout margins and
 * clears isMoved and isAnimating. setSelected rotates the view 45 degrees about its centre when it
 * is selected.
 */
package com.lannorex.android.healthdoctor.view.custom;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.BounceInterpolator;
import android.view.animation.TranslateAnimation;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.utils.ScreenUtil;

/**
 * 可拖动的 TextView，支持：
 * 1. 手指拖动
 * 2. 点击事件
 * 3. 拖动后自动吸附到屏幕左右边缘
 */
public class MoveTextView extends AppCompatTextView {

    /*================= 屏幕与触摸参数 =================*/

    public int screenWidth;        // 屏幕宽度，用于边缘吸附
    /**
     * Fixed at 2 px rather than the device touch slop, so very small finger motion already counts
     * as a drag.
     */
    public float touchSlop;        // 判定为“点击” or “滑动”的阈值

    /*================= 触摸状态 =================*/

    public float touchDownX;       // 按下时手指的 X 坐标
    public float touchDownY;       // 按下时手指的 Y 坐标
    public long touchDownTime;     // 按下时间
    public long touchUpTime;       // 抬起时间
    /**
     * Set by a drag and cleared only when a snap animation ends or on the click path; ACTION_DOWN
     * leaves it unchanged.
     */
    public boolean isMoved;        // 是否发生过拖动
    /**
     * True from the start to the end of the slide; a release during that time goes to snapToBounds
     * instead of clicking.
     */
    public boolean isAnimating;    // 是否正在执行吸附动画

    /*================= 点击回调 =================*/

    public OnTextClickListener listener;

    public MoveTextView(@NonNull Context context) {
        this(context, null);
    }

    public MoveTextView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The context must be an Activity because it is cast for ScreenUtil; any other context throws
     * ClassCastException.
     */
    public MoveTextView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // 获取屏幕宽度（Activity 环境）
        screenWidth = ScreenUtil.getScreenWidth((Activity) context);

        // 拖动 / 点击判定阈值
        touchSlop = 2f;
    }

    /*================= 触摸事件处理 =================*/

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Actions other than down, move and up, such as ACTION_CANCEL, change no state and are
        // still consumed.
        int action = event.getAction();
        switch (action) {

            case MotionEvent.ACTION_DOWN:
                // 记录按下位置和时间
                touchDownX = event.getX();
                touchDownY = event.getY();
                touchDownTime = System.currentTimeMillis();
                break;

            case MotionEvent.ACTION_MOVE:
                // 计算移动偏移量
                float moveX = event.getX() - touchDownX;
                // Coordinates are relative to the view, which layout() moves under the finger, so
                // each offset is the step since the last relayout.
                float moveY = event.getY() - touchDownY;

                // 超过阈值才认为是拖动
                if (Math.abs(moveX) >= touchSlop || Math.abs(moveY) >= touchSlop) {

                    // Once true, it keeps ACTION_UP from treating this gesture as a click.
                    isMoved = true;

                    // layout() holds the new position only until the parent's next layout pass;
                    // setPosition writes the lasting position after the snap.
                    int left = getLeft();
                    int top = getTop();
                    int right = getRight();
                    int bottom = getBottom();

                    // 重新布局，实现拖动
                    layout(
                            left + (int) moveX,
                            top + (int) moveY,
                            right + (int) moveX,
                            bottom + (int) moveY
                    );
                }
                break;

            case MotionEvent.ACTION_UP:
                // Click test: no drag, the finger within 2 px on both axes, a press under 500 ms,
                // no snap running and a listener set. Otherwise the view snaps, so without a
                // listener every release snaps.
                touchUpTime = System.currentTimeMillis();

                // 计算手指移动距离
                float upMoveX = Math.abs(event.getX() - touchDownX);
                float upMoveY = Math.abs(event.getY() - touchDownY);

                // 满足条件 → 判定为点击
                if (!isMoved
                        && upMoveX < touchSlop
                        && upMoveY < touchSlop
                        && (touchUpTime - touchDownTime) < 500
                        && !isAnimating
                        && listener != null) {

                    isMoved = false;
                    listener.onTextClick(this);
                    // Returning here skips snapToBounds, so a tap leaves the view where it is.
                    return true;
                }

                // 否则执行拖动后的边缘吸附
                snapToBounds(getLeft(), getTop());
                break;
        }
        return true;
    }

    /*================= 点击回调 =================*/

    public void setMoveImageViewListener(OnTextClickListener listener) {
        this.listener = listener;
    }

    public interface OnTextClickListener {
        void onTextClick(View view);
    }

    /*================= 选中状态 & 旋转效果 =================*/

    @Override
    public void setSelected(boolean selected) {
        // There is no on/off switch here: every call rotates the view, to 45 degrees when selected
        // and 0 when not, about the centre computed from the current size.
        super.setSelected(selected);

        // 以中心点为旋转轴
        setPivotX(getWidth() / 2.0f);
        setPivotY(getHeight() / 2.0f);

        // 选中时旋转 45°，未选中恢复
        setRotation(selected ? 45 : 0);
    }

    /*================= 边缘吸附逻辑 =================*/

    /**
     * 将 View 吸附到屏幕左右中的最近一侧
     */
    public final void snapToBounds(int currentX, int currentY) {

        // centerX is the whole screen width; halving it minus the view width gives the midpoint of
        // on-screen left positions. Example: with a 1080 px screen and a 120 px view the midpoint
        // is 480, so left 200 snaps left and left 600 snaps to 960.
        float centerX = screenWidth * 1.0f;

        // View 在屏幕左半边
        if (currentX < (centerX - getWidth()) / 2.0f) {

            if (currentX < 0) {
                // 超出左边界
                animateTranslation(0, currentX + 0.0f, 0, currentY);
            } else {
                // 向左吸附
                animateTranslation(0, 0 - currentX, 0, currentY);
            }

        }
        // View 超出右边界
        else if (currentX > screenWidth - getWidth()) {

            // The final left passed on is the screen width minus the view width, which puts the
            // view's right side on the screen edge.
            animateTranslation(
                    0,
                    currentX - screenWidth + getWidth(),
                    screenWidth - getWidth(),
                    currentY
            );

        }
        // View 在屏幕右半边：吸附到右边
        else {

            // Example: with a 1080 px screen, a 120 px view and left 600, the view slides +360 px
            // and ends at left 960.
            animateTranslation(
                    0,
                    screenWidth - getWidth() - currentX,
                    screenWidth - getWidth(),
                    currentY
            );
        }
    }

    /**
     * 执行平移动画，并在结束后真正修改布局位置
     */
    public final void animateTranslation(float fromX, float toX, int finalX, int finalY) {

        // Only x moves during the slide; y stays at currentY and is applied as the top margin
        // afterwards.
        TranslateAnimation animation =
                new TranslateAnimation(fromX, toX, 0.0f, 0.0f);

        animation.setDuration(400);
        // fillAfter holds the view at the slid position until onAnimationEnd moves the real view
        // there.
        animation.setFillAfter(true);
        animation.setInterpolator(new BounceInterpolator());

        animation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
                isAnimating = true;
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                isAnimating = false;
                // Clearing isMoved here lets the next tap after a drag count as a click.
                isMoved = false;

                // 更新 View 的真实位置
                setPosition(finalX, finalY);
                // setPosition runs first, so the margins already hold the target when the
                // translation is removed.
                clearAnimation();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

        startAnimation(animation);
    }

    /*================= 内部工具方法 =================*/

    /**
     * 更新 View 在布局中的位置
     */
    public final void setPosition(float x, float y) {
        // The cast needs a ConstraintLayout parent. x and y go into the left and top margins, and
        // the right and bottom margins are set to zero.
        ViewGroup.MarginLayoutParams params =
                (ConstraintLayout.LayoutParams) getLayoutParams();

        params.setMargins((int) x, (int) y, 0, 0);
        setLayoutParams(params);
    }
}
