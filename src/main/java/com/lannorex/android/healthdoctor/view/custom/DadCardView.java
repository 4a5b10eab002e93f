/*
 * Lets the user drag a card around its parent and reports a tap as a click. On release it snaps
 * the card to the nearer side edge. onTouchEvent moves the card with layout() as the finger moves
 * and treats a near-still press as a click. On every release it calls snapToEdge, which picks the
 * target edge and hands it to animateTo. After a 400 ms bounce along X, animateTo calls moveView
 * to store the final spot as top and left margins. The dragging flag is shared between the
 * animation and the touch code and blocks clicks while a snap is running.
 */
package com.lannorex.android.healthdoctor.view.custom;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.BounceInterpolator;
import android.view.animation.TranslateAnimation;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.utils.ScreenUtil;

/**
 * 可移动 CardView,
 * 可监听点击事件
 * 可停靠左右两边，
 * 可移动到左右两边，
 * 点击贴在左右两边的时候，
 * 会跟随手指移动到新位置，
 * 可为其添加 BounceInterpolator 弹簧效果。
 */
public class DadCardView extends CardView {

    /**
     * Read once in the constructor. The context must be an Activity, since the constructor casts
     * it for the lookup.
     */
    public int screenWidth;
    /**
     * Press point in the view's own coordinates. The view moves under the finger, so each move is
     * measured against this fixed point.
     */
    public float downX, downY;
    /**
     * Press point in screen coordinates, used only to tell a tap from a drag on release.
     */
    private float pressRawX, pressRawY;
    /**
     * True from the start to the end of a snap animation. A release during that time is not
     * reported as a click.
     */
    public boolean dragging;
    public DadCardViewListener listener;

    public DadCardView(@NonNull Context context) {
        this(context, null);
    }

    public DadCardView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DadCardView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        screenWidth = ScreenUtil.getScreenWidth((Activity) context);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float rawX = event.getX();
        float rawY = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = rawX;
                downY = rawY;
                pressRawX = event.getRawX();
                pressRawY = event.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Example: pressed at local x=10, the next move reports x=25, so the card shifts
                // 15 px and the finger is back at local x=10.
                float moveX = rawX - downX;
                float moveY = rawY - downY;
                // Jitter of 2 px or less does not move the card.
                if (Math.abs(moveX) > 2 || Math.abs(moveY) > 2) {
                    this.layout(this.getLeft() + (int) moveX, this.getTop() + (int) moveY,
                            this.getRight() + (int) moveX, this.getBottom() + (int) moveY);
                }
                break;
            case MotionEvent.ACTION_UP:
                // A click needs the finger to end within 2 px of where it went down on screen, on
                // both axes.
                if (Math.abs(event.getRawX() - pressRawX) < 2 && Math.abs(event.getRawY() - pressRawY) < 2&&!dragging) {
                    if(listener!=null){
                        listener.onCardClick(this);
                    }
                }
                // Runs on every release, including after a click, so the card always settles on an
                // edge.
                snapToEdge(getLeft(), getTop());
                break;
            default:
                break;
        }
        // Consuming every event keeps the move and up events coming to this view.
        return true;
    }

    public void setDadCardViewListener(DadCardViewListener listener) {
        this.listener = listener;
    }

    public interface DadCardViewListener {
        void onCardClick(View view);
    }

    public final void snapToEdge(int left, int top) {
        // Midpoint of the possible left positions. Example: screen 1080, card 200 gives 440, so
        // left=300 snaps to 0 and left=600 snaps to 880.
        float halfX = (screenWidth * 1f - this.getWidth()) / 2;
        if (left < halfX) {//靠左
            if (left < 0) {
                // The animation offsets are relative to the current spot, so -left slides the card
                // to x=0. The card keeps its current top.
                this.animateTo(0, 0 - left, 0, top);
            } else {
                this.animateTo(0, 0 - left, 0, top);
            }
        } else {//靠右
            if (left > screenWidth - this.getWidth()) {
                this.animateTo(0, screenWidth - this.getWidth() - left, screenWidth - this.getWidth(), top);
            } else {
                this.animateTo(0, screenWidth - this.getWidth() - left, screenWidth - this.getWidth(), top);
            }
        }

    }

    /**
     * Animates horizontally only, from fromX to toX as offsets from where the card is drawn now.
     * targetX and targetY are the margins applied when the animation ends.
     */
    public final void animateTo(float fromX, float toX, final int targetX, final int targetY) {
        TranslateAnimation translateAnimation = new TranslateAnimation(fromX, toX, 0, 0);
        translateAnimation.setDuration(400);
        // Holds the card at its end offset until onAnimationEnd replaces the visual offset with
        // real margins.
        translateAnimation.setFillAfter(true);
        translateAnimation.setInterpolator(new BounceInterpolator());
        translateAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                dragging = true;
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                dragging = false;
                // The animation must be cleared before the margins are set. Otherwise the
                // fill-after offset would be added on top of the new position.
                DadCardView.this.clearAnimation();
                DadCardView.this.moveView(targetX, targetY);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        this.startAnimation(translateAnimation);
    }

    public final void moveView(float toX, float toY) {
        // The parent must be a ConstraintLayout, or this cast fails. Right and bottom margins are
        // set to 0.
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) getLayoutParams();
        layoutParams.setMargins((int) toX, (int) toY, 0, 0);
        this.setLayoutParams(layoutParams);
    }

}
