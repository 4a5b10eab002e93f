// Stand-in for the RongCloud IM cloud's server side in this project (not part of the client SDK): the user tokens
// it issues to the app's server and checks when a client connects, and each user's stored data.
package io.rong.imlib;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.function.Supplier;

/**
 * The IM cloud that the app's server and the app's IM client share. The server asks it for a user's token
 * ({@link #issueToken}); {@link RongIMClient#connect} accepts only a token it issued. Each cloud keeps its own
 * users' data, so opening a new cloud (a new server) starts from nothing, and tokens of an older cloud are refused.
 */
public final class ImCloud {
    private static ImCloud current = new ImCloud();

    private final Map<String, String> userByToken = new HashMap<>();
    private final Map<String, Object> dataByUser = new HashMap<>();

    private ImCloud() {
    }

    /** Opens a new cloud that replaces the current one. */
    public static synchronized ImCloud open() {
        current = new ImCloud();
        return current;
    }

    /** The cloud the clients connect to. */
    public static synchronized ImCloud current() {
        return current;
    }

    /** A new token for {@code userId} (the user's earlier tokens stay valid). */
    public synchronized String issueToken(String userId) {
        String token = UUID.randomUUID().toString().replace("-", "") + "@" + userId;
        userByToken.put(token, userId);
        return token;
    }

    /** The user a token was issued to, or null when this cloud never issued it. */
    synchronized String userOf(String token) {
        return token == null ? null : userByToken.get(token);
    }

    /** The stored data of {@code userId}, created on first use. */
    @SuppressWarnings("unchecked")
    synchronized <T> T dataOf(String userId, Supplier<T> create) {
        Object data = dataByUser.get(userId);
        if (data == null) {
            data = create.get();
            dataByUser.put(userId, data);
        }
        return (T) data;
    }
}
