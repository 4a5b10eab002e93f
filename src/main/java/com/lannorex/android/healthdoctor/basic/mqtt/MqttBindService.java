/*
 * A bound service that keeps one MQTT connection for the logged-in user and turns incoming
 * messages into notifications and EventBus events. onCreate builds the client id from the user id,
 * so a bound caller gets the service through LocalBinder and then calls startMqtt. A successful
 * connect subscribes to the topics. A failed connect, a lost connection or a missing network
 * schedules a 3-second timer that calls connectMqtt again. Only one timer is pending at a time,
 * guarded by retryDisposable. Payloads are parsed as JSON and dispatched on their "module" field.
 * onDestroy disconnects, cancels any pending retry and releases the badge manager.
 */
package com.lannorex.android.healthdoctor.basic.mqtt;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Binder;
import android.os.IBinder;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lannorex.android.healthdoctor.model.bean.VersionBean;

import app.utils.Logger;
import app.frame.core.base.util.ActionNames;
import app.frame.core.base.util.RandomUtils;

import e.h.a.a.app.TaskUtils;
import e.h.a.a.json.JsonUtils;

import app.health.doctor.main.event.BackgroundMessageEvent;
import app.health.doctor.main.event.SystemMessageEvent;
import app.health.holder.VersionHolder;
import app.im.session.UserSession;
import app.mqtt.MessageBadgeManager;
import app.mqtt.MqttConstants;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import org.eclipse.paho.client.mqttv3.IMqttActionListener;
import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.IMqttToken;
import org.eclipse.paho.client.mqttv3.MqttCallbackExtended;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttMessage;

import java.util.concurrent.TimeUnit;

import org.eclipse.paho.android.service.MqttAndroidClient;
import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class MqttBindService extends Service {

    public MqttAndroidClient mqttClient;
    public MessageBadgeManager messageManager;
    /**
     * Serves both as the MQTT client id and as the terminal_uid in the last-will payload.
     */
    public String clientId = "";

    public String userId;

    public MqttConnectOptions connectOptions;
    public Disposable retryDisposable;
    /**
     * Set true on a successful connect or reconnect, and false on a failure or a lost connection.
     */
    public boolean connected;

    public MqttCallbackExtended mqttCallback = new MqttCallbackExtended() {
        @Override
        public void messageArrived(String serverURI, MqttMessage message) throws Exception{
            // Decoded with the platform default charset; empty payloads are dropped before logging
            // or parsing.
            String json = new String(message.getPayload());
            if (TextUtils.isEmpty(json))
                return;
            Logger.getInstance().log("MqttBind", json + "");
            handleMessage(json);
        }

        @Override
        public void connectionLost(Throwable cause) {
            connected = false;
            Logger.getInstance().log("MqttBind", "mqtt连接丢失");
            if (cause != null)
                cause.printStackTrace();
            // This runs alongside the client's own automatic reconnect, which is enabled in
            // buildConnectOptions.
            scheduleReconnect(3);
        }

        @Override
        public void connectComplete(boolean reconnect, String serverURI) {
            connected = true;
            // The first connect subscribes in connectCallback.onSuccess, so this callback only
            // subscribes again after an automatic reconnect. This avoids subscribing twice, while
            // still restoring the topics on a clean session.
            if (reconnect) {
                Logger.getInstance().log("MqttBind", "mqtt重连成功");
                subscribeTopics();
            }
        }

        @Override
        public void deliveryComplete(IMqttDeliveryToken token) {

        }
    };

    public IMqttActionListener connectCallback = new IMqttActionListener() {
        @Override
        public void onFailure(IMqttToken asyncActionToken, Throwable exception) {
            Logger.getInstance().log("MqttBind", "mqtt连接失败");
            connected = false;
            if (exception != null)
                exception.printStackTrace();
            scheduleReconnect(3);
        }

        @Override
        public void onSuccess(IMqttToken asyncActionToken) {
            connected = true;
            Logger.getInstance().log("MqttBind", "mqtt连接成功");
            subscribeTopics();
        }

    };

    public class LocalBinder extends Binder {
        public MqttBindService getService() {
            return MqttBindService.this;
        }
    }

    @Override
    @Nullable
    public IBinder onBind(@NonNull Intent intent) {
        // Binding happens inside the same process, so callers get the service object directly.
        return new LocalBinder();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        userId = UserSession.getUserInfo(this).getId();
        // A user id such as "1024" becomes "1024" followed by four random characters, which keeps
        // ids from colliding across installs.
        clientId = userId + RandomUtils.randomString(4);
        messageManager = new MessageBadgeManager(this);
    }

    public void startMqtt(){
        // The client and its options are built only on the first call; later calls only reconnect.
        if (mqttClient == null) {
            mqttClient = new MqttAndroidClient(this, MqttConstants.SERVER_URI, clientId);
            mqttClient.setCallback(mqttCallback);
            connectOptions = buildConnectOptions();
        }
        connectMqtt();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mqttClient != null){
            try {
                // If disconnect throws, the resources are not unregistered and the field is not
                // cleared.
                mqttClient.disconnect();
                mqttClient.unregisterResources();
                mqttClient = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (retryDisposable != null)
            retryDisposable.dispose();
        if (messageManager != null)
            messageManager.release();
    }

    public final MqttConnectOptions buildConnectOptions() {
        MqttConnectOptions options = new MqttConnectOptions();
        options.setAutomaticReconnect(true);
        options.setUserName("admin");
        options.setPassword("YOUR_MQTT_PASSWORD".toCharArray());
        JSONObject object = new JSONObject();
        try {
            object.put("terminal_uid", clientId);
            // The last-will message is published by the broker if the client drops unexpectedly.
            // It uses QoS 2, is not retained, and carries this client's id as JSON.
            options.setWill("mqtt_health_staff_publish_topic", object.toString().getBytes(), 2, false);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return options;
    }

    public final void connectMqtt() {
        if (mqttClient == null)
            return;
        if (isNetworkAvailable()) {
            try {
                // An already-connected client is disconnected and given fresh options before it
                // connects again.
                if (mqttClient.isConnected()) {
                    mqttClient.disconnect();
                    connectOptions = buildConnectOptions();
                }
                // The outcome arrives in connectCallback, which either subscribes or schedules a
                // retry.
                mqttClient.connect(connectOptions, null, connectCallback);
            } catch (MqttException ex) {
                Logger.getInstance().log("MqttBind", "mqtt连接异常");
                ex.printStackTrace();
                scheduleReconnect(3);
            }
        } else {
            Logger.getInstance().log("MqttBind", "WIFI网络未连接");
            scheduleReconnect(3);
        }
    }

    /**
     * 安排延迟重试
     * @param time delay seconds
     */
    public final void scheduleReconnect(int time) {
        // While a timer is still pending, further requests are ignored, so several failures in
        // quick succession lead to a single retry.
        if (retryDisposable != null && !retryDisposable.isDisposed())
            return ;
        Observable.timer(time, TimeUnit.SECONDS).subscribeOn(Schedulers.newThread()).observeOn(Schedulers.newThread()).subscribe(new Observer<Long>() {
            @Override
            public void onSubscribe(Disposable d) {
                retryDisposable = d;
            }

            @Override
            public void onNext(Long delay) {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {
                // connectMqtt checks the network again, so an offline device keeps retrying every
                // 3 seconds.
                connectMqtt();
            }
        });
    }

    /**
     * 订阅消息
     */
    public final void subscribeTopics() {
        try {
            // A shared topic plus one topic specific to this user, both at QoS 2.
            String[] topic = new String[]{"MqttStaffAppTopic", "MqttStaffAppTopic_" + userId};
            int[] qos = {2, 2};
            mqttClient.subscribe(topic, qos);
        } catch (MqttException e) {
            e.printStackTrace();
        }
    }

    /**
     * 处理消息
     */
    public final void handleMessage(String msgStr) {
        try {
            JSONObject json = new JSONObject(msgStr);
            // isNull is true both for a missing key and for a JSON null, so such messages are
            // ignored.
            if (json.isNull("module")) {
                return;
            }
            switch (json.getString("module")) {
                case "system_message":
                    // A system_message without "desc" or "data" throws here and is caught below.
                    // In that case no notification or event is posted, including the background
                    // event.
                    ActionNames.showNotification(this, json.getString("desc"), json.getString("data"), msgStr,userId,"示例医护版消息通知");
                    EventBus.getDefault().post(new SystemMessageEvent());
                    break;
                case "app_upgrade":
                    VersionBean versionBean = JsonUtils.fromJson(json.getString("data"), VersionBean.class, false);
                    EventBus.getDefault().post(new VersionHolder(versionBean));
                    break;
            }
            // This is reached for every module value, including unknown ones, so any parsed
            // message with a module posts the background event while the app is not in the
            // foreground.
            if (!TaskUtils.getInstance().isAppForeground()) {//在后台进行消息通知
                EventBus.getDefault().post(new BackgroundMessageEvent());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public final boolean isNetworkAvailable() {
        final ConnectivityManager connectivityManager = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager == null)
            return false;
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // There is no active network when the manager returns null.
        return networkInfo != null && networkInfo.isAvailable();
    }
}
