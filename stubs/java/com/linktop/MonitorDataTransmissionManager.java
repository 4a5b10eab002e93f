// Stand-in for the Linktop health monitor SDK (com.linktop.MonitorDataTransmissionManager) in this project, written from the app's calls.
package com.linktop;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Looper;

import com.linktop.constant.Pair;
import com.linktop.infs.OnBleConnectListener;
import com.linktop.infs.OnBpResultListener;
import com.linktop.infs.OnBtResultListener;
import com.linktop.infs.OnEcgResultListener;
import com.linktop.infs.OnSpO2ResultListener;
import com.linktop.whealthService.OnBLEService;
import com.linktop.whealthService.UserProfile;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;


/**
 * Stand-in for the monitor SDK's entry point. There is no monitor here: the manager keeps the
 * binding, the Bluetooth link state and the measurement state the app asks about, and finds no
 * device unless a test adds one with {@link #addDevice(BluetoothDevice)}.
 * <p>
 * Link states: 100 Bluetooth off (or not bound), 101 on but not connected, 102 connecting, 103
 * connected; the phone's Bluetooth switched on while bound is reported as 101. Connecting to a
 * device succeeds at once (102, then 103). Measurements (1 blood pressure, 2 temperature, 4 blood
 * oxygen, 5 ECG) start only while connected. What the monitor
 * measures is handed to the stand-in by a run or a test ({@link #handReading}); a running
 * measurement delivers its reading through the listeners as the monitor would, then blood
 * pressure, temperature and blood oxygen end by themselves, while ECG runs until stopMeasure.
 * Without a reading a measurement runs until stopMeasure or a disconnect. Listener calls are made
 * on the main thread.
 */
public class MonitorDataTransmissionManager {

    private static final int STATE_OFF = 100;
    private static final int STATE_DISCONNECTED = 101;
    private static final int STATE_CONNECTING = 102;
    private static final int STATE_CONNECTED = 103;

    private static final MonitorDataTransmissionManager INSTANCE = new MonitorDataTransmissionManager();

    private Context context;
    /** The context {@link #adapterState} is registered on while bound. */
    private Context watching;
    private MonitorDataTransmission.OnServiceBindListener bindListener;
    private OnBleConnectListener bleConnectListener;
    private OnBpResultListener bpResultListener;
    private OnBtResultListener btResultListener;
    private OnSpO2ResultListener spO2ResultListener;
    private OnEcgResultListener ecgResultListener;

    /** Link state while Bluetooth is on: 101, 102 or 103. */
    private int linkState = STATE_DISCONNECTED;
    private BluetoothDevice connectedDevice;
    private boolean scanning;
    /** Whether a scan ran since the binding: the devices in range are found only then. */
    private boolean scanned;
    /** Type of the running measurement, 0 when none. */
    private int measureType;
    private final List<OnBLEService.DeviceSort> devices = new ArrayList<>();
    /** Name prefixes of the devices to list; empty lists every device. */
    private List<String> namePrefixes = Collections.emptyList();
    private UserProfile userProfile;
    /** Readings handed in and not yet measured, by measurement type. */
    private final Map<Integer, Reading> readings = new HashMap<>();

    /** While bound: the phone's Bluetooth switched on is reported to the link listener as 101. */
    private final BroadcastReceiver adapterState = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR) != BluetoothAdapter.STATE_ON) {
                return;
            }
            synchronized (MonitorDataTransmissionManager.this) {
                connectedDevice = null;
                linkState = STATE_DISCONNECTED;
            }
            notifyState(STATE_DISCONNECTED);
        }
    };

    private MonitorDataTransmissionManager() {
    }

    public static MonitorDataTransmissionManager getInstance() {
        return INSTANCE;
    }

    /**
     * Binds the SDK's Bluetooth service for {@code deviceType}; {@code listener} gets
     * onServiceBind once it is ready.
     */
    public void bind(String deviceType, Context context, final MonitorDataTransmission.OnServiceBindListener listener) {
        synchronized (this) {
            this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
            this.bindListener = listener;
            if (watching == null) {
                this.context.registerReceiver(adapterState, new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED));
                watching = this.context;
            }
        }
        post(() -> {
            if (listener != null) listener.onServiceBind();
        });
    }

    /**
     * Releases the service: stops scanning and measuring, drops the link, and tells the bind
     * listener onServiceUnbind.
     */
    public void unBind() {
        final MonitorDataTransmission.OnServiceBindListener listener;
        synchronized (this) {
            listener = bindListener;
            bindListener = null;
            if (watching != null) {
                watching.unregisterReceiver(adapterState);
                watching = null;
            }
            context = null;
            scanning = false;
            scanned = false;
            measureType = 0;
            connectedDevice = null;
            linkState = STATE_DISCONNECTED;
            bleConnectListener = null;
        }
        if (listener != null) {
            post(listener::onServiceUnbind);
        }
    }

    /**
     * Listener of the link; when the service is bound it is told at once if Bluetooth is missing or
     * off.
     */
    public void setOnBleConnectListener(final OnBleConnectListener listener) {
        final boolean bound;
        synchronized (this) {
            bleConnectListener = listener;
            bound = context != null;
        }
        if (listener == null || !bound) return;
        final BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter == null) {
            post(listener::onBLENoSupported);
        } else if (!isEnabled(adapter)) {
            post(listener::onOpenBLE);
        }
    }

    public void setOnBpResultListener(OnBpResultListener listener) {
        synchronized (this) {
            bpResultListener = listener;
        }
    }

    public void setOnBtResultListener(OnBtResultListener listener) {
        synchronized (this) {
            btResultListener = listener;
        }
    }

    public void setOnSpO2ResultListener(OnSpO2ResultListener listener) {
        synchronized (this) {
            spO2ResultListener = listener;
        }
    }

    public void setOnEcgResultListener(OnEcgResultListener listener) {
        synchronized (this) {
            ecgResultListener = listener;
        }
    }

    /**
     * Lists only devices whose name starts with one of the strings of the array resource
     * {@code arrayResId}; an unknown resource lists every device.
     */
    public void setScanDevNamePrefixWhiteList(int arrayResId) {
        synchronized (this) {
            List<String> prefixes = Collections.emptyList();
            if (context != null) {
                try {
                    prefixes = Arrays.asList(context.getResources().getStringArray(arrayResId));
                } catch (Resources.NotFoundException e) {
                    prefixes = Collections.emptyList();
                }
            }
            namePrefixes = prefixes;
        }
    }

    public synchronized int getBleState() {
        if (context == null || !isEnabled(BluetoothAdapter.getDefaultAdapter())) {
            return STATE_OFF;
        }
        return linkState;
    }

    public synchronized boolean isScanning() {
        return scanning;
    }

    /**
     * Starts or stops scanning. While scanning, the first listed device is connected as soon as
     * there is one; like a real scan, the first results come after the call returns. Needs a
     * bound service with Bluetooth on.
     */
    public void autoScan(boolean enable) {
        synchronized (this) {
            if (!enable) {
                scanning = false;
                return;
            }
            if (getBleState() == STATE_OFF) {
                return;
            }
            scanning = true;
        }
        post(this::scanResults);
    }

    /** A running scan has found the devices in range: the list is told, then one is connected. */
    private void scanResults() {
        final OnBleConnectListener listener;
        synchronized (this) {
            if (!scanning) {
                return;
            }
            scanned = true;
            listener = bleConnectListener;
        }
        if (listener != null) {
            listener.onUpdateDialogBleList();
        }
        connectFoundDevice();
    }

    /**
     * The listed devices found so far (a copy).
     */
    public synchronized List<OnBLEService.DeviceSort> getDeviceList() {
        List<OnBLEService.DeviceSort> listed = new ArrayList<>();
        if (!scanned) {
            return listed;
        }
        for (OnBLEService.DeviceSort sort : devices) {
            if (isListed(sort.bleDevice)) {
                listed.add(sort);
            }
        }
        return listed;
    }

    /**
     * Connects {@code device}, replacing any current link; ignored without a bound service with
     * Bluetooth on.
     */
    public void connectToBle(BluetoothDevice device) {
        synchronized (this) {
            if (device == null || getBleState() == STATE_OFF) {
                return;
            }
            measureType = 0;
            scanning = false;
            connectedDevice = device;
            linkState = STATE_CONNECTED;
        }
        notifyState(STATE_CONNECTING);
        notifyState(STATE_CONNECTED);
    }

    /**
     * Drops the current link (and its measurement); nothing happens when there is none.
     */
    public void disConnectBle() {
        synchronized (this) {
            if (connectedDevice == null) {
                return;
            }
            connectedDevice = null;
            measureType = 0;
            linkState = STATE_DISCONNECTED;
        }
        notifyState(STATE_DISCONNECTED);
    }

    /**
     * The connected device, null when there is none.
     */
    public synchronized BluetoothDevice getBluetoothDevice() {
        return connectedDevice;
    }

    public synchronized boolean isConnected() {
        return getBleState() == STATE_CONNECTED;
    }

    /**
     * Whether the monitor is charging; the stand-in monitor has no battery to report, so never.
     */
    public synchronized boolean isCharging() {
        return false;
    }

    /**
     * Whether the connected monitor has the ECG module; a connected stand-in monitor has every
     * module.
     */
    public synchronized boolean isEcgModuleExist() {
        return isConnected();
    }

    public synchronized boolean isMeasuring() {
        return measureType != 0;
    }

    /**
     * Starts measurement {@code measureType} when connected and idle; a reading handed in for it
     * is then delivered.
     */
    public void startMeasure(int measureType) {
        synchronized (this) {
            if (!isConnected() || this.measureType != 0 || measureType == 0) {
                return;
            }
            this.measureType = measureType;
        }
        deliver();
    }

    /**
     * Starts measurement {@code measureType} with one option (key and on/off); the option only
     * matters to a real monitor.
     */
    public void startMeasure(int measureType, Pair<Integer, Boolean> option) {
        startMeasure(measureType);
    }

    public synchronized void stopMeasure() {
        measureType = 0;
    }

    /**
     * Body data the ECG analysis needs (gender, birthday, height, weight).
     */
    public synchronized void setUserProfile(UserProfile userProfile) {
        this.userProfile = userProfile;
    }

    /**
     * Run and test hook, not part of the SDK: what the monitor measures next for
     * {@code measureType}. It is delivered when that measurement runs (at once if it already
     * does).
     */
    public void handReading(int measureType, Reading reading) {
        synchronized (this) {
            readings.put(measureType, reading);
        }
        deliver();
    }

    /** Delivers the reading of the running measurement, if one was handed in. */
    private void deliver() {
        final Reading reading;
        final int type;
        synchronized (this) {
            type = measureType;
            reading = readings.remove(type);
            if (reading == null) {
                return;
            }
        }
        post(() -> {
            synchronized (this) {
                if (measureType != type) {
                    return;
                }
            }
            reading.deliverTo(this, type);
            synchronized (this) {
                if (measureType == type && type != 5) {
                    measureType = 0;
                }
            }
        });
    }

    /**
     * What the monitor measures, as the listeners receive it. Made with one of the factories.
     */
    public static final class Reading {
        private int sbp, dbp, heartRate, spo2, leakError = -1;
        private double temperature;
        private int[] wave = new int[0];
        /** ECG values as type, value pairs. */
        private int[] values = new int[0];

        private Reading() {
        }

        /** A blood pressure result (mmHg) with heart rate (bpm). */
        public static Reading bloodPressure(int sbp, int dbp, int heartRate) {
            Reading r = new Reading();
            r.sbp = sbp;
            r.dbp = dbp;
            r.heartRate = heartRate;
            return r;
        }

        /** A blood pressure measurement that fails with a leak error code. */
        public static Reading leak(int errorCode) {
            Reading r = new Reading();
            r.leakError = errorCode;
            return r;
        }

        /** A body temperature in degrees Celsius. */
        public static Reading temperature(double celsius) {
            Reading r = new Reading();
            r.temperature = celsius;
            return r;
        }

        /** A pulse wave, then oxygen saturation (%) and heart rate (bpm). */
        public static Reading bloodOxygen(int[] wave, int spo2, int heartRate) {
            Reading r = new Reading();
            r.wave = wave.clone();
            r.spo2 = spo2;
            r.heartRate = heartRate;
            return r;
        }

        /** An ECG wave, then the analysed values as type, value pairs. */
        public static Reading ecg(int[] wave, int... typeValuePairs) {
            Reading r = new Reading();
            r.wave = wave.clone();
            r.values = typeValuePairs.clone();
            return r;
        }

        private void deliverTo(MonitorDataTransmissionManager m, int type) {
            final OnBpResultListener bp;
            final OnBtResultListener bt;
            final OnSpO2ResultListener oxygen;
            final OnEcgResultListener ecg;
            synchronized (m) {
                bp = m.bpResultListener;
                bt = m.btResultListener;
                oxygen = m.spO2ResultListener;
                ecg = m.ecgResultListener;
            }
            if (type == 1 && bp != null) {
                if (leakError >= 0) {
                    bp.onLeakError(leakError);
                } else {
                    bp.onBpResult(sbp, dbp, heartRate);
                }
            } else if (type == 2 && bt != null) {
                bt.onBtResult(temperature);
            } else if (type == 4 && oxygen != null) {
                oxygen.onFingerDetection(1);
                for (int point : wave) {
                    oxygen.onSpO2Wave(point);
                }
                oxygen.onSpO2Result(spo2, heartRate);
                oxygen.onSpO2End();
            } else if (type == 5 && ecg != null) {
                ecg.onFingerDetection(true);
                ecg.onSignalQuality(0);
                ecg.onDrawWave(wave.clone());
                for (int i = 0; i + 1 < values.length; i += 2) {
                    ecg.onECGValues(values[i], values[i + 1]);
                }
            }
        }
    }

    /**
     * Run and test hook, not part of the SDK: {@code device} is in range (ignored when one with
     * the same address is already known), so scans find it. The link listener gets
     * onUpdateDialogBleList, and a running auto-scan connects it.
     */
    public void addDevice(BluetoothDevice device) {
        final OnBleConnectListener listener;
        synchronized (this) {
            for (OnBLEService.DeviceSort sort : devices) {
                if (sort.bleDevice.getAddress().equals(device.getAddress())) {
                    return;
                }
            }
            devices.add(new OnBLEService.DeviceSort(device));
            listener = bleConnectListener;
        }
        if (listener != null) {
            post(listener::onUpdateDialogBleList);
        }
        connectFoundDevice();
    }

    /** While scanning and not connected, connects the first listed device. */
    private void connectFoundDevice() {
        BluetoothDevice found = null;
        synchronized (this) {
            if (scanning && connectedDevice == null) {
                List<OnBLEService.DeviceSort> listed = getDeviceList();
                if (!listed.isEmpty()) {
                    found = listed.get(0).bleDevice;
                }
            }
        }
        if (found != null) {
            connectToBle(found);
        }
    }

    private boolean isListed(BluetoothDevice device) {
        if (namePrefixes.isEmpty()) {
            return true;
        }
        String name = device.getName();
        if (name == null) {
            return false;
        }
        for (String prefix : namePrefixes) {
            if (name.startsWith(prefix)) {
                return true;
            }
        }
        return false;
    }

    private void notifyState(final int state) {
        final OnBleConnectListener listener;
        synchronized (this) {
            listener = bleConnectListener;
        }
        if (listener != null) {
            post(() -> listener.onBleState(state));
        }
    }

    private static boolean isEnabled(BluetoothAdapter adapter) {
        try {
            return adapter != null && adapter.isEnabled();
        } catch (SecurityException e) {
            return false;
        }
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
