/*
 * Runs one timed multiple-choice test. onCreate checks the stored apicode, empties the per-test
 * preference stores, wires the four option buttons and the ileri control, and starts GetJsonData
 * to download the questions. Its onPostExecute fills sorudata and calls sorucek, which shows
 * question soruid and starts a 20-second countdown. A button listener records the chosen letter in
 * answerdata and "dogru" or "yanlis" under the question index in testdata; listeyenile recounts
 * these for dsys. ileri or the countdown's expiry moves soruid forward until the question tagged
 * "Bitir", which leads to testsonuc with the elapsed time kept in gecensure by a second timer.
 * Jokers are a string count in userdata, spent either to hide two options or to turn a wrong
 * answer into a correct one, each reported through SetJsonData.
 */
package com.braritor;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetFileDescriptor;
import android.graphics.Color;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.braritor.Utils.AdmobAds;
import com.github.lzyzsd.circleprogress.ArcProgress;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

import es.dmoral.toasty.Toasty;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The fields are shared by the click listeners, the two CountDownTimer callbacks and the AsyncTask
 * callbacks, all on the main thread; doInBackground, which runs on a worker thread, writes only
 * jsondata or responsetxt.
 */
public class testekrani extends AppCompatActivity {

    WebView webview;
    TextView sorusayisi,title,dsys,jokerhakki;
    ImageView joker5050,ileri;
    Button asikki,bsikki,csikki,dsikki;
    /**
     * timer measures elapsed test time from the end of loading and stays null until parsing
     * succeeds. gerigeritopla is the per-question 20-second countdown; sorucek replaces it for
     * each question, and it is cancelled when an answer is given or the test ends.
     */
    CountDownTimer timer,gerigeritopla;
    /**
     * strsoru through strid mirror the current soru item and are refilled by sorucek; strcevap is
     * the answer letter the button listeners test with contains.
     */
    String url = "",responsetxt,strsoru,strcevap,stroption1,stroption2,stroption3,stroption4,strid,strreklam,testid,testtitle,testlerid,testlertitle;
    /**
     * Raw response text; GetJsonData.doInBackground builds it line by line and onPostExecute
     * parses it.
     */
    String jsondata;
    /**
     * Questions in the order the server lists them; soruid indexes into this list.
     */
    ArrayList <soru> sorudata;
    ArcProgress sure;
    /**
     * Index of the shown question. It is raised by one before each later sorucek call and must
     * stay below sorudata.size().
     */
    int soruid = 0;
    long EndTime = 99999999;
    /**
     * A number of seconds. The elapsed timer runs for EndTime1 * 1000 ms, and elapsed seconds are
     * EndTime1 minus the remaining seconds.
     */
    long EndTime1 = 99999999;
    ProgressDialog dialog;
    /**
     * userdata holds apicode and the joker count, testdata maps question index to "dogru" or
     * "yanlis", answerdata maps question id to the chosen letter, and appdata holds the "ses"
     * sound flag.
     */
    SharedPreferences testdata,answerdata,userdata,appdata;
    SharedPreferences.Editor testdataeditor,answerdataeditor,userdataeditor,appdataeditor;
    /**
     * Tallies filled by listeyenile; d gets no initialiser of its own but, as a field, starts at 0
     * like y.
     */
    int d,y = 0;
    /**
     * Player for the latest answer sound; each answer creates a new one, and durdur and onDestroy
     * stop and release it.
     */
    MediaPlayer mp;
    AssetFileDescriptor afd;
    /**
     * Elapsed time as mm:ss, empty until the first tick of timer; passed to testsonuc.
     */
    String gecensure = "";
    private InterstitialAd mInterstitialAd;
    @Override
    protected void onDestroy() {
        try {
            gerigeritopla.cancel();
            gerigeritopla = null;
        }catch (Exception e){}
        try {
            timer.cancel();
        }catch (Exception e){}
        try{
            if(mp != null){
                mp.stop();
                mp.release();
            }
        }catch (Exception e){}
        super.onDestroy();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_testekrani);
        FrameLayout adviews = findViewById(R.id.adviews);
        AdView mAdView = new AdView(this);
        // The banner view is created in code and handed with the container to the AdmobAds helper,
        // which handles placement and loading.
        AdmobAds.AdmobBanner(mAdView, adviews);
        MobileAds.initialize(this, "ca-app-pub-XXXXXXXXXXXXXXXX~XXXXXXXXXX");
        // The interstitial starts loading now so it may be ready at the end of the test; it is
        // shown only if isLoaded() reports true.
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
        try{
            SharedPreferences sharedPref = getApplicationContext().getSharedPreferences("userdata",Context.MODE_PRIVATE);
            // Missing apicode gives the default "null", so both a missing and a literal "null"
            // value send the user to kayitol. finish() does not end onCreate, so the check at the
            // later if keeps the questions from loading.
            if(sharedPref.getString("apicode","null").contains("null")){
                Intent intent = new Intent(getApplicationContext(),kayitol.class);
                startActivity(intent);
                finish();
            }
            userdata  = getApplicationContext().getSharedPreferences("userdata",Context.MODE_PRIVATE);
            userdataeditor = userdata.edit();

            testdata  = getApplicationContext().getSharedPreferences("testdata",Context.MODE_PRIVATE);
            testdataeditor = testdata.edit();

            answerdata  = getApplicationContext().getSharedPreferences("answerdata",Context.MODE_PRIVATE);
            answerdataeditor = answerdata.edit();

            appdata  = getApplicationContext().getSharedPreferences("appdata",Context.MODE_PRIVATE);
            appdataeditor = appdata.edit();


            // Both stores are emptied because listeyenile counts every entry in testdata, and
            // answers from an earlier test would otherwise enter this tally.
            answerdata.edit().clear().commit();
            testdata.edit().clear().commit();
            sorusayisi = (TextView) findViewById(R.id.sorusayisi);
            joker5050 = (ImageView) findViewById(R.id.joker5050);
            ileri = (ImageView) findViewById(R.id.ileri);
            asikki = (Button) findViewById(R.id.asikki);
            bsikki = (Button) findViewById(R.id.bsikki);
            csikki = (Button) findViewById(R.id.csikki);
            dsikki = (Button) findViewById(R.id.dsikki);
            title = (TextView) findViewById(R.id.title);
            dsys = (TextView) findViewById(R.id.dsys);
            webview = (WebView) findViewById(R.id.webview);
            sure = (ArcProgress) findViewById(R.id.sure);
            jokerhakki = (TextView) findViewById(R.id.jokerhakki);
            // One asset typeface is loaded once and set on the four option buttons and on dsys.
            Typeface typeface = Typeface.createFromAsset(getAssets(), "Montserrat-Light.otf");
            asikki.setTypeface(typeface);
            bsikki.setTypeface(typeface);
            csikki.setTypeface(typeface);
            dsikki.setTypeface(typeface);
            // The question is shown as HTML in the WebView, with JavaScript enabled and a
            // single-column layout so the text wraps to the view width.
            webview.getSettings().setJavaScriptEnabled(true);
            webview.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
            webview.getSettings().setLoadWithOverviewMode(true);
            dsys.setTypeface(typeface);
            webview.setBackgroundColor(Color.parseColor("#3A3E49"));

            // The same apicode test as above; only a stored code leads to fetching questions and
            // wiring ileri.
            if (!userdata.getString("apicode","null").contains("null")) {
                sorudata = new ArrayList<>();


                Intent intent = getIntent();
                // These extras come from the calling screen; testlerid later chooses where goback
                // returns.
                testid = intent.getStringExtra("id");
                testtitle = intent.getStringExtra("title");
                testlertitle = intent.getStringExtra("testlertitle");
                testlerid = intent.getStringExtra("testlerid");
                // Listeners are wired before any data exists, but the buttons only matter after
                // sorucek has set strcevap and shown an option.
                tiklaefeckt();
                this.setTitle(testtitle);
                title.setText(testtitle);
                // The test id and the stored apicode travel as query parameters of a plain GET
                // request.
                url = "https://quizapi.example/android/api/index.php?get=test&id="+testid+"&apicode="+userdata.getString("apicode","null");
                // Runs on a background thread; the first sorucek call happens in its
                // onPostExecute, not here.
                new GetJsonData().execute(url);
                ileri.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Stops a still-playing answer sound before the screen leaves the
                        // question.
                        durdur();
                        // sorucek sets the tag to "Bitir" when soruid is the last index, so this
                        // branch ends the test.
                        if(ileri.getTag().toString().contains("Bitir")){
                            try{
                                timer.cancel();
                            }catch (Exception e){}
                            try{
                                gerigeritopla.cancel();
                                gerigeritopla = null;
                            }catch (Exception e){}
                            // testsonuc receives the test title, id, elapsed mm:ss and testlerid.
                            // finish() keeps the back button from returning to the finished test.
                            Intent intent = new Intent(testekrani.this,testsonuc.class);
                            intent.putExtra("testadi",testtitle);
                            intent.putExtra("testid",testid);
                            intent.putExtra("gecensure",gecensure);
                            intent.putExtra("testlerid",testlerid);
                            startActivity(intent);
                            if (mInterstitialAd.isLoaded()) {
                                mInterstitialAd.show();
                            }
                            finish();
                        }else{
                            // Moving to the next index; sorucek cancels the old countdown and
                            // starts a new one.
                            soruid++;
                            sorucek();
                        }
                    }
                });

            }

            // The count is kept as a string, so it is shown as stored, with "0" when absent.
            jokerhakki.setText(userdata.getString("joker","0"));


            joker5050.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try{
                        // A zero or negative count is rewritten as "0". A non-numeric value makes
                        // Integer.valueOf throw, which the outer catch absorbs.
                        if(Integer.valueOf(userdata.getString("joker","0"))<=0){
                            userdataeditor.putString("joker","0");
                            userdataeditor.commit();
                            Toasty.info(getApplicationContext(), "Joker Hakkınız Bulunmamaktadır.", Toast.LENGTH_SHORT).show();

                        }else{
                            // Removing the correct letter leaves three letters; after a shuffle
                            // the first two are hidden. With answer "C" the list is A, B, D; if
                            // the shuffle gives D, A, B, then D and A are hidden and B and C stay.
                            String arrnumber[]={"A","B","C","D"};
                            List<String> list = new ArrayList<String>(Arrays.asList(arrnumber));
                            list.remove(sorudata.get(soruid).getanswer());

                            // Arrays.asList gives a fixed-size list backed by the array, which
                            // Collections.shuffle can reorder in place.
                            List<String> list1 = Arrays.asList(list.toArray(new String[0]));
                            Collections.shuffle(list1);
                            String[] stringArray = list1.toArray(new String[list1.size()]);
                            for(int i =0;i<2;i++){
                                String val = stringArray[i];
                                if(val.equals("A")){
                                    asikki.setVisibility(View.INVISIBLE);
                                }
                                if(val.equals("B")){
                                    bsikki.setVisibility(View.INVISIBLE);
                                }
                                if(val.equals("C")){
                                    csikki.setVisibility(View.INVISIBLE);
                                }
                                if(val.equals("D")){
                                    dsikki.setVisibility(View.INVISIBLE);
                                }
                            }


                            // Spends one joker, hides the 50/50 button until sorucek makes it
                            // visible for the next question, and reports the use to the server;
                            // the reply is not read.
                            userdataeditor.putString("joker",String.valueOf(Integer.valueOf(userdata.getString("joker","0"))-1));
                            userdataeditor.commit();
                            joker5050.setVisibility(View.INVISIBLE);
                            jokerhakki.setText(userdata.getString("joker","0"));
                            String url = "https://quizapi.example/android/api/index.php?get=joker&tip=sorujoker&apicode="+userdata.getString("apicode","null");
                            new SetJsonData().execute(url);

                        }
                    }catch (Exception e){}
                }
            });

        }catch (Exception e){
            // Any exception during setup, including view lookup or the joker parse, shows a
            // warning and leaves through goback.
            Toasty.warning(getApplicationContext(), "Test İçerikleri Eklenmedi. Lütfen Daha Sonra Tekrar Deneyiniz", Toast.LENGTH_SHORT).show();
            goback();
        }
    }

    /**
     * A testlerid containing "alldata" returns to testler with the all-tests extras; any other
     * value returns to kategoriler. Both paths finish this activity.
     */
    void goback(){
        if(testlerid.contains("alldata")){
            Intent intent = new Intent(testekrani.this,testler.class);
            intent.putExtra("type","alldata");
            intent.putExtra("title","Testler");
            intent.putExtra("id","alldata");
            startActivity(intent);
            finish();
        }else{
            Intent intent = new Intent(testekrani.this,kategoriler.class);
            startActivity(intent);
            finish();
        }
    }

    /**
     * The tally is rebuilt from scratch on each call by scanning every testdata value. For {0:
     * dogru, 1: yanlis, 2: dogru}, d is 2, y is 1 and dsys reads "Doğru: 2 / Yanlış: 1".
     */
    void listeyenile(){
        d = 0;y = 0;
        Map<String,?> keysarray = testdata.getAll();
        for (Map.Entry<String,?> entry : keysarray.entrySet()){
            if(entry.getValue().toString().contains("dogru")){
                d++;
            }
            if(entry.getValue().toString().contains("yanlis")){
                y++;
            }
        }
        dsys.setText("Doğru: "+String.valueOf(d)+" / Yanlış: "+String.valueOf(y));
    }
    /**
     * The result is keyed by soruid, so a later write for the same index replaces it. Cancelling
     * the countdown keeps its onFinish from moving on by itself, so the user moves on with ileri.
     */
    void dogru(){
        testdataeditor.putString(String.valueOf(soruid),"dogru");
        testdataeditor.commit();
        dogrucevap();
        try{
            gerigeritopla.cancel();
        }catch (Exception e){}

    }
    /**
     * Same bookkeeping as dogru; yanliscevap may show its joker dialog before the countdown is
     * cancelled.
     */
    void yanlis(){
        testdataeditor.putString(String.valueOf(soruid),"yanlis");
        testdataeditor.commit();
        yanliscevap();
        try{
            gerigeritopla.cancel();
        }catch (Exception e){}

    }

    /**
     * Sound plays only while "ses" contains "+", and the default "+" means it is on when nothing
     * is stored. The asset descriptor is closed once setDataSource has been given its offset and
     * length.
     */
    void dogrucevap(){
        if(appdata.getString("ses","+").contains("+")){
            try{
                afd = getAssets().openFd("dogru.mp3");
                mp = new MediaPlayer();
                mp.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
                afd.close();
                mp.prepare();
                mp.start();
            }catch (Exception e){}
        }
    }

    /**
     * With jokers left, a dialog that cannot be dismissed offers to count the wrong answer as
     * correct. Yes overwrites the stored letter with the right one, lowers the count, rewrites
     * testdata as "dogru" and reports the use. No leaves everything as recorded.
     */
    void yanliscevap(){
        try{
            if(Integer.valueOf(userdata.getString("joker","0"))<=0){
                userdataeditor.putString("joker","0");
                userdataeditor.commit();
            }else{
                new AlertDialog.Builder(testekrani.this)
                        .setMessage("Soruya Yanlış Cevap Verdiniz. Joker Kullanarak Doğru Olarak İşlenmesini İster Misiniz?")
                        .setCancelable(false)
                        .setPositiveButton("Evet", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                answerdataeditor.putString(sorudata.get(soruid).getid(),sorudata.get(soruid).getanswer()).commit();
                                userdataeditor.putString("joker",String.valueOf(Integer.valueOf(userdata.getString("joker","0"))-1));
                                userdataeditor.commit();
                                jokerhakki.setText(userdata.getString("joker","0"));
                                testdataeditor.putString(String.valueOf(soruid),"dogru");
                                testdataeditor.commit();
                                String url = "https://quizapi.example/android/api/index.php?get=joker&tip=sorujoker&apicode="+userdata.getString("apicode","null");
                                new testekrani.SetJsonData().execute(url);
                            }
                        })
                        .setNegativeButton("Hayır", null)
                        .show();
            }
        }catch (Exception e){}

        // The wrong-answer sound follows the same "ses" rule as dogrucevap.
        if(appdata.getString("ses","+").contains("+")){
            try{
                afd = getAssets().openFd("yanlis.mp3");
                mp = new MediaPlayer();
                mp.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
                afd.close();
                mp.prepare();
                mp.start();
            }catch (Exception e){}
        }
    }

    /**
     * Only runs while sound is enabled. The try absorbs the IllegalStateException that stop()
     * throws on a player already released by an earlier call, since mp keeps its reference.
     */
    void durdur(){
        if(appdata.getString("ses","+").contains("+")){
            try{
                if(mp != null){
                    mp.stop();
                    mp.release();
                }
            }catch (Exception e){}
        }
    }

    /**
     * Each listener first records its letter under the question id, then grades against strcevap.
     * It styles the chosen button as right or wrong and, on a wrong pick, marks every other letter
     * found in strcevap as right. It then disables all four buttons so only one answer counts, and
     * refreshes the tally.
     */
    void tiklaefeckt(){
        asikki.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                answerdataeditor.putString(sorudata.get(soruid).getid(),"A").commit();
                asikki.setTextColor(Color.parseColor("#3a3636"));
                // The test uses contains, so any answer string holding "A" counts as a correct A.
                if(strcevap.contains("A")){
                    asikki.setBackground(getResources().getDrawable(R.drawable.truebuttonstyle));
                    dogru();
                }else{
                    yanlis();
                    asikki.setBackground(getResources().getDrawable(R.drawable.falsebuttonstyle));
                    if(strcevap.contains("B")){
                        bsikki.setBackground(getResources().getDrawable(R.drawable.truebuttonstyle));
                        bsikki.setTextColor(Color.parseColor("#3a3636"));
                    }
                    if(strcevap.contains("C")){
                        csikki.setBackground(getResources().getDrawable(R.drawable.truebuttonstyle));
                        csikki.setTextColor(Color.parseColor("#3a3636"));
                    }
                    if(strcevap.contains("D")){
                        dsikki.setBackground(getResources().getDrawable(R.drawable.truebuttonstyle));
                        dsikki.setTextColor(Color.parseColor("#3a3636"));
                    }
                }
                asikki.setEnabled(false);
                bsikki.setEnabled(false);
                csikki.setEnabled(false);
                dsikki.setEnabled(false);
                listeyenile();
            }
        });
        // Same flow as the A listener, with B as the chosen letter.
        bsikki.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                answerdataeditor.putString(sorudata.get(soruid).getid(),"B").commit();
                bsikki.setTextColor(Color.parseColor("#3a3636"));
                if(strcevap.contains("B")){
                    bsikki.setBackground(getResources().getDrawable(R.drawable.truebuttonstyle));
                    dogru();
                }else{
                    yanlis();
                    bsikki.setBackground(getResources().getDrawable(R.drawable.falsebuttonstyle));
                    if(strcevap.contains("A")){
                        asikki.setBackground(getResources().getDrawable(R.drawable.truebuttonstyle));
                        asikki.setTextColor(Color.parseColor("#3a3636"));
                    }
                    if(strcevap.contains("C")){
                        csikki.setBackground(getResources().getDrawable(R.drawable.truebuttonstyle));
                        csikki.setTextColor(Color.parseColor("#3a3636"));
                    }
                    if(strcevap.contains("D")){
                        dsikki.setBackground(getResources().getDrawable(R.drawable.truebuttonstyle));
                        dsikki.setTextColor(Color.parseColor("#3a3636"));
                    }
                }
                asikki.setEnabled(false);
                bsikki.setEnabled(false);
                csikki.setEnabled(false);
                dsikki.setEnabled(false);
                listeyenile();
            }
        });
        // Same flow as the A listener, with C as the chosen letter.
        csikki.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                answerdataeditor.putString(sorudata.get(soruid).getid(),"C").commit();
                csikki.setTextColor(Color.parseColor("#3a3636"));
                if(strcevap.contains("C")){
                    csikki.setBackground(getResources().getDrawable(R.drawable.truebuttonstyle));
                    dogru();
                }else{
                    yanlis();
                    csikki.setBackground(getResources().getDrawable(R.drawable.falsebuttonstyle));
                    if(strcevap.contains("B")){
                        bsikki.setBackground(getResources().getDrawable(R.drawable.truebuttonstyle));
                        bsikki.setTextColor(Color.parseColor("#3a3636"));
                    }
                    if(strcevap.contains("A")){
                        asikki.setBackground(getResources().getDrawable(R.drawable.truebuttonstyle));
                        asikki.setTextColor(Color.parseColor("#3a3636"));
                    }
                    if(strcevap.contains("D")){
                        dsikki.setBackground(getResources().getDrawable(R.drawable.truebuttonstyle));
                        dsikki.setTextColor(Color.parseColor("#3a3636"));
                    }
                }
                asikki.setEnabled(false);
                bsikki.setEnabled(false);
                csikki.setEnabled(false);
                dsikki.setEnabled(false);
                listeyenile();
            }
        });
        // Same flow as the A listener, with D as the chosen letter.
        dsikki.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                answerdataeditor.putString(sorudata.get(soruid).getid(),"D").commit();
                dsikki.setTextColor(Color.parseColor("#3a3636"));
                if(strcevap.contains("D")){
                    dsikki.setBackground(getResources().getDrawable(R.drawable.truebuttonstyle));
                    dogru();
                }else{
                    yanlis();
                    dsikki.setBackground(getResources().getDrawable(R.drawable.falsebuttonstyle));
                    if(strcevap.contains("B")){
                        bsikki.setBackground(getResources().getDrawable(R.drawable.truebuttonstyle));
                        bsikki.setTextColor(Color.parseColor("#3a3636"));
                    }
                    if(strcevap.contains("C")){
                        csikki.setTextColor(Color.parseColor("#3a3636"));
                        csikki.setBackground(getResources().getDrawable(R.drawable.truebuttonstyle));
                    }
                    if(strcevap.contains("A")){
                        asikki.setTextColor(Color.parseColor("#3a3636"));
                        asikki.setBackground(getResources().getDrawable(R.drawable.truebuttonstyle));
                    }
                }
                asikki.setEnabled(false);
                bsikki.setEnabled(false);
                csikki.setEnabled(false);
                dsikki.setEnabled(false);
                listeyenile();
            }
        });
    }

    /**
     * Resets visibility, colours, enabled state and backgrounds left by the previous question and
     * by the 50/50 joker. It then loads item soruid into the views and starts a new 20-second
     * countdown. Needs soruid < sorudata.size(), or get() throws.
     */
    void sorucek(){
        joker5050.setVisibility(View.VISIBLE);
        try{
            // The old countdown is cancelled and dropped first, so its onFinish cannot move the
            // test forward a second time.
            gerigeritopla.cancel();
            gerigeritopla = null;
        }catch (Exception e){}
        asikki.setVisibility(View.VISIBLE);
        bsikki.setVisibility(View.VISIBLE);
        csikki.setVisibility(View.VISIBLE);
        dsikki.setVisibility(View.VISIBLE);
        asikki.setTextColor(Color.parseColor("#ffffff"));
        bsikki.setTextColor(Color.parseColor("#ffffff"));
        csikki.setTextColor(Color.parseColor("#ffffff"));
        dsikki.setTextColor(Color.parseColor("#ffffff"));
        asikki.setEnabled(true);
        bsikki.setEnabled(true);
        csikki.setEnabled(true);
        dsikki.setEnabled(true);
        // With 5 questions, soruid 4 gives 5 >= 5 and the tag becomes "Bitir"; soruid 3 gives
        // "İleri".
        if((soruid+1)>=sorudata.size()){
            ileri.setTag("Bitir");
        }else{
            ileri.setTag("İleri");
        }
        strsoru = sorudata.get(soruid).getquestion();
        strcevap = sorudata.get(soruid).getanswer();
        strreklam = sorudata.get(soruid).getreklam();
        stroption1 = sorudata.get(soruid).getoption1();
        stroption2 = sorudata.get(soruid).getoption2();
        stroption3 = sorudata.get(soruid).getoption3();
        stroption4 = sorudata.get(soruid).getoption4();
        strid = sorudata.get(soruid).getid();

        webview.getSettings().setDefaultTextEncodingName("utf-8");
        // A null base URL loads the question string as standalone HTML.
        webview.loadDataWithBaseURL(null, strsoru, "text/html", "utf-8", null);
        asikki.setText(stroption1);
        bsikki.setText(stroption2);
        csikki.setText(stroption3);
        dsikki.setText(stroption4);
        // Removes the true/false styles set by the answer listeners.
        asikki.setBackground(getDrawable(R.drawable.buttonsik));
        bsikki.setBackground(getDrawable(R.drawable.buttonsik));
        csikki.setBackground(getDrawable(R.drawable.buttonsik));
        dsikki.setBackground(getDrawable(R.drawable.buttonsik));
        sorusayisi.setText(String.valueOf(soruid+1)+" / "+String.valueOf(sorudata.size()));
        listeyenile();
        // The arc shows whole seconds left, so 12,345 ms remaining shows as 12. onFinish fires
        // only if no answer cancelled the countdown within 20 s. It then ends the test or moves to
        // the next question, the same way ileri does.
        gerigeritopla = new CountDownTimer(20000, 100) {
            public void onTick(long millisUntilFinished) {
                sure.setProgress((int) (millisUntilFinished / 1000));
            }
            public void onFinish() {
                durdur();
                sure.setProgress(0);
                if(ileri.getTag().toString().contains("Bitir")){
                    try{
                        timer.cancel();
                    }catch (Exception e){}
                    Intent intent = new Intent(testekrani.this,testsonuc.class);
                    intent.putExtra("testadi",testtitle);
                    intent.putExtra("testid",testid);
                    intent.putExtra("gecensure",gecensure);
                    intent.putExtra("testlerid",testlerid);
                    startActivity(intent);
                    finish();
                }else{
                    soruid++;
                    sorucek();
                }
            }
        }.start();
    }

    void sayacbaslat() {
    }



    @Override
    public void onBackPressed() {
        // Leaving needs confirmation in a dialog that cannot be dismissed; Evet returns through
        // goback and Hayır stays on the test.
        new AlertDialog.Builder(testekrani.this)
                .setMessage("Testten çıkmak istediğinize emin misiniz?")
                .setCancelable(false)
                .setPositiveButton("Evet", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        goback();
                    }
                })
                .setNegativeButton("Hayır", null)
                .show();
    }

    /**
     * Sends a GET request and reads the body into responsetxt. Success or failure does not change
     * the screen, since onPostExecute has no body.
     */
    class SetJsonData extends AsyncTask<String,Void,Boolean> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Boolean doInBackground(String... strings) {
            try {
                // Lines are joined without separators; the read stream is closed in finally even
                // if reading fails.
                responsetxt = "";
                URL url = new URL(strings[0]);
                Charset charset = Charset.forName("UTF-8");
                BufferedReader br = new BufferedReader(new InputStreamReader(url.openStream(),charset));
                String line;
                try {
                    while ((line = br.readLine())!= null) {
                        responsetxt += line;
                    }
                } finally {
                    br.close();
                }
                return true;
            } catch (IOException e) {
                e.printStackTrace();
            }
            return false;
        }

        @Override
        protected void onPostExecute(Boolean aBoolean) {
        }
    }


    /**
     * Shows a blocking progress dialog, downloads the test JSON off the main thread, then builds
     * sorudata and starts the first question and the elapsed timer.
     */
    class GetJsonData extends AsyncTask<String,Void,Boolean> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The dialog is created on the main thread in onPreExecute and made non-cancelable, so
            // the user waits for the download.
            dialog = new ProgressDialog(testekrani.this);
            dialog.setMessage("Test Yükleniyor...");
            dialog.show();
            dialog.setCancelable(false);
        }

        @Override
        protected Boolean doInBackground(String... strings) {
            try {
                // Reset so that text from an earlier run is not joined to this response.
                jsondata = "";
                URL url = new URL(strings[0]);
                Charset charset = Charset.forName("UTF-8");
                BufferedReader br = new BufferedReader(new InputStreamReader(url.openStream(),charset));
                String line;
                try {
                    // readLine drops line breaks; JSON parsing does not need them.
                    while ((line = br.readLine())!= null) {
                        jsondata += line;
                    }
                } finally {
                    br.close();
                }
                return true;
            } catch (IOException e) {
                e.printStackTrace();
            }
            return false;

        }

        @Override
        protected void onPostExecute(Boolean aBoolean) {
            // The dialog is closed before either branch, including the failure return.
            dialog.cancel();
            // False means the request or the read threw an IOException; the user gets a warning
            // and returns through goback.
            if (!aBoolean){
                Toasty.warning(getApplicationContext(), "Bu Testi Önceden Çözdünüz", Toast.LENGTH_SHORT).show();
                goback();
                Log.e("error1","error1");
                return;
            }

            try{
                // The expected shape is an object whose "test" array holds items with string
                // fields id, question, option1 to option4, answer and reklam. A missing key makes
                // getString throw, which leads to the warning below.
                JSONObject root = new JSONObject(jsondata);
                JSONArray object = root.getJSONArray("test");

                for (int i = 0;i<object.length();i++){
                    JSONObject data = object.getJSONObject(i);

                    soru item = new soru();
                    // Encoding to UTF-8 bytes and decoding them back returns a string equal to the
                    // original.
                    item.setid(new String(data.getString("id").getBytes("UTF-8"), "UTF-8"));
                    item.setquestion(new String(data.getString("question").getBytes("UTF-8"), "UTF-8"));
                    item.setoption1(new String(data.getString("option1").getBytes("UTF-8"), "UTF-8"));
                    item.setoption2(new String(data.getString("option2").getBytes("UTF-8"), "UTF-8"));
                    item.setoption3(new String(data.getString("option3").getBytes("UTF-8"), "UTF-8"));
                    item.setoption4(new String(data.getString("option4").getBytes("UTF-8"), "UTF-8"));
                    item.setanswer(new String(data.getString("answer").getBytes("UTF-8"), "UTF-8"));
                    item.setreklam(new String(data.getString("reklam").getBytes("UTF-8"), "UTF-8"));
                    sorudata.add(item);

                }
                // With one question, sorucek already tags it "Bitir" (0 + 1 >= 1), and the later
                // setTag repeats that. With none, sorucek's get(0) throws into the catch.
                // Otherwise both branches make the same calls.
                if(sorudata.size()<=1){
                    sayacbaslat();
                    listeyenile();
                    sorucek();
                    ileri.setTag("Bitir");
                }else{
                    sayacbaslat();
                    listeyenile();
                    sorucek();
                }
                // counts elapsed time as mm:ss into gecensure
                timer = new CountDownTimer(EndTime1 * 1000,1000) {

                    public void onTick(long millisUntilFinished) {
                        // The value holds whole elapsed seconds, not milliseconds. After 125 s the
                        // remaining time is 99,999,874 s, so millis is 125, which becomes minutes
                        // 2 and seconds 5, giving "02:05".
                        long millis = EndTime1 - (millisUntilFinished / 1000);
                        long seconds = millis % 60;
                        long minutes = millis / 60;
                        gecensure = String.format("%02d", minutes)+":"+String.format("%02d", seconds);
                    }

                    public void onFinish() {

                    }
                }.start();

            }catch (Exception e){
            // Any parse or setup failure gives the same warning and return as a failed download.
            Toasty.warning(getApplicationContext(), "Bu Testi Önceden Çözdünüz", Toast.LENGTH_SHORT).show();
            goback();
            Log.e("error2","error2");
            }
        }
    }
}
