package support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.lannorex.android.healthdoctor.MainActivity;
import com.lannorex.android.healthdoctor.R;
import com.lannorex.android.healthdoctor.view2.system.ActLogin;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;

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
    protected StubServer server;

    @Before
    public void startServer() throws Exception {
        server = new StubServer();
        ServerUrls.baseUrl = server.start();
        ServerUrls.brokerUrl = Broker.url();
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        RxJavaPlugins.setNewThreadSchedulerHandler(s -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(s -> Schedulers.trampoline());
    }

    @After
    public void stopServer() throws Exception {
        // Robolectric resets Android between tests, not the app's EventBus: a fresh default bus leaves the
        // earlier tests' pages and services unheard.
        java.lang.reflect.Field bus = org.greenrobot.eventbus.EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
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
        return Robolectric.buildActivity(ActLogin.class, new Intent(Intent.ACTION_MAIN)).setup().get();
    }

    /** Logs a doctor in on the given login screen and returns the intent it started (null when refused). */
    protected Intent submitLogin(ActLogin login, String jobNo, String password, boolean agreed) {
        login.edtJobNo.setText(jobNo);
        login.edtPassword.setText(password);
        login.checkBox.setChecked(agreed);
        idleFor(2000);
        login.findViewById(R.id.btnLogin).performClick();
        idle();
        return shadowOf(login).getNextStartedActivity();
    }

    /** Logs doctor 1001 in from the app's start and returns the main screen it opens. */
    protected MainActivity loginToMain() {
        return loginToMain("1001", "123456");
    }

    protected MainActivity loginToMain(String jobNo, String password) {
        Intent next = submitLogin(launch(), jobNo, password, true);
        assertNotNull("login opened no screen", next);
        return Robolectric.buildActivity(MainActivity.class, next).setup().get();
    }

    /** Opens the screen that {@code from} started last, checking its class, as Android would. */
    protected static <T extends Activity> T follow(Activity from, Class<T> type) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull(type.getSimpleName() + " was not started", next);
        assertEquals(type.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(type, next).setup().get();
    }
}
