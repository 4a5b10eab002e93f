/*
 * Draws a vertical strip of letters, one per equal-height cell, and turns touches on it into
 * letter selections. dispatchTouchEvent maps the touch y to a cell index. Each time that index
 * changes to a valid cell, it notifies the listener, shows the letter in the optional hint
 * TextView and redraws with that letter highlighted. Release clears the highlight and hides the
 * hint. onDraw centres each letter in its cell and shrinks the text when a cell is shorter than
 * the default size. setCharacters can replace the default A to Z plus # list.
 */
package com.lannorex.android.healthdoctor.view.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import common.health.android.app.util.DensityUtil;

import java.util.List;

/**
 * @Description: 侧边快速定位字母导航栏
 * =======================================================================
 */
public class QuickLocationBar extends View {

    // 默认显示的字母列表
    public String[] letters = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};
    // 画笔对象
    public TextPaint textPaint;
    // 正常颜色
    public int normalColor;
    // 高亮颜色
    public int highlightColor;
    // 当前选中的索引
    public int selectedIndex = -1;

    // 提示弹窗（大字母）
    public TextView hintView;
    // 默认文字大小
    public int hintTextSize;
    // 字母变化的监听器
    public OnLetterChangedListener letterListener;

    /**
     * 构造函数
     */
    public QuickLocationBar(Context context) {
        this(context, null);
    }

    public QuickLocationBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QuickLocationBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints(context);
    }

    /**
     * 初始化画笔
     * @param context 上下文
     */
    public final void initPaints(Context context) {
        // 初始化 TextPaint
        textPaint = new TextPaint();
        textPaint.setAntiAlias(true);
        
        // 初始化颜色
        normalColor = Color.parseColor("#ff333333");
        highlightColor = Color.parseColor("#ff3484fe");
        // 初始化文字大小
        hintTextSize = DensityUtil.dp2px(context, 20.0F);
    }

    /**
     * 分发触摸事件
     * @param event 事件
     * @return 是否消费该事件
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        int action = event.getAction();
        // Example: with a height of 540 and 27 letters, y 100 gives 100 / 540 * 27 = 5, the sixth
        // letter. A y far enough above or below the view gives an index outside 0 to length - 1,
        // which is ignored below.
        int newIndex = (int) (event.getY() / getHeight() * letters.length);
        switch (action) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // 只有索引发生变化且在有效范围内时才处理
                if (selectedIndex != newIndex) {
                    if (newIndex >= 0 && newIndex < letters.length) {
                        // 更新字母
                        if (letterListener != null) {
                            letterListener.onLetterChanged(letters[newIndex]);
                        }
                        // 更新提示弹窗
                        if (hintView != null) {
                            hintView.setText(letters[newIndex]);
                            hintView.setVisibility(VISIBLE);
                        }
                        // 更新索引
                        selectedIndex = newIndex;
                        // 需要重绘 View
                        invalidate();
                    }
                }
                break;
            // Setting selectedIndex to -1 removes the highlight and lets the next touch on any
            // cell, the same one included, fire again.
            case MotionEvent.ACTION_UP:
                // 重置
                selectedIndex = -1;
                // 需要重绘 View
                invalidate();
                // 隐藏提示视图
                if(hintView != null){
                    hintView.setVisibility(GONE);
                }
                break;
        }
        // Every event is consumed, so after ACTION_DOWN the view keeps receiving the gesture,
        // including moves outside its bounds.
        return true;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int viewWidth = getWidth();
        // Integer division: leftover pixels sit below the last cell, while the touch mapping in
        // dispatchTouchEvent uses the exact height.
        int cellHeight = getHeight() / letters.length; // 每个格子的高度
        for (int index = 0; index < letters.length; index++) {
            // 初始化画笔设置
            textPaint.setColor(normalColor);
            textPaint.setFakeBoldText(false);
            // 确保当前文字大小不能过大
            if (hintTextSize > cellHeight) {
                // When a cell is shorter than the 20 dp default size, the text is set 6 px smaller
                // than the cell.
                textPaint.setTextSize(cellHeight - 6);
            } else {
                textPaint.setTextSize(hintTextSize);
            }
            // 高亮当前选中的字母
            if (index == selectedIndex) {
                textPaint.setColor(highlightColor);
                textPaint.setFakeBoldText(true);
            }
            
            // 计算 X, Y 坐标（居中显示）
            float x = (viewWidth / 2f) - (textPaint.measureText(letters[index]) / 2);
            
            // 修正 Y 轴居中
            Paint.FontMetrics fm = textPaint.getFontMetrics();
            // Example: a 20 px cell and a 14 px font height give y = 3, so the baseline is at 20 *
            // index + 17.
            float fontHeight = fm.descent - fm.ascent;
            float y = (cellHeight - fontHeight) / 2;
            
            // 根据格子高度/索引,计算绘制位置
            y = cellHeight * index + cellHeight - y;
            canvas.drawText(letters[index], x, y, textPaint);

            // 绘制完一个就重置一次
            textPaint.reset();
        }
    }

    /**
     * 设置字母
     * @param characters 字母列表
     */
    public void setCharacters(List<String> characters){
        // A null or empty list is ignored and the current letters stay.
        if(characters != null && !characters.isEmpty()){
            // The new array sets the cell count for both touch mapping and drawing; selectedIndex
            // is left unchanged.
            this.letters = characters.toArray(new String[characters.size()]);
            postInvalidate();
        }
    }

    public void setOnTouchLitterChangedListener(OnLetterChangedListener listener) {
        this.letterListener = listener;
    }

    public void setTextDialog(TextView tv) {
        // The TextView is only made visible with the current letter and hidden on release; placing
        // it is left to the caller.
        this.hintView = tv;
    }

    public interface OnLetterChangedListener {
        /**
         * 字母发生变化回调
         * @param character 字母
         */
        void onLetterChanged(String character);
    }
}
