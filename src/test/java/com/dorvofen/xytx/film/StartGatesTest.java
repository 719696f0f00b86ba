/*
 * Checks the steps before the main screen with StartDriver's helpers: leaving the first-launch
 * consent, a stored token the server no longer knows, and the front-matter gate that counts reward
 * ads. StartDriver.settle idles the main looper and returns the next started activity's intent, or
 * null after a quiet spell, so a null result means the screen stayed where it was. Each test
 * prepares its state through MmkvHelper keys, a field of the app, or FrontAdsState, and ATSDK.fill
 * is reset after each test.
 */
package com.dorvofen.xytx.film;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.anythink.core.api.ATSDK;
import com.dorvofen.xytx.film.app.XYFilmApp;
import com.dorvofen.xytx.film.launcher.FrontAdsState;
import com.dorvofen.xytx.film.launcher.FrontMatterActivity;
import com.dorvofen.xytx.film.launcher.LauncherActivity;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.List;

import app.core.FilmUtils;
import app.network3.MmkvHelper;

/** The gates before the main screen: the first-launch consent and the front-matter reward-ad gate. */
@RunWith(RobolectricTestRunner.class)
public class StartGatesTest {

    @After
    public void noFill() {
        // Reset so the ad fill turned on by the gate test does not carry into other tests.
        ATSDK.fill = false;
    }

    @Test
    public void exitOnTheConsentDialogClosesTheAppAndAsksAgainNextTime() throws Exception {
        // Starts the server once per class loader and marks the device's Wi-Fi network validated.
        StartDriver.startHost();
        ActivityController<LauncherActivity> launcher = Robolectric.buildActivity(LauncherActivity.class, StartDriver.launcherIntent()).setup();
        // Waits until the launcher has shown the consent dialog.
        StartDriver.settle(launcher.get());
        // The consent button's root view is the dialog's content, where the exit button also sits.
        View dialog = StartDriver.consentButton().getRootView();

        dialog.findViewById(R.id.btn_exit).performClick();
        // After exit, settling opens no further screen.
        assertNull("nothing opened after exit", StartDriver.settle(launcher.get()));
        assertTrue(launcher.get().isFinishing());
        // Neither the first-launch flag nor a token was written: both read back as their defaults,
        // so the next start asks again.
        assertEquals(0, MmkvHelper.INSTANCE.getInt("app_first_launcher", 0));
        assertEquals("", MmkvHelper.INSTANCE.getString("APP_TOKEN", ""));
    }

    @Test
    public void aTokenTheServerNoLongerKnowsOpensOneScreen() throws Exception {
        StartDriver.startHost();
        // A later start of the same day, with a token that the server has since dropped.
        MmkvHelper.INSTANCE.putValue("app_first_launcher", 1);
        // Today's day and a fresh timestamp, so the start is treated as a repeat within the same
        // day.
        MmkvHelper.INSTANCE.putValue("KEY_LAST_REQUEST_DAY", FrontAdsState.INSTANCE.getTodayDate());
        MmkvHelper.INSTANCE.putValue("token_timestamp", System.currentTimeMillis());
        MmkvHelper.INSTANCE.putValue("APP_TOKEN", "dropped");
        // What XYFilmApp reads from the stored token when the process starts.
        Field appToken = XYFilmApp.class.getDeclaredField("appToken");
        // The field is private; setAccessible lets the test write it on the running app instance.
        appToken.setAccessible(true);
        appToken.set(FilmUtils.getApp(), "dropped");
        ActivityController<LauncherActivity> launcher = Robolectric.buildActivity(LauncherActivity.class, StartDriver.launcherIntent()).setup();
        // The first settle yields the one screen the launcher opens.
        assertNotNull(StartDriver.settle(launcher.get()));
        // A second settle must find no other started activity.
        assertNull("a second screen opened", StartDriver.settle(launcher.get()));
    }

    @Test
    public void frontMatterCountsEachRewardAdThenOpensMain() throws Exception {
        // The front-matter config as StartVM applies it from auth/before: two ads, one round.
        FrontAdsState.INSTANCE.applyRemoteConfig(2, 0, 1, List.of("/img/front-1.png", "/img/front-2.png"), new Gson());
        // Ad fill on, so each click on the look button completes a reward ad.
        ATSDK.fill = true;
        ActivityController<FrontMatterActivity> gate = Robolectric.buildActivity(FrontMatterActivity.class).setup();
        // Null: the gate stays and shows its ad dialog instead of moving on.
        assertNull(StartDriver.settle(gate.get()));
        // The counter starts at 0 of the 2 configured ads.
        TextView look = StartDriver.dialogs().get(0).findViewById(R.id.tv_look_ad);
        assertEquals("0/2 观看", look.getText().toString());
        // The close icon is hidden while the ads are not done.
        assertFalse(StartDriver.dialogs().get(0).findViewById(R.id.iv_close).isShown());

        look.performClick();
        assertNull(StartDriver.settle(gate.get()));
        // One ad watched: the counter reads 1 of 2 and the gate still stays.
        assertEquals("1/2 观看", look.getText().toString());

        look.performClick();
        // The second ad completes the round, so the gate opens MainActivity and finishes.
        Intent next = StartDriver.settle(gate.get());
        assertNotNull("main screen opened after the last ad", next);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(gate.get().isFinishing());
        // The one configured round is used up, leaving 0.
        assertEquals(0, FrontAdsState.INSTANCE.getRounds());
        // With no rounds left the front matter is to be skipped.
        assertTrue(FrontAdsState.INSTANCE.shouldSkipFrontMatter());
    }
}
