/*
 * Shows the leaderboard as a list. onCreate starts GetJsonData on a fixed URL. That task reads the
 * whole reply into the shared jsondata field, then starts JSONAsyncTask, which parses the
 * "leaderboard" array into listdata and binds it to the ListView. Users with no stored apicode are
 * sent to registration. A setup exception, the hamburger icon and back all return to MainActivity.
 */
package com.braritor;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.braritor.adapters.lideradapter;
import com.braritor.models.lider;
import com.google.android.gms.ads.MobileAds;

import es.dmoral.toasty.Toasty;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.Charset;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class lidertablo extends AppCompatActivity {

    ImageView hambergericon;
    TextView title;

    String jsondata;
    ListView listView;
    lideradapter listadapter;
    ArrayList<lider> listdata;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lidertablo);
        // Any exception in this block, such as a missing view or font asset, sends the user to
        // MainActivity and finishes this screen.
        try {
            // Only the ads SDK is initialised here; this screen looks up and loads no banner.
            MobileAds.initialize(this, "ca-app-pub-XXXXXXXXXXXXXXXX~XXXXXXXXXX");
            title=(TextView) findViewById(R.id.title);
            hambergericon=(ImageView) findViewById(R.id.hambergericon);

            Typeface typeFace = Typeface.createFromAsset(getAssets(),"Montserrat-LightItalic.otf");
/*
        FONTLARIN TANIMLANDIGI YER
        */
            title.setTypeface(typeFace);

            // listView and listdata must exist before the task starts, because JSONAsyncTask fills
            // listdata and then binds it to listView.
            listView = (ListView) findViewById(R.id.liste);
            listdata = new ArrayList<>();
            // The request has no query parameters and is started before the apicode check below,
            // so it is sent even when that check redirects.
            new lidertablo.GetJsonData().execute("http://quizapi.example/android/api/leaderboard.php");

            ImageView hambergericon = (ImageView) findViewById(R.id.hambergericon);
            hambergericon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(lidertablo.this, MainActivity.class);
                    startActivity(intent);
                    finish();
                }
            });
            // Same sign-in test as in kategoriler: a missing apicode reads as "null", and the user
            // is sent to kayitol.
            if ( getApplicationContext().getSharedPreferences("userdata", MODE_PRIVATE) .getString("apicode","null").contains("null")){
                Intent sayfagecis= new Intent(getApplicationContext(),kayitol.class);
                startActivity(sayfagecis);
                finish();

            }
        }catch (Exception e){
            Intent sayfagecis= new Intent(getApplicationContext(),MainActivity.class);
            startActivity(sayfagecis);
            finish();
        }
    }


    @Override
    public void onBackPressed() {
        Intent intent = new Intent(lidertablo.this, MainActivity.class);
        startActivity(intent);
        finish();
    }

    // Get Json Data from url
    class GetJsonData extends AsyncTask<String, Void, Boolean> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Boolean doInBackground(String... params) {
            try {
                // Reset before reading, then each line is appended with no separator. An
                // IOException yields false.
                jsondata="";
                URL url = new URL(params[0]);

                Charset charset=Charset.forName("UTF-8");
                BufferedReader br = new BufferedReader(new InputStreamReader(url.openStream(),charset));
                String line = "";
                try {
                    while ((line = br.readLine()) != null) {
                        jsondata += line;
                    }
                } finally {
                    br.close();
                }

            } catch (IOException e) {
                e.printStackTrace();
                return false;
            }
            return true;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            // On a failed download, an error toast is shown and the parse task is never started.
            if (!result) {
                Toasty.error(getApplicationContext(),"Veritabanı Hatası Durumla İlgilenmekteyiz.",Toast.LENGTH_SHORT).show();
                return;
            }
            new lidertablo.JSONAsyncTask().execute(jsondata);
        }

    }

    class JSONAsyncTask extends AsyncTask<String, Void, Boolean> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Boolean doInBackground(String... params) {
            try {
                JSONObject jsonObject = new JSONObject(jsondata);
                JSONArray jsonArray = jsonObject.getJSONArray("leaderboard");
                for(int i=0; i<jsonArray.length(); i++)
                {
                    JSONObject jo=jsonArray.getJSONObject(i);
                    lider item=new lider();
                    item.setavatar(new String((jo.getString("f3").getBytes("UTF-8")),"UTF-8"));
                    item.setpoint(new String((jo.getString("f4").getBytes("UTF-8")),"UTF-8"));
                    item.setsira(new String((jo.getString("f1").getBytes("UTF-8")),"UTF-8"));
                    item.setusername(new String((jo.getString("f2").getBytes("UTF-8")),"UTF-8"));

                    listdata.add(item);
                }
                return true;
            } catch (Exception e) {
                return false;
            }
        }

        @Override
        protected void onPostExecute(Boolean result) {
            if(!result){
                // Show alert when response has no usable data
                Toasty.error(getApplicationContext(),"İçerik Bulunamadı.",Toast.LENGTH_SHORT).show();
            }else {
                // Rows are only displayed here; no item click listener is set.
                listadapter = new lideradapter(getApplicationContext(), R.layout.lider_item, listdata);
                listView.setAdapter(listadapter);
            }
        }

    }


}
