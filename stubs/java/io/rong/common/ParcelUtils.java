// Stand-in for the RongCloud IMLib SDK (io.rong.common.ParcelUtils) in this project, written from the app's calls.
package io.rong.common;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Null-safe Parcel helpers used by message contents. Every value is written as a presence flag
 * (1 = present, 0 = null) followed by the value, and read back the same way, so reads must follow
 * the order of the writes.
 */
public class ParcelUtils {

    private static final int EXIST = 1;
    private static final int NON_EXIST = 0;

    private ParcelUtils() {
    }

    public static void writeToParcel(Parcel out, String value) {
        if (value == null) {
            out.writeInt(NON_EXIST);
        } else {
            out.writeInt(EXIST);
            out.writeString(value);
        }
    }

    public static void writeToParcel(Parcel out, Integer value) {
        if (value == null) {
            out.writeInt(NON_EXIST);
        } else {
            out.writeInt(EXIST);
            out.writeInt(value);
        }
    }

    public static void writeToParcel(Parcel out, Long value) {
        if (value == null) {
            out.writeInt(NON_EXIST);
        } else {
            out.writeInt(EXIST);
            out.writeLong(value);
        }
    }

    public static <T extends Parcelable> void writeToParcel(Parcel out, T value) {
        if (value == null) {
            out.writeInt(NON_EXIST);
        } else {
            out.writeInt(EXIST);
            out.writeParcelable(value, 0);
        }
    }

    /**
     * Reads a String written by {@link #writeToParcel(Parcel, String)}; null when it was null.
     */
    public static String readFromParcel(Parcel in) {
        return in.readInt() == EXIST ? in.readString() : null;
    }

    /**
     * Reads a Parcelable written by {@link #writeToParcel(Parcel, Parcelable)} through the
     * CREATOR of {@code cls}; null when it was null.
     */
    public static <T extends Parcelable> T readFromParcel(Parcel in, Class<T> cls) {
        if (in.readInt() != EXIST) {
            return null;
        }
        return in.readParcelable(cls.getClassLoader());
    }

    public static Integer readIntFromParcel(Parcel in) {
        return in.readInt() == EXIST ? in.readInt() : null;
    }

    public static Long readLongFromParcel(Parcel in) {
        return in.readInt() == EXIST ? in.readLong() : null;
    }
}
