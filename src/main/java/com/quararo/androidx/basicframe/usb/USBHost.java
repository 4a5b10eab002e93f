/*
 * Finds, gets permission for and opens one USB device chosen by vendor and product id. attach
 * scans the devices the UsbManager reports and handles the first match. It opens the device at
 * once when permission is already held, or else requests permission so that the answer returns as
 * a broadcast on action, and the permission receiver then opens the granted device. The swap
 * receiver runs attach again when a matching device is plugged in and closes the connection when
 * it is unplugged. Each receiver needs its host field set, and context and callback must be set
 * before attach.
 */
package com.quararo.androidx.basicframe.usb;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbManager;
import android.util.Log;

public class USBHost {

    public  int vendorId;
    public  int productId;
    public String action;
    public UsbHostCallback callback;
    /** where the UsbManager comes from; set before attach */
    public Context context;
    /** the open device, null while none is open */
    public UsbDeviceConnection connection;
    public static  String getAction(USBHost usbHost){
        return usbHost.action;
    }
    public static  int getVendorId(USBHost usbHost){
        return usbHost.vendorId;
    }
    public static  int getProductId(USBHost usbHost){
        return usbHost.productId;
    }

    /**
     * Opens the attached device with the two ids, asking for permission first (the answer comes to the
     * permission receiver under action).
     */
    public void attach() {
        UsbManager manager = (UsbManager) context.getSystemService(Context.USB_SERVICE);
        // Only the first device whose vendor and product ids both match is handled; the return
        // below ends the scan, so leaving the loop means no match and a failure report.
        for (UsbDevice device : manager.getDeviceList().values()) {
            if (device.getVendorId() != vendorId || device.getProductId() != productId) {
                continue;
            }
            if (manager.hasPermission(device)) {
                open(device);
            } else {
                // setPackage limits the broadcast to this app, and FLAG_MUTABLE lets the system
                // add the device and grant extras to the intent it sends back.
                manager.requestPermission(device, PendingIntent.getBroadcast(context, 0,
                        new Intent(action).setPackage(context.getPackageName()), PendingIntent.FLAG_MUTABLE));
            }
            return;
        }
        callback.onResult(false, new Exception("USB device not found"));
    }

    /** Closes the device. */
    public void detach() {
        // Detaching sends nothing to the callback; it only closes and forgets the connection.
        if (connection != null) {
            connection.close();
            connection = null;
        }
    }

    /** Opens the device and reports whether it opened. */
    public void open(UsbDevice device) {
        UsbManager manager = (UsbManager) context.getSystemService(Context.USB_SERVICE);
        connection = manager.openDevice(device);
        // Reports true only when openDevice returned a connection; connection holds the new result
        // in both cases.
        callback.onResult(connection != null, connection != null ? null : new Exception("USB open Fail"));
    }

    /**
     *  usb 插拔数据接收器
     */
    public class UsbSwapReceiver extends BroadcastReceiver {

        public USBHost host;

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();

            if (UsbManager.ACTION_USB_DEVICE_ATTACHED.equals(action)) {
                // 接通
                UsbDevice device = intent.getParcelableExtra(UsbManager.EXTRA_DEVICE);

                if (device != null && device.getVendorId() == USBHost.getVendorId(host) && device.getProductId() == USBHost.getProductId(host)) {
                    host.attach();
                }
            } else if (UsbManager.ACTION_USB_DEVICE_DETACHED.equals(action)){
                // 断开
                UsbDevice device = intent.getParcelableExtra(UsbManager.EXTRA_DEVICE);
                if (device != null && device.getVendorId() == USBHost.getVendorId(host) && device.getProductId() == USBHost.getProductId(host)) {
                    host.detach();
                }
            }
        }
    }

    /**
     *  usb 请求权限数据接收器
     */
    public class UsbPermissionReceiver extends BroadcastReceiver {

        public USBHost host;

        @Override
        public void onReceive(Context context, Intent intent) {
            if (host.getAction(host).equals(intent.getAction())) {
                boolean isGranted = intent.getBooleanExtra(UsbManager.EXTRA_PERMISSION_GRANTED, false);

                if (isGranted) {
                    UsbDevice device = intent.getParcelableExtra(UsbManager.EXTRA_DEVICE);
                    if (device != null) {
                        host.open(device);
                    }
                    else {
                        // With a grant but no device extra, attach searches the device list again;
                        // permission is now held, so a match opens directly.
                        host.attach();
                    }
                } else {
                    Log.e("USB Communication", "USB request Permission Fail");
                    host.callback.onResult(false, new Exception("USB request Permission Fail"));
                }
            }
        }
    }

    public interface UsbHostCallback {


        /**
         * 连接成功 / 连接失败
         *
         * @param result     true-连接成功,false-连接失败
         */
        void onResult(boolean result, Exception e);

    }
}
