/*
 * Drives the three game screens under Robolectric. play taps every button that shotButtons finds
 * and checks that each tap raises the shared static MainActivity.shot_count by the number after
 * the '_' in the button's id, with btn_shots showing the new count. It then checks that zero
 * clears the count and that finish starts Send. Each tap creates a MediaPlayer, and a create
 * listener collects their shadows so the tests can check that every player reaches END, whether
 * its sound played or failed to load.
 */
package com.selmetix.dodo.freakshow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GameScreensTest {

    @Test
    public void zombieShotsZeroAndFinish() {
        // Here 30 buttons are worth 1, 8 are worth 2, 7 are worth 3 and one is worth 4, so 46
        // buttons give 30 + 16 + 21 + 4 = 71.
        play(Game_zombie.class, 46, 30 * 1 + 8 * 2 + 7 * 3 + 4);
    }

    @Test
    public void horrorShotsZeroAndFinish() {
        // These are the ten buttons of Game_horror's shots array: four worth 1, three worth 2, two
        // worth 3 and one worth 4, totalling 4 + 6 + 6 + 4 = 20.
        play(Game_horror.class, 10, 4 * 1 + 3 * 2 + 2 * 3 + 4);
    }

    @Test
    public void gameplayShotsZeroAndFinish() {
        // Here 11 + 6 + 8 + 1 = 26 buttons give 11 + 12 + 24 + 4 = 51.
        play(Game_gameplay.class, 26, 11 * 1 + 6 * 2 + 8 * 3 + 4);
    }

    @Test
    public void aSoundThatCannotPlayStillFreesItsPlayer() {
        List<ShadowMediaPlayer> players = new ArrayList<>();
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        // One shot per screen, so exactly one player should be created on each screen.
        for (Class<? extends Activity> screen : Arrays.asList(Game_zombie.class, Game_horror.class, Game_gameplay.class)) {
            Activity game = Robolectric.setupActivity(screen);
            // No sound length is known, so setDataSource fails
            shotButtons(game.findViewById(android.R.id.content), new ArrayList<Button>()).get(0).performClick();
        }
        // Three players, one per screen; END means audioPlayer's catch released the player after
        // setDataSource failed.
        assertEquals(3, players.size());
        for (ShadowMediaPlayer player : players) {
            assertEquals(ShadowMediaPlayer.State.END, player.getState());
        }
    }

    /**
     * Taps every shot button once: each adds the number after the '_' of its id to the total on
     * btn_shots; then zero sets it to 0 and finish opens Send.
     */
    private static void play(Class<? extends Activity> screen, int buttons, int total) {
        // Robolectric's player plays drink.wav once it knows the sound's length
        ShadowMediaPlayer.setMediaInfoProvider(sound -> new ShadowMediaPlayer.MediaInfo(300, 0));
        List<ShadowMediaPlayer> players = new ArrayList<>();
        // The listener sees every MediaPlayer constructed from here on, in tap order.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        // shot_count is static and outlives earlier tests, so it must start at 0 for the expected
        // total to hold.
        MainActivity.shot_count = 0;
        Activity game = Robolectric.setupActivity(screen);
        TextView shots = (TextView) game.findViewById(R.id.btn_shots);
        int tapped = 0;
        for (Button shot : shotButtons(game.findViewById(android.R.id.content), new ArrayList<Button>())) {
            String id = game.getResources().getResourceEntryName(shot.getId());
            int before = MainActivity.shot_count;
            shot.performClick();
            // The step is read from the entry name: for button12_4 the text after '_' is "4", so
            // the count must rise by exactly 4. The id is used as the failure message.
            assertEquals(id, before + Integer.parseInt(id.substring(id.indexOf('_') + 1)), (int) MainActivity.shot_count);
            assertEquals(String.valueOf(MainActivity.shot_count), shots.getText().toString());
            tapped++;
        }
        assertEquals(buttons, tapped);
        // Each tap's player is freed once its sound has played
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(buttons, players.size());
        for (ShadowMediaPlayer player : players) {
            assertEquals(ShadowMediaPlayer.State.END, player.getState());
        }
        assertEquals(total, (int) MainActivity.shot_count);

        // Zero must clear both the static count and the label.
        game.findViewById(R.id.btn_zero).performClick();
        assertEquals(0, (int) MainActivity.shot_count);
        assertEquals("0", shots.getText().toString());

        game.findViewById(R.id.button_fin).performClick();
        assertEquals(Send.class.getName(), shadowOf(game).getNextStartedActivity().getComponent().getClassName());
    }

    /** The buttons whose ids read buttonN_AMOUNT, in layout order. */
    private static List<Button> shotButtons(View view, List<Button> found) {
        // matches needs the whole name to fit, so button_fin and btn_zero are left out and each
        // value is a single digit. Views with NO_ID are skipped before the name lookup, which
        // would otherwise throw for them.
        if (view instanceof Button && view.getId() != View.NO_ID
                && view.getResources().getResourceEntryName(view.getId()).matches("button\\d+_\\d")) {
            found.add((Button) view);
        } else if (view instanceof ViewGroup) {
            // Depth-first recursion collects the buttons in layout order.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                shotButtons(((ViewGroup) view).getChildAt(i), found);
            }
        }
        return found;
    }
}
