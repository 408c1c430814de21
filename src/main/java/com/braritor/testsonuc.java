/*
 * Shows the result of a finished test and reports the answers to a server. onCreate counts correct
 * and wrong entries in the testdata preferences, joins the answerdata preferences into one string,
 * and starts GetJsonData. GetJsonData fetches a reply over HTTP and stores its point and joker
 * parts in userdata. Leaving by the back key or the main menu button clears testdata and
 * answerdata, then opens either the test list or the category list depending on testlerid. A
 * missing apicode sends the user to kayitol before any request, and any setup failure goes to
 * MainActivity.
 */
package com.braritor;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.util.Map;

public class testsonuc extends AppCompatActivity {
//banners

    private AdView mAdView;

    @Override
    protected void onPause() {
        // The null check covers the case where onCreate failed before the banner view was found.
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

    SharedPreferences testdata;
    SharedPreferences.Editor testdataeditor;
    SharedPreferences answerdata;
    SharedPreferences.Editor answerdataeditor;
    SharedPreferences userdata;
    SharedPreferences.Editor userdataeditor;
    ProgressDialog dialog;
    TextView dogru, yanlis, mesaj,toplamsure;
    Button anamenu;
    /**
     * Wrong and correct counts, filled by sorusay.
     */
    int y = 0;
    int d = 0;
    String testlerid,testid,testadi,gecensure;
    /**
     * Raw server reply, written on the background thread and parsed in onPostExecute.
     */
    String jsondata = "";
    /**
     * Answer string built by sendAnswerdata as key-value pairs joined by commas.
     */
    String answerdatas = "";
    String url;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_testsonuc);
        try{
            MobileAds.initialize(this,"YOUR_ADMOB_APP_ID");
            mAdView = findViewById(R.id.bannerreklam);
            AdRequest adRequest = new AdRequest.Builder()
                    .build();
            mAdView.loadAd(adRequest);

            setTitle("Test Sonucunuz");
            testdata = getApplicationContext().getSharedPreferences("testdata",MODE_PRIVATE);
            testdataeditor = testdata.edit();
            answerdata = getApplicationContext().getSharedPreferences("answerdata",MODE_PRIVATE);
            answerdataeditor = answerdata.edit();
            userdata = getApplicationContext().getSharedPreferences("userdata",MODE_PRIVATE);
            userdataeditor = userdata.edit();

            dogru = findViewById(R.id.dogru);
            yanlis = findViewById(R.id.yanlis);
            mesaj = findViewById(R.id.mesaj);
            toplamsure = findViewById(R.id.toplamsure);
            anamenu = findViewById(R.id.anamenu);

            Intent intent = getIntent();
            testid = intent.getStringExtra("testid");
            testadi = intent.getStringExtra("testadi");
            gecensure = intent.getStringExtra("gecensure");
            testlerid = intent.getStringExtra("testlerid");

            //fontlar
            Typeface mFont = Typeface.createFromAsset(getAssets(), "Montserrat-SemiBoldItalic.otf");
            mesaj.setTypeface(mFont);
            mFont = Typeface.createFromAsset(getAssets(), "Montserrat-Bold.otf");
            dogru.setTypeface(mFont);
            yanlis.setTypeface(mFont);
            toplamsure.setTypeface(mFont);
            mFont = Typeface.createFromAsset(getAssets(), "Montserrat-MediumItalic.otf");
            anamenu.setTypeface(mFont);


            toplamsure.setText("Toplam Süre : " + gecensure);

            sorusay();

            SharedPreferences sp = getApplicationContext().getSharedPreferences("userdata",MODE_PRIVATE);

            // A missing apicode reads as the default "null"; the user is sent to registration, and
            // onCreate returns before the answers are sent.
            if(sp.getString("apicode","null").contains("null")){
                startActivity(new Intent(getApplicationContext(),kayitol.class));
                finish();
                return;
            }

            anamenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both files are emptied so the next test starts without old entries, since
                // sorusay counts every entry present.
                testdata.edit().clear().commit();
                answerdata.edit().clear().commit();

                // A testlerid containing "alldata" returns to the full test list with matching
                // extras; anything else goes to the category list.
                if(testlerid.contains("alldata")){
                    Intent i = new Intent(testsonuc.this,testler.class);
                    i.putExtra("type","alldata");
                    i.putExtra("title","Testler");
                    i.putExtra("id","alldata");
                    startActivity(i);
                    finish();
                }else {
                    Intent intent = new Intent(testsonuc.this, kategoriler.class);
                    startActivity(intent);
                    finish();
                }

                }
        });



        }catch (Exception e){
            // Any failure during setup, such as a missing view or font, falls back to the main
            // screen.
            startActivity(new Intent(getApplicationContext(), MainActivity.class));
            finish();
            return;
        }



        try{
           // Must run before the URL is built, because the answers parameter is taken from
           // answerdatas.
           sendAnswerdata();
            url = "https://api.example/android/api/index.php?get=point&testid=" + URLEncoder.encode(String.valueOf(testid), "UTF-8") + "&answers=" + URLEncoder.encode(answerdatas, "UTF-8") +"&apicode="+ URLEncoder.encode(userdata.getString("apicode","null"), "UTF-8");
            // the api code is left out of the log
            Log.e("pointurl : ",url.substring(0, url.indexOf("&apicode=")));
            new GetJsonData().execute(url);
        }catch (Exception e){
        }
    }
    //sorular sayılıyor y-d olarak
    void sorusay(){
        d = 0;
        y = 0;
        Map<String, ?> allEntries = testdata.getAll();
        for (Map.Entry<String, ?> entry : allEntries.entrySet()) {
            // A value containing both words counts toward both totals.
            if(entry.getValue().toString().contains("dogru")){
                d++;
            }
            if(entry.getValue().toString().contains("yanlis")){
                y++;
            }
        }
        // A tie counts as a failure: 3 correct and 3 wrong show the second message.
        if(d>y){
            mesaj.setText("TEBRİKLER");
        }else{
            mesaj.setText("ÜZGÜNÜZ :(");
        }
        dogru.setText("Doğru Sayısı : " + String.valueOf(d));
        yanlis.setText("Yanlış Sayısı : " + String.valueOf(y));
    }
//gonderilecek datalar
    void sendAnswerdata(){
        answerdatas = "";
        Map<String, ?> allEntries = answerdata.getAll();
        for (Map.Entry<String, ?> entry : allEntries.entrySet()) {
            // Order follows the map from getAll, which has no fixed order; for example, entries
            // 5=A and 7=C give "5-A,7-C," before the trim.
            answerdatas = answerdatas + entry.getKey() + "-" + entry.getValue() + ",";
        }
        if (!answerdatas.isEmpty()) {
            // Drops the trailing comma; an empty answer file leaves the string empty.
            answerdatas = answerdatas.substring(0 , answerdatas.length() - 1);
        }
    }

    @Override
    public void onBackPressed() {
        testdata.edit().clear().commit();
        answerdata.edit().clear().commit();

        if(testlerid.contains("alldata")){
            Intent i = new Intent(testsonuc.this,testler.class);
            i.putExtra("type","alldata");
            i.putExtra("title","Testler");
            i.putExtra("id","alldata");
            startActivity(i);
            finish();
        }else {
            startActivity(new Intent(testsonuc.this, kategoriler.class));
            finish();
        }
    }

    class GetJsonData extends AsyncTask<String,Void,Boolean> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The dialog cannot be cancelled, so the screen stays blocked until onPostExecute
            // closes it.
            dialog = new ProgressDialog(testsonuc.this);
            dialog.setMessage("Yükleniyor...");
            dialog.show();
            dialog.setCancelable(false);
        }

        @Override
        protected Boolean doInBackground(String... params) {

            jsondata = "";
            try {
                URL url = new URL(params[0]);

                Charset charset = Charset.forName("UTF-8");

                BufferedReader reader = new BufferedReader(new InputStreamReader(url.openStream(),charset));

                String line;

                try {
                    while ((line = reader.readLine())!=null)
                    {
                        // Lines are joined without separators, so a multi-line reply becomes one
                        // string.
                        jsondata+=line;
                    }
                } finally {
                    reader.close();
                }

            } catch (IOException e) {
                e.printStackTrace();

                // false tells onPostExecute to skip parsing; the dialog is still closed.
                return false;
            }
            return true;
        }

        @Override
        protected void onPostExecute(Boolean kontrol) {

            dialog.cancel();

            if(kontrol){
try {
                // The reply is split on hyphens and parts 1 and 2 are kept; for a reply like
                // "ok-120-3", point becomes "120" and joker becomes "3". With fewer than three
                // parts, the missing index throws and the catch ignores it, so point is still
                // saved when only joker is missing.
                String[] bol = jsondata.split("-");
                userdataeditor.putString("point", bol[1]);
                userdataeditor.commit();
                userdataeditor.putString("joker", bol[2]);
                userdataeditor.commit();
}catch (Exception e){

}

            }
        }
    }

}
