// Stand-in for the Linktop health monitor SDK (com.linktop.infs.OnEcgResultListener) in this project, written from the app's calls.
package com.linktop.infs;

/**
 * Data of an ECG measurement.
 */
public interface OnEcgResultListener {
    /** A chunk of wave data to draw. */
    void onDrawWave(Object wave);

    /** Signal quality level. */
    void onSignalQuality(int level);

    /** One computed value: {@code type} names the value (heart rate, HRV, ...). */
    void onECGValues(int type, int value);

    /** Whether the finger is on the electrode. */
    void onFingerDetection(boolean fingerOn);
}
