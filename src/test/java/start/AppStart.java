/*
 * A single test starts a StubServer and the broker from support.Broker and points ServerUrls at
 * them. It then resolves the app's launcher activity through the package manager, builds it with
 * Robolectric, prints the visible texts and saves a PNG of the window. NATIVE graphics mode makes
 * the drawing produce real pixels. The server is stopped in finally even when launching or drawing
 * throws.
 */
package start;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import app.api.ServerUrls;
import stubs.server.StubServer;

/**
 * The start (README): starts the stand-in server, points the app at it, has Robolectric launch the
 * launcher activity as Android would, prints the texts on the screen and writes target/start/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        StubServer server = new StubServer();
        ServerUrls.baseUrl = server.start();
        ServerUrls.websocketUrl = ServerUrls.baseUrl.replace("http", "ws") + "/device/websocket/health_manager/";
        System.out.println("stand-in server: " + ServerUrls.baseUrl);
        ServerUrls.brokerUrl = support.Broker.url();
        System.out.println("broker: " + ServerUrls.brokerUrl);
        try {
            // Limiting the query to the app's own package makes the first match the app's
            // launcher; found.get(0) throws if none is declared.
            Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                    .setPackage(RuntimeEnvironment.getApplication().getPackageName());
            List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager()
                    .queryIntentActivities(main, 0);
            String name = found.get(0).activityInfo.name;
            main.setClassName(RuntimeEnvironment.getApplication(), name);
            System.out.println("launcher: " + name);
            // asSubclass throws if the resolved name is not an Activity.
            Activity activity = Robolectric.buildActivity(
                    Class.forName(name).asSubclass(Activity.class), main).setup().get();
            ShadowLooper.idleMainLooper();

            View root = activity.getWindow().getDecorView();
            printTexts(root);
            File png = new File("target/start/screen.png");
            png.getParentFile().mkdirs();
            // The bitmap takes the decor view's size after setup and idle; createBitmap throws if
            // either size is zero.
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            try (FileOutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("screenshot: " + png.getAbsolutePath());
        } finally {
            server.stop();
        }
    }

    /**
     * Depth-first walk that prints each visible TextView's text, or its hint when the text is
     * empty; a view that is not VISIBLE is skipped along with all its children.
     */
    static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            CharSequence shown = text.getText().length() > 0 ? text.getText() : text.getHint();
            if (shown != null && shown.length() > 0) {
                System.out.println("  [" + view.getClass().getSimpleName() + "] " + shown);
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) printTexts(group.getChildAt(i));
        }
    }
}
