/*
 * Shows the signed-in user's quiz categories as a list, with a banner ad, and opens the tests
 * screen for the category the user taps. onCreate sends the user to registration when no apicode
 * is stored. Otherwise it starts GetJsonData with the category URL. That task reads the whole
 * reply into the shared jsondata field and then starts JSONAsyncTask. JSONAsyncTask parses that
 * field into listdata and binds it to the ListView. Any exception during setup, the hamburger icon
 * and the back button all return to MainActivity and finish this screen.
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

import com.braritor.adapters.diziadapter;
import com.braritor.models.dizi;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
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

public class kategoriler extends AppCompatActivity {
    ImageView hambergericon;
    TextView title;


    /**
     * The "userdata" preferences hold the "apicode" written at registration. A missing key reads
     * as the string "null", which the checks below treat as not signed in.
     */
    SharedPreferences userdata;
    SharedPreferences.Editor userdataeditor;
    /**
     * Shared by both tasks: GetJsonData writes the raw reply here, and JSONAsyncTask parses this
     * field rather than its own parameter. So the second task may only start after the first has
     * finished, which GetJsonData.onPostExecute arranges.
     */
    String jsondata;
    String url;
    ListView listView;
    diziadapter listadapter;
    ArrayList<dizi> listdata;
    private AdView mAdView;
    @Override
    protected void onPause() {
        // The null check covers an onCreate that threw before the banner was looked up. The banner
        // is paused before the superclass call here and resumed after it in onResume.
        if (mAdView != null) {
            mAdView.pause();
        }
        super.onPause();
    }
    @Override
    protected void onResume() {
        super.onResume();
        if (mAdView != null) {
            mAdView.resume();
        }
    }
    @Override
    protected void onDestroy() {
        // Releases the banner before the activity is torn down.
        if (mAdView != null) {
            mAdView.destroy();
        }
        super.onDestroy();
    }
    String type;
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_kategoriler);
        // Every setup step sits in this one try. Any exception, such as a missing view or font
        // asset, sends the user back to MainActivity and closes this screen.
        try {
        MobileAds.initialize(this, "ca-app-pub-XXXXXXXXXXXXXXXX~XXXXXXXXXX");

        mAdView = (AdView) findViewById(R.id.bannerreklam);
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        mAdView.loadAd(adRequest);
        userdata = getApplicationContext().getSharedPreferences("userdata", MODE_PRIVATE);
        userdataeditor =userdata.edit();
              /*

        GÖRSELLERIN TANIMLANDIGI YER
        */
        title=(TextView) findViewById(R.id.title);
        hambergericon=(ImageView) findViewById(R.id.hambergericon);

  // contains("null") also matches a stored code that merely includes that text. startActivity and
  // finish do not end this method, so the rest of onCreate still runs; the guard before the fetch
  // keeps the request from going out in that case.
  if ( getApplicationContext().getSharedPreferences("userdata", MODE_PRIVATE) .getString("apicode","null").contains("null")){
  Intent sayfagecis= new Intent(getApplicationContext(),kayitol.class);
   startActivity(sayfagecis);
   finish();

  }



            Typeface typeFace = Typeface.createFromAsset(getAssets(),"Montserrat-LightItalic.otf");
/*
        FONTLARIN TANIMLANDIGI YER
        */
            title.setTypeface(typeFace);

            ImageView hambergericon = (ImageView) findViewById(R.id.hambergericon);
            // Going back to MainActivity also finishes this activity, as onBackPressed does.
            hambergericon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(kategoriler.this, MainActivity.class);
                    startActivity(intent);
                    finish();
                }
            });
       if (  !(userdata.getString("apicode", "null").contains("null")))
        {
        // listView and listdata must exist before the task starts, because JSONAsyncTask fills
        // listdata and then binds it to listView.
        listView=(ListView) findViewById(R.id.liste);
        // The stored apicode is appended unchanged as the apicode query parameter.
        url="https://quizapi.example/android/api/index.php?get=kategori&apicode="+userdata.getString("apicode", "null");
        listdata=new ArrayList<>();
        new GetJsonData().execute(url);
  }  }catch (Exception e){
            Intent intent = new Intent(getApplicationContext(), MainActivity.class);
            startActivity(intent);
            finish();
        }


    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent(kategoriler.this, MainActivity.class);
        startActivity(intent);
        finish();
    }

    class GetJsonData extends AsyncTask<String, Void, Boolean> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Boolean doInBackground(String... params) {
            try {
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
            new JSONAsyncTask().execute(jsondata);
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
                JSONArray jsonArray = jsonObject.getJSONArray("kategori");
                for(int i=0; i<jsonArray.length(); i++)
                {
                    JSONObject jo=jsonArray.getJSONObject(i);
                    dizi item=new dizi();
                    item.settitle(new String((jo.getString("title").getBytes("UTF-8")),"UTF-8"));
                    item.setid(new String((jo.getString("id").getBytes("UTF-8")),"UTF-8"));
                    item.setimg(new String((jo.getString("img").getBytes("UTF-8")),"UTF-8"));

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
                // This runs on the UI thread, so the adapter is built and attached here rather
                // than in doInBackground.
                listadapter = new diziadapter(getApplicationContext(), R.layout.kategori_item, listdata);
                listView.setAdapter(listadapter);
                listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                     @Override
                     public void onItemClick(AdapterView<?> parent, View view,final int position, long id) {
                       Intent intent = new Intent(kategoriler.this.getApplicationContext(), testler.class);
                         // position indexes listdata in the order the adapter shows it. Both the
                         // "id" and "type" extras carry the item's id.
                         intent.putExtra("title",listdata.get(position).gettitle());
                         intent.putExtra("id",listdata.get(position).getid());
                         intent.putExtra("type",listdata.get(position).getid());
                       startActivity(intent);

                     }
                 });

            }
        }

    }

}
