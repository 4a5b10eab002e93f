package app.health.core.base.linctop.event;

/**
 * A Bluetooth connection state of the health monitor (100 stopped scanning, 101 not connected,
 * 102 connecting, 103 connected), as the monitor screen subscribes to it.
 */
public class BleStateEvent {

    public int state;

    public BleStateEvent(int state) {
        this.state = state;
    }

    public int getState() {
        return state;
    }
}
