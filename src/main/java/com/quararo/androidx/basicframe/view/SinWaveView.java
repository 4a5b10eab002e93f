package com.quararo.androidx.basicframe.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.Nullable;

import com.quararo.androidx.basicframe.R;

/**
 * Draws one filled sine wave across the width, either rising from the bottom or hanging from the
 * top.
 */
public class SinWaveView extends View {
    public int waveColor = 0xAAFF7E37;
    public Path wavePath;
    public Paint wavePaint;
    public float waveSpeed = 3.0f; //control the speed
    public float phase;//the initial phase
    public double angularFrequency;//control the wave
    public double startPeriod;//control the start period
    public int amplitude;//the wave amplitude in pixels
    public int verticalOffset;//control vertical position of the wave
    public boolean animating;//control if the wave keeps being redrawn
    public float progress = 1f;
    public int fillType;
    public SinWaveView(Context context) {
        this(context, null);
    }
    public SinWaveView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }
    public SinWaveView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.SinWaveView);
        // fillType 1, the default, fills under the wave; 0 fills above it; any other value draws
        // nothing.
        fillType = ta.getInt(R.styleable.SinWaveView_waveFillType,1);
        amplitude = ta.getDimensionPixelOffset(R.styleable.SinWaveView_waveAmplitude,dpToPx(10));
        waveColor = ta.getColor(R.styleable.SinWaveView_waveColor,waveColor);
        waveSpeed = ta.getFloat(R.styleable.SinWaveView_waveSpeed,waveSpeed);
        startPeriod = ta.getFloat(R.styleable.SinWaveView_waveStartPeriod,0);
        animating = ta.getBoolean(R.styleable.SinWaveView_waveStart,false);
        ta.recycle();
        //adjust vertical position
        verticalOffset = amplitude;

        initPaint();
    }

    public final void initPaint() {
        wavePath = new Path();
        wavePaint = new Paint(Paint.ANTI_ALIAS_FLAG); //antialias make graph smoothly
        wavePaint.setAntiAlias(true);//for we need a smooth wave
        wavePaint.setStyle(Paint.Style.FILL_AND_STROKE);
        wavePaint.setColor(waveColor);
    }

    public final void drawWave(Canvas canvas) {
        switch (fillType){
            case 0:
                drawWaveFromTop(canvas);
                break;
            case 1:
                drawWaveFromBottom(canvas);
        }
    }

    public final void drawWaveFromBottom(Canvas canvas){
        //shift the phase to make the wave spread out
        phase -= waveSpeed/100f;

        wavePath.reset(); //clear the drawing directive of the last frame
        // progress 1 puts the base line at the top, so the whole height is filled; progress 0 puts
        // it at the bottom.
        final float baseY = getHeight() - getHeight()*progress;

        //start the vector drawing
        wavePath.moveTo(0,baseY);
        float i = 0f;
        while (i<=getWidth()){
            // startPeriod is in half-periods because it is multiplied by PI. Points are taken
            // every 20 px; if the width is not a multiple of 20, the last gap up to the right edge
            // is a straight line.
            final float y = (float) (amplitude*Math.sin(angularFrequency*i+phase+startPeriod*Math.PI)+verticalOffset);
            wavePath.lineTo(i,baseY + y);
            i+=20;
        }

        wavePath.lineTo(getWidth(),getHeight());
        wavePath.lineTo(0,getHeight());
        wavePath.close();

        canvas.drawPath(wavePath,wavePaint);
    }

    public final void drawWaveFromTop(Canvas canvas){
        //shift the phase to make the wave spread out
        phase -= waveSpeed/100f;

        wavePath.reset(); //clear the drawing directive of the last frame
        final float baseY = getHeight()*progress;

        //start the vector drawing
        wavePath.moveTo(0,baseY);
        float i = 0f;
        while (i<=getWidth()){
            final float y = (float) (amplitude*Math.sin(angularFrequency*i+phase+startPeriod*Math.PI)+verticalOffset);
            wavePath.lineTo(i,baseY + y);
            i+=20;
        }

        wavePath.lineTo(getWidth(),0);
        wavePath.lineTo(0,0);
        wavePath.close();

        canvas.drawPath(wavePath,wavePaint);
    }

    @Override
    public void onDraw(Canvas canvas) {
        drawWave(canvas);
        // Redrawing about every 20 ms gives roughly 50 frames a second while animating is true.
        if (animating){
            //make the wave animate smoothly
            postInvalidateDelayed(20);
        }

    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        //the width is 2*pi
        angularFrequency = 2*Math.PI / getWidth();

    }

    /**
     * The new value is only seen on the next draw; without animating the caller must invalidate
     * the view.
     */
    public void setProgerss(float progerss) {
        this.progress = progerss;
    }

    public int dpToPx(int dp){
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,dp,getResources().getDisplayMetrics());
    }
}
