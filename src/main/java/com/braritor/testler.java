/*
 * Test list screen: it reads a category id, a title and a type from the launching intent, and
 * sends the user to registration if no apicode is stored. The type picks the request: all tests
 * when it contains "alldata", otherwise the tests of that category. Loading runs in two chained
 * tasks: GetJsonData downloads the body into jsondata, and its onPostExecute starts JSONAsyncTask,
 * which parses it into listdata on a background thread. JSONAsyncTask then binds testadapter and
 * opens testekrani for a tapped item. The banner ad follows the activity lifecycle, and the back
 * and menu targets depend on the type.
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
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.braritor.adapters.testadapter;
import com.braritor.models.test;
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

public class testler extends AppCompatActivity {
    /**
     * Created fresh in onCreate before each download, filled on the background thread and read on
     * the UI thread only after parsing completes.
     */
    ArrayList<test> listdata;
    ListView listView;
    testadapter listadapter;
    SharedPreferences userdata;
    SharedPreferences.Editor userdataeditor;
    /**
     * Full response body, shared between the download task and the parse task that runs after it.
     */
    String jsondata;
    ImageView hambergericon;
    TextView titlea;
    String testlerid;
    String title;
    String url;
    String type;
    String tip;


    private AdView mAdView;

    /**
     * The null checks cover the case where onCreate failed before the banner view was assigned.
     */
    @Override
    protected void onPause() {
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
        if (mAdView != null) {
            mAdView.destroy();
        }
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_testler);
        try {


            MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000");

            mAdView = (AdView) findViewById(R.id.bannerreklam);
            AdRequest adRequest = new AdRequest.Builder().build();
            mAdView.loadAd(adRequest);


            userdata = getApplicationContext().getSharedPreferences("userdata", MODE_PRIVATE);
            userdataeditor = userdata.edit();
            Intent intent = getIntent();

            testlerid = intent.getStringExtra("id");
            title = intent.getStringExtra("title");
            tip = intent.getStringExtra("type");

            setTitle(title);
            // A missing apicode yields the default "null", which routes to registration. finish()
            // does not end onCreate, so the same check is repeated below to skip the download.
            if (getApplicationContext().getSharedPreferences("userdata", MODE_PRIVATE).getString("apicode", "null").contains("null")) {

                startActivity(new Intent(getApplicationContext(), kayitol.class));
                finish();
            }
            listView = (ListView) findViewById(R.id.liste);

            hambergericon = (ImageView) findViewById(R.id.hambergericon);

            titlea = (TextView) findViewById(R.id.title);
            titlea.setText(title);
            Typeface custom_fontb = Typeface.createFromAsset(getAssets(), "Montserrat-LightItalic.otf");
            titlea.setTypeface(custom_fontb);

            if (userdata.getString("apicode", "null").contains("null")) {

            } else {
                // If the intent has no "type" extra, tip is null and this throws, which the outer
                // catch turns into a redirect to MainActivity.
                if (tip.contains("alldata")) {
                    url = "https://quizapp.example/android/api/index.php?get=alltest&apicode=" + userdata.getString("apicode", "null");

                    listdata = new ArrayList<test>();

                    new GetJsonData().execute(url);

                } else {
                    url = "https://quizapp.example/android/api/index.php?get=testliste&id=" + testlerid + "&apicode=" + userdata.getString("apicode", "null");


                    listdata = new ArrayList<test>();

                    new GetJsonData().execute(url);
                }

                // The api code is kept out of the log
                Log.e("alldata", url.substring(0, url.indexOf("&apicode=")));


                // The listener is only installed when an apicode exists; otherwise this screen is
                // already being left for registration.
                hambergericon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (tip.contains("alldata")) {
                            Intent intent = new Intent(testler.this, MainActivity.class);
                            startActivity(intent);
                            finish();

                        } else {
                            Intent intent = new Intent(testler.this, kategoriler.class);
                            startActivity(intent);
                            finish();
                        }

                    }
                });

            }
        } catch (Exception e) {
            startActivity(new Intent(getApplicationContext(), MainActivity.class));
            finish();
        }

    }

    @Override
    public void onBackPressed() {
        // Mirrors the menu icon: the all-tests view goes back to MainActivity, a category view
        // goes back to kategoriler.
        if (tip.contains("alldata")) {
            Intent intent = new Intent(this, MainActivity.class);
            startActivity(intent);
            finish();
        } else {
            Intent intent = new Intent(this, kategoriler.class);
            startActivity(intent);
            finish();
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
                // Parses the shared jsondata field; the string passed to execute is the same
                // value.
                JSONObject jsonobject = new JSONObject(jsondata);
                JSONArray jsonarray = jsonobject.getJSONArray("testliste");

                for (int i = 0; i < jsonarray.length(); i++) {
                    JSONObject jobject = jsonarray.getJSONObject(i);
                    test item = new test();

                    // getString throws when a key is missing, which aborts the whole parse and
                    // reports no content.
                    item.settitle(new String(jobject.getString("title").getBytes("UTF-8"), "UTF-8"));
                    item.setid(new String(jobject.getString("id").getBytes("UTF-8"), "UTF-8"));
                    // The item's "total" value is shown as its subtitle.
                    item.setsubtitle(new String(jobject.getString("total").getBytes("UTF-8"), "UTF-8"));
                    listdata.add(item);
                }

                return true;
            } catch (Exception e) {

                // Any parse failure, including a body that is not JSON or has no "testliste"
                // array, ends up here. Items added before the failure stay in listdata, but no
                // adapter is set.
                return false;
            }


        }

        @Override
        protected void onPostExecute(Boolean result) {

            if (!result) {
                Toasty.error(getApplicationContext(), "İçerik Bulunamadı.", Toast.LENGTH_SHORT).show();

            } else {


                // The adapter is created only after a successful parse, so the list is never shown
                // partly filled.
                listadapter = new testadapter(getApplicationContext(), R.layout.genel_test_item, listdata);
                listView.setAdapter(listadapter);
                listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                    @Override
                    public void onItemClick(AdapterView<?> parent, View view,
                                            int position, long id) {
                        Intent nextScreen = new Intent(getApplicationContext(), testekrani.class);
                        // The "✅ " marker is removed from the title before passing it on, e.g. "✅
                        // Test 1" becomes "Test 1".
                        nextScreen.putExtra("title", listdata.get(position).gettitle().replace("✅ ", ""));
                        nextScreen.putExtra("id", listdata.get(position).getid());
                        // This screen's category id and title are passed along with the chosen
                        // test.
                        nextScreen.putExtra("testlerid", testlerid);
                        nextScreen.putExtra("testlertitle", title);

                        startActivity(nextScreen);

                    }

                });
            }
        }
    }

    class GetJsonData extends AsyncTask<String, Void, Boolean> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        protected Boolean doInBackground(String... params) {
            try {
                // Cleared first so a repeated run does not append to an older body.
                jsondata = "";
                URL url = new URL(params[0]);
                Charset charset = Charset.forName("UTF-8");
                BufferedReader reader = new BufferedReader(new InputStreamReader(url.openStream(), charset));

                String temp;
                try {
                    while ((temp = reader.readLine()) != null) {
                        jsondata += temp;
                    }
                } finally {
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
            // Returning early keeps the parser from running on an empty or partial body after a
            // network error.
            if (!result) {
                Toasty.error(getApplicationContext(), "Veritabanı Hatası Durumla İlgilenmekteyiz.", Toast.LENGTH_SHORT).show();
                return;
            }

            // Parsing is started only here, after the download has finished, so the parse task
            // always sees the complete body.
            JSONAsyncTask task = new JSONAsyncTask();
            task.execute(jsondata);

        }
    }
}
