package app.utils;

/**
 * Intent extra keys shared by the activity base classes.
 * Index 0: the Bundle of launch arguments an activity reads back as its launch bundle.
 * Index 1: the class name of the fragment ModuleFragmentActivity opens.
 */
public class ExtraKeys {

    private static final String[] KEYS = {
            "extra_launch_bundle",
            "extra_fragment_class"
    };

    public static String get(int index) {
        // Keys are looked up by position, so reordering KEYS swaps the meaning of every launch
        // that writes or reads them.
        if (index < 0 || index >= KEYS.length) {
            throw new IllegalArgumentException("unknown extra key index " + index);
        }
        return KEYS[index];
    }
}
