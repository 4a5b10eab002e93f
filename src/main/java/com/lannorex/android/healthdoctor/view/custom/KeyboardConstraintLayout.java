/*
 * Detects whether the soft keyboard is open by comparing the window's visible bottom with the
 * screen height. The comparison runs on every global layout pass. onGlobalLayout counts the
 * keyboard as open when the hidden height is more than a quarter of the screen. It then passes the
 * result to updateKeyboardState, which records 0 or 1 in keyboardState and calls the listener with
 * a flag that is true only on a change. checkKeyboard runs the same measurement on demand and
 * always reports it as a change. The screen height is looked up once and cached.
 */
package com.lannorex.android.healthdoctor.view.custom;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.utils.ScreenUtil;

/**
 * 监听键盘显示与隐藏
 * 键盘状态变化之后，监听显示与隐藏
 * {@link KeyboardConstraintLayout#setKeyboardConstraintLayoutListener(KeyboardListener)}
 */
public class KeyboardConstraintLayout extends ConstraintLayout implements ViewTreeObserver.OnGlobalLayoutListener {

    public KeyboardListener listener;// 监听键盘事件状态，键盘开启或关闭时
    /**
     * 0 means closed and 1 means open. Because it starts at 0, a first layout pass with the
     * keyboard closed does not count as a change.
     */
    public int keyboardState;// 当前键盘状态
    public int screenHeight = 0;// 屏幕高度

    public KeyboardConstraintLayout(@NonNull Context context) {
        this(context, null);
    }

    public KeyboardConstraintLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public KeyboardConstraintLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Registered for the life of the view, so the check runs after every layout pass in the
        // window.
        getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    @Override
    public void onGlobalLayout() {
        Rect r = new Rect();
        getWindowVisibleDisplayFrame(r);//获取屏幕的可见区域
        int screenHeight = getScreenHeight();
        // Example: screen 2000 and visible bottom 1200 give 800. That is more than 500, so the
        // keyboard is treated as open.
        int heightDifference = screenHeight - r.bottom;
        //高度差超过屏幕四分之一时视为键盘已开启
        boolean isKeyboardShow = Math.abs(heightDifference) > screenHeight / 4;
        updateKeyboardState(isKeyboardShow, heightDifference, screenHeight);
    }

    public final void updateKeyboardState(boolean isKeyboardShow, int heightDifference, int screenHeight) {
        boolean isOpenStateChanged = false;
        if (keyboardState != (isKeyboardShow ? 1 : 0)) {//键盘开启与关闭状态改变时
            keyboardState = (isKeyboardShow ? 1 : 0);
            isOpenStateChanged = true;
        }

        // The listener is called on every layout pass, not only on changes. openStateChanged tells
        // the two cases apart.
        if (null != listener) {
            listener.onKeyboardChanged(this, isOpenStateChanged, isKeyboardShow, heightDifference, screenHeight);
        }
    }

    /**
     * Reports the current state with openStateChanged forced to true and leaves keyboardState
     * untouched.
     */
    public void checkKeyboard() {
        Rect r = new Rect();
        getWindowVisibleDisplayFrame(r);//获取屏幕的可见区域
        int screenHeight = getScreenHeight();
        int heightDifference = screenHeight - r.bottom;
        //高度差超过屏幕四分之一时视为键盘已开启
        boolean isKeyboardShow = Math.abs(heightDifference) > screenHeight / 4;
        if (null != listener) {
            listener.onKeyboardChanged(this, true, isKeyboardShow, heightDifference, screenHeight);
        }
    }

    /**
     * 获取屏幕高度
     */
    public int getScreenHeight() {
        // A value of 0 means not yet read. The context must be an Activity, since the lookup casts
        // it.
        if (screenHeight > 0) {
            return screenHeight;
        }

        screenHeight = ScreenUtil.getScreenHeight((Activity) getContext());
        return screenHeight;
    }

    public interface KeyboardListener {
        /**
         * @param self                    键盘布局
         * @param openStateChanged        键盘状态变化时
         * @param isOpen                  true 开启, false 关闭
         * @param keyboardHeight          键盘高度
         * @param oldPhoneSystemUsedheigh 屏幕高度
         */
        void onKeyboardChanged(View self, boolean openStateChanged, boolean isOpen, int keyboardHeight, int oldPhoneSystemUsedheigh);
    }

    /**
     * 监听键盘变化
     */
    public void setKeyboardConstraintLayoutListener(KeyboardListener listener) {
        this.listener = listener;
    }

}
