// Stand-in for the Linktop health monitor SDK (com.linktop.infs.OnBpResultListener) in this project, written from the app's calls.
package com.linktop.infs;

/**
 * Results of a blood pressure measurement.
 */
public interface OnBpResultListener {
    /** Systolic and diastolic pressure (mmHg) and heart rate (bpm). */
    void onBpResult(int systolic, int diastolic, int heartRate);

    /** The cuff leaks; the code tells where. */
    void onLeakError(int errorCode);

    /** The measurement failed. */
    void onBpResultError();
}
