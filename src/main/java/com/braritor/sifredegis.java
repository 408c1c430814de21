/*
 * Password change screen: a button press sends the current, new and repeated passwords together
 * with the stored apicode as URL-encoded query parameters of a GET request. GetJsonData fetches
 * the whole response body on a background thread into the shared jsondata field and then shows
 * that text in a toast. Any exception while setting up the views sends the user to MainActivity.
 * The menu icon and the back button both lead to ayarlar.
 */
package com.braritor;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import es.dmoral.toasty.Toasty;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.Charset;

public class sifredegis extends AppCompatActivity {
    SharedPreferences userdata;
    SharedPreferences.Editor userdataeditor;
    /**
     * Written by doInBackground and read by onPostExecute, which AsyncTask runs only after the
     * background work has finished.
     */
    String jsondata;


    TextView titlea;
    EditText yenitekrar, yeni, mevcut;
    Button gonder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sifredegis);

        // Any failure in view lookup or font loading is caught below and redirects to MainActivity
        // instead of leaving a half-built screen.
        try {
            userdata = getApplicationContext().getSharedPreferences("userdata", MODE_PRIVATE);
            userdataeditor = userdata.edit();

            titlea = (TextView) findViewById(R.id.title);
            yenitekrar = (EditText) findViewById(R.id.yenitekrar);
            yeni = (EditText) findViewById(R.id.yeni);
            mevcut = (EditText) findViewById(R.id.mevcut);
            gonder = (Button) findViewById(R.id.gonder);

            Typeface italic = Typeface.createFromAsset(getAssets(), "Montserrat-LightItalic.otf");
            titlea.setTypeface(italic);

            Typeface chosefont = Typeface.createFromAsset(getAssets(), "Montserrat-Light.otf");
            yenitekrar.setTypeface(chosefont);
            yeni.setTypeface(chosefont);
            mevcut.setTypeface(chosefont);
            gonder.setTypeface(chosefont);
            gonder.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each password is encoded so characters like & or = cannot split the query,
                    // e.g. "a&b" becomes "a%26b". If no apicode was ever stored, the default makes
                    // the literal text "null" go out as the api code.
                    new GetJsonData().execute("https://quizapp.example/android/api/index.php?get=passwordchange&password=" + encode(mevcut.getText().toString()) + "&newpassword=" + encode(yeni.getText().toString()) + "&renewpassword=" + encode(yenitekrar.getText().toString()) + "&apicode=" + userdata.getString("apicode", "null"));
                    // Passwords and the api code are kept out of the log
                    Log.e("url : ", "https://quizapp.example/android/api/index.php?get=passwordchange");
                }
            });
            ImageView hambergericon = (ImageView) findViewById(R.id.hambergericon);

            hambergericon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(sifredegis.this, ayarlar.class);
                    startActivity(intent);
                    finish();
                }
            });
        } catch (Exception e) {
            startActivity(new Intent(getApplicationContext(), MainActivity.class));
            finish();
        }

    }

    // Escapes a user-entered value for use as a query parameter
    private static String encode(String value) {
        try {
            // UTF-8 is a charset every Java platform must support, so the fallback to the raw
            // value only satisfies the checked exception.
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return value;
        }
    }

    @Override
    public void onBackPressed() {
        // super is not called, so the default back handling does not run and this activity is not
        // finished here.
        startActivity(new Intent(getApplicationContext(), ayarlar.class));

    }

    class GetJsonData extends AsyncTask<String, Void, Boolean> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        protected Boolean doInBackground(String... params) {
            try {
                // Reset before reading so a second execution does not append to the previous
                // response.
                jsondata = "";
                URL url = new URL(params[0]);
                Charset charset = Charset.forName("UTF-8");
                BufferedReader reader = new BufferedReader(new InputStreamReader(url.openStream(), charset));

                String temp;
                try {
                    // readLine drops line terminators, so a multi-line response is joined into one
                    // line without newlines.
                    while ((temp = reader.readLine()) != null) {
                        jsondata += temp;
                    }
                } finally {
                    // Closing in finally releases the stream even when reading fails partway.
                    reader.close();
                }

                return true;
            } catch (IOException e) {
                e.printStackTrace();
                return false;
            }

        }

        @Override
        protected void onPostExecute(Boolean result) {

            if (result) {
                // The server's raw response text is shown to the user as the message.
                Toasty.info(getApplicationContext(), jsondata, Toast.LENGTH_SHORT).show();

            } else {
                Toasty.info(getApplicationContext(), "İşlem Gerçekleştirilemedi.\nDaha Sonra Tekrar Deneyiniz.", Toast.LENGTH_SHORT).show();


            }
        }
    }
}
