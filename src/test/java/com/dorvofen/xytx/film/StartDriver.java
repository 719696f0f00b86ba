package com.dorvofen.xytx.film;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorvofen.xytx.film.launcher.LauncherActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import server.FilmServer;

/**
 * The host's part of a start: the backend stand-in on loopback, the launcher intent, the main looper idled, each
 * started activity followed; every screen printed (class and visible texts) and drawn to target/screens/.
 * Run: mvn -B test -Dtest=StartDriver
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h780dp-xxhdpi")
public class StartDriver {
    /** The setting ApiClient.getBaseUrl() reads. */
    static final String BASE_URL_PROPERTY = "film.api.baseUrl";
    /** A screen with no new activity for this long is where the start rests. */
    static final long QUIET_MS = 3000;
    static final long STEP_MS = 20;

    private static FilmServer server;
    private final List<ActivityController<? extends Activity>> open = new ArrayList<>();
    private int shots;

    /**
     * The host: the backend stand-in on loopback, and the device's network up (one Wi-Fi network, validated).
     * One backend per class loader: ApiClient is a singleton that keeps the base URL it was built with, so every
     * start in this loader talks to this server; it stops when the JVM exits.
     */
    static synchronized void startHost() throws IOException {
        if (server == null) {
            server = FilmServer.start(0);
            Runtime.getRuntime().addShutdownHook(new Thread(server::stop));
        }
        // Set on every start: a test with a backend of its own may have changed or cleared it.
        System.setProperty(BASE_URL_PROPERTY, server.baseUrl());
        ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        NetworkCapabilities wifi = ShadowNetworkCapabilities.newInstance();
        shadowOf(wifi).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        shadowOf(wifi).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(wifi).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), wifi);
    }

    static Intent launcherIntent() {
        return new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName(RuntimeEnvironment.getApplication(), LauncherActivity.class.getName());
    }

    @Test
    public void start() throws Exception {
        startHost();
        System.out.println("== first start");
        run();
        System.out.println("== second start");
        closeAll();
        run();
    }

    /**
     * Launches the launcher and follows the activities it starts, running their lifecycles as the system would,
     * until one rests; returns that one.
     */
    Activity run() throws Exception {
        Intent intent = launcherIntent();
        ActivityController<? extends Activity> current = null;
        while (intent != null) {
            if (current != null) current.pause();
            ActivityController<? extends Activity> next = Robolectric.buildActivity(
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup();
            if (current != null) {
                current.stop();
                if (current.get().isFinishing()) {
                    current.destroy();
                    open.remove(current);
                }
            }
            open.add(current = next);
            intent = settle(current.get());
            show(current.get());
            View agree = consentButton();
            if (intent == null && agree != null) {
                // The user's part: agree to the first-start consent.
                agree.performClick();
                intent = settle(current.get());
                show(current.get());
            }
        }
        return current.get();
    }

    /** Idles the main looper (its clock kept in step) until an activity is started, or for QUIET_MS while none is. */
    static Intent settle(Activity activity) throws InterruptedException {
        for (long quiet = 0; quiet < QUIET_MS; quiet += STEP_MS) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(STEP_MS));
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null) return next;
            if (activity.isFinishing() && ShadowDialog.getShownDialogs().stream().noneMatch(Dialog::isShowing)) quiet = QUIET_MS;
            Thread.sleep(STEP_MS);
        }
        return null;
    }

    static List<Dialog> dialogs() {
        List<Dialog> shown = new ArrayList<>();
        for (Dialog d : ShadowDialog.getShownDialogs()) if (d.isShowing()) shown.add(d);
        return shown;
    }

    static View consentButton() {
        for (Dialog d : dialogs()) {
            View b = d.getWindow().getDecorView().findViewById(R.id.btn_enter);
            if (b != null && b.isShown()) return b;
        }
        return null;
    }

    /** Prints the screen's class and visible texts (its own, then its dialogs') and writes it as a PNG. */
    void show(Activity activity) throws IOException {
        View decor = activity.getWindow().getDecorView();
        List<String> texts = new ArrayList<>();
        texts(decor, texts);
        for (Dialog d : dialogs()) texts(d.getWindow().getDecorView(), texts);
        String name = activity.getClass().getSimpleName() + (dialogs().isEmpty() ? "" : "+dialog");
        System.out.println("[screen] " + activity.getClass().getName() + (dialogs().isEmpty() ? "" : " (with dialog)"));
        System.out.println("  texts: " + texts);
        Bitmap bitmap = Bitmap.createBitmap(Math.max(decor.getWidth(), 1), Math.max(decor.getHeight(), 1), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        decor.draw(canvas);
        for (Dialog d : dialogs()) {
            View dv = d.getWindow().getDecorView();
            canvas.drawColor(Color.argb(102, 0, 0, 0));
            canvas.save();
            canvas.translate((bitmap.getWidth() - dv.getWidth()) / 2f, (bitmap.getHeight() - dv.getHeight()) / 2f);
            dv.draw(canvas);
            canvas.restore();
        }
        File dir = new File(System.getProperty("basedir", "."), "target/screens");
        dir.mkdirs();
        File png = new File(dir, String.format("%02d-%s.png", ++shots, name));
        try (OutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("  png: " + png);
    }

    static void texts(View view, List<String> out) {
        if (!view.isShown()) return;
        if (view instanceof TextView && view.getGlobalVisibleRect(new Rect())) {
            CharSequence t = ((TextView) view).getText();
            if (t != null && t.toString().trim().length() > 0) out.add(t.toString().trim());
        }
        if (view instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) view;
            for (int i = 0; i < g.getChildCount(); i++) texts(g.getChildAt(i), out);
        }
    }

    /** Ends a start the way leaving the app does: every activity still open is finished and destroyed, with its dialogs. */
    void closeAll() throws InterruptedException {
        for (Dialog d : dialogs()) d.dismiss();
        for (ActivityController<? extends Activity> c : open) {
            c.get().finish();
            if (c == open.get(open.size() - 1)) c.pause().stop();
            c.destroy();
        }
        open.clear();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
