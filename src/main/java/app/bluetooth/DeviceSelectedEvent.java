package app.bluetooth;

import android.bluetooth.BluetoothDevice;

import com.lannorex.android.healthdoctor.device.linctop.ble.BleDeviceEvent;

/**
 * Posted when the user picks a health monitor in the device list. It is a BleDeviceEvent, so
 * LinctopBindService connects to the chosen device.
 */
public class DeviceSelectedEvent extends BleDeviceEvent {

    public DeviceSelectedEvent(BluetoothDevice device) {
        super(device);
    }
}
