package com.lannorex.android.healthdoctor.device.linctop.ble;

/**
 * A Bluetooth connection state of the health monitor (100 off, 101 not connected, 102
 * connecting, 103 connected), posted by LinctopBindService for ActLinctop.
 */
public class BleStateEvent {

    /**
     * Holds one of the four codes 100 to 103 described above.
     */
    public int state;

    public BleStateEvent(int state) {
        this.state = state;
    }

    public int getState() {
        return state;
    }
}
