package support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.lannorex.android.healthdoctor.MainActivity;
import com.lannorex.android.healthdoctor.R;
import com.lannorex.android.healthdoctor.basic.im.IMBindService;
import com.google.common.util.concurrent.MoreExecutors;
import com.lannorex.android.healthdoctor.view2.system.ActLogin;

import org.junit.After;
import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import app.api.ServerUrls;
import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import stubs.server.StubServer;

/**
 * Shared setup of the tests: the stand-in server on 127.0.0.1 with the app pointed at it, the app's Rx chains
 * run in place (so a request's answer is handled before the call returns, with no waiting), and the way in
 * through the login screen, as the app starts.
 */
public abstract class AppTest {
    /**
     * A new server for every test, started before it and stopped after it.
     */
    protected StubServer server;
    /** The IM service, once the main screen has bound it. */
    protected IMBindService imService;

    @Before
    public void startServer() throws Exception {
        server = new StubServer();
        ServerUrls.baseUrl = server.start();
        ServerUrls.websocketUrl = ServerUrls.baseUrl.replace("http", "ws") + "/device/websocket/health_manager/";
        ServerUrls.brokerUrl = Broker.url();
        // Only the io, newThread and main-thread schedulers are replaced. A chain on another
        // scheduler still runs off this thread.
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        RxJavaPlugins.setNewThreadSchedulerHandler(s -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(s -> Schedulers.trampoline());
        // ButterKnife re-enables clicks from a main-looper task; a test that ended before it ran leaves clicks off
        java.lang.reflect.Field clicks = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
        clicks.setAccessible(true);
        clicks.setBoolean(null, true);
        // EventBus's background deliveries (ThreadMode.ASYNC) run in place too, on a bus of this test's own
        java.lang.reflect.Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, EventBus.builder().executorService(MoreExecutors.newDirectExecutorService()).build());
    }

    @After
    public void stopServer() throws Exception {
        // Present only when loginToMain bound the service.
        if (imService != null) imService.onDestroy();
        // Robolectric resets Android between tests, not the app's EventBus: a fresh default bus leaves the
        // earlier tests' pages and services unheard.
        java.lang.reflect.Field bus = org.greenrobot.eventbus.EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        // With null, EventBus.getDefault() builds a new bus on its next use.
        bus.set(null, null);
        // Restores Rx's default schedulers so the trampolines set above end with this test.
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
        server.stop();
    }

    /** Runs the main looper's due tasks (ButterKnife re-enables clicks from one). */
    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the given time pass on the main looper (debounced clicks need it). */
    protected static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Starts the launcher (the login screen) with an intent as Android would. */
    protected ActLogin launch() {
        // ACTION_MAIN without the launcher category is enough, since the class is named directly.
        return Robolectric.buildActivity(ActLogin.class, new Intent(Intent.ACTION_MAIN)).setup().get();
    }

    /** Logs a doctor in on the given login screen and returns the intent it started (null when refused). */
    protected Intent submitLogin(ActLogin login, String jobNo, String password, boolean agreed) {
        login.edtJobNo.setText(jobNo);
        login.edtPassword.setText(password);
        login.checkBox.setChecked(agreed);
        // Two seconds pass before the click so an earlier debounced click in the test cannot
        // swallow it.
        idleFor(2000);
        login.findViewById(R.id.btnLogin).performClick();
        // With Rx on trampolines, the request and its answer finish inside performClick. idle runs
        // the looper tasks they queued.
        idle();
        // The result is null when login started no screen, and reading it removes it.
        return shadowOf(login).getNextStartedActivity();
    }

    /** The last main screen loginToMain opened; a test destroys it as Android destroys a finished screen. */
    protected org.robolectric.android.controller.ActivityController<MainActivity> mainScreen;

    /** Logs doctor 1001 in from the app's start and returns the main screen it opens. */
    protected MainActivity loginToMain() {
        return loginToMain("1001", "123456");
    }

    protected MainActivity loginToMain(String jobNo, String password) {
        Intent next = submitLogin(launch(), jobNo, password, true);
        // The message carries the latest toast and the request count, which tell a refused login
        // from one never sent.
        assertNotNull("login opened no screen: " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast() + " requests " + server.server.getRequestCount(), next);
        // The binding is registered before MainActivity is set up, since the main screen binds the
        // service.
        bindServices();
        mainScreen = Robolectric.buildActivity(MainActivity.class, next).setup();
        return mainScreen.get();
    }

    /** The host's part of the main screen's service binding: Android creates the IM service on its first bind. */
    protected void bindServices() {
        Application app = RuntimeEnvironment.getApplication();
        Intent im = new Intent(app, IMBindService.class);
        imService = Robolectric.setupService(IMBindService.class);
        // A bindService call with this intent receives imService's binder.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(im, im.getComponent(), imService.onBind(im));
    }

    /** Opens the screen that {@code from} started last, checking its class, as Android would. */
    protected static <T extends Activity> T follow(Activity from, Class<T> type) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull(type.getSimpleName() + " was not started", next);
        assertEquals(type.getName(), next.getComponent().getClassName());
        // The starting activity is left as it was: only the new screen is built and set up.
        return Robolectric.buildActivity(type, next).setup().get();
    }
}
