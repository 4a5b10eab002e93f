/*
 * Manages one USB accessory identified by expected manufacturer, model and version strings.
 * Broadcasts arrive at the two inner receivers, and each receiver needs its accessory field
 * pointing at this instance. A matching attach or a granted permission goes through
 * handleAccessory to openAccessory, which opens a file descriptor from the UsbManager and reports
 * through callback.onResult. A mismatched attach, a matching detach, or a grant without an
 * accessory extra ends in disconnect, which closes any open descriptor and calls onDisconnect.
 * context and callback must be set before any broadcast is handled.
 */
package com.quararo.androidx.basicframe.usb;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.hardware.usb.UsbAccessory;
import android.os.ParcelFileDescriptor;
import android.hardware.usb.UsbManager;
import android.util.Log;

/**
 * usb通信的辅助类,负责usb的各种事件处理
 */
public class USBAccessory {


    public String manufacturer;
    public String model;
    public String version;
    /**
     * Intent action on which the permission answer is expected; UsbPermissionReceiver ignores
     * every other action.
     */
    public String action;

    public  UsbAccessoryCallback callback;
    /** where the UsbManager comes from; set before an accessory is opened */
    public Context context;
    /** the open accessory, null while none is open */
    public ParcelFileDescriptor descriptor;

    public static UsbAccessoryCallback getCallback(USBAccessory usbAccessory){
        return usbAccessory.callback;
    }

    public static  String getAction(USBAccessory usbAccessory){
        return usbAccessory.action;
    }
    public static  String getManufacturer(USBAccessory usbAccessory){
        return usbAccessory.manufacturer;
    }
    public static  String getModel(USBAccessory usbAccessory){
        return usbAccessory.model;
    }
    public static  String getVersion(USBAccessory usbAccessory){
        return usbAccessory.version;
    }
    public static void handleAccessory(USBAccessory usbAccessory, UsbAccessory accessory) {
        usbAccessory.openAccessory(accessory);
    }

    /**
     * Replaces descriptor with whatever the manager returns; the callback sees true only for a
     * non-null descriptor, and otherwise false with an exception, so callback must not be null
     * here.
     */
    public final void openAccessory(UsbAccessory accessory) {
        UsbManager manager = (UsbManager) context.getSystemService(Context.USB_SERVICE);
        descriptor = manager.openAccessory(accessory);
        callback.onResult(descriptor != null, descriptor != null ? null : new Exception("USB open Fail"));
    }

    public class UsbSwapReceiver extends BroadcastReceiver {

        public USBAccessory accessory;

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();

            if (UsbManager.ACTION_USB_ACCESSORY_ATTACHED.equals(action)) {
                UsbAccessory usbAccessory = intent.getParcelableExtra(UsbManager.EXTRA_ACCESSORY);

                // accessory.version must be non-null because it is the receiver of equals. Any
                // attach that does not match all three strings, including one without an accessory
                // extra, closes the current accessory and reports onDisconnect.
                if (usbAccessory == null || !usbAccessory.getManufacturer().equals(accessory.manufacturer) || !usbAccessory.getModel().equals(accessory.model) || !accessory.version.equals(usbAccessory.getVersion())) {
                    accessory.disconnect();
                    return;
                }

                USBAccessory.handleAccessory(accessory, usbAccessory);
            } else if (UsbManager.ACTION_USB_ACCESSORY_DETACHED.equals(action)) {
                UsbAccessory usbAccessory = intent.getParcelableExtra(UsbManager.EXTRA_ACCESSORY);

                // On detach, a mismatch is ignored. Only the matching accessory is closed and
                // reports onDisconnect.
                if (usbAccessory == null || !usbAccessory.getManufacturer().equals(accessory.manufacturer) || !usbAccessory.getModel().equals(accessory.model) || !accessory.version.equals(usbAccessory.getVersion())) {
                    return;
                }

                accessory.disconnect();
            }
        }
    }

    public class UsbPermissionReceiver extends BroadcastReceiver {

        public USBAccessory accessory;

        @Override
        public void onReceive(Context context, Intent intent) {
            if (getAction(accessory).equals(intent.getAction())) {
                // A missing grant extra counts as a denial.
                boolean isGranted = intent.getBooleanExtra(UsbManager.EXTRA_PERMISSION_GRANTED, false);

                if (isGranted) {
                    UsbAccessory usbAccessory = intent.getParcelableExtra(UsbManager.EXTRA_ACCESSORY);

                    if (usbAccessory == null) {
                        accessory.disconnect();
                        return;
                    }

                    USBAccessory.handleAccessory(accessory, usbAccessory);
                } else {
                    Log.e("USB UsbAccessory", "USB request Permission Fail");
                    // A denial leaves any open descriptor as it is and only reports failure.
                    USBAccessory.getCallback(accessory).onResult(false, new Exception("USB request Permission Fail"));
                }
            }
        }
    }

    /** Closes the accessory, if one is open, and reports it. */
    public void disconnect() {
        // The descriptor is cleared even when close throws, and onDisconnect fires even when
        // nothing was open.
        if (descriptor != null) {
            try {
                descriptor.close();
            } catch (java.io.IOException e) {
                Log.e("USB UsbAccessory", "close", e);
            }
            descriptor = null;
        }
        if (callback != null) {
            callback.onDisconnect();
        }
    }
    public interface UsbAccessoryCallback {

        /**
         * 连接成功 / 连接失败
         *
         * @param result     true-连接成功,false-连接失败
         */
        void onResult(boolean result, Exception e);

        /**
         * 连接断开
         */
        void onDisconnect();

    }
}
