/*
 * Collects a finished game's title, IMDb and movie fields and star rating, and on the send click
 * records them in order. They are appended as one ';'-joined line to the private history file that
 * History reads, then sent as URL query parameters to a stats page loaded in the WebView, then
 * optionally shared as text. MainActivity.shot_count is read by both the line and the URL before
 * it is reset to 0 on either branch. The screen then moves on to the share chooser or to
 * GameSelection.
 */
package com.selmetix.dodo.freakshow;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class Send extends AppCompatActivity {

    RatingBar rating_bar;
    EditText edit_title;
    EditText edit_imdb;
    EditText edit_movie;
    Button btn_send;
    WebView wv;
    CheckBox share_chk;
    TextView label1;
    TextView label2;
    /**
     * Chunk size in chars for each read of the old history in writeToFile.
     */
    static final int READ_BLOCK_SIZE = 100;

    @Override
    protected  void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_send);
        // The stats request is made by loading its URL into this view rather than through a
        // network client.
        wv = (WebView) findViewById(R.id.wv);

        rating_bar = (RatingBar) findViewById(R.id.ratingBar);
        edit_title = (EditText) findViewById(R.id.editText);
        edit_imdb = (EditText) findViewById(R.id.editText2);
        edit_movie = (EditText) findViewById(R.id.editText3);
        share_chk = (CheckBox) findViewById(R.id.share_chk);

        //Creating Send Button
        btn_send = (Button) findViewById(R.id.btn_send);
        btn_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    //Check if movie name text box is not empty
                    if (edit_title.getText().toString().trim().length() == 0){
                        Toast.makeText(getBaseContext(), "Kérlek add meg a film címét!",    Toast.LENGTH_SHORT).show();
                    }
                    //If everything is good, sending data...
                    else {
                        //Building the result line
                        String outputString = edit_title.getText().toString()+";"+edit_imdb.getText().toString()+";"+edit_movie.getText().toString()+";"+MainActivity.shot_count+";"+rating_bar.getRating();

                        //Saving result into the history file
                        writeToFile(outputString);

                        //sending result to web server for Global Statistics
                        SendHTTPRequest();

                        //Sharing result if checkbox selected
                        if(share_chk.isChecked()) {

                            //Setting result text if sharing is on
                            String share_text = "Éppen most játszottam végig egy FreakShow ivós játékot! A film/játék címe "+edit_title.getText().toString()+" volt, és "+MainActivity.shot_count.toString()+" felest kellett meginnom! #thefre4kshow";

                            //Creating Share Intent
                            Intent sendIntent = new Intent();
                            sendIntent.setAction(Intent.ACTION_SEND);
                            sendIntent.putExtra(Intent.EXTRA_TEXT, share_text);
                            sendIntent.setType("text/plain");

                            //After send, resetting values
                            MainActivity.shot_count = 0;
                            //Creating chooser activity for the share intent
                            startActivity(Intent.createChooser(sendIntent, "Megosztom ezt a filmet, és a játékot!"));
                        }
                        else {
                            //After send, resetting values
                            MainActivity.shot_count = 0;
                            //Going back to Game Selection
                            startActivity(new Intent(Send.this, GameSelection.class));
                            Toast.makeText(getBaseContext(), "Köszönjük a beküldést!", Toast.LENGTH_SHORT).show();
                        }





                    }
                }
                catch(Exception e) {
                    // Any exception in sending or starting the next screen is only printed, so the
                    // user stays on this screen with whatever steps had already run.
                    e.printStackTrace();
                }
            }
        });

        //Label1 and Label 2 definitions
        label1 = (TextView) findViewById(R.id.textView);
        label2 = (TextView) findViewById(R.id.textView2);

        //Setting Labels and Buttons Font Style to Custom Font (Frankentype)
        label1.setTypeface(MainActivity.custom_font);
        label2.setTypeface(MainActivity.custom_font);
        btn_send.setTypeface(MainActivity.custom_font);
        share_chk.setTypeface(MainActivity.custom_font);
    }

    /**
     * Appends by reading the whole file into memory and writing it back with the new line at the
     * end, since MODE_PRIVATE output replaces the old contents. A ';' typed into any field becomes
     * an extra column when History splits the line.
     */
    private void writeToFile(String data){
        try {
            String new_text = "";

            if (fileExists(MainActivity.history_file))
            {

                FileInputStream fInput = openFileInput(MainActivity.history_file);
                InputStreamReader InputRead= new InputStreamReader(fInput);

                char[] inputBuffer= new char[READ_BLOCK_SIZE];
                int charRead;

                // read returns -1 at the end of the file, which ends the loop; each pass adds only
                // the charRead chars actually filled.
                while ((charRead = InputRead.read(inputBuffer))>0) {
                    // char to string conversion
                    String readstring= String.copyValueOf(inputBuffer,0,charRead);
                    new_text += readstring;
                }
                InputRead.close();
            }
            else {
                //Creates the file
                File newFile = getFileStreamPath(MainActivity.history_file);
                // The empty file made here is overwritten just below, so new_text stays empty and
                // the file ends up holding only this game's line.
                newFile.createNewFile();

            }

            FileOutputStream fileout = openFileOutput(MainActivity.history_file, MODE_PRIVATE);
            OutputStreamWriter outputWriter = new OutputStreamWriter(fileout);
            //Writing the earlier games and the new one with new line
            outputWriter.write(new_text+data+System.getProperty("line.separator"));
            outputWriter.close();
            //display file saved message
            Toast.makeText(getBaseContext(), "Játék sikeresen elmentve!",
                    Toast.LENGTH_SHORT).show();

        } catch (IOException e) {
            // A failed read or write is logged and no toast is shown, but the click handler still
            // goes on to send and share.
            Log.e("Exception", "File write failed: " + e.toString());
        }
    }

    public boolean fileExists(String name) {
        File file = getFileStreamPath(name);
        if(file == null || !file.exists()) {
            return false;
        }
        return true;
    }

    @SuppressWarnings("deprecation")
    public void SendHTTPRequest()
    {
        // The raw texts are kept only if encoding below throws; UTF-8 is a standard charset, so in
        // practice they are replaced.
        String ename = edit_title.getText().toString();
        String eimdb = edit_imdb.getText().toString();
        String emovie = edit_movie.getText().toString();

        try {
            // Form encoding turns spaces into '+' and reserved characters such as '&' or '=' into
            // %XX escapes, e.g. "Rock & Roll" becomes "Rock+%26+Roll", so a field cannot break up
            // the query.
            ename = URLEncoder.encode(edit_title.getText().toString(),"UTF-8");
            eimdb = URLEncoder.encode(edit_imdb.getText().toString(),"UTF-8");
            emovie = URLEncoder.encode(edit_movie.getText().toString(),"UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }


        // Shots and rating go in unencoded, as a whole number and a float such as 3.5; this runs
        // before the click handler resets shot_count, so the count is that of the game just saved.
        wv.loadUrl("http://stats.example/index.php?name="+ename+"&imdb="+eimdb+"&movie="+emovie+"&shots="+MainActivity.shot_count+"&rating="+rating_bar.getRating()+"&android_id="+GetDeviceNumber().toString());
    }

    public String GetDeviceNumber() {
        return Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
