// Stand-in for the BGAQRCode-Android library (cn.bingoogolapple.qrcode.core.BarcodeType) in this project, written from the app's calls.
package cn.bingoogolapple.qrcode.core;

/**
 * Which codes the scanner looks for.
 */
public enum BarcodeType {
    /** Every supported format (the scanner's initial setting). */
    ALL,
    /** QR codes only. */
    ONLY_QR_CODE
}
