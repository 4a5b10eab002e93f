package com.lannorex.android.healthdoctor.device.linctop.ble;

import android.bluetooth.BluetoothDevice;

/**
 * Tells LinctopBindService which health monitor to connect to; a null device means disconnect.
 * The screens post it under their own names (app.bluetooth.DeviceSelectedEvent,
 * app.health.core.base.linctop.event.BleDeviceEvent), which are subclasses of this one.
 */
public class BleDeviceEvent {

    public BluetoothDevice device;

    public BleDeviceEvent(BluetoothDevice device) {
        this.device = device;
    }

    public BluetoothDevice getDevice() {
        return device;
    }
}
