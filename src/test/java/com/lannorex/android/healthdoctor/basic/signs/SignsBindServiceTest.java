/*
 * The test registers itself on EventBus to receive the SickSignsHolder and AlarmHolder that
 * SignsBindService posts for the watched patient. It waits on one latch per kind because they
 * arrive on other threads. A SickRefreshEvent for s1 with 0 as second argument starts the stream;
 * one with 1 stops it, after which socket and sickId are polled back to null.
 */
package com.lannorex.android.healthdoctor.basic.signs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import app.health.holder.AlarmHolder;
import app.health.holder.SickSignsHolder;
import app.health.lib.base.event.SickRefreshEvent;
import support.AppTest;

/** Live vital signs: the event the detail screen posts starts and stops the device websocket of the service. */
@RunWith(RobolectricTestRunner.class)
public class SignsBindServiceTest extends AppTest {
    /**
     * Each latch starts at 1, so the first delivery of its kind releases the wait; later ones only
     * overwrite the field.
     */
    final CountDownLatch signsArrived = new CountDownLatch(1);
    final CountDownLatch alarmArrived = new CountDownLatch(1);
    SickSignsHolder signs;
    AlarmHolder alarm;

    @Subscribe
    public void onSigns(SickSignsHolder holder) {
        // The field is written before countDown, and a successful await guarantees the test thread
        // then sees that write.
        signs = holder;
        signsArrived.countDown();
    }

    @Subscribe
    public void onAlarm(AlarmHolder holder) {
        alarm = holder;
        alarmArrived.countDown();
    }

    @Test
    public void detailOpenStartsLiveSignsAndCloseStopsThem() throws Exception {
        loginToMain();
        // Built and created directly instead of bound, so the test can read the service's socket
        // and sickId fields.
        SignsBindService service = Robolectric.buildService(SignsBindService.class).create().get();
        EventBus.getDefault().register(this);
        try {
            EventBus.getDefault().post(new SickRefreshEvent("s1", 0, true));
            assertTrue("no live signs arrived", signsArrived.await(10, TimeUnit.SECONDS));
            assertTrue("no alarm arrived", alarmArrived.await(10, TimeUnit.SECONDS));
            // Heart and breath come back as strings.
            assertEquals("72", signs.getSickSigns().getHeart());
            assertEquals("16", signs.getSickSigns().getBreath());
            assertEquals("心率偏高", alarm.getAlarm().getRemark());

            EventBus.getDefault().post(new SickRefreshEvent("s1", 1, true));
            // Polls up to 100 × 20 ms = 2 s, since the socket is closed off the test thread.
            for (int i = 0; i < 100 && service.socket != null; i++) Thread.sleep(20);
            assertNull(service.socket);
            assertNull(service.sickId);
        } finally {
            // Unregistering in finally keeps later tests from delivering events into this
            // instance; the service is destroyed even when an assertion fails.
            EventBus.getDefault().unregister(this);
            service.onDestroy();
        }
    }
}
