package com.selmetix.dodo.freakshow;

import android.app.Application;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.CountDownLatch;

public class Messager extends Application {

    private static Timer timer;
    private static RequestQueue queue;
    static String url = "http://www.messages.example/freakshow_app/msg_get.php?android_id="+MainActivity.Android_ID;
    static volatile String response_string = "";


    public static void Messaging_start(final Context _context) {

        Log.d("Messaging","Messaging Started.");

        // A new start replaces the poller of the one before
        if (timer != null) timer.cancel();
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                try {

                    Log.d("Messaging","Creating Intent for Notification Action.");
                    //Creating Intent for Notification
                    Intent notificationIntent = new Intent(_context, MainActivity.class);
                    PendingIntent contentIntent;
                    contentIntent = PendingIntent.getActivity(_context, 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                    Log.d("Messaging","Intent created for Notification successfully.");

                    //Doing the Request to server with GET method (Server returns a simple String with a message which will be shown
                    GetMessage(_context);
                    Log.d("Messaging","GetMessage done.");

                    //Checking if any message appeared
                    if (!response_string.isEmpty() && !response_string.equals("0")) {
                        //Creating Notification with the message
                        NotificationCompat.Builder notiBuilder;
                        notiBuilder = new NotificationCompat.Builder(_context);
                        notiBuilder.setSmallIcon(R.drawable.notif);
                        notiBuilder.setContentTitle("FreakShow Értesítés");
                        notiBuilder.setContentText(response_string);
                        //Setting Action to open the App on click
                        notiBuilder.setContentIntent(contentIntent);
                        //Sending the notification
                        NotificationManager manager;
                        manager = (NotificationManager) _context.getSystemService(Context.NOTIFICATION_SERVICE);
                        manager.notify(1, notiBuilder.build());
                        Log.d("Messaging","Notification done.");
                    }
                } catch (Exception e) {
                    Log.e("Messaging","Getting or showing the message failed.", e);
                }
            }
        // Calling every 30 seconds
        }, 0, 30000);


    }

    public static void GetMessage(Context _context) throws InterruptedException {
        Log.d("Messaging","GetMessage started.");
        // One queue serves every poll
        if (queue == null) queue = Volley.newRequestQueue(_context);
        // A failed poll leaves no message, so an earlier one is not shown again
        response_string = "";
        final CountDownLatch answered = new CountDownLatch(1);

        StringRequest sr = new StringRequest(Request.Method.GET,url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    //re-encode
                    response_string = URLDecoder.decode(URLEncoder.encode(response, "iso8859-1"),"UTF-8");
                    Log.d("Messaging","GetMessage Request successfully received.");
                    Log.d("Request", response_string);
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                } finally {
                    answered.countDown();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                answered.countDown();
            }
        });
        queue.add(sr);
        // Waits for this poll's answer, so the caller checks it and not the one before
        answered.await();
    }
}
