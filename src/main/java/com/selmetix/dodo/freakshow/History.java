/*
 * Builds the history screen from the saved games file, whose lines Send writes as
 * title;imdb;movie;shots;rating. onCreate sets the layout first so that readFromFile can find the
 * table. Each line read then becomes two table rows: the first field alone, spanning four columns,
 * and every later field in its own cell in the row below. For example "Matrix;tt;Matrix;7;4.5"
 * gives a row "Matrix" and a row of four cells "tt", "Matrix", "7", "4.5". A missing or unreadable
 * file is only logged, leaving the table empty.
 */
package com.selmetix.dodo.freakshow;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class History extends AppCompatActivity {

    @Override
    protected  void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history);
        readFromFile();
    }


    private String readFromFile() {

        String ret = "";

        //Construct table rows from the saved values
        TableLayout table = (TableLayout) findViewById(R.id.table);

        try {
            // Throws FileNotFoundException before any game has been saved, which lands in the
            // first catch and leaves the table with no rows.
            InputStream inputStream = openFileInput(MainActivity.history_file);

            if ( inputStream != null ) {
                InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
                BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
                String receiveString = "";
                StringBuilder stringBuilder = new StringBuilder();

                while ( (receiveString = bufferedReader.readLine()) != null ) {
                    Log.d("1:",receiveString);

                    // split drops trailing empty fields, so "Title;;" yields one element and the
                    // second row gets no cells; an empty line still gives one empty element, so
                    // index 0 is always present.
                    String[] split_values = receiveString.split(";");

                    TableRow first_row = new TableRow(this);
                    table.addView(first_row);
                    first_row.setPadding(0,10,0,10);
                    first_row.setBackgroundColor(0x15151400);

                    TextView tv0 = new TextView(this);
                    tv0.setText(split_values[0]);
                    tv0.setPadding(15,0,15,0);
                    first_row.addView(tv0);

                    // The row's addView call above already gave tv0 TableRow.LayoutParams; read
                    // before that call they would be null.
                    TableRow.LayoutParams p = (TableRow.LayoutParams) tv0.getLayoutParams();
                    p.span = 4;
                    tv0.setLayoutParams(p);

                    TableRow second_row = new TableRow(this);
                    table.addView(second_row);
                    second_row.setPadding(0,10,0,10);
                    second_row.setBackgroundColor(0x15151400);

                    for (int i = 1; i < split_values.length; i++)
                    {
                        TextView tv2 = new TextView(this);
                        tv2.setText(split_values[i]);
                        tv2.setPadding(15,0,15,0);
                        second_row.addView(tv2);
                    }

                }

                inputStream.close();
                return stringBuilder.toString();
            }
        }
        catch (FileNotFoundException e) {
            Log.e("login activity", "File not found: " + e.toString());
        } catch (IOException e) {
            Log.e("login activity", "Can not read file: " + e.toString());
        }

        return ret;
    }

}
