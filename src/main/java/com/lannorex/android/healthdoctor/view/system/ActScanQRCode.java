/*
 * Shows a camera scanner limited to QR codes and hands the first non-empty decoded text back to
 * the calling screen. onCreate inflates the layout, binds the views and configures the scanner
 * with scanCallback as its delegate. onStart then opens the camera and begins spotting, and onStop
 * closes the camera, so scanning restarts each time the screen returns to the foreground.
 * onDestroy releases the scanner view. When the scanner reports dark surroundings the flashlight
 * is switched on, and brighter surroundings switch it off.
 */
package com.lannorex.android.healthdoctor.view.system;

import android.content.Intent;
import android.os.Bundle;
import android.os.Vibrator;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.lannorex.android.healthdoctor.R;
import com.lannorex.android.healthdoctor.base.ActBase;

import cn.bingoogolapple.qrcode.core.BarcodeType;

public class ActScanQRCode extends ActBase {



    public final String logTag = ActScanQRCode.class.getName();

    @BindView(R.id.zxingView)
    public ZXingView zxingView;
    @BindView(R.id.txvTitle)
    public TextView  txvTitle;
    @BindView(R.id.imvBack)
    public ImageView imvBack;
    @BindView(R.id.txvHeadRight)
    public TextView  txvHeadRight;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_scan_qrcode);
        // Binding must follow setContentView, because the views are looked up in the inflated
        // layout. initView must follow binding, since it dereferences the bound fields.
        ButterKnife.bind(this);
        initView();
    }

    public final void initView() {
        imvBack.setVisibility(View.VISIBLE);
        txvTitle.setText("扫码");

        // The delegate is set in onCreate, which runs before onStart starts the camera, so it is
        // in place before any result can arrive.
        zxingView.setDelegate(scanCallback);
        zxingView.changeToScanQRCodeStyle();
        // scan QR codes only
        zxingView.setType(BarcodeType.ONLY_QR_CODE,null);
    }

    @Override
    public void onDestroy() {
        // release the scanner
        zxingView.onDestroy();
        super.onDestroy();
    }


    @Override
    public void onStart() {
        super.onStart();

        // start scanning
        zxingView.startCamera();
        zxingView.startSpotAndShowRect();
    }

    @Override
    public void onStop() {
        // stop scanning
        zxingView.stopCamera();

        super.onStop();
    }


    @OnClick(R.id.imvBack)
    public void returnPage(final View v) {
        onBackPressed();
    }

    /**
     * A non-empty result is returned under "data" with RESULT_OK and the screen closes. An empty
     * result keeps the screen open and calls zxingView.startSpot() instead.
     */
    public QRCodeView.Delegate scanCallback = new QRCodeView.Delegate() {
        @Override
        public void onScanQRCodeSuccess(String result) {
            Log.i(logTag, "result:" + result);
            // The device vibrates on every success callback, including one with an empty result.
            vibrate();
            if (TextUtils.isEmpty(result)) {
                zxingView.startSpot();
            } else {
                Intent intent = new Intent();
                intent.putExtra("data",result);
                // The result is set before onBackPressed is called, so the intent carrying "data"
                // is already attached when the screen goes back.
                setResult(RESULT_OK, intent);
                onBackPressed();
            }
        }

        @Override
        public void onCameraAmbientBrightnessChanged(boolean isDark) {
            if (isDark) {
                zxingView.openFlashlight();
            } else {
                zxingView.closeFlashlight();
            }
        }

        @Override
        public void onScanQRCodeOpenCameraError() {
            Log.e(logTag, "打开相机出错");
        }
    };

    public final void vibrate() {
        // Vibrates for 200 milliseconds; the platform requires the VIBRATE permission for this
        // call.
        Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        vibrator.vibrate(200);
    }
}
