package com.lannorex.android.healthdoctor.device.linctop.ble;

import android.bluetooth.BluetoothDevice;

/**
 * Tells LinctopBindService which health monitor to connect to; a null device means disconnect.
 * ActAddSigns posts it when a device is picked, ActLinctop posts it with null when released.
 */
public class BleDeviceEvent {

    /**
     * May be null; subscribers must check it before calling any BluetoothDevice method.
     */
    public BluetoothDevice device;

    public BleDeviceEvent(BluetoothDevice device) {
        this.device = device;
    }

    public BluetoothDevice getDevice() {
        return device;
    }
}
