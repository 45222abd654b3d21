/*
 * Standalone game selection screen with the same buttons as FreakMenu's game list but no web view
 * or bottom navigation bar. onCreate inflates its layout, resets MainActivity's shot counter, and
 * wires each button either to start another activity in this app or to open a YouTube channel. It
 * then gives the labels and the history button the typeface shared through MainActivity. Every
 * click handler catches and prints exceptions, so a failed launch leaves the user on this screen.
 */
package com.selmetix.dodo.freakshow;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

public class GameSelection extends AppCompatActivity {

    Button btn_z,btn_h,btn_g,btn_ytb,btn_history;
    TextView label1,label2,label3;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game_selection);
        // Sets MainActivity's static counter to zero whenever this screen is created.
        MainActivity.shot_count=0;
        // Hide the status bar
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN)
        {
            // The fullscreen flag is applied only below API 16; on newer devices the window keeps
            // its default look.
            this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }


        btn_ytb=(Button)findViewById(R.id.button_vtb);
        btn_ytb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Open the channel in the YouTube app, or in any viewer if the app is missing
                try {
                    // Restricting the intent to the YouTube package makes startActivity throw
                    // ActivityNotFoundException if that app is not installed.
                    try {
                        Intent i = new Intent("android.intent.action.VIEW");
                        i.setPackage("com.google.android.youtube");
                        i.setData(Uri.parse("https://www.youtube.com/channel/UC0000000000000000000000"));
                        startActivity(i);
                    } catch (ActivityNotFoundException e) {
                        // Retries without the package so any app that handles VIEW for this
                        // address can open it.
                        Intent i = new Intent("android.intent.action.VIEW");
                        i.setData(Uri.parse("https://www.youtube.com/channel/UC0000000000000000000000"));
                        startActivity(i);
                    }
                }catch (Exception ex){
                    // Also catches a failing fallback, for example with no handler installed, and
                    // prints it rather than crashing.
                    ex.printStackTrace();
                }
            }
        });

        btn_z=(Button)findViewById(R.id.button_z);
        btn_z.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //Navigate to Zombie menu
                try {
                    // Explicit intent to an activity in this app; if the launch throws, the trace
                    // is printed and nothing else happens.
                    Intent go_zombies = new Intent(GameSelection.this, Game_zombie.class);
                    startActivity(go_zombies);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        btn_h=(Button)findViewById(R.id.button_h);
        btn_h.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //Navigate to Horror menu
                try{
                    Intent go_horror = new Intent(GameSelection.this,Game_horror.class);
                    startActivity(go_horror);}
                catch (Exception e){
                    e.printStackTrace();
                }
            }
        });

        btn_g=(Button)findViewById(R.id.button_g);
        btn_g.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //Navigate to Gameplay menu
                try {
                    Intent go_gameplay = new Intent(GameSelection.this, Game_gameplay.class);
                    startActivity(go_gameplay);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        btn_history=(Button)findViewById(R.id.btn_history);
        btn_history.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //Navigate to the History layout
                try {
                    Intent go_history = new Intent(GameSelection.this, History.class);
                    startActivity(go_history);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        label1 = (TextView)findViewById(R.id.textView);
        label2 = (TextView)findViewById(R.id.textView2);
        label3 = (TextView)findViewById(R.id.textView3);
        // Applies the typeface shared statically through MainActivity so this screen's text
        // matches the rest of the app.
        label1.setTypeface(MainActivity.custom_font);
        label2.setTypeface(MainActivity.custom_font);
        label3.setTypeface(MainActivity.custom_font);
        btn_history.setTypeface(MainActivity.custom_font);

    }

}
