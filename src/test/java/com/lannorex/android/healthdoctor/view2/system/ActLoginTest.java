package com.lannorex.android.healthdoctor.view2.system;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import com.lannorex.android.healthdoctor.MainActivity;
import com.lannorex.android.healthdoctor.view2.web.ActWebView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import app.api.ServerUrls;
import app.im.session.UserSession;
import app.utils.ExtraKeys;
import stubs.server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class ActLoginTest {
    StubServer server;
    ActLogin activity;

    @Before
    public void setUp() throws Exception {
        server = new StubServer();
        ServerUrls.baseUrl = server.start();
        activity = Robolectric.buildActivity(ActLogin.class).setup().get();
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
    }

    void login(String jobNo, String password, boolean agreed) {
        activity.edtJobNo.setText(jobNo);
        activity.edtPassword.setText(password);
        activity.checkBox.setChecked(agreed);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        activity.findViewById(com.lannorex.android.healthdoctor.R.id.btnLogin).performClick();
        // ButterKnife re-enables clicks from a task on the main looper
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the login answer has been handled (a toast or a new screen). */
    void awaitAnswer() throws InterruptedException {
        for (int i = 0; i < 500 && ShadowToast.getLatestToast() == null
                && shadowOf(activity).peekNextStartedActivity() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void doctorLogsInAndReachesMainScreen() throws Exception {
        login("1001", "123456", true);
        awaitAnswer();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
        assertEquals("1001", UserSession.getLoginAccount(activity));
        assertTrue(UserSession.getUserToken(activity).length() > 0);
        assertEquals("张明", UserSession.getUserInfo(activity).getUserName());
    }

    @Test
    public void otherWorkTypeIsRefusedAndNothingSaved() throws Exception {
        login("2001", "654321", true);
        awaitAnswer();

        assertEquals("您不是健管医生...", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertNull(UserSession.getUserInfo(activity));
        assertEquals("", UserSession.getUserToken(activity));
    }

    @Test
    public void wrongPasswordShowsServerMessage() throws Exception {
        login("1001", "000000", true);
        awaitAnswer();

        assertEquals("工号或密码错误", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void inputChecksSendNothing() {
        login("", "123456", true);
        assertEquals("请输入工号", ShadowToast.getTextOfLatestToast());
        login("1001", "", true);
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        login("1001", "123456", false);
        assertEquals("请阅读并同意用户登录协议", ShadowToast.getTextOfLatestToast());
        assertEquals(0, server.server.getRequestCount());
    }

    @Test
    public void agreementLinksOpenWebPages() {
        activity.privacyLinkSpan.onClick(activity.checkBox);
        Bundle privacy = shadowOf(activity).getNextStartedActivity().getBundleExtra(ExtraKeys.get(0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        activity.agreementLinkSpan.onClick(activity.checkBox);
        Intent agreement = shadowOf(activity).getNextStartedActivity();

        assertEquals("隐私政策", privacy.getString("title"));
        assertEquals(ServerUrls.getServerUrl(96), privacy.getString("url"));
        assertEquals(ActWebView.class.getName(), agreement.getComponent().getClassName());
        assertEquals(ServerUrls.getServerUrl(94), agreement.getBundleExtra(ExtraKeys.get(0)).getString("url"));
    }
}
