/*
 * Runs the home screen. On start it sets up push notifications and ads, and sends the user to
 * kayitol when no apicode is stored. It then wires four tile buttons and a hamburger icon that
 * opens a full-screen popup menu. Each tile and menu row starts another activity and finishes this
 * one. The "userdata" preferences are the shared state: onCreate reads apicode, Get_User_Data
 * fetches a hyphen-separated user record and writes username, point and avatar there, popupcikar
 * reads those keys each time it builds the popup, and logging out overwrites them with "null".
 */
package com.braritor;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.braritor.Utils.AdmobAds;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.onesignal.OneSignal;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.Charset;

/**
 * The class implements OnNavigationItemSelectedListener, but its menu is a PopupWindow built by
 * popupcikar, so every navigation in this class goes through view click listeners rather than menu
 * items.
 */
public class MainActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {

    //UI
        ImageView hamburgericon;
        /**
         * Icon, label and touch target of each of the four home tiles. tikefekt changes one tile's
         * icon and label colour while its FrameLayout is pressed, so it needs all three groups
         * assigned.
         */
        ImageView sorugorimg,ayarlarimg,liderlerimg,jokerkazanimg;
        TextView sorugortxt,liderlertxt,ayarlartxt,jokerkazantxt;
        FrameLayout sorugor,liderler,ayarlar,jokerkazan;

    //Navigation Item
    LinearLayout nav_userinfo,nav_diziler,nav_bildirimler,nav_soruoner,nav_iletisim,nav_exit,nav_testler;


    //KULLANICI OTURUM SHARED PREFERENCES DATE
        SharedPreferences userdata;
        /**
         * Created once in onCreate from the "userdata" preferences. The logout handler inside the
         * popup writes through it, so it must be assigned before the hamburger icon can open the
         * popup; onCreate does this before it wires that icon.
         */
        SharedPreferences.Editor userdataeditor;
        //END
    String user_json_data = "";



    /**
     * Loaded in onCreate. It is shown only from the leaderboard tile, and only if loading has
     * finished by the time of the tap.
     */
    private InterstitialAd mInterstitialAd;

    /**
     * Order matters here. setContentView must run before any findViewById call. The apicode check
     * returns before any view is looked up, so a user without an apicode never reaches the tile
     * wiring or the user-data request.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Starts OneSignal push handling. Notifications that arrive while the app is in focus are
        // still shown as notifications, and the device is unsubscribed when the user turns
        // notifications off.
        OneSignal.startInit(this).inFocusDisplaying(OneSignal.OSInFocusDisplayOption.Notification).unsubscribeWhenNotificationsAreDisabled(true).init();
        AdmobAds.AdmobInterstitialRequest(this);
        setContentView(R.layout.activity_main);
        // loadAd returns at once and the interstitial finishes loading in the background. That is
        // why the leaderboard click checks isLoaded before calling show.
        MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000");
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        mInterstitialAd.loadAd(new AdRequest.Builder().build());

        //KULLANICI SHARED PREFERENCES ÖTÜRÜLÜYOR
            userdata = getApplicationContext().getSharedPreferences("userdata", MODE_PRIVATE);
            userdataeditor=userdata.edit();
            // getString falls back to "null" when the key is missing, and logout also stores
            // "null", so a fresh install and a logged-out user both match and go to kayitol. The
            // test is a substring match, so any stored apicode that contains those four letters
            // redirects as well.
            if (userdata.getString("apicode","null").contains("null")){
                Intent intent = new Intent(this,kayitol.class);
                startActivity(intent);
                // finish() does not end onCreate, so it returns here: no user-data request is
                // made without an apicode.
                finish();
                return;
            }
        //KULLANICI SHARED PREFERENCES ÖTÜRÜLÜYOR


        //ADMOB
            FrameLayout adlayout=(FrameLayout)findViewById(R.id.adview);
            // The banner view is created in code and handed to AdmobAds.AdmobBanner together with
            // the R.id.adview container.
            AdView mAdView = new AdView(this);
            AdmobAds.AdmobBanner(mAdView,adlayout);






        //UI
            jokerkazanimg = (ImageView) findViewById(R.id.jokerkazanimg);
            liderlerimg = (ImageView) findViewById(R.id.liderlerimg);
            ayarlarimg = (ImageView) findViewById(R.id.ayarlarimg);
            sorugorimg = (ImageView) findViewById(R.id.sorugorimg);
            hamburgericon=(ImageView)findViewById(R.id.hambergericon);

            jokerkazantxt = (TextView) findViewById(R.id.jokerkazantxt);
            liderlertxt = (TextView) findViewById(R.id.liderlertxt);
            ayarlartxt = (TextView) findViewById(R.id.ayarlartxt);
            sorugortxt = (TextView) findViewById(R.id.sorugortxt);

            jokerkazan = (FrameLayout) findViewById(R.id.jokerkazan);
            liderler = (FrameLayout) findViewById(R.id.liderler);
            ayarlar = (FrameLayout) findViewById(R.id.ayarlar);
            sorugor = (FrameLayout) findViewById(R.id.sorugor);

            // Each tap on the icon builds a completely new popup through popupcikar; nothing is
            // cached between openings.
            hamburgericon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupcikar();
                }
            });

            //İŞLEM
            sorugor.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens testler with the extras type, title and id. The popup's nav_testler
                    // row sends the same three values, so a change here should be matched there.
                    Intent intent = new Intent(MainActivity.this,testler.class);
                    intent.putExtra("type","alldata");
                    intent.putExtra("title","Testler");
                    intent.putExtra("id","alldata");
                    startActivity(intent);
                    // finish removes this screen from the back stack, so pressing back in the
                    // opened activity does not return to this instance. Every navigation handler
                    // below follows the same pattern.
                    finish();
                }
            });

            liderler.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // If the ad has not loaded yet, the tap goes straight to lidertablo.
                    // startActivity runs whether or not an ad was shown.
                    if (mInterstitialAd.isLoaded()) {
                        mInterstitialAd.show();
                    }
                    Intent intent = new Intent(MainActivity.this, lidertablo.class);
                    startActivity(intent);
                    finish();
                }
            });

            ayarlar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Here ayarlar.class names the settings activity type, not the FrameLayout
                    // field called ayarlar. A class literal always resolves to a type name, so the
                    // field does not shadow it.
                    Intent intent =new Intent(MainActivity.this,ayarlar.class);
                    startActivity(intent);
                    finish();
                }
            });

            jokerkazan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // As with ayarlar, jokerkazan.class resolves to the activity class, not to the
                    // FrameLayout field of the same name.
                    Intent intent =new Intent(MainActivity.this,jokerkazan.class);
                    startActivity(intent);
                    finish();
                }
            });
        //END

        //FONT
            Typeface typeface= Typeface.createFromAsset(getAssets(),"Montserrat-ExtraLightItalic.otf");
            // One italic face loaded from assets is applied to all four tile labels. The file name
            // must match an asset exactly, and the popup loads the same file again each time it
            // opens.
            sorugortxt.setTypeface(typeface);
            ayarlartxt.setTypeface(typeface);
            liderlertxt.setTypeface(typeface);
            jokerkazantxt.setTypeface(typeface);

        //DOKUNMA EFECK
            tikefekt();
        //END

        //KULLANICI AVATAR PUAN AD
        try{
            // The stored apicode travels as a query parameter. apicode is known to exist at this
            // point, so the "#" default is not reached. Any exception thrown while building the
            // URL or starting the task is swallowed, and the screen keeps whatever user data is
            // already stored.
            String url = "https://quizapi.example/android/api/index.php?get=user&apicode=" + getApplicationContext().getSharedPreferences("userdata", MODE_PRIVATE).getString("apicode", "#");
            // execute runs Get_User_Data off the UI thread. Its result is written to the userdata
            // preferences, not to any view on this screen.
            new Get_User_Data().execute(url);
        }catch (Exception e){

        }

        //END
    }

    /**
     * Gives each of the seven popup rows a pressed highlight: ACTION_DOWN sets nav_item_back_tick
     * as the background, and UP or CANCEL clears it with resource 0. It dereferences the nav_*
     * fields, so popupcikar calls it only after it has assigned them from the newly inflated
     * popup.
     */
    void popupclickevent(){
        nav_testler.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch(event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        nav_testler.setBackgroundResource(R.drawable.nav_item_back_tick);
                        break;
                    // CANCEL shares the UP branch so the highlight is cleared when the gesture is
                    // aborted or taken over by a parent view, not only when the finger lifts.
                    case MotionEvent.ACTION_CANCEL:
                    case MotionEvent.ACTION_UP:
                        nav_testler.setBackgroundResource(0);
                        break;
                }
                // Returning false leaves the event unconsumed, so the row's OnClickListener set in
                // popupcikar still receives the tap. Returning true would keep the highlight but
                // stop the navigation.
                return false;
            }
        });
        nav_userinfo.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch(event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        nav_userinfo.setBackgroundResource(R.drawable.nav_item_back_tick);
                        break;
                    case MotionEvent.ACTION_CANCEL:
                    case MotionEvent.ACTION_UP:
                        nav_userinfo.setBackgroundResource(0);
                        break;
                }
                return false;
            }
        });
        nav_diziler.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch(event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        nav_diziler.setBackgroundResource(R.drawable.nav_item_back_tick);
                        break;
                    case MotionEvent.ACTION_CANCEL:
                    case MotionEvent.ACTION_UP:
                        nav_diziler.setBackgroundResource(0);
                        break;

                }
                return false;
            }
        });
        nav_bildirimler.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch(event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        nav_bildirimler.setBackgroundResource(R.drawable.nav_item_back_tick);
                        break;
                    case MotionEvent.ACTION_CANCEL:
                    case MotionEvent.ACTION_UP:
                        nav_bildirimler.setBackgroundResource(0);
                        break;
                }
                return false;
            }
        });
        nav_soruoner.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch(event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        nav_soruoner.setBackgroundResource(R.drawable.nav_item_back_tick);
                        break;
                    case MotionEvent.ACTION_CANCEL:
                    case MotionEvent.ACTION_UP:
                        nav_soruoner.setBackgroundResource(0);
                        break;
                }
                return false;
            }
        });

        nav_iletisim.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch(event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        nav_iletisim.setBackgroundResource(R.drawable.nav_item_back_tick);
                        break;
                    case MotionEvent.ACTION_CANCEL:
                    case MotionEvent.ACTION_UP:
                        nav_iletisim.setBackgroundResource(0);
                        break;

                }
                return false;
            }
        });

        nav_exit.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch(event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        nav_exit.setBackgroundResource(R.drawable.nav_item_back_tick);
                        break;
                    case MotionEvent.ACTION_CANCEL:
                    case MotionEvent.ACTION_UP:
                        nav_exit.setBackgroundResource(0);
                        break;
                }
                return false;
            }
        });
    }

    /**
     * Builds the side menu as a new full-screen PopupWindow each time. It inflates R.layout.popup,
     * shows it, rebinds the nav_* fields to its rows, applies fonts, installs the navigation and
     * logout handlers, and fills in name, points and avatar from the userdata preferences as they
     * stand now. Values that Get_User_Data writes later appear only the next time the popup is
     * opened.
     */
    public void popupcikar()
    {

        // Inflated with a null parent, so the root's layout attributes in R.layout.popup are
        // ignored. The MATCH_PARENT size given to the window governs instead.
        View contentView = getLayoutInflater().inflate(R.layout.popup, null);
        // The fourth argument makes the window focusable. It fills the screen and outside touches
        // are disabled, so the close icon dismisses it, and the rows leave by starting another
        // activity.
        final PopupWindow windows = new PopupWindow(
                contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        // Measures the content with unconstrained width and height before the window is placed by
        // showFilterWindow.
        contentView.measure(
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        windows.setFocusable(true);
        windows.setTouchable(true);
        windows.setOutsideTouchable(false);

        // The popup is shown before its views are looked up. findViewById on contentView still
        // works, because the views exist as soon as they are inflated.
        showFilterWindow(getApplicationContext(), windows, contentView, 0, 0);

        //POPUP UI--------------------------------------
            ImageView popupclose = (ImageView)contentView.findViewById(R.id.nav_page_close);
            ImageView avatar=(ImageView)contentView.findViewById(R.id.navuseravatar);
            TextView navusername=(TextView)contentView.findViewById(R.id.navusername);
            TextView navpoint=(TextView)contentView.findViewById(R.id.navuserpoint);

        //NAV ITEM
            nav_userinfo=(LinearLayout)contentView.findViewById(R.id.nav_userinfo);
            nav_diziler=(LinearLayout)contentView.findViewById(R.id.nav_diziler);
            nav_bildirimler=(LinearLayout)contentView.findViewById(R.id.nav_bildirimler);
            nav_soruoner=(LinearLayout)contentView.findViewById(R.id.nav_soruoner);
            nav_iletisim=(LinearLayout)contentView.findViewById(R.id.nav_iletisim);
            nav_exit=(LinearLayout)contentView.findViewById(R.id.nav_exit);
            nav_testler=(LinearLayout)contentView.findViewById(R.id.nav_testler);
            popupclickevent();
        //END

        //----------------------------------------------
            TextView nav_userinfo_tv=(TextView)contentView.findViewById(R.id.tv_nav_userinfo);
            TextView nav_diziler_tv=(TextView)contentView.findViewById(R.id.tv_nav_diziler);
            TextView nav_bildirimler_tv=(TextView)contentView.findViewById(R.id.tv_nav_bildirimler);
            TextView nav_soruoner_tv=(TextView)contentView.findViewById(R.id.tv_nav_soruoner);
            TextView nav_iletisim_tv=(TextView)contentView.findViewById(R.id.tv_nav_iletisim);
            TextView nav_cikis=(TextView)contentView.findViewById(R.id.tv_nav_cikis);
            TextView nav_testler_tv=(TextView)contentView.findViewById(R.id.tv_nav_testler);
        //----------------------------------------------

        //FORNTLAR
        Typeface typeface= Typeface.createFromAsset(getAssets(),"Montserrat-ExtraLightItalic.otf");
            // Three italic weights are used: extra-light for the row labels, semibold for the user
            // name and light for the points line.
            nav_userinfo_tv.setTypeface(typeface);
            nav_diziler_tv.setTypeface(typeface);
            nav_bildirimler_tv.setTypeface(typeface);
            nav_soruoner_tv.setTypeface(typeface);
            nav_iletisim_tv.setTypeface(typeface);
            nav_cikis.setTypeface(typeface);
            nav_testler_tv.setTypeface(typeface);
            Typeface typeface2= Typeface.createFromAsset(getAssets(),"Montserrat-SemiBoldItalic.otf");
            navusername.setTypeface(typeface2);

        Typeface typeface3= Typeface.createFromAsset(getAssets(),"Montserrat-LightItalic.otf");
            navpoint.setTypeface(typeface3);
        //END

        //POPUP UI----------------------------------------

        //EVENT
            nav_testler.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Same three extras as the sorugor tile in onCreate.
                    Intent intent = new Intent(MainActivity.this,testler.class);
                    intent.putExtra("type","alldata");
                    intent.putExtra("title","Testler");
                    intent.putExtra("id","alldata");
                    startActivity(intent);
                    finish();
                }
            });
            nav_userinfo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each row starts its own screen and finishes MainActivity, matching the tile
                    // handlers in onCreate.
                    Intent intent= new Intent(MainActivity.this,bilgilerim.class);
                    startActivity(intent);
                    finish();
                }
            });
            nav_diziler.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent= new Intent(MainActivity.this,kategoriler.class);
                    startActivity(intent);
                    finish();
                }
            });
            nav_bildirimler.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent= new Intent(MainActivity.this,bildirimler.class);
                    startActivity(intent);
                    finish();
                }
            });
            nav_soruoner.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent =new Intent(MainActivity.this,soruoner.class);
                    startActivity(intent);
                    finish();
                }
            });
            nav_iletisim.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent=new Intent(MainActivity.this,iletisim.class);
                    startActivity(intent);
                    finish();
                }
            });

        popupclose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The close icon is the only handler here that dismisses the popup while
                    // staying on this screen.
                    windows.dismiss();
                }
            });

        avatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Tapping the avatar opens avatarsec, where presumably a new avatar code ends
                    // up in the same preferences that the popup reads.
                    Intent intent= new Intent(MainActivity.this,avatarsec.class);
                    startActivity(intent);
                    finish();
                }
            });

        nav_exit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AlertDialog.Builder builder;
                    // Theme_Material_Dialog_Alert exists only from API 21, so older devices get
                    // the default dialog theme.
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                        builder = new AlertDialog.Builder(MainActivity.this, android.R.style.Theme_Material_Dialog_Alert);
                    } else {
                        builder = new AlertDialog.Builder(MainActivity.this);
                    }
                    // "Evet" clears the session and leaves for kayitol. "Hayır" has an empty
                    // handler, so the dialog just closes and the popup stays open.
                    builder.setTitle("Dizi Quiz").setMessage("Hesaptan \u00c7\u0131k\u0131\u015f Yapmak \u0130stedi\u011finize Emin Misiniz?")
                            .setPositiveButton("Evet", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {

                                    //USER INFO
                                    userdataeditor.putString("apicode","null");
                                    userdataeditor.commit();
                                    userdataeditor.commit();

                                    userdataeditor.putString("username","null");
                                    userdataeditor.commit();

                                    userdataeditor.putString("point","null");
                                    userdataeditor.commit();

                                    userdataeditor.putString("avatar","null");
                                    userdataeditor.commit();

                                    userdataeditor.putString("joker","null");
                                    userdataeditor.commit();

                                    userdataeditor.putString("email","null");
                                    userdataeditor.commit();

                                    userdataeditor.putString("yas","null");
                                    userdataeditor.commit();

                                    // After kayitol starts, this activity finishes. The apicode
                                    // check runs again whenever a MainActivity is next created.
                                    Intent intent= new Intent(MainActivity.this,kayitol.class);
                                    startActivity(intent);
                                    finish();
                                }
                            })
                            .setNegativeButton("Hay\u0131r", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    // do nothing
                                }
                            })
                            .setIcon(android.R.drawable.ic_dialog_alert)
                            .show();
                }
            });
            //KULLANICI AVATAR PUAN AD BİLGİSİ------------------------------------------------------------------------------
            SharedPreferences pref=getApplicationContext().getSharedPreferences("userdata", MODE_PRIVATE);
            // Read from preferences each time the popup opens. Before the first successful fetch,
            // the name shows "#". The points line appends a suffix, so a stored "120" shows as
            // "120 Puan".
            navusername.setText(pref.getString("username","#"));
            navpoint.setText(pref.getString("point","#")+" Puan");
                //****Avatar
                if (pref.getString("avatar","a1").equals("a1")){
                    // Codes "a1" to "a39" map to drawables avatar1 to avatar39. A missing key
                    // defaults to "a1", and any other value, such as "null" or "a40", reaches the
                    // last else and also shows avatar1. The preference is read again for each
                    // test, so "a12" makes eleven failed comparisons before it matches.
                    avatar.setImageDrawable(getDrawable(R.drawable.avatar1));
                }else if(pref.getString("avatar","a1").equals("a2"))
                {
                    avatar.setImageDrawable(getDrawable(R.drawable.avatar2));
                }
                else if(pref.getString("avatar","a1").equals("a3"))
                {
                    avatar.setImageDrawable(getDrawable(R.drawable.avatar3));
                }
                else if(pref.getString("avatar","a1").equals("a4"))
                {
                    avatar.setImageDrawable(getDrawable(R.drawable.avatar4));
                }
                else if(pref.getString("avatar","a1").equals("a5"))
                {
                    avatar.setImageDrawable(getDrawable(R.drawable.avatar5));
                }
                else if(pref.getString("avatar","a1").equals("a6"))
                {
                    avatar.setImageDrawable(getDrawable(R.drawable.avatar6));
                }
                else if(pref.getString("avatar","a1").equals("a7"))
                {
                    avatar.setImageDrawable(getDrawable(R.drawable.avatar7));
                }
                else if(pref.getString("avatar","a1").equals("a8"))
                {
                    avatar.setImageDrawable(getDrawable(R.drawable.avatar8));
                }
                else if(pref.getString("avatar","a1").equals("a9"))
                {
                    avatar.setImageDrawable(getDrawable(R.drawable.avatar9));
                }
                else if(pref.getString("avatar","a1").equals("a10"))
                {
                    avatar.setImageDrawable(getDrawable(R.drawable.avatar10));
                }
                else if(pref.getString("avatar","a1").equals("a11"))
                {
                    avatar.setImageDrawable(getDrawable(R.drawable.avatar11));
                }
                else if(pref.getString("avatar","a1").equals("a12"))
                {
                    avatar.setImageDrawable(getDrawable(R.drawable.avatar12));
                }
                else if(pref.getString("avatar","a1").equals("a13"))
                {
                    avatar.setImageDrawable(getDrawable(R.drawable.avatar13));
                }
                else if(pref.getString("avatar","a1").equals("a14"))
                {
                    avatar.setImageDrawable(getDrawable(R.drawable.avatar14));
                }
                else if(pref.getString("avatar","a1").equals("a15"))
                {
                    avatar.setImageDrawable(getDrawable(R.drawable.avatar15));
                }
                else if(pref.getString("avatar","a1").equals("a16"))
                {
                    avatar.setImageDrawable(getDrawable(R.drawable.avatar16));
                }
                else if(pref.getString("avatar","a1").equals("a17"))
                {
                    avatar.setImageDrawable(getDrawable(R.drawable.avatar17));
                }
                else if(pref.getString("avatar","a1").equals("a18"))
                {
                    avatar.setImageDrawable(getDrawable(R.drawable.avatar18));
                }
                else if(pref.getString("avatar","a1").equals("a19"))
                {
                    avatar.setImageDrawable(getDrawable(R.drawable.avatar19));
                }
                else if(pref.getString("avatar","a1").equals("a20"))
                {
                    avatar.setImageDrawable(getDrawable(R.drawable.avatar20));
                }
                else if(pref.getString("avatar","a1").equals("a21"))
                {
                    avatar.setImageDrawable(getDrawable(R.drawable.avatar21));
                }
                else if(pref.getString("avatar","a1").equals("a22"))
                {
                    avatar.setImageDrawable(getDrawable(R.drawable.avatar22));
                }
                else if(pref.getString("avatar","a1").equals("a23"))
                {
                    avatar.setImageDrawable(getDrawable(R.drawable.avatar23));
                }
                else if(pref.getString("avatar","a1").equals("a24"))
                {
                    avatar.setImageDrawable(getDrawable(R.drawable.avatar24));
                }
                else if(pref.getString("avatar","a1").equals("a25"))
                {
                    avatar.setImageDrawable(getDrawable(R.drawable.avatar25));
                }
                else if(pref.getString("avatar","a1").equals("a26"))
                {
                    avatar.setImageDrawable(getDrawable(R.drawable.avatar26));
                }
                else if(pref.getString("avatar","a1").equals("a27"))
                {
                    avatar.setImageDrawable(getDrawable(R.drawable.avatar27));
                }
                else if(pref.getString("avatar","a1").equals("a28"))
                {
                    avatar.setImageDrawable(getDrawable(R.drawable.avatar28));
                }
                else if(pref.getString("avatar","a1").equals("a29"))
                {
                    avatar.setImageDrawable(getDrawable(R.drawable.avatar29));
                }
                else if(pref.getString("avatar","a1").equals("a30"))
                {
                    avatar.setImageDrawable(getDrawable(R.drawable.avatar30));
                }
                else if(pref.getString("avatar","a1").equals("a31"))
                {
                    avatar.setImageDrawable(getDrawable(R.drawable.avatar31));
                }
                else if(pref.getString("avatar","a1").equals("a32"))
                {
                    avatar.setImageDrawable(getDrawable(R.drawable.avatar32));
                }
                else if(pref.getString("avatar","a1").equals("a33"))
                {
                    avatar.setImageDrawable(getDrawable(R.drawable.avatar33));
                }
                else if(pref.getString("avatar","a1").equals("a34"))
                {
                    avatar.setImageDrawable(getDrawable(R.drawable.avatar34));
                }
                else if(pref.getString("avatar","a1").equals("a35"))
                {
                    avatar.setImageDrawable(getDrawable(R.drawable.avatar35));
                }
                else if(pref.getString("avatar","a1").equals("a36"))
                {
                    avatar.setImageDrawable(getDrawable(R.drawable.avatar36));
                }
                else if(pref.getString("avatar","a1").equals("a37"))
                {
                    avatar.setImageDrawable(getDrawable(R.drawable.avatar37));
                }
                else if(pref.getString("avatar","a1").equals("a38"))
                {
                    avatar.setImageDrawable(getDrawable(R.drawable.avatar38));
                }
                else if(pref.getString("avatar","a1").equals("a39")){
                    avatar.setImageDrawable(getDrawable(R.drawable.avatar39));
                }else {
                    // Fallback for any avatar code outside a1 to a39.
                    avatar.setImageDrawable(getDrawable(R.drawable.avatar1));
                }
                //****-END
            //END------------------------------------------------
    }

    /**
     * Places the popup. Below API 24 it is anchored at the bottom with no offset. From API 24 the
     * y offset is the anchor's screen top plus its height plus offsetY: for a view at y 100 with
     * height 50 and offsetY 0, dy is 150. On API 25 alone, the window height is also cut to the
     * display height minus dy, so 1920 minus 150 gives 1770.
     */
    public void showFilterWindow(Context context, PopupWindow popupWindow, View v, int offsetX, int offsetY) {

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            popupWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
        } else {
            int[] windowPos = new int[2];
            v.getLocationOnScreen(windowPos);
            int dy = windowPos[1] + v.getHeight() + offsetY;


            if(Build.VERSION.SDK_INT == Build.VERSION_CODES.N_MR1) {
                WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
                // Display height in pixels, read from the WindowManager that context supplies. If
                // dy ever exceeded this value, setHeight would get a negative number.
                int height = wm.getDefaultDisplay().getHeight();
                popupWindow.setHeight(height - dy);

            }
            // With Gravity.BOTTOM, the y offset is applied relative to the bottom edge of the
            // screen.
            popupWindow.showAtLocation(v, Gravity.BOTTOM, 0, dy);



        }
    }

    /**
     * Gives each home tile a pressed look: ACTION_DOWN swaps in the "tik" variant of its icon and
     * turns the label black, and UP or CANCEL restores the normal icon and a white label. The
     * listeners return false, so the click listeners set in onCreate still fire. It must run after
     * the image and text fields are assigned.
     */
    void tikefekt(){

        sorugor.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch(event.getAction()){
                    case  MotionEvent.ACTION_DOWN:
                        sorugorimg.setImageDrawable(getDrawable(R.drawable.home_sorularigortik));
                        sorugortxt.setTextColor(Color.BLACK);
                        break;
                    case MotionEvent.ACTION_CANCEL:
                    case MotionEvent.ACTION_UP:
                        sorugorimg.setImageDrawable(getDrawable(R.drawable.home_sorularigor));
                        sorugortxt.setTextColor(Color.WHITE);
                        break;
                }
                return false;
            }
        });
        liderler.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch(event.getAction()){
                    case  MotionEvent.ACTION_DOWN:
                        liderlerimg.setImageDrawable(getDrawable(R.drawable.home_lidertablotik));
                        liderlertxt.setTextColor(Color.BLACK);
                        break;
                    case MotionEvent.ACTION_CANCEL:
                    case MotionEvent.ACTION_UP:
                        liderlerimg.setImageDrawable(getDrawable(R.drawable.home_lidertablo));
                        liderlertxt.setTextColor(Color.WHITE);
                        break;
                }
                return false;
            }
        });
        ayarlar.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch(event.getAction()){
                    case  MotionEvent.ACTION_DOWN:
                        ayarlarimg.setImageDrawable(getDrawable(R.drawable.home_settingstik));
                        ayarlartxt.setTextColor(Color.BLACK);
                        break;
                    case MotionEvent.ACTION_CANCEL:
                    case MotionEvent.ACTION_UP:
                        ayarlarimg.setImageDrawable(getDrawable(R.drawable.home_settings));
                        ayarlartxt.setTextColor(Color.WHITE);
                        break;
                }
                return false;
            }
        });
        jokerkazan.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch(event.getAction()){
                    case  MotionEvent.ACTION_DOWN:
                        jokerkazanimg.setImageDrawable(getDrawable(R.drawable.home_jokerkazantik));
                        jokerkazantxt.setTextColor(Color.BLACK);
                        break;
                    case MotionEvent.ACTION_CANCEL:
                    case MotionEvent.ACTION_UP:
                        jokerkazanimg.setImageDrawable(getDrawable(R.drawable.home_jokerkazan));
                        jokerkazantxt.setTextColor(Color.WHITE);
                        break;

                }
                return false;
            }
        });
    }
    /**
     * Replaces the default back action with a confirmation dialog. "Hayır" only closes the dialog,
     * so the screen stays.
     */
    @Override
    public void onBackPressed() {

        AlertDialog.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            builder = new AlertDialog.Builder(this, android.R.style.Theme_Material_Dialog_Alert);
        } else {
            builder = new AlertDialog.Builder(this);
        }
        builder.setTitle("Dizi Quiz").setMessage("\u00c7\u0131k\u0131\u015f Yapmak \u0130stedi\u011finize Emin Misiniz?")
                .setPositiveButton("Evet", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // finish closes this activity, then the HOME intent brings the launcher to
                        // the front. FLAG_ACTIVITY_NEW_TASK is set on that home intent.
                        finish();
                        Intent intent = new Intent(Intent.ACTION_MAIN);
                        intent.addCategory(Intent.CATEGORY_HOME);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    }
                })
                .setNegativeButton("Hay\u0131r", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // do nothing
                    }
                })
                .setIcon(android.R.drawable.ic_dialog_alert)
                .show();
    }
    /**
     * Required by the implemented interface. It accepts any item by returning true without acting
     * on it, since no NavigationView menu drives navigation here.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {



        return true;
    }


    //KULLANICI AVATAR PUAN AD -------------------


    class Get_User_Data  extends AsyncTask<String,Void,Boolean> {

        /**
         * Only defers to the base class. The task's work happens in doInBackground and
         * onPostExecute, which share the outer field user_json_data.
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }
        /**
         * Runs on a background thread. It reads the whole response as UTF-8 into user_json_data,
         * joining lines with no separator, and returns true on success or false on any
         * IOException, such as a malformed URL or a failed connection. Line breaks are dropped, so
         * a body of "ali-" and "120-a5" on two lines becomes "ali-120-a5".
         */
        @Override
        protected Boolean doInBackground(String... params) {

            try {
                //params comes from the execute() call: params[0] is the url.

                user_json_data="";

                // Only params[0] is read; onCreate calls execute with exactly one URL.
                URL url = new URL(params[0]);
                Charset utf8 = Charset.forName("UTF-8");

                BufferedReader reader;
                reader = new BufferedReader(new InputStreamReader(url.openStream(), utf8));
                try {
                    // Each line is appended to the outer field. The field was reset to empty
                    // first, so a repeated run does not keep text from an earlier response.
                    for (String line; (line = reader.readLine()) != null;) {

                        user_json_data=user_json_data + line;
                    }
                } finally {
                    // finally closes the reader even if readLine throws. That exception still
                    // reaches the outer catch, and the task returns false.
                    reader.close();
                }
                return  true;


            } catch (IOException e) {
                e.printStackTrace();
                return false;
            }

        }

        /**
         * Runs on the UI thread after doInBackground, so it reads the user_json_data that the
         * background step completed.
         */
        @Override
        protected void onPostExecute(Boolean result) {
            // Nothing is written if the request failed, or if the body has fewer than three
            // fields.
            if (result == true) {

                    // Any exception in this block is swallowed. Fields already committed before
                    // the failure remain stored, and the rest keep their earlier values.
                    try {
                        //KULLANICI VERİLERİ İŞLENİYOR
                        //Gelen veri split ile ayrılıyor

                        SharedPreferences.Editor editor =getApplicationContext().getSharedPreferences("userdata", MODE_PRIVATE).edit();

                            //kullanıcıdan gelen verinin ayrıştırılması
                                String[] veriler=user_json_data.split("-");
                                // split("-") cuts at every hyphen, so "ali-120-a5" gives ali, 120
                                // and a5, and anything after the third part is ignored. Trailing
                                // empty parts are dropped, so "ali-120-" yields only two parts and
                                // returns here.
                                if (veriler.length < 3) {
                                    return;
                                }
                                //end

                        //kullanıcı adı
                            editor.putString("username",veriler[0]);
                            // Each field is committed on its own.
                            editor.commit();
                        //end

                            //kullanıcı puan
                            editor.putString("point",veriler[1]);
                            // The point value is stored as text. popupcikar shows it with " Puan"
                            // appended.
                            editor.commit();
                            //end

                        //kullanıcı avatar
                            editor.putString("avatar",veriler[2]);
                            // Stores the code that popupcikar maps to a drawable, for example "a5"
                            // to avatar5. A code outside a1 to a39 shows avatar1.
                            editor.commit();
                        //end

                    } catch (Exception e) {

                    }


            }


        }

    }

}
