package com.lannorex.android.healthdoctor.device.linctop.ble;

/**
 * The service's name for the connection-state event. It extends the screen's BleStateEvent, so
 * what LinctopBindService posts reaches ActLinctop's subscriber.
 */
public class BleStateEvent extends app.health.core.base.linctop.event.BleStateEvent {

    public BleStateEvent(int state) {
        super(state);
    }
}
