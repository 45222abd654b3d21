/*
 * Exercises Send and History under Robolectric. fill opens a Send screen and enters title, IMDb
 * id, movie, rating and the share box. Tapping btn_send is checked for a refusal toast on a blank
 * title, the stats request loaded in the wv WebView, a line appended to history_file, shot_count
 * going back to 0, and either GameSelection or a share chooser starting next. The History test
 * saves three games through Send and reads them back as table rows. Each test first sets a known
 * ANDROID_ID, which the report carries.
 */
package com.selmetix.dodo.freakshow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.provider.Settings;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TableLayout;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class SendHistoryTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void deviceHasAnId() {
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4e5f6");
    }

    @Test
    public void emptyTitleIsRefusedAndNothingSentOrSaved() {
        // A nonzero count shows that a refused send leaves it unchanged.
        MainActivity.shot_count = 5;
        // A title of only spaces must be refused the same way as an empty one.
        Send send = fill("  ", "tt0063350", "film", 3, false);
        send.findViewById(R.id.btn_send).performClick();

        assertEquals("Kérlek add meg a film címét!", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf((WebView) send.findViewById(R.id.wv)).getLastLoadedUrl());
        // Nothing may be written to the history file.
        assertFalse(app.getFileStreamPath(MainActivity.history_file).exists());
        assertEquals(5, (int) MainActivity.shot_count);
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void sendSavesReportsAndReturnsToTheGames() throws Exception {
        MainActivity.shot_count = 7;
        Send send = fill("Éjszaka a temetőben", "tt0063350", "film & játék", 4, false);
        send.findViewById(R.id.btn_send).performClick();

        // Query values are form-encoded: spaces become '+', '&' becomes %26, and accented letters
        // become their UTF-8 bytes, for example É as %C3%89. The rating 4 is sent as 4.0.
        assertEquals("http://stats.example/index.php?name=%C3%89jszaka+a+temet%C5%91ben&imdb=tt0063350"
                        + "&movie=film+%26+j%C3%A1t%C3%A9k&shots=7&rating=4.0&android_id=a1b2c3d4e5f6",
                shadowOf((WebView) send.findViewById(R.id.wv)).getLastLoadedUrl());
        // Each game is saved as one line: title;imdb;movie;shots;rating, followed by the platform
        // line separator. The '&' is stored as typed.
        assertEquals("Éjszaka a temetőben;tt0063350;film & játék;7;4.0" + System.lineSeparator(), history());
        // A completed send resets the shared count.
        assertEquals(0, (int) MainActivity.shot_count);
        assertEquals(GameSelection.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertEquals("Köszönjük a beküldést!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shareOpensAChooserWithTheResult() {
        MainActivity.shot_count = 12;
        // An empty IMDb id is accepted; with share checked, a chooser starts instead of
        // GameSelection.
        Send send = fill("Zombik a plázában", "", "film", 5, true);
        send.findViewById(R.id.btn_send).performClick();

        Intent chooser = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the actual SEND intent as its EXTRA_INTENT.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The shared text embeds the title and the count, 12.
        assertEquals("Éppen most játszottam végig egy FreakShow ivós játékot! A film/játék címe Zombik a plázában"
                + " volt, és 12 felest kellett meginnom! #thefre4kshow", share.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals(0, (int) MainActivity.shot_count);
    }

    @Test
    public void historyShowsEverySavedGameInOrder() throws Exception {
        String[] titles = {"Az élőhalottak éjszakája, rendezői változat", "Holtak hajnala, a bevásárlóközpont ostroma",
                "Kísértetház a domb tetején, második rész"};
        for (int i = 0; i < titles.length; i++) {
            // Each game gets a distinct count of 1, 2 and 3, so its rows can be told apart.
            MainActivity.shot_count = i + 1;
            // The titles contain commas, so a row only matches if commas are not treated as field
            // breaks.
            fill(titles[i], "tt00" + i, "film", 3, false).findViewById(R.id.btn_send).performClick();
        }

        TableLayout table = (TableLayout) Robolectric.setupActivity(History.class).findViewById(R.id.table);
        // One leading row plus two rows per game: 1 + 2 × 3 = 7.
        assertEquals(1 + 2 * titles.length, table.getChildCount());
        for (int i = 0; i < titles.length; i++) {
            // Game i has its title row at 1 + 2i and its details row at 2 + 2i; for i = 1 these
            // are rows 3 and 4.
            assertEquals(titles[i], cell(table, 1 + 2 * i, 0));
            ViewGroup details = (ViewGroup) table.getChildAt(2 + 2 * i);
            // A details row has four cells: the IMDb id in column 0 and the shot count in column
            // 2.
            assertEquals(4, details.getChildCount());
            assertEquals("tt00" + i, cell(table, 2 + 2 * i, 0));
            assertEquals(String.valueOf(i + 1), cell(table, 2 + 2 * i, 2));
        }
    }

    private static Send fill(String title, String imdb, String movie, int rating, boolean share) {
        // setupActivity runs the activity through create, start and resume, so its views exist
        // before they are filled.
        Send send = Robolectric.setupActivity(Send.class);
        ((EditText) send.findViewById(R.id.editText)).setText(title);
        ((EditText) send.findViewById(R.id.editText2)).setText(imdb);
        ((EditText) send.findViewById(R.id.editText3)).setText(movie);
        ((RatingBar) send.findViewById(R.id.ratingBar)).setRating(rating);
        ((CheckBox) send.findViewById(R.id.share_chk)).setChecked(share);
        return send;
    }

    private String history() throws Exception {
        File file = app.getFileStreamPath(MainActivity.history_file);
        // The file is decoded as UTF-8 so the accented text compares equal.
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
    }

    private static String cell(TableLayout table, int row, int column) {
        // The row is cast to a ViewGroup and its cell to a TextView.
        return ((TextView) ((ViewGroup) table.getChildAt(row)).getChildAt(column)).getText().toString();
    }
}
