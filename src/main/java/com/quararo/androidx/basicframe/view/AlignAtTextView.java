/*
 * A text view that can draw each laid-out line itself, spreading its characters so the line fills
 * the width between the paddings, with an optional trailing symbol after the text. onDraw falls
 * back to normal drawing when justify is off. Otherwise drawJustifiedText walks the layout's lines
 * and hands each one to drawJustifiedLine. That method trims trailing whitespace, measures the
 * free space, and either draws the line unchanged or inserts equal gaps between its characters.
 */
package com.quararo.androidx.basicframe.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.text.Layout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.quararo.androidx.basicframe.R;

public class AlignAtTextView extends AppCompatTextView {

    public boolean justify = true;
    public String  intervalText= "两字";
    public String  lastSymbol= "";
    public AlignAtTextView(Context context) {
        this(context, (AttributeSet)null);
    }

    public AlignAtTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public AlignAtTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // When XML attributes are present they replace the field defaults: justify becomes false
        // unless set, and intervalText or lastSymbol become null when their attribute is absent,
        // which the isEmpty checks below tolerate.
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.AlignAtTextView);
            intervalText = a.getString(R.styleable.AlignAtTextView_interval_text);
            justify = a.getBoolean(R.styleable.AlignAtTextView_text_justify,false);
            lastSymbol = a.getString(R.styleable.AlignAtTextView_last_symbol);
            a.recycle();
        }
    }


    @Override
    public void onDraw(Canvas canvas) {
        if (!justify) {
            super.onDraw(canvas);
        }
        else{
            drawJustifiedText(canvas);
        }
    }

    public final void drawJustifiedText(Canvas canvas) {
        TextPaint paint = getPaint();
        paint.setColor(getCurrentTextColor());

        String text = getText().toString();
        if (TextUtils.isEmpty(text)) {
            return;
        }

        Layout layout = getLayout();
        // The first line's baseline is approximated as top padding plus text size, and each
        // following line moves down by the line height.
        int y = (int) (getPaddingTop() + getTextSize());
        for (int i = 0; i < layout.getLineCount(); i++) {
            int start = layout.getLineStart(i);
            int end = layout.getLineEnd(i);
            // On the last allowed line of an ellipsized view the end is stretched to the end of
            // the text, so that line carries everything left.
            if (getEllipsize() != null && i == getMaxLines() - 1) {
                end = text.length();
            }
            String subText = text.substring(start,end);
            drawJustifiedLine(canvas, subText, y, paint);
            y += getLineHeight();
        }
    }

    public final void drawJustifiedLine(Canvas canvas, String text, int y, TextPaint paint) {
        float x = getPaddingLeft();
        float width = getWidth() - getPaddingLeft() - getPaddingRight();

        text = trimTrailingWhitespace(text);
        float textWidth = paint.measureText(text);
        float symbolWidth = 0;
        if(!TextUtils.isEmpty(lastSymbol)){
            symbolWidth = paint.measureText(lastSymbol);
        }
        textWidth += symbolWidth;

        // Example: a 300 px wide area with text measuring 200 px and no symbol leaves a gap of
        // 100. With interval text measuring 120, the line is spread, and four characters get 100/3
        // ≈ 33.3 px after each of the first three.
        float gap = width-textWidth;
        boolean singleTextJustify = false;
        // 没有剩余空间, 或剩余空间不小于间隔文字宽度时按原样绘制
        if(!(0<gap) || (!TextUtils.isEmpty(intervalText) && !(gap < paint.measureText(intervalText)))){
            singleTextJustify = true;
        }
        if(singleTextJustify){
            canvas.drawText(text, x, y, paint);
            if(symbolWidth>0){
                canvas.drawText(lastSymbol, x+textWidth-symbolWidth, y, paint);
            }
        }
        else {
            int isize = text.length();
            // For a one-character line this is infinite, but it is only added between characters,
            // so nothing is applied.
            float JUSTIFIED_FRACTION = gap/(isize-1);
            for (int i = 0; i < isize; i++) {
                char character = text.charAt(i);
                float w = paint.measureText(String.valueOf(character));
                canvas.drawText(String.valueOf(character), x, y, paint);
                x += w;
                if (i < isize - 1) {
                    x += JUSTIFIED_FRACTION;
                }
            }
            if(symbolWidth>0){
                canvas.drawText(lastSymbol, x, y, paint);
            }
        }
    }


    public final String trimTrailingWhitespace(String source){
        char[] array = source.toCharArray();
        int i = array.length;
        // Anything up to and including the space character counts as whitespace, so tabs and
        // newlines go too; an all-blank line becomes empty.
        while (i > 0 && array[i - 1] <= ' '){
            i--;
        }
        return i < array.length ? source.substring(0, i) : source;
    }


    public void setTextJustify(boolean justify){
        this.justify = justify;
    }
    @Override
    public void setText(CharSequence text, BufferType type) {
        super.setText(text, type);
    }
}
