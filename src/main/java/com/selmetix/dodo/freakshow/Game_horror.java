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
import android.widget.TextView;

/**
 * Horror screen where each shot button adds its value to the shared MainActivity.shot_count. The
 * zero button resets the count, and the finish button opens Send.
 */
public class Game_horror extends AppCompatActivity {

    //Horror screen.

    Button btn_shot_counter;
    Button button_zero;
    TextView label1, title;
    Button button_fin;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game_horror);
        btn_shot_counter = (Button) findViewById(R.id.btn_shots);
        button_zero = (Button) findViewById(R.id.btn_zero);
        title = (TextView) findViewById(R.id.textView2);
        label1 = (TextView) findViewById(R.id.textView);
        title.setTypeface(custom_font);
        label1.setTypeface(custom_font);
        btn_shot_counter.setTypeface(custom_font);
        btn_shot_counter.setText(String.valueOf(shot_count));   //set the btn text

        // What each button adds is set by the suffix of its layout id: button12_4 adds 4.
        Button[] shots = {(Button) findViewById(R.id.button3_1), (Button) findViewById(R.id.button4_1),
                (Button) findViewById(R.id.button5_1), (Button) findViewById(R.id.button6_1),
                (Button) findViewById(R.id.button7_2), (Button) findViewById(R.id.button8_2),
                (Button) findViewById(R.id.button9_2), (Button) findViewById(R.id.button10_3),
                (Button) findViewById(R.id.button11_3), (Button) findViewById(R.id.button12_4)};
        for (final Button shot : shots) {
            shot.setTypeface(custom_font);
            shot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        ShotCounter(shot);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }

        button_fin = (Button) findViewById(R.id.button_fin);
        button_fin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {   //go to send activity
                    startActivity(new Intent(Game_horror.this, Send.class));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        //zero_button
        button_zero.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    btn_shot_counter.startAnimation(getBlinkAnimation());   //set animation
                } catch (Exception e) {
                    System.out.println(e);
                }
                try {
                    shot_count = 0; //set zero
                    btn_shot_counter.setText(String.valueOf(shot_count));   //set the btn text
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }   //end onCreate


    /*
    Plays the sound, blinks the counter, then adds the value after the '_' of the button's id.
     */
    public void ShotCounter(Button button) {
        try {
            audioPlayer();
        } catch (Exception e) {
            System.out.println(e);
        }

        try {
            btn_shot_counter.startAnimation(getBlinkAnimation());
        } catch (Exception e) {
            System.out.println(e);
        }

        String[] split_btn = button.getResources().getResourceName(button.getId()).split("_");
        try {
            //add button value to shot_count
            shot_count = shot_count + Integer.parseInt(split_btn[1]);
        } catch (NumberFormatException e) {
            System.out.println("Could not parse " + e);
        }
        btn_shot_counter.setText(String.valueOf(shot_count));
    }


    public void audioPlayer() {
        MediaPlayer mp = new MediaPlayer();
        try {
            AssetFileDescriptor descriptor = getAssets().openFd("drink.wav");
            mp.setDataSource(descriptor.getFileDescriptor(), descriptor.getStartOffset(), descriptor.getLength());
            descriptor.close();
            mp.prepare();
            // The player frees itself once the sound has played
            mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer player) {
                    player.release();
                }
            });
            mp.start();
        } catch (Exception e) {
            e.printStackTrace();
            mp.release();
        }
    }

    /**
     * A blink of the counter: fades out in 300 ms and back in.
     */
    public Animation getBlinkAnimation() {
        final Animation animation = new AlphaAnimation(1, 0);
        animation.setDuration(300);
        animation.setInterpolator(new LinearInterpolator());
        animation.setRepeatCount(1);
        animation.setRepeatMode(Animation.REVERSE);
        return animation;
    }
}   //end class Game_horror
