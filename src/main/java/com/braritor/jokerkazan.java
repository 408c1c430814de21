/*
 * Offers jokers in exchange for watching a rewarded ad. onCreate sends a user without an apicode
 * to kayitol, initialises AdmobRewardedAds with this activity, which is also the ad listener, and
 * lists a single offer through jokeradapter. Tapping any row calls showAd. When the ad reports a
 * reward, onRewarded adds one to the joker count in userdata, commits it, sends the API's joker
 * request on a background task and shows a success toast. Back and the hamburger icon go to
 * MainActivity.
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

import com.braritor.Utils.AdmobRewardedAds;
import com.braritor.adapters.jokeradapter;
import com.braritor.models.joker;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

import es.dmoral.toasty.Toasty;

import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;

/**
 * Lists the ways to earn a joker. A tap shows a rewarded ad; its reward adds one joker here and
 * on the API.
 */
public class jokerkazan extends AppCompatActivity implements RewardedVideoAdListener {
    ImageView hambergericon;
    TextView title;
    ListView listView;
    ArrayList<joker> listdata;
    SharedPreferences userdata;
    SharedPreferences.Editor userdataeditor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jokerkazan);
        userdata = getApplicationContext().getSharedPreferences("userdata", MODE_PRIVATE);
        userdataeditor = userdata.edit();
        if (userdata.getString("apicode", "null").contains("null")) {
            startActivity(new Intent(getApplicationContext(), kayitol.class));
            finish();
        }
        // Runs once per onCreate, before the list exists, so it always precedes any showAd call
        // from a row tap.
        AdmobRewardedAds.Initialized(this);

        title = (TextView) findViewById(R.id.title);
        title.setTypeface(Typeface.createFromAsset(getAssets(), "Montserrat-LightItalic.otf"));
        hambergericon = (ImageView) findViewById(R.id.hambergericon);
        hambergericon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        listdata = new ArrayList<>();
        // Only one row exists, and onItemClick ignores position, so every tap shows the same ad.
        listdata.add(new joker("Reklam İzle, 1 Joker Kazan", "Bedeli: Bir Reklam İzlemek"));
        listView = (ListView) findViewById(R.id.liste);
        // The adapter gets the application context rather than this activity.
        listView.setAdapter(new jokeradapter(getApplicationContext(), R.layout.joker_item, listdata));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                AdmobRewardedAds.showAd(jokerkazan.this);
            }
        });
    }

    @Override
    public void onRewarded(RewardItem reward) {
        // The count is kept as a string: read with default "0", parsed, incremented and stored
        // back, so "3" becomes "4". A non-numeric stored value makes Integer.valueOf throw
        // NumberFormatException.
        userdataeditor.putString("joker", String.valueOf(Integer.valueOf(userdata.getString("joker", "0")) + 1));
        // Committed before the request, so the local count rises whether or not the network call
        // succeeds.
        userdataeditor.commit();
        // Sends get=joker, tip=reklamjoker and the apicode; the outcome is not checked and the
        // local count is not changed back on failure.
        new SetJsonData().execute("https://quizapi.example/android/api/index.php?get=joker&tip=reklamjoker&apicode=" + userdata.getString("apicode", "null"));
        Toasty.success(getApplicationContext(), "1 Joker Kazandınız.", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onBackPressed() {
        startActivity(new Intent(jokerkazan.this, MainActivity.class));
        finish();
    }

    class SetJsonData extends AsyncTask<String, Void, Boolean> {
        @Override
        protected Boolean doInBackground(String... strings) {
            try {
                // Same fire-and-forget request as avatarsec; the returned Boolean goes unused
                // because this task has no onPostExecute.
                new URL(strings[0]).openStream().close();
                return true;
            } catch (IOException e) {
                e.printStackTrace();
            }
            return false;
        }
    }
}
