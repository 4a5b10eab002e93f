// Stand-in for the Linktop health monitor SDK (com.linktop.whealthService.OnBLEService) in this project, written from the app's calls.
package com.linktop.whealthService;

import android.bluetooth.BluetoothDevice;

/**
 * The SDK's Bluetooth service; the app only uses its found-device entry.
 */
public final class OnBLEService {

    private OnBLEService() {
    }

    /**
     * A monitor found while scanning.
     */
    public static class DeviceSort {

        public BluetoothDevice bleDevice;

        public DeviceSort(BluetoothDevice bleDevice) {
            this.bleDevice = bleDevice;
        }
    }
}
