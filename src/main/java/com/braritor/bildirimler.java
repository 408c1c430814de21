/*
 * Shows the signed-in user's notifications in a list. onCreate checks the stored apicode and
 * either sends the user to kayitol or starts GetJsonData. GetJsonData downloads the response body
 * into the shared jsondata field, and its onPostExecute starts JSONAsyncTask. JSONAsyncTask parses
 * that field into listdata and binds a bildirimadapter to the ListView on the UI thread. The two
 * tasks must run in that order because the second reads the field the first fills.
 */
package com.braritor;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.braritor.adapters.bildirimadapter;
import com.braritor.models.bildirim;

import es.dmoral.toasty.Toasty;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.Charset;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class bildirimler extends AppCompatActivity {
    SharedPreferences userdata;
    SharedPreferences.Editor userdataeditor;
    /**
     * Raw response text, written by GetJsonData and read by JSONAsyncTask.
     */
    String jsondata;
    TextView title;
    ImageView hambergericon;
    ListView listView;
    bildirimadapter listadapter;
    /**
     * Filled off the UI thread by JSONAsyncTask and handed to the adapter only after parsing
     * returns true.
     */
    ArrayList<bildirim> listdata;
    String url;
    String type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bildirimler);
        try {
            userdata = getApplicationContext().getSharedPreferences("userdata", MODE_PRIVATE);
            userdataeditor = userdata.edit();
            title = (TextView) findViewById(R.id.title);
            hambergericon = (ImageView) findViewById(R.id.hambergericon);


            // This local Typeface hides the String field named type; the field is not touched
            // here.
            Typeface type = Typeface.createFromAsset(getAssets(),"Montserrat-LightItalic.otf");
            title.setTypeface(type);


            ImageView menum = (ImageView) findViewById(R.id.hambergericon);
            menum.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent ew = new Intent(bildirimler.this,MainActivity.class);
                    startActivity(ew);
                    finish();
                }
            });

            // Reads the same preferences file as the field; the default "null" marks a missing
            // code.
            SharedPreferences userdata = getApplicationContext().getSharedPreferences("userdata", MODE_PRIVATE);
            String apicode = userdata.getString("apicode","null");

            // The test uses contains, so the default value and any stored code holding that text
            // both count as signed out.
            if(apicode.contains("null"))
            {
                Intent yy = new Intent(bildirimler.this.getApplicationContext(),kayitol.class);
                startActivity(yy);
                finish();
            }

            // A second, opposite check rather than else; since apicode does not change, exactly
            // one branch runs, and finish() above does not stop the rest of onCreate.
            if(!apicode.contains("null"))
            {
                listView = (ListView) findViewById(R.id.liste);
                url = "https://quizapi.example/android/api/index.php?get=notifications&apicode="+userdata.getString("apicode","null");

                listdata = new ArrayList<>();
                GetJsonData getJsonData = new GetJsonData();
                getJsonData.execute(url);
            }

        }catch (Exception ss)
        {
            // Any exception while setting up, such as a missing view or font asset, falls back to
            // MainActivity.
            Intent ew = new Intent(bildirimler.this.getApplicationContext(),MainActivity.class);
            startActivity(ew);
            finish();
        }

    }

    class GetJsonData extends AsyncTask<String,Void,Boolean>
    {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Boolean doInBackground(String... strings) {
            try{
                // Reset before reading; readLine drops line breaks, so the lines are joined with
                // nothing between them, which JSON parsing tolerates.
                jsondata = "";
                URL url = new URL(strings[0]);

                Charset charset = Charset.forName("UTF-8");
                BufferedReader reader = new BufferedReader(new InputStreamReader(url.openStream(),charset));

                String line = "";
                try {
                    while ((line = reader.readLine())!=null)
                    {
                        jsondata = jsondata+line;
                    }
                } finally {
                    // Closes the stream even when a read throws; that IOException then reaches the
                    // outer catch and the task reports false.
                    reader.close();
                }

                return true;
            }
            catch (IOException ee)
            {
                ee.printStackTrace();
            }
            return false;
        }

        @Override
        protected void onPostExecute(Boolean aBoolean) {
            // Runs on the UI thread; a failed download shows an error toast and skips parsing.
            if(!aBoolean)
            {
                Toasty.error(getApplicationContext(),"Veritabanı Hatası Durumla İlgilenmekteyiz.",Toast.LENGTH_SHORT).show();
                return;
            }
            JSONAsyncTask jsonAsyncTask = new JSONAsyncTask();
            // Passes jsondata along, though the parsing task reads the field directly.
            jsonAsyncTask.execute(jsondata);
        }
    }

    class JSONAsyncTask extends AsyncTask<String,Void,Boolean>
    {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Boolean doInBackground(String... strings) {
            try{
                // Expects a root object whose "notifications" array holds objects with the string
                // keys notification, id, img and tarih.
                JSONObject jsonObject = new JSONObject(jsondata);
                JSONArray jsonArray = jsonObject.getJSONArray("notifications");
                for(int i = 0;i<jsonArray.length();i++)
                {
                    JSONObject josonob = jsonArray.getJSONObject(i);
                    bildirim item = new bildirim();

                    String notification = josonob.getString("notification");
                    // Each value is encoded to UTF-8 bytes and decoded back before being stored on
                    // the item.
                    item.setnotification(new String(notification.getBytes("UTF-8"), "UTF-8"));//notification
                    item.setid(new String(josonob.getString("id").getBytes("UTF-8"), "UTF-8"));
                    item.setimg(new String(josonob.getString("img").getBytes("UTF-8"), "UTF-8"));
                    item.settarih(new String(josonob.getString("tarih").getBytes("UTF-8"), "UTF-8"));

                    listdata.add(item);

                }
                return true;

            } catch (Exception e)
            {
                // A missing key, a non-object root or malformed text all land here; items added
                // before the failure stay in listdata but are never bound.
                return false;
            }
        }

        @Override
        protected void onPostExecute(Boolean aBoolean) {

            // An empty notifications array still returns true, so the list shows no rows instead
            // of a toast.
            if(!aBoolean)
            {
                Toasty.error(getApplicationContext(),"İçerik Bulunamadı.",Toast.LENGTH_SHORT).show();
            }
            else
            {
                // The adapter is built once, after every parsed item is in listdata, with the
                // notifi_item_row row layout.
                listadapter = new bildirimadapter(getApplicationContext(),R.layout.notifi_item_row,listdata);
                listView.setAdapter(listadapter);

                listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    }
                });
            }

        }
    }


    /**
     * Starts MainActivity and finishes this screen rather than only popping it.
     */
    public void onBackPressed() {
        Intent ii = new Intent(bildirimler.this,MainActivity.class);
        startActivity(ii);
        finish();
    }
}
