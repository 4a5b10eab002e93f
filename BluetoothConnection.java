package app.bluetooth;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.lannorex.android.healthdoctor.device.linctop.ble.BleCallback;
import com.lannorex.android.healthdoctor.view2.linctop.ble.LinctopBindService;

/**
 * Connection to LinctopBindService: once bound it attaches to the service and hands the
 * service's Bluetooth callbacks on to the page's {@link BluetoothListener}.
 */
public class BluetoothConnection implements ServiceConnection {

    public final BluetoothListener listener;

    public BluetoothConnection(BluetoothListener listener) {
        this.listener = listener;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        ((LinctopBindService.LinctopBinder) service).getService().attachListener(new BleCallback() {
            @Override
            public void onBleClosed() {
                listener.onRequestEnable();
            }

            @Override
            public void onBleNotSupported() {
                listener.onNoAdapter();
            }

            @Override
            public void onBleListUpdate() {
                listener.onConnected();
            }
        });
        listener.onConnected();
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
    }
}
