// Stand-in for the Linktop health monitor SDK (com.linktop.infs.OnSpO2ResultListener) in this project, written from the app's calls.
package com.linktop.infs;

/**
 * Data of a blood oxygen measurement.
 */
public interface OnSpO2ResultListener {
    /** One point of the pulse wave. */
    void onSpO2Wave(int value);

    /** Oxygen saturation (%) and heart rate (bpm). */
    void onSpO2Result(int spo2, int heartRate);

    /** Finger detection state. */
    void onFingerDetection(int state);

    /** The measurement is over. */
    void onSpO2End();
}
