// Stand-in for the BGAQRCode-Android library (cn.bingoogolapple.qrcode.core.QRCodeView) in this project, written from the app's calls.
package cn.bingoogolapple.qrcode.core;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.util.Map;

/**
 * Camera scanner view. This stand-in has no camera or decoder: it keeps the scanner state
 * (camera open, spotting, scan box shown, flashlight, code type) and draws the scan box. Scan
 * results come only from {@link #deliverScanResult(String)}, a test hook.
 */
public abstract class QRCodeView extends FrameLayout {

    /**
     * Receives the scanner's events.
     */
    public interface Delegate {
        /** A code was read; its text (may be empty). Spotting stops until startSpot again. */
        void onScanQRCodeSuccess(String result);

        /** The camera image turned dark (true) or bright again (false). */
        void onCameraAmbientBrightnessChanged(boolean isDark);

        /** The camera could not be opened. */
        void onScanQRCodeOpenCameraError();
    }

    private Delegate delegate;
    private boolean cameraOpen;
    private boolean spotting;
    private boolean showScanRect;
    private boolean flashlightOn;
    private BarcodeType barcodeType = BarcodeType.ALL;
    private final Paint rectPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public QRCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        rectPaint.setStyle(Paint.Style.STROKE);
        rectPaint.setColor(Color.WHITE);
        rectPaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    public void setDelegate(Delegate delegate) {
        this.delegate = delegate;
    }

    /**
     * Square scan box sized for QR codes; the stand-in only ever draws that box.
     */
    public void changeToScanQRCodeStyle() {
        invalidate();
    }

    /**
     * Codes to look for; {@code hintMap} is the decoder's hint map for a custom type, unused here.
     */
    public void setType(BarcodeType barcodeType, Map<?, ?> hintMap) {
        this.barcodeType = barcodeType == null ? BarcodeType.ALL : barcodeType;
    }

    /**
     * This only marks the camera open, with no preview, so the delegate's camera-error and
     * brightness calls never come. The library opens the camera and reports those through the
     * delegate.
     */
    public void startCamera() {
        cameraOpen = true;
    }

    /**
     * Stops spotting, hides the scan box, turns the flashlight off and closes the camera.
     */
    public void stopCamera() {
        spotting = false;
        showScanRect = false;
        flashlightOn = false;
        cameraOpen = false;
        invalidate();
    }

    /**
     * Starts looking for codes, opening the camera first if needed.
     */
    public void startSpot() {
        if (!cameraOpen) {
            startCamera();
        }
        spotting = true;
    }

    public void startSpotAndShowRect() {
        startSpot();
        showScanRect = true;
        invalidate();
    }

    /** Turns the flashlight on; only while the camera is open. */
    public void openFlashlight() {
        if (cameraOpen) {
            flashlightOn = true;
        }
    }

    public void closeFlashlight() {
        flashlightOn = false;
    }

    /**
     * Releases the scanner; the view is not used again.
     */
    public void onDestroy() {
        stopCamera();
        delegate = null;
    }

    /**
     * Test hook, not part of the library: the camera reads a code with text {@code result}. While
     * spotting, spotting stops and the delegate gets onScanQRCodeSuccess.
     *
     * @return false when the scanner is not spotting (nothing is delivered)
     */
    public boolean deliverScanResult(String result) {
        if (!spotting) {
            return false;
        }
        spotting = false;
        if (delegate != null) {
            delegate.onScanQRCodeSuccess(result);
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!showScanRect || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        float side = Math.min(getWidth(), getHeight()) * 0.7f;
        float left = (getWidth() - side) / 2;
        float top = (getHeight() - side) / 2;
        canvas.drawRect(left, top, left + side, top + side, rectPaint);
    }
}
