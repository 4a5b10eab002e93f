// Stand-in for the Linktop health monitor SDK (com.linktop.infs.OnBleConnectListener) in this project, written from the app's calls.
package com.linktop.infs;

/**
 * Bluetooth link events of the monitor SDK.
 */
public interface OnBleConnectListener {
    /**
     * The link state changed: 100 Bluetooth off or idle, 101 on but not connected, 102 connecting,
     * 103 connected.
     */
    void onBleState(int bleState);

    /** The phone's Bluetooth is switched off. */
    void onOpenBLE();

    /** The phone has no Bluetooth LE. */
    void onBLENoSupported();

    /** The list of found devices changed. */
    void onUpdateDialogBleList();
}
