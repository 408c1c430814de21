/*
 * Shows a settings screen that mirrors two string preferences, "ses" and "bildirim" in the private
 * "appdata" store, onto two toggle buttons and flips them when any view in the matching row is
 * tapped. onCreate binds views and fonts, sends the user to kayitol when the "userdata" apicode is
 * absent, restores both toggles from storage, and then wires clicks through setOnClickListeners
 * and press highlighting through tikefekt. Every flip of "bildirim" also changes the device's
 * OneSignal push subscription. A third row opens sifredegis, the menu icon returns to
 * MainActivity, and any exception during setup also redirects to MainActivity.
 */
package com.braritor;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.onesignal.OneSignal;

/**
 * View references are package-private fields so the anonymous listeners built in tikefekt and
 * setOnClickListeners can reach them. They stay null until onCreate binds them, so both helpers
 * must only run after that binding.
 */
public class ayarlar extends AppCompatActivity {
    /**
     * The listeners show how these views are grouped: text1 and text11 act on the sifredegis row,
     * text2 and text22 on the bildirim row, and text3 and text33 on the "ses" preference.
     */
    TextView text1, text11, text2, text22, text3, text33, titlea ;
    LinearLayout sifredegis, bildirimler, sesler ;
    ToggleButton bildirimtoggle, sestoggle ;
    LinearLayout bildirimlayout, seslerlayout, sifredegislayout ;
    ImageView bildirimimg, seslerimg, sifredegis1 ;
    RelativeLayout sifrerelayive, bildirimrelative ;
    TextView digertxt, hesaptxt ;
    /**
     * Holds the "ses" and "bildirim" entries. A stored value containing "+" counts as on, anything
     * else counts as off, and a missing key reads as "+".
     */
    SharedPreferences appdata ;
    SharedPreferences.Editor appdataeditor ;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ayarlar);
        // All setup runs inside one try, so a failure at any step below skips the remaining steps
        // and goes to the catch block, which opens MainActivity.
        try {
            // The editor is created once and shared by every click handler.
            appdata = getApplicationContext().getSharedPreferences("appdata",MODE_PRIVATE);
            appdataeditor = appdata.edit();
        // Each id must exist in activity_ayarlar. A missing id leaves its field null, and the
        // first call on that field throws inside the try.
        titlea = findViewById(R.id.title);
        text1 = findViewById(R.id.text1);
        text11 = findViewById(R.id.text11);
        text2 = findViewById(R.id.text2);
        text22 = findViewById(R.id.text22);
        text33 = findViewById(R.id.text33);
        text3 = findViewById(R.id.text3);
        sifredegis = findViewById(R.id.sifredegis);
        bildirimler = findViewById(R.id.bildirimler);
        sesler = findViewById(R.id.sesler);
        bildirimtoggle = findViewById(R.id.bildirimtoggle);
        sestoggle = findViewById(R.id.sestoggle);
        bildirimlayout = findViewById(R.id.bildirimlayout);
        bildirimimg = findViewById(R.id.bildirimimg);
        seslerlayout = findViewById(R.id.seslerlayout);
        seslerimg = findViewById(R.id.seslerimg);
        sifredegislayout = findViewById(R.id.sifredegislayout);
        sifredegis1 = findViewById(R.id.sifredegis1);
        sifrerelayive = findViewById(R.id.sifrerelayive);
        bildirimrelative = findViewById(R.id.bildirimrelative);
        digertxt = findViewById(R.id.digertxt);
        hesaptxt = findViewById(R.id.hesaptxt);
        // createFromAsset throws when the named asset file is absent, which also leads to the
        // MainActivity redirect.
        Typeface typeface = Typeface.createFromAsset(getAssets(),"Montserrat-Light.otf" );
        digertxt.setTypeface(typeface);
        hesaptxt.setTypeface(typeface);
            Typeface typeface2 =  Typeface.createFromAsset(getAssets(),"Montserrat-LightItalic.otf" );
            titlea.setTypeface(typeface2);
            // typeface3 is shared by all six row labels, while the section headers use typeface
            // and the title uses typeface2.
            Typeface typeface3 =  Typeface.createFromAsset(getAssets(),"Montserrat-Italic.otf" );
            text11.setTypeface(typeface3);
            text22.setTypeface(typeface3);
            text33.setTypeface(typeface3);
            text1.setTypeface(typeface3);
            text2.setTypeface(typeface3);
            text3.setTypeface(typeface3);
            SharedPreferences userdata = getApplicationContext().getSharedPreferences("userdata",MODE_PRIVATE) ;
            // The default is the literal text "null", so a missing key and a stored value that
            // contains "null" anywhere (for example "xnull1") both count as not registered.
            String apicode = userdata.getString("apicode","null");
            if (apicode.contains("null"))
            {
                Intent intent = new Intent(getApplicationContext(),kayitol.class);
                startActivity(intent);
                // finish() does not return from onCreate. The remaining setup still runs on this
                // instance before Android destroys it.
                finish();
            }

            // Opening sifredegis also finishes this screen, so returning from there does not land
            // back here.
            sifredegis.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(ayarlar.this,sifredegis.class);
                    startActivity(intent);
                    finish();
                }
            });



            // Both entries default to "+", so on a first launch both toggles start checked before
            // anything has been written.
            String ses = appdata.getString("ses","+") ;
            String bildirim = appdata.getString("bildirim","+") ;

            // The check uses contains, not equals, so any stored value with a "+" in it checks the
            // toggle. For example, "+" and "a+b" count as on, while "-" and "" count as off.
            if (ses.contains("+"))
            {
                sestoggle.setChecked(true);
            }
            else {
                sestoggle.setChecked(false);
            }

            if (bildirim.contains("+"))
            {
                bildirimtoggle.setChecked(true);
            }
            else {
                bildirimtoggle.setChecked(false);
            }

            // Called after every view is bound, because each listener body dereferences the
            // fields. Calling it earlier would throw a NullPointerException and trigger the catch
            // redirect.
            setOnClickListeners();

            // The touch listeners added here sit on the same views as the click listeners. They
            // only work together because each touch listener returns false, which leaves the click
            // handling in place.
            tikefekt();

            // The menu icon is looked up locally, because no other method uses it.
            ImageView hambergericon = findViewById(R.id.hambergericon);

            hambergericon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(ayarlar.this,MainActivity.class);
                    startActivity(intent);
                    finish();
                }
            });

        }
        catch (Exception e)
        {
            // Any setup failure lands here. The user goes back to MainActivity, and this screen
            // closes instead of showing half-initialised views.
            Intent intent = new Intent(getApplicationContext(),MainActivity.class);
            startActivity(intent);
            finish();
        }
    }

    /**
     * Gives press feedback for whole rows. On ACTION_DOWN the row container gets the ovalayartick
     * background, and on ACTION_UP or ACTION_CANCEL it returns to ovalayar. Child views such as
     * bildirimimg, text2 or text1 change their parent row's background rather than their own, so
     * pressing any part highlights the full row. For the "ses" group, only sesler itself gets a
     * touch listener.
     */
    void tikefekt ()
    {

        sesler.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // getAction is compared directly against DOWN, UP and CANCEL. ACTION_MOVE and
                // every other action match no case and leave the background unchanged.
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN: {
                        sesler.setBackground(getDrawable(R.drawable.ovalayartick));
                        break ;
                    }
                    case MotionEvent.ACTION_CANCEL:
                    case MotionEvent.ACTION_UP: {
                        sesler.setBackground(getDrawable(R.drawable.ovalayar));
                        break ;
                    }
                }
                // Returning false leaves the event unconsumed, so the view's normal click
                // processing still runs and the OnClickListener set elsewhere fires on release.
                return false ;
            }
        });
        // Every bildirim-group listener below changes bildirimler, the row container, whichever
        // child received the touch.
        bildirimler.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN: {
                        bildirimler.setBackground(getDrawable(R.drawable.ovalayartick));
                        break ;
                    }
                    case MotionEvent.ACTION_CANCEL:
                    case MotionEvent.ACTION_UP: {
                        bildirimler.setBackground(getDrawable(R.drawable.ovalayar));
                        break ;
                    }
                }
                return false ;
            }
        });
        // The event reaches bildirimimg, but the highlight is drawn on bildirimler, so the icon
        // and the row look pressed together.
        bildirimimg.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN: {
                        bildirimler.setBackground(getDrawable(R.drawable.ovalayartick));
                        break ;
                    }
                    case MotionEvent.ACTION_CANCEL:
                    case MotionEvent.ACTION_UP: {
                        bildirimler.setBackground(getDrawable(R.drawable.ovalayar));
                        break ;
                    }
                }
                return false ;
            }
        });
        bildirimlayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN: {
                        bildirimler.setBackground(getDrawable(R.drawable.ovalayartick));
                        break ;
                    }
                    case MotionEvent.ACTION_CANCEL:
                    case MotionEvent.ACTION_UP: {
                        bildirimler.setBackground(getDrawable(R.drawable.ovalayar));
                        break ;
                    }
                }
                return false ;
            }
        });
        text2.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN: {
                        bildirimler.setBackground(getDrawable(R.drawable.ovalayartick));
                        break ;
                    }
                    case MotionEvent.ACTION_CANCEL:
                    case MotionEvent.ACTION_UP: {
                        bildirimler.setBackground(getDrawable(R.drawable.ovalayar));
                        break ;
                    }
                }
                return false ;
            }
        });
        text22.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN: {
                        bildirimler.setBackground(getDrawable(R.drawable.ovalayartick));
                        break ;
                    }
                    case MotionEvent.ACTION_CANCEL:
                    case MotionEvent.ACTION_UP: {
                        bildirimler.setBackground(getDrawable(R.drawable.ovalayar));
                        break ;
                    }
                }
                return false ;
            }
        });
        bildirimrelative.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN: {
                        bildirimler.setBackground(getDrawable(R.drawable.ovalayartick));
                        break ;
                    }
                    case MotionEvent.ACTION_CANCEL:
                    case MotionEvent.ACTION_UP: {
                        bildirimler.setBackground(getDrawable(R.drawable.ovalayar));
                        break ;
                    }
                }
                return false ;
            }
        });
        // The sifredegis row also has the click listener from onCreate that opens sifredegis, and
        // this press highlight does not interfere with it because it returns false.
        sifredegis.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN: {
                        sifredegis.setBackground(getDrawable(R.drawable.ovalayartick));
                        break ;
                    }
                    case MotionEvent.ACTION_CANCEL:
                    case MotionEvent.ACTION_UP: {
                        sifredegis.setBackground(getDrawable(R.drawable.ovalayar));
                        break ;
                    }
                }
                return false ;
            }
        });
        // text1, text11, sifredegis1, sifredegislayout and sifrerelayive all route their highlight
        // to the sifredegis container, the same way the bildirim children do.
        text1.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN: {
                        sifredegis.setBackground(getDrawable(R.drawable.ovalayartick));
                        break ;
                    }
                    case MotionEvent.ACTION_CANCEL:
                    case MotionEvent.ACTION_UP: {
                        sifredegis.setBackground(getDrawable(R.drawable.ovalayar));
                        break ;
                    }
                }
                return false ;
            }
        });
        text11.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN: {
                        sifredegis.setBackground(getDrawable(R.drawable.ovalayartick));
                        break ;
                    }
                    case MotionEvent.ACTION_CANCEL:
                    case MotionEvent.ACTION_UP: {
                        sifredegis.setBackground(getDrawable(R.drawable.ovalayar));
                        break ;
                    }
                }
                return false ;
            }
        });
        sifredegis1.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN: {
                        sifredegis.setBackground(getDrawable(R.drawable.ovalayartick));
                        break ;
                    }
                    case MotionEvent.ACTION_CANCEL:
                    case MotionEvent.ACTION_UP: {
                        sifredegis.setBackground(getDrawable(R.drawable.ovalayar));
                        break ;
                    }
                }
                return false ;
            }
        });
        sifredegislayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN: {
                        sifredegis.setBackground(getDrawable(R.drawable.ovalayartick));
                        break ;
                    }
                    case MotionEvent.ACTION_CANCEL:
                    case MotionEvent.ACTION_UP: {
                        sifredegis.setBackground(getDrawable(R.drawable.ovalayar));
                        break ;
                    }
                }
                return false ;
            }
        });
        sifrerelayive.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN: {
                        sifredegis.setBackground(getDrawable(R.drawable.ovalayartick));
                        break ;
                    }
                    case MotionEvent.ACTION_CANCEL:
                    case MotionEvent.ACTION_UP: {
                        sifredegis.setBackground(getDrawable(R.drawable.ovalayar));
                        break ;
                    }
                }
                return false ;
            }
        });

    }
    /**
     * Each listener flips a stored preference and syncs its toggle. The current state is read back
     * from appdata on every click instead of from the toggle's checked flag, so all views in a
     * group share one source of truth. Trace: stored "+" leads to a tap that writes "-" and
     * unchecks the toggle; the next tap reads "-", finds no "+", writes "+" and checks the toggle
     * again.
     */
    void setOnClickListeners ()
    {
        sesler.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Reads with the same "+" default as onCreate, so a never-written key flips to "-"
                // on the first tap.
                String ses = appdata.getString("ses","+") ;
                if (ses.contains("+"))
                {
                    appdataeditor.putString("ses","-") ;
                    // commit writes synchronously on the UI thread, so the getString in the very
                    // next click already sees the new value through the shared editor.
                    appdataeditor.commit();
                    sestoggle.setChecked(false);
                }
                else {
                    appdataeditor.putString("ses","+") ;
                    appdataeditor.commit();
                    sestoggle.setChecked(true);
                }

            }
        });
        // seslerimg, seslerlayout, text3 and text33 repeat the sesler logic exactly, so tapping
        // any of them has the same effect on "ses" and sestoggle.
        seslerimg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String ses = appdata.getString("ses","+") ;
                if (ses.contains("+"))
                {
                    appdataeditor.putString("ses","-") ;
                    appdataeditor.commit();
                    sestoggle.setChecked(false);
                }
                else {
                    appdataeditor.putString("ses","+") ;
                    appdataeditor.commit();
                    sestoggle.setChecked(true);
                }

            }
        });
        seslerlayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String ses = appdata.getString("ses","+") ;
                if (ses.contains("+"))
                {
                    appdataeditor.putString("ses","-") ;
                    appdataeditor.commit();
                    sestoggle.setChecked(false);
                }
                else {
                    appdataeditor.putString("ses","+") ;
                    appdataeditor.commit();
                    sestoggle.setChecked(true);
                }

            }
        });
        text3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String ses = appdata.getString("ses","+") ;
                if (ses.contains("+"))
                {
                    appdataeditor.putString("ses","-") ;
                    appdataeditor.commit();
                    sestoggle.setChecked(false);
                }
                else {
                    appdataeditor.putString("ses","+") ;
                    appdataeditor.commit();
                    sestoggle.setChecked(true);
                }

            }
        });
        text33.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String ses = appdata.getString("ses","+") ;
                if (ses.contains("+"))
                {
                    appdataeditor.putString("ses","-") ;
                    appdataeditor.commit();
                    sestoggle.setChecked(false);
                }
                else {
                    appdataeditor.putString("ses","+") ;
                    appdataeditor.commit();
                    sestoggle.setChecked(true);
                }

            }
        });
        // A ToggleButton flips its own checked state before its click listener runs. The explicit
        // setChecked here then sets it to match the freshly written preference. For example, with
        // stored "+" the click first unchecks it, the listener writes "-", and setChecked(false)
        // leaves it unchecked.
        sestoggle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String ses = appdata.getString("ses","+") ;
                if (ses.contains("+"))
                {
                    appdataeditor.putString("ses","-") ;
                    appdataeditor.commit();
                    sestoggle.setChecked(false);
                }
                else {
                    appdataeditor.putString("ses","+") ;
                    appdataeditor.commit();
                    sestoggle.setChecked(true);
                }

            }
        });
        // The bildirim group adds a OneSignal call to the same flip, keeping the stored value, the
        // toggle and the push subscription in step.
        bildirimler.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String bildirim = appdata.getString("bildirim","+") ;
                if (bildirim.contains("+"))
                {
                    appdataeditor.putString("bildirim","-") ;
                    appdataeditor.commit();
                    bildirimtoggle.setChecked(false);
                    // OneSignal.setSubscription(false) opts this device out of push delivery, and
                    // true opts it back in. The preference is committed first, so storage already
                    // holds the new state when OneSignal is called.
                    OneSignal.setSubscription(false);
                }
                else {
                    appdataeditor.putString("bildirim","+") ;
                    appdataeditor.commit();
                    bildirimtoggle.setChecked(true);
                    OneSignal.setSubscription(true);
                }

            }
        });

        // bildirimimg, bildirimlayout, bildirimtoggle, text2 and text22 repeat the bildirimler
        // logic, so any of them flips "bildirim" and the OneSignal subscription together.
        bildirimimg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String bildirim = appdata.getString("bildirim","+") ;
                if (bildirim.contains("+"))
                {
                    appdataeditor.putString("bildirim","-") ;
                    appdataeditor.commit();
                    bildirimtoggle.setChecked(false);
                    OneSignal.setSubscription(false);
                }
                else {
                    appdataeditor.putString("bildirim","+") ;
                    appdataeditor.commit();
                    bildirimtoggle.setChecked(true);
                    OneSignal.setSubscription(true);
                }

            }
        });
        bildirimlayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String bildirim = appdata.getString("bildirim","+") ;
                if (bildirim.contains("+"))
                {
                    appdataeditor.putString("bildirim","-") ;
                    appdataeditor.commit();
                    bildirimtoggle.setChecked(false);
                    OneSignal.setSubscription(false);
                }
                else {
                    appdataeditor.putString("bildirim","+") ;
                    appdataeditor.commit();
                    bildirimtoggle.setChecked(true);
                    OneSignal.setSubscription(true);
                }

            }
        });
        // Like sestoggle, the button's own toggle happens first. setChecked then sets it from the
        // value just committed, so the displayed state always follows storage.
        bildirimtoggle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String bildirim = appdata.getString("bildirim","+") ;
                if (bildirim.contains("+"))
                {
                    appdataeditor.putString("bildirim","-") ;
                    appdataeditor.commit();
                    bildirimtoggle.setChecked(false);
                    OneSignal.setSubscription(false);
                }
                else {
                    appdataeditor.putString("bildirim","+") ;
                    appdataeditor.commit();
                    bildirimtoggle.setChecked(true);
                    OneSignal.setSubscription(true);
                }

            }
        });
        text2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String bildirim = appdata.getString("bildirim","+") ;
                if (bildirim.contains("+"))
                {
                    appdataeditor.putString("bildirim","-") ;
                    appdataeditor.commit();
                    bildirimtoggle.setChecked(false);
                    OneSignal.setSubscription(false);
                }
                else {
                    appdataeditor.putString("bildirim","+") ;
                    appdataeditor.commit();
                    bildirimtoggle.setChecked(true);
                    OneSignal.setSubscription(true);
                }

            }
        });
        text22.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String bildirim = appdata.getString("bildirim","+") ;
                if (bildirim.contains("+"))
                {
                    appdataeditor.putString("bildirim","-") ;
                    appdataeditor.commit();
                    bildirimtoggle.setChecked(false);
                    OneSignal.setSubscription(false);
                }
                else {
                    appdataeditor.putString("bildirim","+") ;
                    appdataeditor.commit();
                    bildirimtoggle.setChecked(true);
                    OneSignal.setSubscription(true);
                }

            }
        });
    }
    /**
     * Back opens MainActivity without calling super or finish(). The default back behaviour does
     * not run, and this screen stays on the back stack beneath the new MainActivity.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent(getApplicationContext(),MainActivity.class);
        startActivity(intent);
    }
}
