// Stand-in for the Linktop health monitor SDK (com.linktop.infs.OnBtResultListener) in this project, written from the app's calls.
package com.linktop.infs;

/**
 * Result of a body temperature measurement.
 */
public interface OnBtResultListener {
    /** Temperature in degrees Celsius. */
    void onBtResult(double temperature);
}
