/*
 * Checks FreakMenu and GameSelection under Robolectric. On FreakMenu the bottom navigation
 * switches between the news WebView and the game selection, and the news tab loads a bundled asset
 * page when there is no active network and the site otherwise. On both screens the game buttons
 * start their activities, and the YouTube button sends a VIEW intent for the channel, aimed at the
 * YouTube app's package only when that app can handle it. Started intents are read back from the
 * application's shadow.
 */
package com.selmetix.dodo.freakshow;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {

    private static final String CHANNEL = "https://www.youtube.com/channel/UC0000000000000000000000";
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void newsTabLoadsTheSiteOnlineAndTheBundledPageOffline() {
        FreakMenu menu = Robolectric.setupActivity(FreakMenu.class);
        WebView news = (WebView) menu.findViewById(R.id.hirfolyam_wv);
        View games = menu.findViewById(R.id.game_selection);
        // On start the news is shown and the games are hidden.
        assertEquals(View.VISIBLE, news.getVisibility());
        assertEquals(View.GONE, games.getVisibility());

        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        // A null active network counts as offline.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        // Going to the games tab and back to home makes the news tab load again, this time with
        // the new network state.
        tap(menu, R.id.navigation_dashboard);
        tap(menu, R.id.navigation_home);
        assertEquals("file:///android_asset/index.html", shadowOf(news).getLastLoadedUrl());
        assertEquals(View.VISIBLE, news.getVisibility());
        assertEquals(View.GONE, games.getVisibility());

        // Restores the network info saved before going offline.
        shadowOf(connectivity).setActiveNetworkInfo(online);
        tap(menu, R.id.navigation_dashboard);
        tap(menu, R.id.navigation_home);
        assertEquals("http://www.stage-site.example", shadowOf(news).getLastLoadedUrl());
    }

    @Test
    public void gamesTabHidesTheNewsAndShowsTheGames() {
        FreakMenu menu = Robolectric.setupActivity(FreakMenu.class);
        tap(menu, R.id.navigation_dashboard);

        assertEquals(View.GONE, menu.findViewById(R.id.hirfolyam_wv).getVisibility());
        assertEquals(View.VISIBLE, menu.findViewById(R.id.game_selection).getVisibility());
    }

    @Test
    public void gameButtonsOpenTheirScreens() {
        // Both screens carry the same buttons, so each one is checked on both.
        for (Class<? extends Activity> screen : new Class[] {FreakMenu.class, GameSelection.class}) {
            Activity menu = Robolectric.setupActivity(screen);
            assertOpens(menu, R.id.button_z, Game_zombie.class);
            assertOpens(menu, R.id.button_h, Game_horror.class);
            assertOpens(menu, R.id.button_g, Game_gameplay.class);
            assertOpens(menu, R.id.btn_history, History.class);
        }
    }

    @Test
    public void youtubeButtonOpensTheChannelInTheYoutubeApp() {
        // When the YouTube package is the https viewer, the intent names that package.
        assertYoutubeButtonOpensTheChannel("com.google.android.youtube", "com.google.android.youtube");
    }

    @Test
    public void youtubeButtonFallsBackToAnyViewerWithoutTheApp() {
        // With only another browser installed, the intent names no package, so any viewer can take
        // it.
        assertYoutubeButtonOpensTheChannel("org.example.browser", null);
    }

    private static void tap(FreakMenu menu, int tab) {
        // The tab is looked up inside the navigation view.
        menu.findViewById(R.id.navigation).findViewById(tab).performClick();
    }

    private void assertOpens(Activity menu, int button, Class<? extends Activity> screen) {
        menu.findViewById(button).performClick();
        // getNextStartedActivity removes the intent it returns, so each call sees only its own
        // click.
        assertEquals(screen.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    /** With only the given app viewing https links installed, YouTube opens the channel there. */
    private void assertYoutubeButtonOpensTheChannel(String installed, String expectedPackage) {
        // A made-up activity of the given package is registered to take https VIEW intents.
        ComponentName viewer = new ComponentName(installed, installed + ".View");
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("https");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(viewer);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(viewer, filter);
        // With activity checks on, starting an intent that no activity can handle throws, so the
        // click must produce an intent the registered viewer resolves.
        shadowOf(app).checkActivities(true);

        for (Class<? extends Activity> screen : new Class[] {FreakMenu.class, GameSelection.class}) {
            Robolectric.setupActivity(screen).findViewById(R.id.button_vtb).performClick();
            Intent opened = shadowOf(app).getNextStartedActivity();
            // The expected package is null in the fallback case.
            assertEquals(expectedPackage, opened.getPackage());
            assertEquals(Intent.ACTION_VIEW, opened.getAction());
            assertEquals(CHANNEL, opened.getDataString());
        }
    }
}
