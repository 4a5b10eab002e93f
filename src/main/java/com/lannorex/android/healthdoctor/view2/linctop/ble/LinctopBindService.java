/*
 * Keeps one Bluetooth LE device connected through the MonitorDataTransmissionManager singleton and
 * reports connection changes to the rest of the app. A bound client gets the service from
 * LinctopBinder and calls attachListener, which binds the SDK. Once bound, bindListener installs
 * bleConnectListener, and every state it reports, plus the state read at bind time, goes through
 * handleBleState. Devices to connect arrive as BleDeviceEvent posts on the default EventBus and
 * are stored in bleDevice, which handleBleState and the retry loop in scheduleReconnect both read.
 * onDestroy disposes that loop, stops scanning and unbinds the SDK.
 */
package com.lannorex.android.healthdoctor.view2.linctop.ble;

import android.app.Service;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.util.Log;

import androidx.annotation.Nullable;

import com.linktop.MonitorDataTransmission;
import com.linktop.MonitorDataTransmissionManager;
import com.linktop.infs.OnBleConnectListener;
import com.lannorex.android.healthdoctor.R;

import com.lannorex.android.healthdoctor.device.linctop.ble.BleCallback;
import com.lannorex.android.healthdoctor.device.linctop.ble.BleDeviceEvent;
import com.lannorex.android.healthdoctor.device.linctop.ble.BleStateEvent;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LinctopBindService extends Service {

    public final String logTag = LinctopBindService.class.getName();

    /**
     * Written only by mConnectBle from EventBus events. Null means there is no target device, so
     * state 101 starts an automatic scan instead of the retry loop.
     */
    public BluetoothDevice bleDevice;
    /**
     * Set by attachListener. Every use is null-checked, so callbacks that arrive before it is set
     * are only logged.
     */
    public BleCallback listener;
    /**
     * Assigned inside onSubscribe, so it stays null until scheduleReconnect first runs. A disposed
     * handle lets the next call start a new loop.
     */
    public Disposable reconnectDisposable;

    /**
     * Returns the service object itself, so a client in the same process can call attachListener
     * on it directly.
     */
    public class LinctopBinder extends Binder {
        public LinctopBindService getService() {
            return LinctopBindService.this;
        }
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return new LinctopBinder();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Registering here lets mConnectBle receive BleDeviceEvent posts for the whole life of the
        // service.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
        if (reconnectDisposable != null) {
            reconnectDisposable.dispose();
        }
        if (MonitorDataTransmissionManager.getInstance()
                .isScanning()) {
            MonitorDataTransmissionManager.getInstance()
                    .autoScan(false);
        }
        //释放服务
        MonitorDataTransmissionManager.getInstance().unBind();
    }

    public MonitorDataTransmission.OnServiceBindListener bindListener = new MonitorDataTransmission.OnServiceBindListener() {

        // After installing the listener, reads the current state and passes it to handleBleState,
        // so a state reached before the listener existed is acted on too.
        @Override
        public void onServiceBind() {
            MonitorDataTransmissionManager.getInstance().setOnBleConnectListener(bleConnectListener);
            // 获取当前蓝牙连接状态。
            int currentBleState = MonitorDataTransmissionManager.getInstance()
                    .getBleState();
            handleBleState(currentBleState);
            MonitorDataTransmissionManager.getInstance().setScanDevNamePrefixWhiteList(R.array.Ecgscandevicename);
        }

        @Override
        public void onServiceUnbind() {

        }
    };

    /**
     * 监听蓝牙状态变化的监听器，当蓝牙发生状态变化时，将回调该方法。
     * 也会回调：手机没开蓝牙，手机没有蓝牙模块等场景。
     */
    public OnBleConnectListener bleConnectListener = new OnBleConnectListener() {

        @Override
        public void onBleState(int bleState) {
            handleBleState(bleState);
        }

        /**
         * 手机蓝牙模块关闭时回调
         */
        @Override
        public void onOpenBLE() {
            Log.d(logTag, "手机蓝牙模块是关闭的，需要打开");
            if (listener != null) {
                listener.onBleClosed();
            }
        }

        /**
         * 手机没有蓝牙模块时回调
         */
        @Override
        public void onBLENoSupported() {
            Log.d(logTag, "手机蓝牙模块不支持");
            if (listener != null) {
                listener.onBleNotSupported();
            }
        }

        /**
         * 蓝牙设备列表需要更新时回调
         */
        @Override
        public void onUpdateDialogBleList() {
            Log.d(logTag, "定时更新蓝牙设备列表");
            if (listener != null) {
                listener.onBleListUpdate();
            }
        }
    };

    /**
     * Stores the callback before binding the SDK under the name HealthMonitor. The connection
     * listener is installed only in bindListener.onServiceBind, so no SDK state reaches
     * handleBleState before this call.
     */
    public void attachListener(BleCallback listener) {
        this.listener = listener;
        MonitorDataTransmissionManager.getInstance()
                .bind("HealthMonitor", this, bindListener);
    }

    /**
     * States 100 and 102 are only logged, and any other unlisted value gets only the first log.
     * State 103 posts a BleStateEvent and stops the retry loop. State 101 posts an event and
     * starts the retry loop when a device is known; without one, it starts automatic scanning
     * unless a scan is already running.
     */
    public final void handleBleState(int bleState) {
        Log.d(logTag, "ble State " + bleState);
        switch (bleState) {
            case 100:
                Log.d(logTag, "停止扫描");
                break;
            case 103:
                //已建立连接，可以进行测量。
                EventBus.getDefault().post(new BleStateEvent(bleState));
                Log.d(logTag, "蓝牙连接成功");
                if (reconnectDisposable != null) {
                    reconnectDisposable.dispose();
                }
                break;
            case 102:
                Log.d(logTag, "正在连接设备");
                break;
            case 101:
                Log.d(logTag, "蓝牙模块已打开，但未建立连接");
                if (bleDevice != null) {
                    Log.d(logTag, "蓝牙模块已打开，尝试连接...");
                    EventBus.getDefault().post(new BleStateEvent(bleState));
                    scheduleReconnect();
                } else if (!MonitorDataTransmissionManager.getInstance().isScanning()) {
                    MonitorDataTransmissionManager.getInstance().autoScan(true);
                }
                break;
        }
    }

    /**
     * A live subscription means a loop is already running, so repeated 101 states do not start a
     * second one. The first attempt fires 5 seconds after subscribing and then every 5 seconds,
     * each a disconnect followed by a connect to bleDevice. It ends only when disposed, on state
     * 103, on an event without a device or in onDestroy.
     */
    public final void scheduleReconnect(){
        if (reconnectDisposable != null && !reconnectDisposable.isDisposed()){
            return;
        }
        Observable.interval(5, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.newThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        reconnectDisposable = d;
                    }

                    @Override
                    public void onNext(Long aLong) {
                        // Runs off the main thread on each tick. bleDevice is read fresh on every
                        // attempt, so a later event changes the target of the running loop.
                        MonitorDataTransmissionManager.getInstance().disConnectBle();
                        MonitorDataTransmissionManager.getInstance().connectToBle(bleDevice);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * ASYNC mode runs this on an EventBus background thread. Example: while in state 102 or 103
     * with device A, an event for A returns at once, and an event for B disconnects A and then
     * connects B. In any other state the device is connected directly, and a null device stops the
     * retry loop and disconnects.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void mConnectBle(BleDeviceEvent bleDeviceEvent) {
        bleDevice = bleDeviceEvent.getDevice();
        if (bleDevice != null) {
            String devAddress = bleDevice.getAddress();
            int bleState = MonitorDataTransmissionManager.getInstance().getBleState();
            if (bleState == 102 || bleState == 103) {
                // 如果当前蓝牙已连接，且重连设备的MAC地址与已连接设备相同，则不重连。
                if (MonitorDataTransmissionManager.getInstance().getBluetoothDevice()
                        .getAddress()
                        .equals(devAddress)) {
                    return;
                }
                // 如果当前蓝牙已连接，且重连设备的MAC地址与已连接设备不同，断开现有的连接。
                MonitorDataTransmissionManager.getInstance().disConnectBle();
            }
            MonitorDataTransmissionManager.getInstance().connectToBle(bleDevice);
        } else {
            if (reconnectDisposable != null) {
                reconnectDisposable.dispose();
            }
            MonitorDataTransmissionManager.getInstance().disConnectBle();
        }

    }
}
