package app.health.core.base.linctop.event;

import android.bluetooth.BluetoothDevice;

/**
 * The monitor screen's name for the device event; posted with null to drop the connection when
 * the screen is released. It extends the service's BleDeviceEvent so LinctopBindService receives
 * it.
 */
public class BleDeviceEvent extends com.lannorex.android.healthdoctor.device.linctop.ble.BleDeviceEvent {

    public BleDeviceEvent(BluetoothDevice device) {
        super(device);
    }
}
