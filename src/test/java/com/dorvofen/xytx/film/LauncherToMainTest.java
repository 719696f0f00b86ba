package com.dorvofen.xytx.film;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dorvofen.xytx.film.launcher.FrontAdsState;
import com.dorvofen.xytx.film.launcher.LauncherActivity;
import com.dorvofen.xytx.film.launcher.SplashActivity;
import com.dorvofen.xytx.film.widget.bottombar.BottomView;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ads.SdkManager;
import app.core.AdPlacementConfig;
import app.core.FilmUtils;
import app.network3.MmkvHelper;

/** The start path from the manifest's launcher to the main screen, through the program's own classes. */
@RunWith(RobolectricTestRunner.class)
public class LauncherToMainTest {

    @Test
    public void firstStartAsksConsentSignsInAndOpensMainWithServerChannels_secondStartDoesNotAskAgain() throws Exception {
        StartDriver.startHost();

        // First start: the consent dialog, nothing requested before agreeing.
        ActivityController<LauncherActivity> launcher = Robolectric.buildActivity(LauncherActivity.class, StartDriver.launcherIntent()).setup();
        assertNull(StartDriver.settle(launcher.get()));
        View agree = StartDriver.consentButton();
        assertNotNull("consent dialog shown on a first start", agree);
        assertEquals("", MmkvHelper.INSTANCE.getString("APP_TOKEN", ""));

        agree.performClick();
        Activity main = reached(MainActivity.class, follow(launcher, StartDriver.settle(launcher.get())));
        assertNotNull("main screen opened", main);

        // auth/init gave a token, auth/info the user, auth/advert the ad config, auth/before the front-matter state.
        String token = MmkvHelper.INSTANCE.getString("APP_TOKEN", "");
        assertFalse(token.isEmpty());
        assertNotNull(FilmUtils.getApp().getUserInfo());
        assertEquals("a-test-1003", AdPlacementConfig.getAppId());
        assertEquals(1, FrontAdsState.INSTANCE.getRounds());
        // The splash ad ran on the SDK set up with that config, and its no fill led on.
        assertTrue(SdkManager.isInitialized());
        assertEquals(1, MmkvHelper.INSTANCE.getInt("app_first_launcher", 0));

        // The main screen: five bottom tabs, and the Home tab's channels as the server lists them.
        RecyclerView bottomTabs = first(first(main.getWindow().getDecorView(), BottomView.class), RecyclerView.class);
        assertEquals(5, bottomTabs.getAdapter().getItemCount());
        TabLayout channels = first(main.getWindow().getDecorView(), TabLayout.class);
        assertEquals(serverChannels(token), titles(channels));

        // Second start with the same stored values: no dialog, on to the main screen.
        ActivityController<LauncherActivity> again = Robolectric.buildActivity(LauncherActivity.class, StartDriver.launcherIntent()).setup();
        Intent next = StartDriver.settle(again.get());
        assertNull("no consent dialog on a second start", StartDriver.consentButton());
        assertNotNull(reached(MainActivity.class, follow(again, next)));

        // The splash screen of its own closes on no fill, not holding the user on it.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        StartDriver.settle(splash);
        assertTrue(splash.isFinishing());
    }

    /** Follows the activities started from the launcher, as the system would, until none is started; returns them all. */
    static final Map<Activity, ActivityController<? extends Activity>> controllers = new HashMap<>();

    static List<Activity> follow(ActivityController<? extends Activity> current, Intent next) throws Exception {
        List<Activity> seen = new ArrayList<>();
        while (next != null) {
            current.pause();
            ActivityController<? extends Activity> started = Robolectric.buildActivity(
                    Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup();
            current.stop();
            if (current.get().isFinishing()) current.destroy();
            current = started;
            seen.add(current.get());
            controllers.put(current.get(), current);
            next = StartDriver.settle(current.get());
        }
        return seen;
    }

    static Activity reached(Class<? extends Activity> screen, List<Activity> seen) {
        for (Activity a : seen) if (screen.isInstance(a) && !a.isFinishing()) return a;
        return null;
    }

    static List<String> serverChannels(String token) throws Exception {
        HttpResponse<String> r = HttpClient.newHttpClient().send(HttpRequest.newBuilder(
                URI.create(System.getProperty(StartDriver.BASE_URL_PROPERTY) + "business/api/app/tags/tabs"))
                .header("Authorization", "Bearer " + token).build(), HttpResponse.BodyHandlers.ofString());
        List<String> titles = new ArrayList<>();
        for (JsonElement tab : JsonParser.parseString(r.body()).getAsJsonObject().getAsJsonArray("data")) {
            titles.add(tab.getAsJsonObject().get("title").getAsString());
        }
        assertTrue(titles.size() > 1);
        return titles;
    }

    static List<String> titles(TabLayout tabs) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < tabs.getTabCount(); i++) titles.add(String.valueOf(tabs.getTabAt(i).getText()));
        return titles;
    }

    static <T extends View> T first(View view, Class<T> type) {
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) view;
            for (int i = 0; i < g.getChildCount(); i++) {
                T found = first(g.getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }
}
