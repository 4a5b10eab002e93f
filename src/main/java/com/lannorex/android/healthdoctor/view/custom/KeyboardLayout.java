/*
 * Watches global layout passes to tell whether the soft keyboard is showing and reports each
 * result to a listener. The anonymous layout listener caches the screen height and measures the
 * window's visible frame. It treats a hidden height over a quarter of the screen as an open
 * keyboard and passes the result through dispatchKeyboard to notifyKeyboard. No previous state is
 * kept, so the listener hears every pass, whether or not anything changed.
 */
package com.lannorex.android.healthdoctor.view.custom;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.utils.ScreenUtil;

/***
 * 监听键盘打开关闭状态
 */
public class KeyboardLayout extends FrameLayout {

    public KeyboardLayoutListener listener;

    public KeyboardLayout(@NonNull Context context) {
        this(context, null);
    }

    public KeyboardLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public KeyboardLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        registerLayoutListener(context);
    }

    public final void registerLayoutListener(Context context) {
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            // Screen height cached inside this listener. It is read once, from the context cast to
            // an Activity.
            public int cachedScreenHeight = 0;

            public final int getScreenHeight() {
                if (cachedScreenHeight > 0) {
                    return cachedScreenHeight;
                }
                cachedScreenHeight = ScreenUtil.getScreenHeight((Activity) getContext());
                return cachedScreenHeight;
            }

            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                KeyboardLayout.this.getWindowVisibleDisplayFrame(r);
                int h = getScreenHeight();
                // Example: screen 2000 and visible bottom 1200 give 800, more than 500, so the
                // keyboard counts as shown.
                boolean keyboardShow = Math.abs(h - r.bottom) > h / 4;
                // Passes the hidden height as the keyboard height and the visible frame's bottom
                // coordinate.
                dispatchKeyboard(KeyboardLayout.this, keyboardShow, h - r.bottom, r.bottom);
            }
        });
    }

    public static void dispatchKeyboard(KeyboardLayout layout, boolean keyboardShow, int heightDifference, int bottom) {
        layout.notifyKeyboard(keyboardShow, heightDifference, bottom);
    }

    public final void notifyKeyboard(boolean keyboardShow, int heightDifference, int bottom) {
        // A local copy means the null check and the call use the same listener even if the field
        // changes in between.
        KeyboardLayoutListener listener = this.listener;
        if (null != listener) {
            listener.onKeyboardChanged(this, keyboardShow, heightDifference, bottom);
        }
    }

    public void setKeyboardLayoutListener(KeyboardLayoutListener listener) {
        this.listener = listener;
    }

    public interface KeyboardLayoutListener {

        /**
         * @param self               键盘布局
         * @param keyboardShow       true 开启, false 关闭
         * @param keyboardHeight     键盘高度
         * @param phoneSystemViewUsedHeigh 可见区域的底部坐标
         */
        void onKeyboardChanged(View self, boolean keyboardShow, int keyboardHeight, int phoneSystemViewUsedHeigh);
    }
}
