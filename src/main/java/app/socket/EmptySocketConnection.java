/*
 * Implements ServiceConnection with empty callbacks, so a bind that uses it keeps no reference to
 * the service and does nothing on connect or disconnect.
 */
package app.socket;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

public class EmptySocketConnection implements ServiceConnection {

    @Override
    public void onServiceConnected(ComponentName componentName, IBinder iBinder) {

    }

    @Override
    public void onServiceDisconnected(ComponentName componentName) {

    }
}
