package app.bluetooth;

/**
 * What a page bound to the health monitor service through {@link BluetoothConnection} is told.
 */
public interface BluetoothListener {
    /** The service is bound, or its list of found monitors changed: the list can be read. */
    void onConnected();

    /** The phone has no Bluetooth. */
    void onNoAdapter();

    /** The phone's Bluetooth is off and should be switched on. */
    void onRequestEnable();
}
