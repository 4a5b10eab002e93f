/*
 * When the bind succeeds, gets the MqttBindService through its LocalBinder and starts MQTT on it.
 * A disconnect does nothing.
 */
package app.mqtt;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.lannorex.android.healthdoctor.basic.mqtt.MqttBindService;

public class MqttServiceConnection implements ServiceConnection {


    @Override
    public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        // The cast works only when the binding targets MqttBindService in the same process; any
        // other binder throws ClassCastException.
        MqttBindService.LocalBinder binder = (MqttBindService.LocalBinder) iBinder;
        MqttBindService service = binder.getService();
        service.startMqtt();
    }

    @Override
    public void onServiceDisconnected(ComponentName componentName) {

    }
}
