package com.selmetix.dodo.freakshow;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.Button;

public class MainActivity extends AppCompatActivity {

    public static WebView wv;
    public static String history_file = "fs_history.dat";
    Button btn_start;
    public static Integer shot_count = 0;
    public static Typeface custom_font;
    public static String Android_ID;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        //Hiding status bar on older versions
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }

        //Get Android Device Number
        Android_ID = GetDeviceNumber();

        //Start polling the message server, now that Messager can build its url from Android_ID
        Messager.Messaging_start(getApplicationContext());
        
        //Load Custom Font
        custom_font = Typeface.createFromAsset(getAssets(),  "fonts/Frankentype.otf");

        //Setting main view to the activity_main XML Layout
        setContentView(R.layout.activity_main);

        //Starting main app, with FreakMenu
        btn_start = (Button) findViewById(R.id.button_str);
        btn_start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    //Starting FreakMenu
                    startActivity(new Intent(MainActivity.this, FreakMenu.class));
                    //Finishing actual activity
                    MainActivity.this.finish();
                }
                catch(Exception e) {
                    e.printStackTrace();
                }
            }
        });

        //Setting Font Type to Custom Font
        btn_start.setTypeface(custom_font);
    }

    public String GetDeviceNumber() {
        return Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
