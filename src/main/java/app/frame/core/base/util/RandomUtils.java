package app.frame.core.base.util;

import java.security.SecureRandom;

/**
 * 随机字符串.
 */
public class RandomUtils {

    private static final String CHARS =
            "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";

    private static final SecureRandom RANDOM = new SecureRandom();

    /** {@code length} random letters and digits; "" for a length of 0 or less. */
    public static String randomString(int length) {
        // A negative capacity would throw, so it is clamped to 0. The loop then adds nothing and
        // "" is returned.
        StringBuilder builder = new StringBuilder(Math.max(length, 0));
        for (int i = 0; i < length; i++) {
            // Each character is drawn uniformly from the 62 letters and digits.
            builder.append(CHARS.charAt(RANDOM.nextInt(CHARS.length())));
        }
        return builder.toString();
    }
}
