package app.im.listener;

/**
 * Receives IM connection state changes and a separate logout notice.
 */
public interface ConnectionListener {
    void onConnectionChanged(boolean connected);

    void onLoggedOut();
}
