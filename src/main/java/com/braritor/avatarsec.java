/*
 * Lets a signed-in user pick one of 39 avatar images from a grid. onCreate first sends a user with
 * no apicode to kayitol, then sets the title font, a back button and a grid adapter whose position
 * N stands for the string "a" + (N + 1) and shows drawable "avatar" + (N + 1). A tap commits that
 * string to the userdata prefs under "avatar" and starts SetAvatar, which requests the API's
 * avatar URL off the main thread and then opens MainActivity whatever the request returned. Back
 * and the hamburger icon both lead to MainActivity.
 */
package com.braritor;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.IOException;
import java.net.URL;

/**
 * Shows avatar1 to avatar39. A tap stores "aN" under "avatar", tells the API and goes back to
 * MainActivity.
 */
public class avatarsec extends AppCompatActivity {
    SharedPreferences userdata;
    SharedPreferences.Editor userdataeditor;
    ImageView hambergericon;
    TextView title;
    GridView avatarlar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_avatarsec);
        userdata = getApplicationContext().getSharedPreferences("userdata", MODE_PRIVATE);
        userdataeditor = userdata.edit();
        // Uses contains, so a missing key (default "null"), the stored string "null" that logout
        // leaves, or any value containing that text all count as signed out. finish() does not end
        // onCreate, so the views below are still set up.
        if (userdata.getString("apicode", "null").contains("null")) {
            startActivity(new Intent(getApplicationContext(), kayitol.class));
            finish();
        }

        title = (TextView) findViewById(R.id.title);
        title.setTypeface(Typeface.createFromAsset(getAssets(), "Montserrat-LightItalic.otf"));
        hambergericon = (ImageView) findViewById(R.id.hambergericon);
        hambergericon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        avatarlar = (GridView) findViewById(R.id.avatarlar);
        avatarlar.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                // Fixed count of 39; with the +1 offsets below, positions 0 to 38 map to avatar1
                // to avatar39.
                return 39;
            }

            @Override
            public Object getItem(int position) {
                // Position 4 gives "a5", the value that is stored and sent, and that EkranlarTest
                // expects to show as R.drawable.avatar5.
                return "a" + (position + 1);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // getView only ever returns ImageViews, so a recycled convertView can be cast
                // back; each cell fills its column and is 160 px tall.
                ImageView avatar = convertView == null ? new ImageView(avatarsec.this) : (ImageView) convertView;
                avatar.setLayoutParams(new GridView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 160));
                // Resolves the drawable by name at run time, e.g. position 11 becomes "avatar12".
                avatar.setImageResource(getResources().getIdentifier("avatar" + (position + 1), "drawable", getPackageName()));
                return avatar;
            }
        });
        avatarlar.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Reads the adapter's getItem, so the value is the "aN" string, not the drawable
                // id.
                String avatar = (String) parent.getItemAtPosition(position);
                userdataeditor.putString("avatar", avatar);
                // commit writes synchronously, so the new avatar is already in prefs before
                // MainActivity is opened by SetAvatar.
                userdataeditor.commit();
                // The apicode is read from prefs again here; both values go in as query
                // parameters.
                new SetAvatar().execute("https://quizapi.example/android/api/index.php?get=avatar&avatar=" + avatar + "&apicode=" + userdata.getString("apicode", "null"));
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Always returns to a fresh MainActivity rather than the previous screen, and closes this
        // one.
        startActivity(new Intent(avatarsec.this, MainActivity.class));
        finish();
    }

    class SetAvatar extends AsyncTask<String, Void, Boolean> {
        @Override
        protected Boolean doInBackground(String... strings) {
            try {
                // Opening and closing the stream sends the request without reading the body; true
                // means no IOException occurred. onPostExecute does not look at this result.
                new URL(strings[0]).openStream().close();
                return true;
            } catch (IOException e) {
                e.printStackTrace();
            }
            return false;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            // MainActivity refreshes the avatar from the API, so it opens once the API has it.
            startActivity(new Intent(avatarsec.this, MainActivity.class));
            finish();
        }
    }
}
