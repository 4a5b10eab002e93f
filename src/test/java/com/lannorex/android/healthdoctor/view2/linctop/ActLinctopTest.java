/*
 * Measures with a Bluetooth health monitor. Before each test the computation scheduler becomes a
 * TestScheduler, permissions are granted and Bluetooth is on. Two devices are added to the SDK
 * singleton, and a created LinctopBindService is registered as the binder any bind to it gets.
 * pickMonitor opens the hub and follows the only listed device into ActLinctop; page() switches
 * the pager; measure() gives the SDK its next reading and taps start. Tests check shown values,
 * the JSON content of the newest uploaded record, error toasts, and the ECG page's countdown and
 * profile check; release destroys the service after each test.
 */
package com.lannorex.android.healthdoctor.view2.linctop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.gson.JsonObject;
import com.linktop.MonitorDataTransmissionManager;
import com.linktop.MonitorDataTransmissionManager.Reading;
import com.lannorex.android.healthdoctor.R;
import com.lannorex.android.healthdoctor.view2.linctop.ble.LinctopBindService;
import com.lannorex.android.healthdoctor.view.dialog.OptionDialog;
import com.lannorex.android.healthdoctor.view2.dialog.ConfirmDialog;
import com.lannorex.android.healthdoctor.view2.linctop.frg.FrgLinctopBO;
import com.lannorex.android.healthdoctor.view2.sick.ActAddSigns;
import com.lannorex.android.healthdoctor.view2.sick.SignsAppTest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

/** The health monitor: pick it in the daily record hub, measure in ActLinctop with readings handed to the SDK stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ActLinctopTest extends SignsAppTest {
    /**
     * Static, so the same SDK instance serves every test in this class.
     */
    static final MonitorDataTransmissionManager SDK = MonitorDataTransmissionManager.getInstance();
    final TestScheduler clock = new TestScheduler();
    ServiceController<LinctopBindService> service;

    @Before
    public void monitorInRange() {
        // Timed steps such as the end of a measurement and the ECG countdown then move only with
        // clock.advanceTimeBy.
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
        Application app = RuntimeEnvironment.getApplication();
        // Both the older and the Android 12 Bluetooth permissions are granted, so the page's
        // checks pass on either API level.
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        SDK.addDevice(device("HealthMonitor-A1", "00:11:22:33:44:01"));
        // This name is not a monitor name, so the hub leaves it out and lists 1 device.
        SDK.addDevice(device("Watch-9", "00:11:22:33:44:02"));
        service = Robolectric.buildService(LinctopBindService.class).create();
        Intent bind = new Intent(app, LinctopBindService.class);
        // Any bindService with this intent now connects to this service's binder, so the activity
        // talks to the instance release destroys.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind, bind.getComponent(), service.get().onBind(bind));
    }

    @After
    public void release() {
        service.destroy();
    }

    static BluetoothDevice device(String name, String mac) {
        BluetoothDevice device = ShadowBluetoothDevice.newInstance(mac);
        shadowOf(device).setName(name);
        return device;
    }

    /** Opens the hub, checks the list holds only the monitors of R.array.Ecgscandevicename, picks the monitor. */
    ActLinctop pickMonitor() {
        ActAddSigns hub = openHub("s1", "陈静");
        assertEquals(1, hub.btSignsAdapter.getItemCount());
        click(row(hub.recyclerViewBt, 0).findViewById(R.id.btn_connect));
        ActLinctop monitor = follow(hub, ActLinctop.class);
        idle();
        assertEquals("设备名：HealthMonitor-A1", monitor.txvDeviceName.getText().toString());
        assertEquals("设备已连接", monitor.txvConnectStatus.getText().toString());
        return monitor;
    }

    static View page(ActLinctop monitor, int position) {
        monitor.viewPager.setCurrentItem(position);
        idle();
        // The pager adapter finds each page's fragment by its index.
        return monitor.pagerAdapter.findFragmentById(position).getView();
    }

    static String text(View page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    /** Hands the SDK a reading and starts the page's measurement. */
    static void measure(View page, int type, Reading reading) {
        SDK.handReading(type, reading);
        click(page.findViewById(R.id.btn_start_measure));
    }

    JsonObject uploaded() {
        List<JsonObject> records = serverRecords("s1");
        // The newest record is last; its content field holds JSON text, parsed again into an
        // object.
        return com.google.gson.JsonParser.parseString(records.get(records.size() - 1).get("content").getAsString()).getAsJsonObject();
    }

    @Test
    public void bloodPressureIsShownAndUploaded() {
        View bp = page(pickMonitor(), 0);
        measure(bp, 1, Reading.bloodPressure(128, 82, 70));

        assertEquals("128 mmHg", text(bp, R.id.txv_sbp));
        assertEquals("82 mmHg", text(bp, R.id.txv_dbp));
        assertEquals("70 bpm", text(bp, R.id.txv_heart_rate));
        // JsonObject prints compactly with keys in insertion order, so the whole string can be
        // compared.
        assertEquals("{\"sbp\":128,\"dbp\":82,\"heartRate\":70}", uploaded().toString());
        // One second of test clock ends the measurement: a toast and the start label again.
        clock.advanceTimeBy(1, TimeUnit.SECONDS);
        assertEquals("测量结束", ShadowToast.getTextOfLatestToast());
        assertEquals("开始检测", text(bp, R.id.btn_start_measure));
    }

    @Test
    public void bloodOxygenDrawsItsWaveAndUploads() {
        ActLinctop monitor = pickMonitor();
        View bo = page(monitor, 1);
        measure(bo, 4, Reading.bloodOxygen(new int[]{3, 9, 14, 9, 3, 1}, 97, 72));

        // Six wave samples give a drawn count of 6.
        assertEquals(6, ((FrgLinctopBO) monitor.pagerAdapter.findFragmentById(1)).waveDrawer.count);
        assertEquals("血氧：97%", text(bo, R.id.txv_spo2));
        assertEquals("脉率：72 bpm", text(bo, R.id.txv_heart_rate));
        assertEquals("{\"bloodOxygen\":97,\"heartRate\":72}", uploaded().toString());
    }

    @Test
    public void temperatureIsShownInBothScalesAndUploaded() {
        View temp = page(pickMonitor(), 2);
        measure(temp, 2, Reading.temperature(36.5));

        assertEquals("36.5 ℃", text(temp, R.id.txv_celsius));
        // 36.5 × 9 / 5 + 32 = 97.7.
        assertEquals("97.7 ℉", text(temp, R.id.txv_fahrenheit));
        assertEquals(36.5, uploaded().get("temp").getAsDouble(), 0);
    }

    @Test
    public void measureErrorsAreToldAndNothingIsUploaded() {
        View bp = page(pickMonitor(), 0);
        int before = serverRecords("s1").size();
        // Leak codes 0 and 2 each give their own toast.
        measure(bp, 1, Reading.leak(0));
        assertEquals("存在漏气", ShadowToast.getTextOfLatestToast());
        idleFor(1100);
        measure(bp, 1, Reading.leak(2));
        assertEquals("检测中未保持安静", ShadowToast.getTextOfLatestToast());

        // After a disconnect, start gives the not-connected toast instead of measuring.
        SDK.disConnectBle();
        idleFor(1100);
        click(bp.findViewById(R.id.btn_start_measure));
        assertEquals("设备未连接，请稍后...", ShadowToast.getTextOfLatestToast());
        // None of the three attempts added a record.
        assertEquals(before, serverRecords("s1").size());
        assertTrue(!SDK.isMeasuring());
    }

    @Test
    public void bluetoothOffAsksToSwitchItOn() {
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(false);
        ActAddSigns hub = openHub("s1", "陈静");

        // With Bluetooth off the hub asks to enable it and lists no devices.
        assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, shadowOf(hub).getNextStartedActivity().getAction());
        assertEquals(0, hub.btSignsAdapter.getItemCount());
    }

    @Test
    public void ecgUsesTheProfileDrawsThirtySecondsAndShowsResults() {
        ActLinctop monitor = pickMonitor();
        View ecg = page(monitor, 4);
        Fragment frg = monitor.pagerAdapter.findFragmentById(4);
        // With a complete profile the ECG page shows no ConfirmDialog.
        assertNull(frg.getChildFragmentManager().findFragmentByTag(ConfirmDialog.class.getName()));

        measure(ecg, 5, Reading.ecg(new int[]{0, 120, 900, -200, 60, 0}, 65536, 75, 1048576, 42, 262144, 30));
        assertEquals("ECG传感器已检测到手指", text(ecg, R.id.txv_finger_status));
        assertEquals("Good", text(ecg, R.id.txv_sq_status));
        assertEquals("心率：75", text(ecg, R.id.txv_heart_rate));
        assertEquals("情绪：轻松", text(ecg, R.id.txv_mood));
        // Ten seconds of clock leave 20 of the 30; a further 20 end the run, show "--" and stop
        // measuring.
        clock.advanceTimeBy(10, TimeUnit.SECONDS);
        assertEquals("20", text(ecg, R.id.txv_second));
        clock.advanceTimeBy(20, TimeUnit.SECONDS);
        assertEquals("--", text(ecg, R.id.txv_second));
        assertTrue(!SDK.isMeasuring());

        idleFor(1100);
        click(ecg.findViewById(R.id.btn_basic_time));
        OptionDialog speeds = dialog(monitor, OptionDialog.class);
        // The third speed option sets the button to 50mm/s.
        click(row(speeds.recyclerView, 2).findViewById(R.id.txvOptionName));
        assertEquals("50mm/s", text(ecg, R.id.btn_basic_time));
    }

    @Test
    public void incompleteProfileAsksToEditOrLeaves() {
        // Removing the seeded patient's height makes the profile incomplete, so the ECG page asks.
        server.find("sicks", "sickId", "s1").remove("height");
        ActLinctop monitor = pickMonitor();
        page(monitor, 4);
        Fragment frg = monitor.pagerAdapter.findFragmentById(4);
        ConfirmDialog ask = (ConfirmDialog) frg.getChildFragmentManager().findFragmentByTag(ConfirmDialog.class.getName());
        assertEquals("信息未完善", ask.txvTitle.getText().toString());

        click(ask.btnConfirm);
        assertEquals("com.lannorex.android.healthdoctor.view2.sick.ActSickEdit",
                shadowOf(monitor).getNextStartedActivity().getComponent().getClassName());
        // Leaving the ECG page and coming back shows the dialog again; cancelling it closes the
        // activity.
        monitor.viewPager.setCurrentItem(0);
        idle();
        page(monitor, 4);
        ask = (ConfirmDialog) frg.getChildFragmentManager().findFragmentByTag(ConfirmDialog.class.getName());
        click(ask.btnCancel);
        assertTrue(monitor.isFinishing());
    }
}
