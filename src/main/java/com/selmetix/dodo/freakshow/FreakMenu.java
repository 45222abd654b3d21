/*
 * Main menu screen that holds a game list and an embedded web page, switched by a bottom
 * navigation bar. onCreate inflates the layout and resets MainActivity's shot counter. It wires
 * buttons that start the zombie, horror, gameplay and history activities or open a YouTube
 * channel, applies MainActivity's shared typeface, and starts loading the remote page into the
 * WebView. The navigation listener then toggles which of the two views is visible. On Home it asks
 * ConnectionDetector whether to load the remote page or a bundled asset page.
 */
package com.selmetix.dodo.freakshow;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomNavigationView;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class FreakMenu extends AppCompatActivity {

    Button btn_z,btn_h,btn_g,btn_ytb,btn_history;

    ConnectionDetector cd;
    /**
     * Starts as true and is overwritten by the connectivity check on every Home tap, so it
     * reflects only the latest check.
     */
    Boolean isInternetPresent = true;
    TextView label1,label2,label3;
    private LinearLayout game_selection;
    private  WebView hirf;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_freak_menu);
        // Sets the static counter kept on MainActivity back to zero each time this screen is
        // created.
        MainActivity.shot_count=0;
        // Hide the status bar
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN)
        {
            // Only devices below API 16 get the fullscreen window flag here; newer versions keep
            // the window's default.
            this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }


        btn_ytb=(Button)findViewById(R.id.button_vtb);
        btn_ytb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Open the channel in the YouTube app, or in any viewer if the app is missing
                try {
                    // Pinning the package means only the YouTube app can handle this intent, so
                    // startActivity throws ActivityNotFoundException when that app is absent.
                    try {
                        Intent i = new Intent("android.intent.action.VIEW");
                        i.setPackage("com.google.android.youtube");
                        i.setData(Uri.parse("https://www.youtube.com/channel/UC0000000000000000000000"));
                        startActivity(i);
                    } catch (ActivityNotFoundException e) {
                        // Same VIEW intent without a package, so the system may pick any installed
                        // handler, such as a browser.
                        Intent i = new Intent("android.intent.action.VIEW");
                        i.setData(Uri.parse("https://www.youtube.com/channel/UC0000000000000000000000"));
                        startActivity(i);
                    }
                }catch (Exception ex){
                    // Catches a failure of the fallback too, for example when no app can view the
                    // address, and logs it instead of crashing the menu.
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
                    // Explicit intent to a class in this app; a launch failure is printed and the
                    // user stays on this screen.
                    Intent go_zombies = new Intent(FreakMenu.this, Game_zombie.class);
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
                Intent go_horror = new Intent(FreakMenu.this,Game_horror.class);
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
                    Intent go_gameplay = new Intent(FreakMenu.this, Game_gameplay.class);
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
                    Intent go_history = new Intent(FreakMenu.this, History.class);
                    startActivity(go_history);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        label1 = (TextView)findViewById(R.id.textView);
        label2 = (TextView)findViewById(R.id.textView2);
        label3 = (TextView)findViewById(R.id.textView3);
        // Uses the typeface held statically by MainActivity so these labels and the history button
        // match the rest of the app.
        label1.setTypeface(MainActivity.custom_font);
        label2.setTypeface(MainActivity.custom_font);
        label3.setTypeface(MainActivity.custom_font);
        btn_history.setTypeface(MainActivity.custom_font);

        hirf = (WebView) findViewById(R.id.hirfolyam_wv);
        // JavaScript is enabled because the loaded page may rely on scripts.
        hirf.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps followed links inside this view instead of handing them to
        // an external browser.
        hirf.setWebViewClient(new WebViewClient());
        // At creation the remote page loads with no connectivity check; the offline asset fallback
        // only runs from the Home navigation item.
        hirf.loadUrl("http://www.stage-site.example");

        // Container of the game buttons; the navigation items show it or the WebView, never both.
        game_selection = (LinearLayout) findViewById(R.id.game_selection);

        ((BottomNavigationView) findViewById(R.id.navigation)).setOnNavigationItemSelectedListener(mOnNavigationItemSelectedListener);

    }



    private TextView mTextMessage;
    /**
     * Built as a field initializer before onCreate, but it reads game_selection and hirf only when
     * an item is tapped, by which time onCreate has assigned them.
     */
    private BottomNavigationView.OnNavigationItemSelectedListener mOnNavigationItemSelectedListener
            = new BottomNavigationView.OnNavigationItemSelectedListener() {

        @Override
        public boolean onNavigationItemSelected(@NonNull MenuItem item) {
            switch (item.getItemId()) {
                case R.id.navigation_home:
                    game_selection.setVisibility(View.GONE);

                    // Home shows the web page and reapplies the same settings that onCreate set
                    // before reloading.
                    hirf .setVisibility(View.VISIBLE);
                    hirf.getSettings().setJavaScriptEnabled(true);
                    hirf.setWebViewClient(new WebViewClient());


                    // The application context is enough for the system service lookup inside the
                    // detector.
                    ConnectionDetector detector = new ConnectionDetector(getApplicationContext());
                    isInternetPresent = detector.isConnectingToInternet();
                    try {
                        if (isInternetPresent) {
                            // Internet is available
                            Log.d("STATUS", "Internet OK");
                            hirf.loadUrl("http://www.stage-site.example");

                        } else {
                            // There is no connection!
                            Log.d("STATUS", "No Internet");
                            // Offline fallback that loads index.html bundled in the app's assets
                            // folder.
                            hirf.loadUrl("file:///android_asset/index.html");
                        }

                    }catch (Exception ex){

                    }
                    // Returning true tells the bottom bar to mark this item as selected.
                    return true;


                // Dashboard hides the web page and brings back the game buttons; nothing is
                // reloaded.
                case R.id.navigation_dashboard:
                    hirf.setVisibility(View.GONE);
                    game_selection.setVisibility(View.VISIBLE);



                    return true;
            }
            // Any other item id returns false, so the bar leaves its current selection unchanged.
            return false;
        }
    };

}
