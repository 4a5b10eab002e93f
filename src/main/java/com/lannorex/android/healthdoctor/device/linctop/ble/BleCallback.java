package com.lannorex.android.healthdoctor.device.linctop.ble;

/**
 * What LinctopBindService tells the page that attached to it about the phone's Bluetooth and the
 * monitor list.
 */
public interface BleCallback {
    /** The phone's Bluetooth is off. */
    void onBleClosed();

    /** The phone has no Bluetooth LE. */
    void onBleNotSupported();

    /** The list of found monitors changed. */
    void onBleListUpdate();
}
