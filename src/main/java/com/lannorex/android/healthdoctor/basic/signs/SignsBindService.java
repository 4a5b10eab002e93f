/*
 * Receives vital-sign and alarm pushes over a socket for one patient id at a time and rebroadcasts
 * them on the EventBus. A SickSignsEvent with action 0 stores the id and either retargets the open
 * socket or builds a new one subscribed to the per-user channel, while action 1 clears the id and
 * closes the socket. Incoming messages are sorted by their "type" field and posted as
 * SickSignsHolder or AlarmHolder, and messages arriving while no id is set are dropped. A failed
 * connection schedules a resubscribe three seconds later, and onDestroy unregisters from the bus,
 * closes the socket and cancels a pending timer.
 */
package com.lannorex.android.healthdoctor.basic.signs;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.lannorex.android.healthdoctor.model.bean.sick.SickAlarm;
import com.lannorex.android.healthdoctor.model.bean.sick.SickSigns;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import e.h.a.a.json.JsonUtils;
import app.utils.Logger;
import app.api.ServerUrls;
import app.im.session.UserSession;
import app.socket.SignsSocketClient;
import app.health.holder.AlarmHolder;
import lib.health.android.base.event.SickSignsEvent;
import app.health.holder.SickSignsHolder;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/*
* 体征相关的通信系统
* 使用Socket接收推送
*/
public class SignsBindService extends Service {

    /**
     * Null until the first action-0 event; action 1 and onDestroy close it, but only action 1 also
     * sets it back to null.
     */
    public SignsSocketClient socket;

    /**
     * Handle of the latest reconnect timer, kept so onDestroy can cancel a retry that has not yet
     * fired.
     */
    public Disposable timerDisposable;

    /**
     * Topic for the socket: websocketUrl followed by the logged-in user's id, built once in
     * onCreate.
     */
    public String channelId;

    /**
     * Current patient id; while it is null or empty, onMessage ignores every push.
     */
    public String sickId;

    /**
     * socket事件监听
     */
    public SignsSocketClient.SocketListener socketListener = new SignsSocketClient.SocketListener() {
        @Override
        public void onStatusChanged(boolean connectSuccess) {
            Logger.getInstance().log("SignsWebSocket", connectSuccess ? "床垫Socket连接成功" : "床垫Socket连接失败");
            // Only a failed connection triggers a retry; a successful one just logs.
            if (!connectSuccess) {
                scheduleReconnect();
            }
        }

        @Override
        public void onMessage(String msg) {
            Logger.getInstance().log("SignsWebSocket", "体征数据" + msg);
            // After action 1 clears sickId, any message still delivered is discarded here instead
            // of being posted.
            if(TextUtils.isEmpty(sickId)) return;
            // Bad JSON or a missing "type" or "data" field throws into the catch and is only
            // printed; types other than "health" and "alarm" are skipped silently.
            try {
                JSONObject jsonObj = new JSONObject(msg);
                String type = jsonObj.getString("type");
                if ("health".equals(type)) {
                    //收到体征数据
                    SickSigns signs = JsonUtils.fromJson(jsonObj.getJSONObject("data").toString(), SickSigns.class, false);
                    EventBus.getDefault().post(new SickSignsHolder(signs));
                } else if ("alarm".equals(type)) {
                    //收到体征报警情况
                    SickAlarm sickAlarm = JsonUtils.fromJson(jsonObj.getJSONObject("data").toString(),SickAlarm.class,false);
                    EventBus.getDefault().post(new AlarmHolder(sickAlarm));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // The binder has no methods; data reaches clients through the EventBus, not through this
        // binding.
        return new SignsBinder();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Needed so subSignsSick receives events; paired with unregister in onDestroy.
        EventBus.getDefault().register(this);
        channelId = ServerUrls.websocketUrl + UserSession.getUserInfo(this).getId();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (socket != null) {
            socket.close();
        }
        if(timerDisposable != null) timerDisposable.dispose();
    }

    /**
     * ASYNC makes EventBus run this on a background thread, separate from the poster's thread.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void subSignsSick(SickSignsEvent event) {
        // Action values other than 0 and 1 do nothing.
        switch (event.getAction()) {
            case 0: //开始查询体征
                sickId = event.getSickId();
                sendData(event.getSickId());
                break;
            case 1: //关闭体征推送
                sickId = null;
                if(socket != null){
                    socket.close();
                    socket = null;
                }
                break;
        }
    }

    public class SignsBinder extends Binder {
    }

    /**
     * 发送体征查询指令
     *
     * @param deviceId 设备Id
     */
    public final void sendData(String deviceId) {
        // An open socket is reused by switching its device id; a missing or closed one is
        // replaced. An empty id leaves everything unchanged in both branches.
        if (socket != null && !socket.isClosed()) {
            if (TextUtils.isEmpty(deviceId)) return;
            socket.setDeviceId(deviceId);
        } else {
            if (TextUtils.isEmpty(deviceId)) return;
            // Listener, topic and device id are all set before subscribe() is called on the new
            // client.
            socket = new SignsSocketClient();
            socket.setListener(socketListener);
            socket.setSubscribeTopic(channelId);
            socket.setDeviceId(deviceId);
            socket.subscribe();
        }
    }


    /*
    * 重新连接Socket
    * */
    public final void scheduleReconnect() {
        // The timer emits once after three seconds on the io scheduler; onNext ignores the value
        // and onComplete resubscribes whatever socket is current, doing nothing if action 1 has
        // nulled it meanwhile.
        Observable.timer(3, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Each retry overwrites this handle, so onDestroy cancels only the most
                        // recent timer.
                        timerDisposable = d;
                    }

                    @Override
                    public void onNext(Long aLong) {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {
                        if (socket != null) {
                            socket.subscribe();
                        }
                    }
                });
    }
}
