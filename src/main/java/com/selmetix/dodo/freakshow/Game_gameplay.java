/*
 * Runs a counting screen whose value buttons add to a running total kept in MainActivity's static
 * shot_count, so the total outlives this activity and is shared with any screen that reads it.
 * onCreate loads the layout, finds the views, applies the shared custom_font and wires each
 * looked-up value button to ShotCounter. ShotCounter plays a sound through audioPlayer, blinks the
 * total with getBlinkAnimation, then adds the number read from the pressed button's resource id. A
 * zero button resets the total, and a finish button opens the Send screen.
 */
package com.selmetix.dodo.freakshow;

import static com.selmetix.dodo.freakshow.MainActivity.custom_font;
import static com.selmetix.dodo.freakshow.MainActivity.shot_count;

import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Holds no count of its own; the fields only point at views found in onCreate, and all count state
 * lives in MainActivity.shot_count.
 */
public class Game_gameplay extends AppCompatActivity {

    //Gameplay screen.

    Button btn_shot_counter;
    /**
     * The amount a button adds is the number after '_' in its layout id, read at click time by
     * ShotCounter; the number in the field name only orders the fields and is never used as the
     * amount.
     */
    Button button_zero, shot_1,shot_2, shot_3, shot_4, shot_5,
            shot_6, shot_7, shot_8, shot_9, shot_10, shot_11,
            shot_12, shot_13, shot_14, shot_15, shot_16,
            shot_17, shot_18, shot_19, shot_20, shot_21, shot_22,
            shot_23, shot_24, shot_25, shot_26, shot_27, shot_28, shot_29;
    TextView label1, title;
    ImageView shot_anim;
    Button button_fin;
    LinearLayout lin;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before every findViewById below, since the views only exist once this layout
        // is set.
        setContentView(R.layout.activity_game_gameplay);
        btn_shot_counter = (Button) findViewById(R.id.btn_shots);
        button_zero = (Button)findViewById(R.id.btn_zero);
        title = (TextView) findViewById(R.id.textView2);
        title.setTypeface(custom_font);
        // Shows whatever total is already stored, because shot_count is static and opening this
        // screen does not reset it.
        btn_shot_counter.setText(String.valueOf(shot_count));   //set the btn text

        // The id chosen for each field decides what that button adds, e.g. shot_10 gets button12_2
        // and adds 2, shot_18 gets button20_3 and adds 3.
        shot_1 = (Button) findViewById(R.id.button3_1); shot_2 = (Button) findViewById(R.id.button4_1);
        shot_3 = (Button) findViewById(R.id.button5_1); shot_4 = (Button) findViewById(R.id.button6_1);
        shot_5 = (Button) findViewById(R.id.button7_1); shot_6 = (Button) findViewById(R.id.button8_1);
        shot_7 = (Button) findViewById(R.id.button9_1); shot_8 = (Button) findViewById(R.id.button10_1);
        shot_9 = (Button) findViewById(R.id.button11_1); shot_10 = (Button) findViewById(R.id.button12_2);
        shot_11 = (Button) findViewById(R.id.button13_2); shot_12 = (Button) findViewById(R.id.button14_1);
        shot_13 = (Button) findViewById(R.id.button15_2); shot_14 = (Button) findViewById(R.id.button16_2);
        shot_15 = (Button) findViewById(R.id.button17_1); shot_16 = (Button) findViewById(R.id.button18_2);
        shot_17 = (Button) findViewById(R.id.button19_2); shot_18 = (Button) findViewById(R.id.button20_3);
        shot_19 = (Button) findViewById(R.id.button21_3); shot_20 = (Button) findViewById(R.id.button22_3);
        shot_22 = (Button) findViewById(R.id.button24_3); shot_23 = (Button) findViewById(R.id.button25_3);
        shot_24 = (Button) findViewById(R.id.button26_3); shot_25 = (Button) findViewById(R.id.button27_3);
        shot_26 = (Button) findViewById(R.id.button28_3); shot_29 = (Button) findViewById(R.id.button31_4);

        // Must run after the lookups above, since each call acts on the view the field now holds.
        shot_1.setTypeface(custom_font); shot_2.setTypeface(custom_font);
        shot_3.setTypeface(custom_font); shot_4.setTypeface(custom_font);
        shot_5.setTypeface(custom_font); shot_6.setTypeface(custom_font);
        shot_7.setTypeface(custom_font); shot_8.setTypeface(custom_font);
        shot_9.setTypeface(custom_font); shot_10.setTypeface(custom_font);
        shot_11.setTypeface(custom_font); shot_12.setTypeface(custom_font);
        shot_13.setTypeface(custom_font); shot_14.setTypeface(custom_font);
        shot_15.setTypeface(custom_font); shot_16.setTypeface(custom_font);
        shot_17.setTypeface(custom_font); shot_18.setTypeface(custom_font);
        shot_19.setTypeface(custom_font); shot_20.setTypeface(custom_font);
        shot_22.setTypeface(custom_font); shot_23.setTypeface(custom_font);
        shot_24.setTypeface(custom_font); shot_25.setTypeface(custom_font);
        shot_26.setTypeface(custom_font); shot_29.setTypeface(custom_font);

        button_fin = (Button) findViewById(R.id.button_fin);
        button_fin.setOnClickListener(new View.OnClickListener(){
            Intent intent;
            @Override
            public void onClick(View v) {
                try {   //go to send activity
                    // Starts Send without finishing this activity, so Back returns here with the
                    // total still shown; shot_count is not cleared on the way.
                    intent = new Intent(Game_gameplay.this, Send.class);
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }); //end button_fin

        //zero_button
        button_zero.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The blink and the reset sit in separate try blocks, so a failure to start the
                // animation does not stop the count from being zeroed.
                try {
                    btn_shot_counter.startAnimation(getBlinkAnimation());   //set animation
                }catch (Exception e){   System.out.println(e);
                }
                try {
                    shot_count = 0; //set zero
                    // The text has to be refreshed by hand; the button does not follow changes to
                    // shot_count on its own.
                    btn_shot_counter.setText(String.valueOf(shot_count));   //set the btn text
                }catch(Exception e){
                    e.printStackTrace();
                }
            }
        });

        //shot_1 click event
        shot_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Passes the clicked button itself, so its resource id decides the amount; the
                    // catch logs an exception from one click instead of letting it end the
                    // activity. The listeners below repeat this pattern.
                    ShotCounter(shot_1);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }   //end onClick
        }); //end setOnClickListener

        shot_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    ShotCounter(shot_2);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }   //end onClick
        }); //end setOnClickListener

        shot_3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    ShotCounter(shot_3);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }   //end onClick
        }); //end setOnClickListener

        shot_4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    ShotCounter(shot_4);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }   //end onClick
        }); //end setOnClickListener

        shot_5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    ShotCounter(shot_5);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }   //end onClick
        }); //end setOnClickListener

        shot_6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    ShotCounter(shot_6);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }   //end onClick
        }); //end setOnClickListener

        shot_7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    ShotCounter(shot_7);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }   //end onClick
        }); //end setOnClickListener

        shot_8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    ShotCounter(shot_8);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }   //end onClick
        }); //end setOnClickListener

        shot_9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    ShotCounter(shot_9);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }   //end onClick
        }); //end setOnClickListener

        // shot_10 is tied to button12_2, so a tap adds 2, not 10.
        shot_10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    ShotCounter(shot_10);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }    //end onClick
        }); //end setOnClickListener

        shot_11.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try{
                    ShotCounter(shot_11);
                } catch(Exception e){
                    e.printStackTrace();
                }
            }    //end onClick
        }); //end setOnClickListener

        shot_12.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    ShotCounter(shot_12);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }   //end onClick
        }); //end setOnClickListener

        shot_13.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try{
                    ShotCounter(shot_13);
                }catch (Exception e) {
                    e.printStackTrace();
                }
            }    //end onClick
        }); //end setOnClickListener

        shot_14.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    ShotCounter(shot_14);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }    //end onClick
        }); //end setOnClickListener

        shot_15.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    ShotCounter(shot_15);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }    //end onClick
        }); //end setOnClickListener

        shot_16.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    ShotCounter(shot_16);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }    //end onClick
        }); //end setOnClickListener

        shot_17.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    ShotCounter(shot_17);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }    //end onClick
        }); //end setOnClickListener

        shot_18.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // shot_18 is tied to button20_3, so a tap adds 3.
                    ShotCounter(shot_18);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }    //end onClick
        }); //end setOnClickListener

        shot_19.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    ShotCounter(shot_19);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }    //end onClick
        }); //end setOnClickListener

        shot_20.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    ShotCounter(shot_20);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }    //end onClick
        }); //end setOnClickListener

        shot_22.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    ShotCounter(shot_22);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }    //end onClick
        }); //end setOnClickListener

        shot_23.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    ShotCounter(shot_23);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }    //end onClick
        }); //end setOnClickListener

        shot_24.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    ShotCounter(shot_24);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }    //end onClick
        }); //end setOnClickListener

        shot_25.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    ShotCounter(shot_25);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }    //end onClick
        }); //end setOnClickListener

        shot_26.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    ShotCounter(shot_26);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }    //end onClick
        }); //end setOnClickListener

        shot_29.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // shot_29 is tied to button31_4, so each tap adds 4; e.g. a total of 3 becomes
                    // 7.
                    ShotCounter(shot_29);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }    //end onClick
        }); //end setOnClickListener

        label1 = (TextView) findViewById(R.id.textView);
        // Looks up the same id as at the top of onCreate and gets the same view back, so listeners
        // that read btn_shot_counter at click time still update the visible counter.
        btn_shot_counter = (Button) findViewById(R.id.btn_shots);
        label1.setTypeface(custom_font);
        // The counter's font is set only here, at the end of onCreate, which still comes before
        // the screen is first drawn.
        btn_shot_counter.setTypeface(custom_font);
    }   //end onCreate


    /*
    Call ShotCounter() in button Onclick event function. After click on any button, and its onClick event.
    It will read the shot count value from button name an set incremented value.
     */

    public void ShotCounter(Button button){
        //Play sound when click on button
        try {
            // Sound and blink run before the count changes, each in its own try, so a failure in
            // either does not block the addition below.
            audioPlayer(); }catch (Exception e){System.out.println(e);}

        try {   btn_shot_counter.startAnimation(getBlinkAnimation()); } //set animation
        catch (Exception e){ System.out.println(e); }

        //So, read button resource name, and split them.
        String button_name = button.getResources().getResourceName(button.getId());
        // The value of a button comes from the text after the first '_' in its full resource name.
        // For example, "com.selmetix.dodo.freakshow:id/button12_2" splits into
        // ["com.selmetix.dodo.freakshow:id/button12", "2"], so the button adds 2. An underscore added
        // to the package or to the id before the value would move the number out of index 1.
        String[] split_btn = button_name.split("_");
        // split_btn[1] is read outside any try: a resource name with no '_' throws
        // ArrayIndexOutOfBoundsException here, which leaves ShotCounter and is printed by the
        // calling listener, with shot_count and the text left unchanged.
        System.out.println("Btn shot:" + split_btn[1]);
        //split_btn[1] is a button value.

        try{
            //add button value to shot_count
            shot_count = shot_count + Integer.parseInt(split_btn[1]);
            System.out.println("Shot count: " + shot_count);
        }catch (NumberFormatException e){
            // If the text after '_' is not a whole number, the addition is skipped and the line
            // below rewrites the unchanged total.
            System.out.println("Could not parse " + e);
        }
        // Runs whether or not parsing worked; e.g. from a total of 5, tapping the button whose id
        // is button12_2 shows 7.
        btn_shot_counter.setText(String.valueOf(shot_count));
    }


    /**
     * Plays drink.wav from the app's assets with a new MediaPlayer on every call, so quick
     * repeated taps play overlapping copies instead of restarting one sound. Each player is
     * released either when its playback completes or when setup throws.
     */
    public void audioPlayer(){
        //set up MediaPlayer
        MediaPlayer mp = new MediaPlayer();

        try {
            // openFd works only for assets stored uncompressed in the package; otherwise it
            // throws, and the catch below releases the player.
            AssetFileDescriptor descriptor = getAssets().openFd("drink.wav");
            // Offset and length are passed because the asset sits inside the package file; the
            // bare descriptor would cover the whole package.
            mp.setDataSource(descriptor.getFileDescriptor(), descriptor.getStartOffset(), descriptor.getLength());
            // The descriptor is not used after setDataSource and is closed before the prepare
            // step.
            descriptor.close();

            // prepare blocks the calling thread until the sound is ready, so start below can play
            // at once; calling start before prepare would throw.
            mp.prepare();
            // The player frees itself once the sound has played
            mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer player) {
                    player.release();
                }
            });
            // start returns at once; playback goes on after audioPlayer ends, and the completion
            // listener then frees the player.
            mp.start();
        } catch(Exception e) { e.printStackTrace(); mp.release(); }
    }

    /**
     * Builds a new animation on every call, so each start restarts the blink from full opacity.
     * Alpha falls from 1 to 0 in 300 ms, then the reversed repeat brings it back to 1, about 600
     * ms in all, ending fully visible.
     */
    public Animation getBlinkAnimation(){   //function return Animation type
        final Animation animation = new AlphaAnimation(1, 0);
        animation.setDuration(300);
        // Linear timing makes the fade change at an even rate over the 300 ms.
        animation.setInterpolator(new LinearInterpolator());
        // One repeat means one extra run, so a fade-out followed by a fade-in; a count of 0 would
        // give only the fade-out, after which the view snaps back to full opacity.
        animation.setRepeatCount(1);
        animation.setRepeatMode(Animation.REVERSE);
        return animation;
    }
}   //end class Game_gameplay
