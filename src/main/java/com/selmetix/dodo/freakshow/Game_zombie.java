/*
 * Runs a tap-to-count screen where each of 46 shot buttons adds a fixed amount to a running total
 * held in the static field MainActivity.shot_count, so the total outlives any single instance of
 * this activity. onCreate looks up every view, applies the shared MainActivity.custom_font and
 * wires one listener per button. Each shot listener calls ShotCounter, which plays a sound through
 * audioPlayer, blinks the counter with getBlinkAnimation, reads the amount from the suffix of the
 * button's resource entry name and writes the new total onto the counter button. A zero button
 * resets the total, and a finish button opens the Send activity.
 */
package com.selmetix.dodo.freakshow;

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
import android.widget.TextView;

/**
 * Holds no total of its own: every read and write of the count goes through
 * MainActivity.shot_count, and the fields below are only view handles filled in by onCreate.
 */
public class Game_zombie extends AppCompatActivity {
    /**
     * Label whose only setup is the custom typeface applied at the end of onCreate.
     */
    TextView label1;
    /**
     * Heading text, styled with the custom typeface in onCreate and given no listener.
     */
    TextView title;
    /**
     * Shows the current total as its text and is the view that blinks on every shot tap and on
     * reset.
     */
    Button btn_shot_counter;
    /**
     * Opens the Send activity when tapped.
     */
    Button button_fin;
    /**
     * Resets the shared total to 0 when tapped.
     */
    Button button_zero;

    /**
     * The 46 shot buttons carry no amount in code; each one's value comes from the digits after
     * the underscore in its layout id, which ShotCounter parses on every tap.
     */
    Button shot_1;
    Button shot_2;
    Button shot_3;
    Button shot_4;
    Button shot_5;
    Button shot_6;
    Button shot_7;
    Button shot_8;
    Button shot_9;
    Button shot_10;
    Button shot_11;
    Button shot_12;
    Button shot_13;
    Button shot_14;
    Button shot_15;
    Button shot_16;
    Button shot_17;
    Button shot_18;
    Button shot_19;
    Button shot_20;
    Button shot_21;
    Button shot_22;
    Button shot_23;
    Button shot_24;
    Button shot_25;
    Button shot_26;
    Button shot_27;
    Button shot_28;
    Button shot_29;
    Button shot_30;
    Button shot_31;
    Button shot_32;
    Button shot_33;
    Button shot_34;
    Button shot_35;
    Button shot_36;
    Button shot_37;
    Button shot_38;
    Button shot_39;
    Button shot_40;
    Button shot_41;
    Button shot_42;
    Button shot_43;
    Button shot_44;
    Button shot_45;
    Button shot_46;

    /**
     * Order matters here: views must be found before fonts and listeners are attached, and the
     * counter text is set from the shared total so a returning user sees the running count rather
     * than a blank button.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game_zombie);

        btn_shot_counter = (Button)findViewById(R.id.btn_shots);
        title  = (TextView) findViewById(R.id.textView2);
        title.setTypeface(MainActivity.custom_font);
        button_zero = (Button)findViewById(R.id.btn_zero);
        // Starts from whatever MainActivity.shot_count already holds, for example 7 after seven
        // single shots on an earlier visit, instead of from 0.
        btn_shot_counter.setText(String.valueOf(MainActivity.shot_count));

        //Set shot items
        shot_1 = (Button)findViewById(R.id.button3_1);
        shot_2 =(Button)findViewById(R.id.button4_1);
        shot_3 = (Button)findViewById(R.id.button5_1);
        shot_4 = (Button)findViewById(R.id.button6_1);
        shot_5 = (Button)findViewById(R.id.button7_1);
        shot_6 = (Button)findViewById(R.id.button8_1);
        shot_7 = (Button)findViewById(R.id.button9_1);
        shot_8 = (Button)findViewById(R.id.button10_1);
        shot_9 = (Button)findViewById(R.id.button11_1);
        shot_10 = (Button)findViewById(R.id.button12_1);
        shot_11 = (Button)findViewById(R.id.button13_1);
        shot_12 = (Button)findViewById(R.id.button14_1);
        shot_13 = (Button)findViewById(R.id.button15_1);
        shot_14 = (Button)findViewById(R.id.button16_1);
        shot_15 = (Button)findViewById(R.id.button17_1);
        shot_16 = (Button)findViewById(R.id.button18_1);
        shot_17 = (Button)findViewById(R.id.button19_1);
        shot_18 = (Button)findViewById(R.id.button20_1);
        shot_19 = (Button)findViewById(R.id.button21_1);
        shot_20 = (Button)findViewById(R.id.button22_1);
        shot_21 = (Button)findViewById(R.id.button23_1);
        shot_22 = (Button)findViewById(R.id.button24_1);
        shot_23 = (Button)findViewById(R.id.button25_1);
        shot_24 = (Button)findViewById(R.id.button26_1);
        shot_25 = (Button)findViewById(R.id.button27_1);
        shot_26 = (Button)findViewById(R.id.button28_1);
        shot_27 = (Button)findViewById(R.id.button29_1);
        shot_28 = (Button)findViewById(R.id.button30_1);
        shot_29 = (Button)findViewById(R.id.button31_1);

        // shot_1 through shot_30 all map to ids ending in _1, so each of those thirty buttons adds
        // 1 per tap.
        shot_30 = (Button)findViewById(R.id.button32_1);
        // From shot_31 to shot_38 the ids end in _2, so each of these eight buttons adds 2 per
        // tap.
        shot_31 = (Button)findViewById(R.id.button33_2);
        shot_32 = (Button)findViewById(R.id.button34_2);
        shot_33 = (Button)findViewById(R.id.button35_2);
        shot_34 = (Button)findViewById(R.id.button36_2);
        shot_35 = (Button)findViewById(R.id.button37_2);
        shot_36 = (Button)findViewById(R.id.button38_2);
        shot_37 = (Button)findViewById(R.id.button39_2);
        shot_38 = (Button)findViewById(R.id.button40_2);
        // shot_39 through shot_45 map to ids ending in _3, so these seven buttons each add 3.
        shot_39 = (Button)findViewById(R.id.button41_3);

        shot_40 = (Button)findViewById(R.id.button42_3);
        shot_41 = (Button)findViewById(R.id.button43_3);
        shot_42 = (Button)findViewById(R.id.button44_3);
        shot_43 = (Button)findViewById(R.id.button45_3);
        shot_44 = (Button)findViewById(R.id.button46_3);
        shot_45 = (Button)findViewById(R.id.button47_3);
        // The single id ending in _4 makes shot_46 the only button that adds 4 per tap.
        shot_46 = (Button)findViewById(R.id.button48_4);


        //Set shot fonts
        shot_1.setTypeface(MainActivity.custom_font);
        shot_2.setTypeface(MainActivity.custom_font);
        shot_3.setTypeface(MainActivity.custom_font);
        shot_4.setTypeface(MainActivity.custom_font);
        shot_5.setTypeface(MainActivity.custom_font);
        shot_6.setTypeface(MainActivity.custom_font);
        shot_7.setTypeface(MainActivity.custom_font);
        shot_8.setTypeface(MainActivity.custom_font);
        shot_9.setTypeface(MainActivity.custom_font);
        shot_10.setTypeface(MainActivity.custom_font);
        shot_11.setTypeface(MainActivity.custom_font);
        shot_12.setTypeface(MainActivity.custom_font);
        shot_13.setTypeface(MainActivity.custom_font);
        shot_14.setTypeface(MainActivity.custom_font);
        shot_15.setTypeface(MainActivity.custom_font);
        shot_16.setTypeface(MainActivity.custom_font);
        shot_17.setTypeface(MainActivity.custom_font);
        shot_18.setTypeface(MainActivity.custom_font);
        shot_19.setTypeface(MainActivity.custom_font);
        shot_20.setTypeface(MainActivity.custom_font);
        shot_21.setTypeface(MainActivity.custom_font);
        shot_22.setTypeface(MainActivity.custom_font);
        shot_23.setTypeface(MainActivity.custom_font);
        shot_24.setTypeface(MainActivity.custom_font);
        shot_25.setTypeface(MainActivity.custom_font);
        shot_26.setTypeface(MainActivity.custom_font);
        shot_27.setTypeface(MainActivity.custom_font);
        shot_28.setTypeface(MainActivity.custom_font);
        shot_29.setTypeface(MainActivity.custom_font);
        shot_30.setTypeface(MainActivity.custom_font);
        shot_31.setTypeface(MainActivity.custom_font);
        shot_32.setTypeface(MainActivity.custom_font);
        shot_33.setTypeface(MainActivity.custom_font);
        shot_34.setTypeface(MainActivity.custom_font);
        shot_35.setTypeface(MainActivity.custom_font);
        shot_36.setTypeface(MainActivity.custom_font);
        shot_37.setTypeface(MainActivity.custom_font);
        shot_38.setTypeface(MainActivity.custom_font);
        shot_39.setTypeface(MainActivity.custom_font);
        shot_40.setTypeface(MainActivity.custom_font);
        shot_41.setTypeface(MainActivity.custom_font);
        shot_42.setTypeface(MainActivity.custom_font);
        shot_43.setTypeface(MainActivity.custom_font);
        shot_44.setTypeface(MainActivity.custom_font);
        shot_45.setTypeface(MainActivity.custom_font);
        shot_46.setTypeface(MainActivity.custom_font);



        // Found after the shot buttons but before any listener is set, so the finish listener
        // below always has a non-null field to attach to.
        button_fin = (Button)findViewById(R.id.button_fin);


        /*
        * Set onClick functionality
        * */

        button_fin.setOnClickListener(new View.OnClickListener() {
            // Only navigates; the total is left untouched, so Send sees the value
            // MainActivity.shot_count holds at the moment of the tap.
            @Override
            public void onClick(View v) {

                try {
                    // No finish call follows, so this screen stays on the back stack and returning
                    // to it shows the same counter view.
                    Intent i = new Intent(Game_zombie.this, Send.class);
                    startActivity(i);
                } catch (Exception e) {
                    // A failure to start Send is printed and swallowed, leaving the user on this
                    // screen.
                    e.printStackTrace();
                }

            }
        });

        // Blink and reset sit in separate try blocks so that an animation failure cannot stop the
        // count from being cleared.
        button_zero.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {

                try {
                    // Reuses the same blink as a shot tap, giving visual feedback that the counter
                    // changed.
                    btn_shot_counter.startAnimation(getBlinkAnimation());
                }catch (Exception e){
                    System.out.println(e);
                }

                try {

                    // Writing the static field resets the total for every later reader, not just
                    // for this screen's label.
                    MainActivity.shot_count = 0;

                    // The text must be rewritten by hand because the button does not observe
                    // MainActivity.shot_count; without this it would keep showing the old total.
                    btn_shot_counter.setText(String.valueOf(MainActivity.shot_count));
                }catch (Exception e){
                    e.printStackTrace();
                }
                    }
        });

        // Every shot listener follows this pattern: pass its own button field to ShotCounter,
        // which reads the amount from that button's id. Any exception escaping ShotCounter, such
        // as an index error from an id without an underscore, ends up in this catch and is only
        // printed.
        shot_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                try {
                    // The field is passed rather than the clicked view argument, which here is the
                    // same button, so ShotCounter's getId lookup resolves to this button's
                    // resource name.
                    ShotCounter(shot_1);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        shot_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                try {
                    ShotCounter(shot_2);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        shot_3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                try {
                    ShotCounter(shot_3);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });


        shot_4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                try {
                    ShotCounter(shot_4);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        shot_5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                try {
                    ShotCounter(shot_5);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        shot_6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                try {
                    ShotCounter(shot_6);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        shot_7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                try {
                    ShotCounter(shot_7);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        shot_8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                try {
                    ShotCounter(shot_8);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });


        shot_9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                try {
                    ShotCounter(shot_9);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });


        shot_10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                try {
                    ShotCounter(shot_10);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });


        shot_11.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                try {
                    ShotCounter(shot_11);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });


        shot_12.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                try {
                    ShotCounter(shot_12);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        shot_13.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                try {
                    ShotCounter(shot_13);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        shot_14.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                try {
                    ShotCounter(shot_14);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        shot_15.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                try {
                    ShotCounter(shot_15);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        shot_16.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                try {
                    ShotCounter(shot_16);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        shot_17.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                try {
                    ShotCounter(shot_17);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });


        shot_18.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                try {
                    ShotCounter(shot_18);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });


        shot_19.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                try {
                    ShotCounter(shot_19);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });


        shot_20.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                try {
                    ShotCounter(shot_20);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });


        shot_21.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                try {
                    ShotCounter(shot_21);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });


        shot_22.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                try {
                    ShotCounter(shot_22);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        shot_23.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                try {
                    ShotCounter(shot_23);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });


        shot_24.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                try {
                    ShotCounter(shot_24);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });


        shot_25.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                try {
                    ShotCounter(shot_25);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });


        shot_26.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                try {
                    ShotCounter(shot_26);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });


        shot_27.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                try {
                    ShotCounter(shot_27);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });


        shot_28.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                try {
                    ShotCounter(shot_28);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });


        shot_29.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                try {
                    ShotCounter(shot_29);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // shot_30 is the last listener for a _1 id; the listeners from shot_31 onward differ only
        // in which button they pass, and the amount changes because their ids end in _2.
        shot_30.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                try {
                    ShotCounter(shot_30);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // First listener whose button adds 2, because its id button33_2 ends in _2.
        shot_31.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                try {
                    ShotCounter(shot_31);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        shot_32.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                try {
                    ShotCounter(shot_32);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        shot_33.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                try {
                    ShotCounter(shot_33);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });


        shot_34.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                try {
                    ShotCounter(shot_34);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });



        shot_35.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                try {
                    ShotCounter(shot_35);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });


        shot_36.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                try {
                    ShotCounter(shot_36);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });


        shot_37.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                try {
                    ShotCounter(shot_37);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        shot_38.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                try {
                    ShotCounter(shot_38);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });


        // First listener whose button adds 3, taken from the id button41_3.
        shot_39.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                try {
                    ShotCounter(shot_39);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });


        shot_40.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                try {
                    ShotCounter(shot_40);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });


        shot_41.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                try {
                    ShotCounter(shot_41);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });


        shot_42.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                try {
                    ShotCounter(shot_42);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });


        shot_43.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                try {
                    ShotCounter(shot_43);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });


        shot_44.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                try {
                    ShotCounter(shot_44);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });


        shot_45.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                try {
                    ShotCounter(shot_45);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });


        // Only listener that adds 4 per tap, taken from the id button48_4; a tap on 0 makes the
        // total 4.
        shot_46.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                try {
                    ShotCounter(shot_46);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });


        // Done after the listeners, but typeface setup does not affect them; it only styles the
        // label and counter text.
        label1 = (TextView)findViewById((R.id.textView));
        btn_shot_counter = (Button)findViewById(R.id.btn_shots);
        label1.setTypeface(MainActivity.custom_font);
        btn_shot_counter.setTypeface(MainActivity.custom_font);
    }




    /**
     * Handles one tap: sound, blink, then add the parsed amount. The first two steps each have
     * their own try, so a missing sound asset or animation error still lets the count go up. For
     * example, with a total of 5 and a tap on shot_40 (id button42_3), the counter ends showing 8.
     */
    public void ShotCounter(Button shot){
        // Runs before the count changes, so the sound plays even if parsing later fails and the
        // total stays the same.
        try{
            audioPlayer();

        }
        catch (Exception e){
            System.out.println(e);
        }

        try {
            // The blink starts before the new text is set; the text change at the end of this
            // method happens while the fade is running.
            btn_shot_counter.startAnimation(getBlinkAnimation());
        }catch (Exception e){
            System.out.println(e);
        }

        // getResourceName returns the full "package:type/entry" form, for example
        // "com.selmetix.dodo.freakshow:id/button48_4". The package part has no underscore, so
        // splitting on "_" gives ["com.selmetix.dodo.freakshow:id/button48", "4"] and this tap adds
        // 4.
        String id = (shot.getResources().getResourceName(shot.getId())); // Get ID Name
        String[] btnShot = id.split("_"); // Split ID name; the part after "_" is the shot amount
        // Index 1 is read here before parsing, so an entry name with no underscore throws at this
        // line, outside the NumberFormatException catch; the exception then leaves ShotCounter and
        // the caller's catch prints it, with the count unchanged.
        System.out.println("Btn shot:" + btnShot[1]);
        try{ //Try parsing the shot amount to int
            // Only the piece right after the first underscore is used: an entry like button42_3
            // adds 3, while a name with more underscores would parse only its second piece.
            MainActivity.shot_count = MainActivity.shot_count + Integer.parseInt(btnShot[1]);
            System.out.println("Shot count: "+MainActivity.shot_count);
        }catch(NumberFormatException nfe)
        {
            // On a non-numeric suffix the total is left as it was, and the counter text below is
            // still rewritten with that same value.
            System.out.println("Could not parse " + nfe); //print error
        }

        // Always runs once parsing is done or fails, keeping the counter button's text equal to
        // MainActivity.shot_count.
        btn_shot_counter.setText(String.valueOf(MainActivity.shot_count)); // Set shotcounter




    }


    /**
     * Plays drink.wav from the app's assets with a new MediaPlayer per call, so quick repeated
     * taps can overlap their sounds. Each player is released either when playback completes or
     * when setup throws.
     */
    public void audioPlayer(){
        // Created outside the try so the catch block can still reach it and release it.
        MediaPlayer mp = new MediaPlayer();
        try {

            // openFd only works on assets stored uncompressed in the package; if it throws, the
            // catch prints the error and releases the player.
            AssetFileDescriptor descriptor = getAssets().openFd("drink.wav");

            // The descriptor points into the whole package file, so the start offset and length
            // are needed to restrict playback to the drink.wav bytes.
            mp.setDataSource(descriptor.getFileDescriptor(), descriptor.getStartOffset(), descriptor.getLength());

            // Closed right after setDataSource returns, since the player has taken what it needs
            // from the descriptor by then.
            descriptor.close();

            mp.prepare();
            // The player frees itself once the sound has played
            mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer player) {
                    // Releases the native player once the clip ends, so the per-tap players do not
                    // pile up.
                    player.release();
                }
            });
            // Starts playback and returns at once; the method does not wait for the clip to
            // finish.
            mp.start();

        } catch(Exception e) {
            e.printStackTrace();
            // Frees the player when any setup step fails, since the completion listener would
            // never fire for a player that never starts.
            mp.release();
        }
    }


    /**
     * Returns a fresh fade-out-and-back animation on each call, so each tap gets its own instance.
     */
    public Animation getBlinkAnimation() {
        // Goes from fully opaque (1) to fully transparent (0).
        Animation animation = new AlphaAnimation(1, 0);
        // Each pass takes 300 ms.
        animation.setDuration(300);
        animation.setInterpolator(new LinearInterpolator());
        // One repeat means two passes in total, so a blink lasts 600 ms.
        animation.setRepeatCount(1);
        // REVERSE makes the second pass run 0 back to 1, so the counter ends fully visible without
        // needing fillAfter.
        animation.setRepeatMode(Animation.REVERSE);


        return animation;
    }

}
