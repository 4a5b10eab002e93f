// Stand-in for the BGAQRCode-Android library (cn.bingoogolapple.qrcode.zxing.ZXingView) in this project, written from the app's calls.
package cn.bingoogolapple.qrcode.zxing;

import android.content.Context;
import android.util.AttributeSet;

import cn.bingoogolapple.qrcode.core.QRCodeView;

/**
 * The ZXing-decoding scanner view, declared in layouts; everything it does is in
 * {@link QRCodeView}.
 */
public class ZXingView extends QRCodeView {

    public ZXingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
