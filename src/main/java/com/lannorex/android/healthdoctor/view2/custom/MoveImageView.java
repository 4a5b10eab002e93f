/*
 * Provides an image view that the user can drag around its parent or tap to toggle its selected
 * state. While the finger travels, onTouchEvent moves the view with layout() and keeps it
 * vertically inside the parent, except while the view is selected. On release, a short touch that
 * stayed within the touch slop counts as a tap. A tap flips the selection and calls the tap
 * listener; with rotation enabled, it also turns the view 45 degrees and calls the rotation
 * listener. Any other release starts a 400 ms bouncing slide toward a screen edge, and the final
 * position is written into ConstraintLayout margins.
 */
package com.lannorex.android.healthdoctor.view2.custom;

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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.utils.ScreenUtil;

public class MoveImageView extends AppCompatImageView {

    // 选中时是否旋转图片
    public boolean rotationEnabled;

    public int   screenWidth;
    public float downX;
    public float downY;
    public long  downTime;
    public long  upTime;
    public boolean dragged = false;
    // 贴边动画是否正在进行
    public boolean animating;

    public float        touchSlop;
    public OnTapListener moveListener;
    public OnRotationListener rotationListener;

    public MoveImageView(@NonNull Context context) {
        this(context, null);
    }

    public MoveImageView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MoveImageView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The cast needs an Activity context. The screen width is read only here, so later changes
        // to it are not picked up.
        screenWidth = ScreenUtil.getScreenWidth((Activity) context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // 在控件上的位置
        float eventX = event.getX();
        float eventY = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Touch down
                downX = eventX;
                downY = eventY;
                downTime = System.currentTimeMillis();
                break;
            case MotionEvent.ACTION_MOVE:
                // 记录每次的改变点，都和原始的ACTION_DOWN相比较
                float movedX = eventX - downX;
                // Coordinates are local to the view, and the view follows the finger, so each MOVE
                // applies only the latest step. For example, a finger down at local x 20 that
                // moves 10 pixels right gives movedX 10 and shifts the view 10 right, leaving the
                // finger near local x 20 again.
                float movedY = eventY - downY;

                // 选中时，不执行移动
                if (isSelected()) {
                    break;
                }

                // 判断是否大于一定值，避免与点击事件冲突
                if (Math.abs(movedX) >= touchSlop || Math.abs(movedY) >= touchSlop) {
                    // 控制滑动状态
                    dragged = true;

                    // 新的移动控件位置
                    int nowMovedY = getTop() + (int) movedY;
                    int temp = nowMovedY;
                    // 防止超过父布局底部
                    int parentHeight = ((View) (getParent())).getHeight();
                    // With a parent 1000 high and a view 100 high, a new top of 950 is clamped to
                    // 900 and a top of -20 to 0; horizontal position is not clamped here.
                    if (getHeight() + nowMovedY > parentHeight) {
                        temp = parentHeight - getHeight();
                    }

                    if (temp < 0) {
                        temp = 0;
                    }

                    // 移动布局
                    layout(getLeft() + (int) movedX,
                            temp,
                            getRight() + (int) movedX,
                            temp + getHeight());

                }
                break;
            case MotionEvent.ACTION_UP:
                // A tap needs no drag, a release within the slop of the down point, under 500 ms,
                // and no running snap animation; a long press without movement snaps instead.
                upTime = System.currentTimeMillis();
                // 短按且未拖动时视为点击
                if (!dragged && Math.abs(eventX - downX) < touchSlop && Math.abs(eventY - downY) < touchSlop && ((upTime - downTime) < 500) && !animating) {

                    // 切换选中状态
                    setSelected(!isSelected());

                    if (moveListener != null) {
                        moveListener.onTap(this);
                    }

                } else {
                    dragged = false;
                    snapToBounds(getLeft(), getTop());
                }

                // Touch up
                break;
        }

        return true;
    }


    /**
     * 自动贴近边界
     */
    public final void snapToBounds(int x, int y) {
        // distanceEdge is the left position at which the view is centred on screen. Lefts below it
        // end at 0, and all others end at screenWidth - width. With screen 1080 and width 120 it
        // is 480, so left 300 slides by -300 to 0 and left 700 slides by 260 to 960.
        float distanceEdge = (screenWidth * 1f - getWidth()) / 2f;
        if (x < distanceEdge) {
            if (x < 0) {
                animateTranslation(0, x, 0, y);
            } else {
                animateTranslation(0, 0 - x, 0, y);
            }
        } else if (x > screenWidth - getWidth()) {
            animateTranslation(0, x - screenWidth + getWidth(), screenWidth - getWidth(), y);
        } else {
            animateTranslation(0, screenWidth - getWidth() - x, screenWidth - getWidth(), y);
        }
    }

    public final void animateTranslation(float fromX, float toX, int finalX, int finalY) {
        // The animation only shifts where the view is drawn, and only horizontally. fillAfter
        // keeps the shifted drawing until onAnimationEnd writes the real position into the margins
        // and clears the animation.
        TranslateAnimation translateAnimation = new TranslateAnimation(fromX, toX, 0, 0);
        translateAnimation.setDuration(400);
        translateAnimation.setFillAfter(true);
        translateAnimation.setInterpolator(new BounceInterpolator());
        translateAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                animating = true;
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                animating = false;
                setPosition(finalX, finalY);
                clearAnimation();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        startAnimation(translateAnimation);
    }

    public final void setPosition(float x, float y) {
        // set position
        ViewGroup.MarginLayoutParams params = (ConstraintLayout.LayoutParams) getLayoutParams();
        // layout() during a drag changes only the current bounds, and the next layout pass places
        // the view from its LayoutParams, so the final spot is stored as left and top margins. The
        // cast needs ConstraintLayout.LayoutParams.
        params.setMargins((int) x, (int) y, 0, 0);
        setLayoutParams(params);
    }

    private void setRotationView(boolean isRotation) {

        // With rotation disabled, the rotation listener is not called either.
        if (!rotationEnabled) {
            return;
        }

        // set Rotation point to center of the view
        setPivotX(getWidth() / 2f);
        setPivotY(getHeight() / 2f);

        // rotate by 45 on selected
        setRotation(isRotation ? 45 : 0);

        if (rotationListener != null) {
            rotationListener.onRotationChanged(this, isRotation);
        }
    }


    /**
     * ************************************************ public mehtod ************************************************
     */
    public void setMoveImageViewListener(OnTapListener listener) {
        this.moveListener = listener;
    }

    public void setMoveImageViewRotationListener(OnRotationListener rotationListener) {
        this.rotationListener = rotationListener;
    }

    public void setEnableRotation(boolean rotationEnabled) {
        this.rotationEnabled = rotationEnabled;
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        setRotationView(selected);
    }


    public interface OnTapListener {
        void onTap(View v);
    }

    public interface OnRotationListener {
        void onRotationChanged(View v, boolean isRotation);
    }
}
