// Stand-in for the Linktop health monitor SDK (com.linktop.MonitorDataTransmission) in this project, written from the app's calls.
package com.linktop;

/**
 * Holder of the SDK's service-binding callback.
 */
public interface MonitorDataTransmission {

    /**
     * Told when the SDK's Bluetooth service is bound (ready for use) and unbound.
     */
    interface OnServiceBindListener {
        void onServiceBind();

        void onServiceUnbind();
    }
}
