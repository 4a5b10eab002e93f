// Stand-in for the Linktop health monitor SDK (its ECG user profile) in this project, written from the app's calls.
package com.linktop.whealthService;

/**
 * Body data the monitor's ECG analysis needs.
 */
public class UserProfile {

    /** 0 male, 1 female. */
    public final int gender;
    /** Birthday in milliseconds since the epoch. */
    public final long birthday;
    /** Height in cm and weight in kg. */
    public final int height;
    public final int weight;

    public UserProfile(int gender, long birthday, int height, int weight) {
        this.gender = gender;
        this.birthday = birthday;
        this.height = height;
        this.weight = weight;
    }
}
