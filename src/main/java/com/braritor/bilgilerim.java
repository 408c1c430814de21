/*
 * Fills a profile screen from the "userdata" preferences written at login and shows the chosen
 * avatar. onCreate does all the work in one pass. It loads views and fonts and sends users without
 * a stored apicode to kayitol. It then copies the stored username, email and yas into the views,
 * wires the menu and avatar taps, and maps the avatar code to a drawable. Values are only
 * displayed; nothing here writes preferences.
 */
package com.braritor;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

public class bilgilerim extends AppCompatActivity {
    /**
     * Opened in onCreate; a local of the same name further down reads the same file.
     */
    SharedPreferences userdata;
    SharedPreferences.Editor userdataeditor;
    /**
     * Shows the avatar picked by its stored code; tapping it opens avatarsec.
     */
    ImageView nav_user_profile;
    TextView tv_username;
    TextView tv_email;
    EditText username;
    EditText email;
    /**
     * Receives a fixed mask, not a stored password.
     */
    EditText password;
    /**
     * Holds the "yas" value saved from the login reply.
     */
    EditText yas;

    ImageView hambergericon;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bilgilerim);
        try{
            userdata = getApplicationContext().getSharedPreferences("userdata", MODE_PRIVATE);
            userdataeditor = userdata.edit();
            tv_username = (TextView) findViewById(R.id.tv_username);
            tv_email = (TextView) findViewById(R.id.tv_email);
            password = (EditText) findViewById(R.id.password);
            hambergericon = (ImageView) findViewById(R.id.hambergericon);
            username = (EditText) findViewById(R.id.username);
            email = (EditText) findViewById(R.id.email);
            yas = (EditText) findViewById(R.id.yas);
            nav_user_profile = (ImageView) findViewById(R.id.nav_user_profile);

            // One font is shared by the password, username and email fields.
            Typeface type = Typeface.createFromAsset(getAssets(),"Montserrat-SemiBold.otf");
            password.setTypeface(type);

            SharedPreferences userdata = getApplicationContext().getSharedPreferences("userdata", MODE_PRIVATE);
            // The default "null" marks a missing code; contains also matches any stored code
            // holding that text.
            String apicode = userdata.getString("apicode","null");

            // finish() only schedules the close, so the rest of onCreate still runs and fills the
            // views before kayitol takes over.
            if(apicode.contains("null"))
            {
                Intent yy = new Intent(bilgilerim.this.getApplicationContext(),kayitol.class);
                startActivity(yy);
                finish();
            }

            username.setTypeface(type);
            email.setTypeface(type);



            // A second font for the two header labels above the form.
            Typeface type2 = Typeface.createFromAsset(getAssets(),"Montserrat-MediumItalic.otf");
            tv_username.setTypeface(type2);
            tv_email.setTypeface(type2);


            // Empty strings are shown when these keys have not been stored yet.
            tv_username.setText(userdata.getString("username",""));
            tv_email.setText(userdata.getString("email",""));
            // The login flow stores no password in preferences, so a constant six-asterisk mask is
            // shown.
            password.setText("******");
            username.setText(userdata.getString("username",""));
            email.setText(userdata.getString("email",""));
            yas.setText(userdata.getString("yas",""));

            // Menu icon returns to MainActivity and closes this screen.
            hambergericon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent ew = new Intent(bilgilerim.this,MainActivity.class);
                    startActivity(ew);
                    finish();
                }
            });

            // Opens the avatar picker and finishes this screen, so any later visit runs onCreate
            // again and rereads the avatar key.
            nav_user_profile.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //avatarsec
                    Intent ee = new Intent(bilgilerim.this,avatarsec.class);
                    startActivity(ee);
                    finish();
                }
            });


            // Codes "a1" to "a39" pick avatar1 to avatar39. The lookup defaults to "a1" when no
            // avatar is stored, so a fresh profile lands in this first branch. Each branch reads
            // the preference again, and nothing in this method writes it between reads.
            if(userdata.getString("avatar","a1").equals("a1"))
            {
                nav_user_profile.setImageDrawable(getDrawable(R.drawable.avatar1));
            }
            else if(userdata.getString("avatar","a1").equals("a2"))
            {
                nav_user_profile.setImageDrawable(getDrawable(R.drawable.avatar2));
            }
            else if(userdata.getString("avatar","a1").equals("a3"))
            {
                nav_user_profile.setImageDrawable(getDrawable(R.drawable.avatar3));
            }
            else if(userdata.getString("avatar","a1").equals("a4"))
            {
                nav_user_profile.setImageDrawable(getDrawable(R.drawable.avatar4));
            }
            else if(userdata.getString("avatar","a1").equals("a5"))
            {
                nav_user_profile.setImageDrawable(getDrawable(R.drawable.avatar5));
            }
            else if(userdata.getString("avatar","a1").equals("a6"))
            {
                nav_user_profile.setImageDrawable(getDrawable(R.drawable.avatar6));
            }
            else if(userdata.getString("avatar","a1").equals("a7"))
            {
                nav_user_profile.setImageDrawable(getDrawable(R.drawable.avatar7));
            }
            else if(userdata.getString("avatar","a1").equals("a8"))
            {
                nav_user_profile.setImageDrawable(getDrawable(R.drawable.avatar8));
            }
            else if(userdata.getString("avatar","a1").equals("a9"))
            {
                nav_user_profile.setImageDrawable(getDrawable(R.drawable.avatar9));
            }
            else if(userdata.getString("avatar","a1").equals("a10"))
            {
                    // equals compares whole strings, so "a10" skips the "a1" branch above and
                    // matches only here; the same holds for a11 to a19 and for a20 onward.
                    nav_user_profile.setImageDrawable(getDrawable(R.drawable.avatar10));
            }
            else if(userdata.getString("avatar","a1").equals("a11"))
            {
                    nav_user_profile.setImageDrawable(getDrawable(R.drawable.avatar11));
            }
            else if(userdata.getString("avatar","a1").equals("a12"))
            {
                    nav_user_profile.setImageDrawable(getDrawable(R.drawable.avatar12));
            }
            else if(userdata.getString("avatar","a1").equals("a13"))
            {
                    nav_user_profile.setImageDrawable(getDrawable(R.drawable.avatar13));
            }
            else if(userdata.getString("avatar","a1").equals("a14"))
            {
                // Branch order does not affect the result, as each code matches at most one exact
                // string.
                nav_user_profile.setImageDrawable(getDrawable(R.drawable.avatar14));
            }
            else if(userdata.getString("avatar","a1").equals("a15"))
            {
                nav_user_profile.setImageDrawable(getDrawable(R.drawable.avatar15));
            }
            else if(userdata.getString("avatar","a1").equals("a16"))
            {
                nav_user_profile.setImageDrawable(getDrawable(R.drawable.avatar16));
            }
            else if(userdata.getString("avatar","a1").equals("a17"))
            {
                nav_user_profile.setImageDrawable(getDrawable(R.drawable.avatar17));
            }
            else if(userdata.getString("avatar","a1").equals("a18"))
            {
                nav_user_profile.setImageDrawable(getDrawable(R.drawable.avatar18));
            }
            else if(userdata.getString("avatar","a1").equals("a19"))
            {
                nav_user_profile.setImageDrawable(getDrawable(R.drawable.avatar19));
            }
            else if(userdata.getString("avatar","a1").equals("a20"))
            {
                nav_user_profile.setImageDrawable(getDrawable(R.drawable.avatar20));
            }
            else if(userdata.getString("avatar","a1").equals("a21"))
            {
                nav_user_profile.setImageDrawable(getDrawable(R.drawable.avatar21));
            }
            else if(userdata.getString("avatar","a1").equals("a22"))
            {
                nav_user_profile.setImageDrawable(getDrawable(R.drawable.avatar22));
            }
            else if(userdata.getString("avatar","a1").equals("a23"))
            {
                nav_user_profile.setImageDrawable(getDrawable(R.drawable.avatar23));
            }
            else if(userdata.getString("avatar","a1").equals("a24"))
            {
                nav_user_profile.setImageDrawable(getDrawable(R.drawable.avatar24));
            }
            else if(userdata.getString("avatar","a1").equals("a25"))
            {
                // The avatar value is the fifth dash-separated part of the login reply, so
                // whatever text arrives there is compared against these codes.
                nav_user_profile.setImageDrawable(getDrawable(R.drawable.avatar25));
            }
            else if(userdata.getString("avatar","a1").equals("a26"))
            {
                nav_user_profile.setImageDrawable(getDrawable(R.drawable.avatar26));
            }
            else if(userdata.getString("avatar","a1").equals("a27"))
            {
                nav_user_profile.setImageDrawable(getDrawable(R.drawable.avatar27));
            }
            else if(userdata.getString("avatar","a1").equals("a28"))
            {
                nav_user_profile.setImageDrawable(getDrawable(R.drawable.avatar28));
            }
            else if(userdata.getString("avatar","a1").equals("a29"))
            {
                nav_user_profile.setImageDrawable(getDrawable(R.drawable.avatar29));
            }
            else if(userdata.getString("avatar","a1").equals("a30"))
            {
                nav_user_profile.setImageDrawable(getDrawable(R.drawable.avatar30));
            }
            else if(userdata.getString("avatar","a1").equals("a31"))
            {
                nav_user_profile.setImageDrawable(getDrawable(R.drawable.avatar31));
            }
            else if(userdata.getString("avatar","a1").equals("a32"))
            {
                nav_user_profile.setImageDrawable(getDrawable(R.drawable.avatar32));
            }
            else if(userdata.getString("avatar","a1").equals("a33"))
            {
                nav_user_profile.setImageDrawable(getDrawable(R.drawable.avatar33));
            }
            else if(userdata.getString("avatar","a1").equals("a34"))
            {
                nav_user_profile.setImageDrawable(getDrawable(R.drawable.avatar34));
            }
            else if(userdata.getString("avatar","a1").equals("a35"))
            {
                nav_user_profile.setImageDrawable(getDrawable(R.drawable.avatar35));
            }
            else if(userdata.getString("avatar","a1").equals("a36"))
            {
                nav_user_profile.setImageDrawable(getDrawable(R.drawable.avatar36));
            }
            else if(userdata.getString("avatar","a1").equals("a37"))
            {
                nav_user_profile.setImageDrawable(getDrawable(R.drawable.avatar37));
            }
            else if(userdata.getString("avatar","a1").equals("a38"))
            {
                nav_user_profile.setImageDrawable(getDrawable(R.drawable.avatar38));
            }
            else if(userdata.getString("avatar","a1").equals("a39"))
            {
                // "a39" is the highest code with its own drawable.
                nav_user_profile.setImageDrawable(getDrawable(R.drawable.avatar39));
            }
            else
            {
                // Any other value, for example "a40" or an empty string, falls back to avatar1,
                // the same image as the default.
                nav_user_profile.setImageDrawable(getDrawable(R.drawable.avatar1));
            }

        }catch (Exception ss)
        {
            // A missing view or font asset, or any other exception above, lands here and reopens
            // MainActivity.
            Intent ew = new Intent(bilgilerim.this.getApplicationContext(),MainActivity.class);
            startActivity(ew);
            finish();
        }

    }

    /**
     * Back starts MainActivity and finishes this screen rather than only popping it.
     */
    public void onBackPressed() {
        Intent ii = new Intent(bilgilerim.this,MainActivity.class);
        startActivity(ii);
        finish();
    }
}
