/*
 * Implements a card that the user can drag around its parent, tap to toggle its selected state,
 * and that slides to the nearer left or right screen edge when released. onTouchEvent records the
 * down point and time and re-lays the view out once the finger passes touchSlop. On release it
 * either treats the gesture as a click or calls snapToBounds. snapToBounds picks a target x and
 * passes it to animateTranslation, whose end callback writes the final spot into the
 * ConstraintLayout margins through setPosition. isAnimating, set by that callback, blocks clicks
 * while the slide runs.
 */
package com.lannorex.android.healthdoctor.view.custom;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.BounceInterpolator;
import android.view.animation.TranslateAnimation;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.utils.ScreenUtil;

/**
 * 自定义可移动的 CardView，支持：
 * 1. 手动拖动
 * 2. 点击选中
 * 3. 松手后吸附到屏幕左右边缘
 * 4. 可选的旋转效果
 * 5. 可监听卡片点击事件
 */
public class MoveCardView extends CardView {

    /*================= 基础配置 =================*/

    public int screenWidth;      // 屏幕宽度（px）
    /**
     * ACTION_UP checks the slop on each axis separately, and ACTION_MOVE needs it passed on at
     * least one axis before it drags.
     */
    public int touchSlop;        // 最小滑动距离（区分“点击”和“拖动”）
    /**
     * Set in onAnimationStart and cleared in onAnimationEnd; while true, ACTION_UP cannot count as
     * a click.
     */
    public boolean isAnimating;  // 是否正在执行回弹动画
    /**
     * Reset on every ACTION_DOWN and set once a move passes touchSlop, so a drag that comes back
     * near its start point is still not a click.
     */
    public boolean isMoved;      // 本次触摸是否发生拖动

    /*================= 触摸位置记录 =================*/

    public float touchDownX;     // ACTION_DOWN 时的 X
    public float touchDownY;     // ACTION_DOWN 时的 Y
    /**
     * Compared with touchUpTime on release; a press lasting 500 ms or longer is never a click.
     */
    public long touchDownTime;   // 按下时间
    public long touchUpTime;     // 抬起时间

    /*================= 功能开关 =================*/

    public boolean rotationEnabled;   // 是否启用选中旋转效果

    /*================= 回调 =================*/

    public OnCardClickListener listener;

    public MoveCardView(@NonNull Context context) {
        this(context, null);
    }

    public MoveCardView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The context must be an Activity because it is cast for ScreenUtil; inflating with any other
     * context throws ClassCastException.
     */
    public MoveCardView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // 获取屏幕宽度，用于边缘吸附
        screenWidth = ScreenUtil.getScreenWidth((Activity) context);
        // 获取触摸滑动阈值
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /*================= 触摸事件处理 =================*/

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // getX and getY are relative to this view. Because layout() moves the view under the
        // finger, each ACTION_MOVE offset from touchDownX is the step since the last relayout, not
        // the total drag.
        float currentX = event.getX();
        float currentY = event.getY();

        switch (event.getAction()) {

            case MotionEvent.ACTION_DOWN:
                // 记录按下位置和时间
                touchDownX = currentX;
                touchDownY = currentY;
                touchDownTime = System.currentTimeMillis();
                isMoved = false;
                break;

            case MotionEvent.ACTION_MOVE:

                // 如果当前处于选中状态，不允许拖动
                if (!isSelected()) {
                    // Only an unselected card is dragged. The else branch clears isMoved, so
                    // releasing a selected card can still count as a click that deselects it.
                    float deltaX = currentX - touchDownX;
                    float deltaY = currentY - touchDownY;

                    // 未超过最小滑动距离，不认定为拖动
                    if (Math.abs(deltaX) < touchSlop && Math.abs(deltaY) < touchSlop) {
                        // Returning early skips the layout but still consumes the event, and
                        // isMoved keeps its value.
                        return true;
                    }

                    isMoved = true;

                    // layout() moves the view only until the parent's next layout pass, because
                    // the layout params are not changed; setPosition writes the lasting position
                    // after the snap.
                    int left = getLeft();
                    int top = getTop();

                    // 重新布局实现拖动
                    layout(
                            left + (int) deltaX,
                            top + (int) deltaY,
                            getRight() + (int) deltaX,
                            getBottom() + (int) deltaY
                    );
                } else {
                    isMoved = false;
                }
                break;

            case MotionEvent.ACTION_UP:

                // A release is a click only when all of these hold: no drag happened, the finger
                // ended within touchSlop of the down point, the press lasted under 500 ms, no snap
                // is running and a listener is set. Failing any of them, including having no
                // listener, sends the card to snapToBounds, so without a listener a tap never
                // toggles selection.
                touchUpTime = System.currentTimeMillis();

                // 若未发生拖动、位移很小、按下时间很短，则判定为点击
                if (!isMoved
                        && Math.abs(currentX - touchDownX) < touchSlop
                        && Math.abs(currentY - touchDownY) < touchSlop
                        && (touchUpTime - touchDownTime < 500)
                        && !isAnimating
                        && listener != null) {

                    // 切换选中状态
                    setSelected(!isSelected());

                    // 回调点击事件
                    listener.onCardClick(this);
                } else {
                    // 拖动后执行边缘吸附
                    snapToBounds(getLeft(), getTop());
                }
                break;
        }
        return true;
    }

    /*================= 边缘吸附逻辑 =================*/

    /**
     * 将卡片吸附到屏幕左右边缘中的最近一侧
     */
    public final void snapToBounds(int currentX, int currentY) {

        // center holds the full screen width, and the test halves the range of on-screen left
        // positions. Example: with a 1080 px screen and a 200 px card the threshold is 440. A card
        // at left 300 slides by -300 to x 0, and one at left 500 slides by 380 to x 880.
        float center = screenWidth * 1.0f;

        // 在左侧一半
        if ((center - getWidth()) / 2.0f > currentX) {

            // 超出左边界
            if (currentX < 0) {
                // toX is an offset from the current position, not a screen coordinate. A left of
                // -50 gives +50, which brings the card back to x 0.
                animateTranslation(0.0f, 0.0f - currentX, 0, currentY);
            } else {
                animateTranslation(0.0f, 0 - currentX, 0, currentY);
            }
        }
        // 超出右边界
        else if (currentX > screenWidth - getWidth()) {
            // Past the right edge the offset is negative and pulls the card back so its right side
            // meets the screen edge; finalX is the matching absolute left.
            animateTranslation(0.0f, screenWidth - getWidth() - currentX, screenWidth - getWidth(), currentY);
        }
        // 在右侧一半，向右侧吸附
        else {
            animateTranslation(0.0f, screenWidth - getWidth() - currentX, screenWidth - getWidth(), currentY);
        }
    }

    /**
     * 执行平移回弹动画
     */
    public final void animateTranslation(float fromX, float toX, int finalX, int finalY) {

        // Only x is animated; the vertical position keeps currentY, which setPosition applies at
        // the end.
        TranslateAnimation animation = new TranslateAnimation(fromX, toX, 0.0f, 0.0f);

        animation.setDuration(400);
        // fillAfter keeps the card drawn at the target until onAnimationEnd moves the real view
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
                // The translation is removed and the margins are set in the same callback, so the
                // card's animated offset is replaced by a real layout position.
                clearAnimation();

                // 更新最终位置
                setPosition(finalX, finalY);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

        startAnimation(animation);
    }

    /*================= 状态与配置 =================*/

    @Override
    public void setSelected(boolean selected) {
        // Every selection change, including the toggle on click, goes through here, so the
        // rotation follows the selected state.
        super.setSelected(selected);
        updateRotation(selected);
    }

    /**
     * 根据选中状态更新旋转角度
     */
    public void updateRotation(boolean selected) {
        // With rotation disabled, selection changes leave the current rotation as it is.
        if (!rotationEnabled) return;

        // 以中心点为旋转轴
        setPivotX(getWidth() / 2.0f);
        setPivotY(getHeight() / 2.0f);

        // The pivot is recomputed from the current size on each call, so the 45-degree turn is
        // about the card's centre even after a resize.
        setRotation(selected ? 45.0f : 0.0f);
    }

    /**
     * 是否启用选中旋转效果
     */
    public void setEnableRotation(boolean enabled) {
        rotationEnabled = enabled;
    }

    /*================= 位置更新 =================*/

    public final void setPosition(float x, float y) {
        // The cast needs a ConstraintLayout parent; any other parent throws ClassCastException.
        // The left and top margins hold the absolute position, and the right and bottom margins
        // are set to zero.
        ViewGroup.MarginLayoutParams params =
                (ConstraintLayout.LayoutParams) getLayoutParams();

        params.setMargins((int) x, (int) y, 0, 0);
        setLayoutParams(params);
    }

    /*================= 点击回调 =================*/

    public void setMoveCardViewListener(OnCardClickListener listener) {
        this.listener = listener;
    }

    public interface OnCardClickListener {
        /**
         * Called after the selected state has already been toggled, so the callback can read the
         * new state from the view.
         */
        void onCardClick(View cardView);
    }
}
