/*
 * Logs the user in: the typed email and password are validated and sent as query parameters in a
 * GET request. The click handler builds the URL and starts SendRequest. Its onPreExecute shows a
 * blocking progress dialog, and doInBackground reads the whole reply into the jsondata field.
 * onPostExecute then closes the dialog on the UI thread and decides from the reply text whether
 * login failed. On success the returned profile fields are stored in the "userdata" preferences
 * before MainActivity opens.
 */
package com.braritor;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import es.dmoral.toasty.Toasty;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.Charset;

public class girisyap extends AppCompatActivity {
    SharedPreferences userdata;
    SharedPreferences.Editor userdataeditor;
    TextView aciklama;
    TextView oturumac;
    TextView copyright;
    EditText username;
    EditText password;
    /**
     * Whole reply text from the last request, set on the worker thread and read in onPostExecute.
     */
    String jsondata;
    ImageView loginbutton;
    /**
     * Created anew for each request in onPreExecute and cancelled in onPostExecute.
     */
    ProgressDialog dialog;
    /**
     * Icon buttons beside the two fields; their backgrounds follow field focus.
     */
    Button passwordbtn;
    Button usernamebtn;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_girisyap);
        try {
            userdata = getApplicationContext().getSharedPreferences("userdata", MODE_PRIVATE);
            userdataeditor = userdata.edit();
            aciklama = (TextView) findViewById(R.id.aciklama);
            oturumac = (TextView) findViewById(R.id.oturumac);
            copyright = (TextView) findViewById(R.id.copyright);
            username = (EditText) findViewById(R.id.username);
            password = (EditText) findViewById(R.id.password);
            loginbutton = (ImageView) findViewById(R.id.loginbutton);

            passwordbtn = (Button) findViewById(R.id.passwordbtn);
            usernamebtn = (Button) findViewById(R.id.usernamebtn);

            // Swaps the password icon to its highlighted drawable while the field has focus and
            // back when focus leaves.
            password.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if(hasFocus)
                    {
                    passwordbtn.setBackground(getDrawable(R.drawable.bilgilerim_pass_tik));
                    }
                    else
                    {
                        passwordbtn.setBackground(getDrawable(R.drawable.bilgilerim_pass));

                    }
                }
            });

            username.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if(hasFocus)
                    {
                        usernamebtn.setBackground(getDrawable(R.drawable.bilgilerim_mail_tik));
                    }
                    else
                    {
                        usernamebtn.setBackground(getDrawable(R.drawable.bilgilerim_mail));

                    }
                }
            });



            Typeface type = Typeface.createFromAsset(getAssets(),"MontserratAlternates-LightItalic.otf");
            aciklama.setTypeface(type);
            Typeface type2 = Typeface.createFromAsset(getAssets(),"Montserrat-Bold.otf");
            username.setTypeface(type2);
            password.setTypeface(type2);
            oturumac.setTypeface(type2);

            Typeface type3 = Typeface.createFromAsset(getAssets(),"Montserrat-Light.otf");
            copyright.setTypeface(type3);

            loginbutton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // && short-circuits, so when the email fails, the password check does not run
                    // and only the email field shows an error.
                    if(validateEmail() && validatepassword()) {

                        try {

                            String url = "https://quizapi.example/android/api/index.php?get=login&email=" + URLEncoder.encode(username.getText().toString()) + "&password=" + URLEncoder.encode(password.getText().toString());
                            SendRequest sendRequest = new SendRequest();
                            // Runs on a background thread; an exception while building or starting
                            // the request is ignored and the screen stays as it is.
                            sendRequest.execute(url);
                        } catch (Exception bb) {

                        }
                    }
                    else
                    {
                        // Shown when either check fails, on top of the field error that check set.
                        Toasty.warning(getApplicationContext(),"Gerekli Alanları Doldurunuz",Toast.LENGTH_SHORT).show();

                    }
                }
            });

            oturumac.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent ba = new Intent(girisyap.this,kayitol.class);
                    startActivity(ba);
                    finish();
                }
            });

        } catch (Exception ss)
        {
            // Setup failures, such as a missing view or font asset, reopen MainActivity.
            Intent ew = new Intent(girisyap.this.getApplicationContext(),MainActivity.class);
            startActivity(ew);
            finish();
        }
    }
    class SendRequest extends AsyncTask<String,Void,Boolean>
    {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            dialog = new ProgressDialog(girisyap.this);
            dialog.setMessage("Lütfen Bekleyiniz...");
            dialog.show();
            // Called after show but still applied, so the back key cannot dismiss the dialog while
            // the request runs.
            dialog.setCancelable(false);
        }

        @Override
        protected Boolean doInBackground(String... strings) {
            try
            {
                // Cleared first; readLine strips line breaks, so the reply is stored as one joined
                // line.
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
                    // Closes the stream even if reading throws; that IOException reaches the catch
                    // below and the task returns false.
                    reader.close();
                }

                return true;
            }catch (IOException rr){
                rr.printStackTrace();
            }


            return false;
        }

        @Override
        protected void onPostExecute(Boolean aBoolean) {
            // Dismisses the progress dialog before any outcome is shown, including a failed
            // download.
            dialog.cancel();
            if(!aBoolean)
            {
                Toasty.error(getApplicationContext(),"Veritabanı Hatası Durumla İlgilenmekteyiz.",Toast.LENGTH_SHORT).show();
            }
            else{
                try {
                    // The failure phrase is checked first, so a reply holding both it and "yla"
                    // counts as a failed login.
                    if (jsondata.contains("Bilgilerinizi Kontrol Ediniz")) {
                        Toasty.warning(getApplicationContext(), "Bilgilerinizi Kontrol Ediniz.", Toast.LENGTH_SHORT).show();
                    }
                    else if(jsondata.contains("yla")){

                        // The reply is split on "-": part 0 carries the status text, and parts 1
                        // to 7 are apicode, username, point, avatar, joker, email and yas in that
                        // order. An eight-part reply fills every key. A value that itself contains
                        // "-" splits into extra parts and shifts every later key.
                        String degerler[] = jsondata.split("-");

                        userdataeditor.putString("apicode",degerler[1]);
                        // Each commit writes at once, so if a later index is missing, the keys
                        // committed before it stay saved and the catch below shows the warning.
                        userdataeditor.commit();

                        userdataeditor.putString("username",degerler[2]);
                        userdataeditor.commit();

                        userdataeditor.putString("point",degerler[3]);
                        userdataeditor.commit();

                        userdataeditor.putString("avatar",degerler[4]);
                        userdataeditor.commit();

                        userdataeditor.putString("joker",degerler[5]);
                        userdataeditor.commit();

                        userdataeditor.putString("email",degerler[6]);
                        userdataeditor.commit();

                        userdataeditor.putString("yas",degerler[7]);
                        userdataeditor.commit();

                        Toasty.success(getApplicationContext(),"Başarıyla Giriş Yaptınız",Toast.LENGTH_SHORT).show();
                        // MainActivity opens only after all seven keys are saved, so it can read
                        // them straight away.
                        Intent ew = new Intent(girisyap.this,MainActivity.class);
                        startActivity(ew);
                        finish();
                    }
                    else
                    {
                        // Any reply with neither marker, such as an empty body, is treated like
                        // wrong credentials.
                        Toasty.warning(getApplicationContext(),"Bilgilerinizi Kontrol Ediniz. ",Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception ee)
                {
                    Toasty.warning(getApplicationContext(),"Bilgilerinizi Kontrol Ediniz.",Toast.LENGTH_SHORT).show();
                }
            }


        }
    }

    /**
     * Rejects an empty or whitespace-only password by setting an error on the field; any other
     * text passes, with no length rule.
     */
    private boolean validatepassword() {
        String password_1 = password.getText().toString().trim();

        if(password_1.isEmpty())
        {
            password.setError("Zorunlu Alan");
            return false;
        }

        return true;
    }

    private boolean validateEmail() {
        String email_1 = username.getText().toString().trim();

        if(email_1.isEmpty())
        {
            username.setError("Zorunlu Alan");
            return false;
        }

        if(!isValidEmail(email_1))
        {
            username.setError("Geçerli Bir Mail Adresi Giriniz");
            return false;
        }

        return true;
    }

    /**
     * matches requires the whole string to fit the pattern, not just a part of it.
     */
    private static boolean isValidEmail(String target) {
        return !TextUtils.isEmpty(target) && Patterns.EMAIL_ADDRESS.matcher(target).matches();
    }


    public void onBackPressed() {
        // On API 21 and up the dialog uses the Material alert theme; older versions get the
        // default theme with the same text and buttons.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            new AlertDialog.Builder(girisyap.this,android.R.style.Theme_Material_Dialog_Alert)
                    .setTitle("Dizi Quiz")
                    .setMessage("Çıkış Yapmak İstediğinize Emin Misiniz?")
                    .setPositiveButton("Evet", new DialogInterface.OnClickListener()
                    {
                        @Override
                        public void onClick(DialogInterface dialog, int which)
                        {

                            // Finishes this screen, then launches the home screen as a new task so
                            // the app moves to the background.
                            finish();
                            Intent startMain = new Intent(Intent.ACTION_MAIN);
                            startMain.addCategory(Intent.CATEGORY_HOME);
                            startMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(startMain);

                        }
                    })
                    .setNegativeButton("Hayır", new DialogInterface.OnClickListener()
                    {
                        // The negative button only dismisses the dialog, leaving the user on this
                        // screen.
                        @Override
                        public void onClick(DialogInterface dialog, int which)
                        {


                        }
                    })
                    .setIcon(android.R.drawable.ic_dialog_alert)
                    .show();
        } else {
            new AlertDialog.Builder(girisyap.this)
                    .setTitle("Dizi Quiz")
                    .setMessage("Çıkış Yapmak İstediğinize Emin Misiniz?")
                    .setPositiveButton("Evet", new DialogInterface.OnClickListener()
                    {
                        @Override
                        public void onClick(DialogInterface dialog, int which)
                        {
                            finish();
                            Intent startMain = new Intent(Intent.ACTION_MAIN);
                            startMain.addCategory(Intent.CATEGORY_HOME);
                            startMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(startMain);


                        }
                    })
                    .setNegativeButton("Hayır", new DialogInterface.OnClickListener()
                    {
                        @Override
                        public void onClick(DialogInterface dialog, int which)
                        {


                        }
                    })
                    .setIcon(android.R.drawable.ic_dialog_alert)
                    .show();
        }
    }
}
