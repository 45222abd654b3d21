/*
 * Runs MainActivity against a local MessageServer. Before each test the device's ANDROID_ID
 * becomes DEVICE, Messager.url points at that id's poll url and Messager.response_string is
 * cleared; after each test the server stops. The tests cover the start button, a waiting message
 * turning into a notification that opens MainActivity, a message not coming back after a failed
 * poll, and an empty queue showing nothing. Polls answer on Volley threads, so the tests keep
 * idling the main looper until a condition holds.
 */
package com.selmetix.dodo.freakshow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;

import com.android.volley.NetworkDispatcher;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

import java.util.concurrent.Callable;

import messageserver.MessageServer;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * DEVICE serves both as the secure ANDROID_ID and as the key the server queues messages under,
     * so the app's polls reach the right queue.
     */
    private static final String DEVICE = "a1b2c3d4e5f6";
    private final Application app = RuntimeEnvironment.getApplication();
    private MessageServer server;

    @Before
    public void pointMessagerAtTheStandIn() throws Exception {
        server = new MessageServer();
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, DEVICE);
        // The server binds port 0 and gets a fresh port each time, so the url is rebuilt for every
        // test.
        Messager.url = server.url(DEVICE);
        // The field is static and would otherwise carry an earlier test's answer into this one.
        Messager.response_string = "";
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void startOpensTheMenuAndClosesTheStartScreen() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        // Creating MainActivity copies the secure ANDROID_ID into the static Android_ID.
        assertEquals(DEVICE, MainActivity.Android_ID);
        main.findViewById(R.id.button_str).performClick();

        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(FreakMenu.class.getName(), next.getComponent().getClassName());
        assertTrue(main.isFinishing());
    }

    @Test
    public void waitingMessageShowsAsNotificationThatOpensTheApp() throws Exception {
        String message = "Szombaton új játék: Éjszakai őrjárat! Ürítsd ki a poharad!";
        // The message is queued before the activity starts, so the first poll receives it.
        server.send(DEVICE, message);
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        ShadowNotificationManager notifications = shadowOf(manager);

        // The first poll shows its own answer
        Robolectric.setupActivity(MainActivity.class);
        waitFor(() -> notifications.size() == 1);

        Notification shown = notifications.getAllNotifications().get(0);
        assertEquals("FreakShow Értesítés", shown.extras.getString(Notification.EXTRA_TITLE));
        assertEquals(message, shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // Firing the notification's content intent must start MainActivity again.
        shown.contentIntent.send();
        assertEquals(MainActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        // Once read, the message is not shown again by a poll that fails
        manager.cancelAll();
        // Renaming the path sends the poll to a path that has no server context, so the request
        // fails.
        Messager.url = server.url(DEVICE).replace("msg_get", "nincs");
        Robolectric.setupActivity(MainActivity.class);
        // With nothing to wait for, the test idles for about one second in total before checking
        // that no notification appeared.
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals(0, notifications.size());
    }

    @Test
    public void noWaitingMessageShowsNoNotification() throws Exception {
        Robolectric.setupActivity(MainActivity.class);
        // The server answers "0" when nothing waits, and Messager keeps that answer in
        // response_string.
        waitFor(() -> "0".equals(Messager.response_string));
        Robolectric.setupActivity(MainActivity.class);
        // Waiting for two answers makes sure the second poll has also completed before
        // notifications are counted.
        waitFor(() -> server.answered() == 2);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(0, shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).size());
        // Every poll goes through one request queue, whose four network threads stay
        assertEquals(4, Thread.getAllStackTraces().keySet().stream()
                .filter(thread -> thread instanceof NetworkDispatcher).count());
    }

    /** Runs the main looper, where Volley hands its answers on, until the condition holds. */
    private static void waitFor(Callable<Boolean> condition) throws Exception {
        // Gives up after ten seconds, idling and sleeping 20 ms each round.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }
}
