/*
 * Drives the app from the launcher to MainActivity under Robolectric and checks the main screen.
 * It covers the update dialog, commands sent through the screen's event hubs, the interstitial
 * timing and the restore of the selected tab. On the Home tab it checks the watch-time countdown,
 * search, history and the time pill, and on the channel page the rows, banners and reloads. Each
 * test starts through startToMain, reusing LauncherToMainTest's follow and reached. Time moves by
 * idling the main looper, while await polls for results that come later. Process-wide objects are
 * reset before each test, and ATSDK.fill is reset after it.
 */
package com.dorvofen.xytx.film;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;
import androidx.viewpager2.widget.ViewPager2;

import com.anythink.core.api.ATSDK;
import com.dorvofen.xytx.film.bean.FilmEntity;
import com.dorvofen.xytx.film.bean.HomeBannerEntity;
import com.dorvofen.xytx.film.home.fragment.OneFragment;
import com.dorvofen.xytx.film.launcher.LauncherActivity;
import com.dorvofen.xytx.film.me.activity.WatchHistoryActivity;
import com.dorvofen.xytx.film.search.SearchActivity;
import com.dorvofen.xytx.film.widget.InterstitialAdScheduler;
import com.dorvofen.xytx.film.widget.banner.BannerViewPager;
import com.dorvofen.xytx.film.widget.bottombar.BottomView;
import com.dorvofen.xytx.film.widget.taku.reporter.AdEventReporter;
import com.dorvofen.xytx.film.widget.watch.WatchTimeManager;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.command.AdEvent;
import app.command.PageEvent;
import app.core.FilmUtils;

/** The main screen, its Home tab and the Home tab's channel page, reached through the start. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    /** The scheduler and the watch-time countdown are process-wide objects: each test starts them afresh, as a new process would. */
    @Before
    public void freshScheduler() {
        // stop, then a bonus of 0, clears what an earlier test in the same JVM left in these
        // singletons.
        InterstitialAdScheduler.INSTANCE.stop();
        WatchTimeManager.INSTANCE.startBonus(0);
    }

    @After
    public void noFill() {
        // The static fill flag is turned on by tests that need an ad to load, so it is put back to
        // false after each one to keep later tests from seeing fills.
        ATSDK.fill = false;
    }

    /**
     * Clicks the consent button without checking for it, so the start must be one where the
     * consent dialog shows. The returned activity is the first MainActivity that follow() reached
     * and that is not finishing.
     */
    static MainActivity startToMain() throws Exception {
        StartDriver.startHost();
        ActivityController<LauncherActivity> launcher = Robolectric.buildActivity(LauncherActivity.class, StartDriver.launcherIntent()).setup();
        StartDriver.settle(launcher.get());
        StartDriver.consentButton().performClick();
        MainActivity main = (MainActivity) LauncherToMainTest.reached(MainActivity.class,
                LauncherToMainTest.follow(launcher, StartDriver.settle(launcher.get())));
        assertNotNull(main);
        return main;
    }

    /**
     * Polls the condition for up to 10,000 ms of wall time. Each round advances the main looper by
     * 20 ms and also sleeps 20 ms, so work that is not run by the main looper gets real time too.
     * If the deadline passes first, the test fails with "timed out".
     */
    static void await(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
    }

    /** Clicks the view and returns the activity it starts, if any. */
    static Intent click(View view) {
        // A second of looper time runs any pending delayed main-thread work before the click. The
        // idle after the click runs what the click posted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Returns null if the click started nothing.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    static long lookTime(MainActivity main) {
        // The value is unboxed to long, so the live data must already hold a value when this is
        // called.
        return main.getViewModel().getLookTime().getValue();
    }

    @Test
    public void mainScreenChecksVersionAndPrivilegeFollowsCommandsRunsInterstitialsAndRestoresItsTab() throws Exception {
        // Set to true before the start so that the false checked further down shows the start
        // cleared it.
        FilmUtils.getApp().setPrivilegeUsedUp(true);
        MainActivity main = startToMain();
        BottomView bar = main.findViewById(R.id.bottomBarView);

        // The server's newer version (installed 205) opened the update dialog.
        AlertDialog update = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(update != null && update.isShowing());
        // Canceled, it does not come back with the screen.
        update.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        // The controller recorded by follow() takes the screen through a leave and return, which
        // would redisplay a dialog the screen re-shows on resume.
        LauncherToMainTest.controllers.get(main).pause().stop().restart().start().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        // No free-privilege ad watched yet today.
        assertFalse(FilmUtils.getApp().getPrivilegeUsedUp());

        long before = lookTime(main);
        // A reward command on the hub should raise the look time by more than 1800 over the value
        // read just before; await gives it up to ten seconds.
        main.appEventHubs.rewardCommand.send(new AdEvent.AddLookVideoTime("reward", "p-reward"));
        await(() -> lookTime(main) > before + 30 * 60);

        // The "/page/100" route selects bottom bar position 3, the same position the banner test
        // expects for that link.
        main.appEventHubs.appCommands.send(new PageEvent.PageIndex("/page/100"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, bar.getCurrentPosition());

        // The interstitial comes after the server's interval (120 s) on the screen in front, counted
        // from here rather than from however long the start took.
        InterstitialAdScheduler.INSTANCE.restart();
        List<String> events = new ArrayList<>();
        // Wraps the screen's reporter so that every report is also recorded as "type/event/scene"
        // before being passed on unchanged.
        AdEventReporter real = main.reporter;
        main.reporter = (type, event, info, scene) -> {
            events.add(type.name() + "/" + event.name() + "/" + scene);
            real.report(type, event, info, scene);
        };
        ATSDK.fill = true;
        // At 100 s, still below the 120 s interval, no interstitial show has been reported. After
        // 25 s more, 125 s in total, one has.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(100));
        assertFalse(events.contains("InterstitialAd/ShowEvent/6"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(25));
        assertTrue(events.toString(), events.contains("InterstitialAd/ShowEvent/6"));

        // State is saved from the live screen and given to a new MainActivity, which must come
        // back on position 3 and not on the default tab.
        Bundle state = new Bundle();
        InstrumentationRegistry.getInstrumentation().callActivityOnSaveInstanceState(main, state);
        MainActivity restored = Robolectric.buildActivity(MainActivity.class).setup(state).get();
        assertEquals(3, ((BottomView) restored.findViewById(R.id.bottomBarView)).getCurrentPosition());
    }

    @Test
    public void homeTabCountsDownOpensSearchAndHistoryAndItsTimePillEarnsWatchTime() throws Exception {
        MainActivity main = startToMain();
        TextView time = main.findViewById(R.id.tv_watch_time);
        String shown = time.getText().toString();
        // The pill must show a number, and after three seconds of looper time its text must have
        // changed.
        assertTrue(shown, shown.matches(".*\\d.*"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertFalse("the watch time counts down", shown.equals(time.getText().toString()));

        Intent search = click(main.findViewById(R.id.tv_search));
        assertEquals(SearchActivity.class.getName(), search.getComponent().getClassName());
        // A plain click on the search box passes "-1" as the keyword extra.
        assertEquals("-1", search.getStringExtra("search_keywords"));
        Intent history = click(main.findViewById(R.id.iv_history));
        assertEquals(WatchHistoryActivity.class.getName(), history.getComponent().getClassName());

        long before = lookTime(main);
        ATSDK.fill = true;
        click(main.findViewById(R.id.fl_get_time));
        // The pill's click opens a dialog, taken here as the last one StartDriver has seen.
        // Watching its ad, with fill on, must raise the look time as the reward command did.
        View tip = StartDriver.dialogs().get(StartDriver.dialogs().size() - 1).getWindow().getDecorView();
        click(tip.findViewById(R.id.tv_look_ad));
        await(() -> lookTime(main) > before + 30 * 60);
    }

    @Test
    public void channelPageShowsBannersAndFiveRowsWhoseClicksLeadOn() throws Exception {
        MainActivity main = startToMain();
        // The Home fragment is found by its "home" tag, and the channel page is taken as the first
        // of its child fragments.
        Fragment home = main.getSupportFragmentManager().findFragmentByTag("home");
        OneFragment page = (OneFragment) home.getChildFragmentManager().getFragments().get(0);
        View root = page.requireView();

        // Five rows, each filled from the server; a film opens Search with its name and id.
        int[] rows = {R.id.rv_hot_content, R.id.rv_movie_content, R.id.rv_tv_content,
                R.id.rv_variety_show_content, R.id.rv_guess_me_like_content};
        for (int id : rows) {
            RecyclerView row = root.findViewById(id);
            assertTrue(row.isShown() && row.getAdapter().getItemCount() > 0);
            // The adapter is cast to BaseQuickAdapter to read row 0's film. Search must then
            // receive that film's name and id as extras.
            FilmEntity film = (FilmEntity) ((com.chad.library.adapter4.BaseQuickAdapter<?, ?>) row.getAdapter()).getItem(0);
            Intent search = click(row.findViewHolderForAdapterPosition(0).itemView);
            assertEquals(SearchActivity.class.getName(), search.getComponent().getClassName());
            assertEquals(film.getName(), search.getStringExtra("search_keywords"));
            assertEquals(film.getId(), search.getStringExtra("film_id"));
        }

        // Banners: the task tab, an outside link, or Search.
        BannerViewPager banner = root.findViewById(R.id.banner_view);
        assertTrue(banner.getData().size() >= 3);
        ViewPager2 pager = (ViewPager2) banner.getChildAt(0);
        BottomView bar = main.findViewById(R.id.bottomBarView);
        int kinds = 0;
        for (int i = 0; i < banner.getData().size(); i++) {
            // The banner plays by itself (and again each time the page is shown): held still for each click.
            banner.stopLoop();
            pager.setCurrentItem(pager.getCurrentItem() + 1, false);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            banner.stopLoop();
            HomeBannerEntity b = (HomeBannerEntity) banner.getData().get(banner.getCurrentItem());
            ((RecyclerView) pager.getChildAt(0)).findViewHolderForAdapterPosition(pager.getCurrentItem()).itemView.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (b.getJumpLink().equals("/page/100")) {
                // kinds is a bit set: 1 for the "/page/100" tab jump, 2 for an http link opened
                // with ACTION_VIEW, 4 for Search. A final value of 7 means each kind was clicked
                // at least once.
                kinds |= 1;
                assertEquals(3, bar.getCurrentPosition());
                // Goes back to Home, so the next banner is clicked on this page and not on the tab
                // just opened.
                bar.selectTab(0);
            } else if (b.getJumpLink().startsWith("http")) {
                kinds |= 2;
                assertEquals(Intent.ACTION_VIEW, next.getAction());
                assertEquals(b.getJumpLink(), next.getDataString());
            } else {
                kinds |= 4;
                assertEquals(SearchActivity.class.getName(), next.getComponent().getClassName());
                assertEquals(b.getTitle(), next.getStringExtra("search_keywords"));
            }
        }
        assertEquals(7, kinds);

        // Each row's "换一批" loads the channel's films again.
        for (int id : new int[]{R.id.tv_hot_recommend_refresh, R.id.tv_movie_recommend_refresh, R.id.tv_tv_refresh,
                R.id.tv_variety_show_refresh, R.id.tv_guess_me_like_refresh}) {
            Object shown = page.getViewModel().getFilms().getValue();
            root.findViewById(id).performClick();
            // != compares references, so each click must publish a new films value, even if its
            // content is the same.
            await(() -> page.getViewModel().getFilms().getValue() != shown);
        }

        // Pull-to-refresh loads the page again.
        Object films = page.getViewModel().getFilms().getValue();
        SmartRefreshLayout refresh = root.findViewById(R.id.refreshLayout);
        // With no delay, the refresh starts at once. The wait ends only when a new films value is
        // set and the layout has finished refreshing.
        refresh.autoRefresh(0);
        await(() -> page.getViewModel().getFilms().getValue() != films && !refresh.isRefreshing());
    }
}
