/*
 * Registers a new account from email, username, password and age fields, and stores the server's
 * reply in the "userdata" preferences. Each field's icon button swaps its background while that
 * field has focus. On tap, the register button runs the four validators and, if all pass, builds a
 * URL-encoded GET request. SendRequest sends it on a background thread behind a progress dialog. A
 * success reply is split on '-' into the apicode, profile values and age, which are saved, and the
 * user moves to MainActivity. The "oturumac" text opens girisyap instead, and back asks before
 * leaving the app.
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

public class kayitol extends AppCompatActivity {
    ImageView kayitolbutton;
    TextView aciklama;
    TextView copyright;
    /**
     * Created in SendRequest.onPreExecute and cancelled in its onPostExecute, so it exists only
     * while a request is running.
     */
    ProgressDialog dialog;
    EditText email,username, password;
    EditText yas;
    Button passwordbtn;
    Button yasbtn;
    TextView oturumac;
    Button emailbtn,usernamebtn;
    /**
     * Written by SendRequest.doInBackground and read by its onPostExecute, which runs after it on
     * the UI thread.
     */
    String jsondata;
    SharedPreferences userdata;
    SharedPreferences.Editor userdataeditor;
    String secilimi="-";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kayitol);
        userdata = getApplicationContext().getSharedPreferences("userdata", MODE_PRIVATE);
        userdataeditor =userdata.edit();

        aciklama=(TextView) findViewById(R.id.aciklama);
        oturumac=(TextView) findViewById(R.id.oturumac);
        copyright=(TextView) findViewById(R.id.copyright);
        email =(EditText) findViewById(R.id.email);

        username =(EditText) findViewById(R.id.username);
        password =(EditText) findViewById(R.id.password);

        kayitolbutton=(ImageView) findViewById(R.id.kayitol);

        yasbtn =(Button) findViewById(R.id.yasbtn);
        passwordbtn =(Button) findViewById(R.id.passwordbtn);
        emailbtn =(Button) findViewById(R.id.emailbtn);
        usernamebtn =(Button) findViewById(R.id.usernamebtn);
        yas=(EditText) findViewById(R.id.yas);

        Typeface typeFace = Typeface.createFromAsset(getAssets(),"MontserratAlternates-LightItalic.otf");
        aciklama.setTypeface(typeFace);

        Typeface typeFace2 = Typeface.createFromAsset(getAssets(),"Montserrat-Bold.otf");
        email.setTypeface(typeFace2);
        username.setTypeface(typeFace2);
        password.setTypeface(typeFace2);
        oturumac.setTypeface(typeFace2);
        yas.setTypeface(typeFace2);


        /*
        BUTONLARIN ARKAPLAN DEGISTIRDIGIMIZ KISIM
        */
        email.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            // Each field's icon button shows its "_tik" drawable while the field has focus and the
            // plain one otherwise. The four listeners differ only in the field and drawables they
            // use.
            public void onFocusChange(View v, boolean hasFocus)
            {
                if( hasFocus )
                {
                    emailbtn.setBackground(getDrawable(R.drawable.bilgilerim_mail_tik));
                }
                else
                {
                    emailbtn.setBackground(getDrawable(R.drawable.bilgilerim_mail));
                }
            }
        });
        username.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            public void onFocusChange(View v, boolean hasFocus)
            {
                if( hasFocus )
                {
                    usernamebtn.setBackground(getDrawable(R.drawable.bilgilerim_username_tik));
                }
                else
                {
                    usernamebtn.setBackground(getDrawable(R.drawable.bilgilerim_username));
                }
            }
        });
        yas.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            public void onFocusChange(View v, boolean hasFocus)
            {
                if( hasFocus )
                {
                    yasbtn.setBackground(getDrawable(R.drawable.bilgilerim_yas_tik));
                }
                else
                {
                    yasbtn.setBackground(getDrawable(R.drawable.bilgilerim_yas));
                }
            }
        });
        password.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            public void onFocusChange(View v, boolean hasFocus)
            {
                if( hasFocus )
                {
                    passwordbtn.setBackground(getDrawable(R.drawable.bilgilerim_pass_tik));
                }
                else
                {
                    passwordbtn.setBackground(getDrawable(R.drawable.bilgilerim_pass));
                }
            }
        });
        Typeface typeFace3 = Typeface.createFromAsset(getAssets(),"Montserrat-Light.otf");
        copyright.setTypeface(typeFace3);


        kayitolbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // && short-circuits, so the checks run in the order email, password, username,
                // age, and only the first failing one sets its error.
                if (validateEmail() && validatepassword() && validateusername() && validateage()) {
                    try {
                        // Each value is URL-encoded as UTF-8, so spaces or '&' cannot split the
                        // query. For example, a password "a b&c" is sent as "a+b%26c".
                        String url="https://quizapi.example/android/api/index.php?get=register&email="+ URLEncoder.encode(email.getText().toString(),"utf-8")+"&password="+URLEncoder.encode(password.getText().toString(),"utf-8")+"&username="+URLEncoder.encode(username.getText().toString(),"utf-8")+"&age="+URLEncoder.encode(yas.getText().toString(),"utf-8");
                    new SendRequest().execute(url);
                    }catch (Exception e){

                    }

                } else {
                    // This toast appears along with the error message that the failing validator
                    // set on its field.
                    Toasty.warning(getApplicationContext(),"Gerekli Alanları Doldurunuz",Toast.LENGTH_SHORT).show();
                }}});
                oturumac.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens girisyap and finishes this screen, so pressing back there does not
                        // return to the form.
                        Intent intent = new Intent(kayitol.this, girisyap.class);
                        startActivity(intent);
                        finish();
                    }
                });

    }
    // Yas Kontrolu
    private boolean validateage() {
        // Accepts whole numbers from 8 to 80 inclusive, after trimming spaces. "8" and "80" pass;
        // "7" and "81" set an error on the field and return false.
        if (yas.getText().toString().trim().isEmpty()) {
            yas.setError("Yaşınızı Belirtmelisiniz");
            return false;
        } else {

            try {
                if (Integer.parseInt(yas.getText().toString().trim()) > 80) {
                    yas.setError("Yaş en fazla 80 olabilir.");
                    return false;
                }
               else if (Integer.parseInt(yas.getText().toString().trim()) < 8) {
                    yas.setError("Uygulamayı Kullanabilmek İçin Okuma Yazma Gereklidir.");
                    return false;
                }
                else {
                    return true;
                }
            } catch (NumberFormatException e) {
                // the field takes digits only, so a number that doesn't fit is above 80
                yas.setError("Yaş en fazla 80 olabilir.");
                return false;
            }
        }
    }
    // KULLANICI ADI DOGRULAMA
    private boolean validateusername() {
        // Rejects only a blank value or one containing '-'. The register reply is split on '-', so
        // a dash inside a returned value would shift every later field.
        if (username.getText().toString().trim().isEmpty()) {
            username.setError("Zorunlu Alan");
            return false;
        }else {
            if (username.getText().toString().contains("-")) {
                username.setError("Kullanıcı Adından -,#,>,< İfadeleri Geçemez.");
                return false;
            } else {
                return true;
            }
        }
    }
    // Sifre Dogrulama Kontrolu
    private boolean validatepassword() {
        // Same rules as validateusername: a blank value or one containing '-' is rejected.
        if (password.getText().toString().trim().isEmpty()) {
            password.setError("Zorunlu Alan");
            return false;
        }else {
            if (password.getText().toString().contains("-")) {
                password.setError("Şifrede -,#,>,< İfadeleri Geçemez.");
                    return false;
            } else {
                return true;
            }
        }
    }

    private boolean validateEmail() {
        // The blank check and the pattern use the trimmed text. The dash check reads the raw text,
        // which gives the same answer because trimming removes only outer whitespace.
        String emailInput = email.getText().toString().trim();

        if (emailInput.isEmpty()) {
            email.setError("Zorunlu Alan");
            return false;
        }else {
            if (email.getText().toString().contains("-")) {
                email.setError("Mailde -,#,>,< İfadeleri Geçemez.");
                return false;

            } else {
                if (!(isValidEmail(emailInput))) {
                    email.setError("Geçerli Bir Mail Adresi Giriniz");
                    return false;

                } else {
                    return true;
                }
            }
            }
        }
    private static boolean isValidEmail(String target) {
        // TextUtils.isEmpty is true for both null and "", so the pattern is only applied to
        // non-empty text.
        return !TextUtils.isEmpty(target) && Patterns.EMAIL_ADDRESS.matcher(target).matches();
    }


    @Override
    public void onBackPressed() {
        AlertDialog.Builder builder;

        // The Material alert dialog theme exists only from API 21, so older devices get the
        // default dialog style.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            builder = new AlertDialog.Builder(kayitol.this, android.R.style.Theme_Material_Dialog_Alert);
        } else {
            builder = new AlertDialog.Builder(kayitol.this);
        }
        builder.setTitle("Dizi Quiz")
                .setMessage("Çıkış Yapmak İstediğinize Emin Misiniz?")
                .setPositiveButton("Evet", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // Yes closes this screen, then launches the home screen so the app moves
                        // to the background.
                        finish();

                        Intent startMain = new Intent(Intent.ACTION_MAIN);
                        startMain.addCategory(Intent.CATEGORY_HOME);
                        startMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(startMain);
                    }
                })
                .setNegativeButton("Hayır", new DialogInterface.OnClickListener() {
                    // No just dismisses the dialog and keeps the user on the form.
                    public void onClick(DialogInterface dialog, int which) {
                        // do nothing
                    }
                })
                .setIcon(android.R.drawable.ic_dialog_alert)
                .show();
    }
    /**
     * Downloads the register reply into jsondata and turns it into stored user data or a warning
     * toast.
     */
    class SendRequest extends AsyncTask<String, Void, Boolean> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            // The dialog cannot be cancelled, so the user cannot dismiss it while the request
            // runs. onPostExecute cancels it on every path.
            dialog = new ProgressDialog(kayitol.this);
                dialog.setMessage("Lütfen Bekleyiniz...");
                dialog.show();
            dialog.setCancelable(false);
        }

        @Override
        protected Boolean doInBackground(String... params) {
            try {
                // Reset so that text from an earlier attempt is not joined to this reply.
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
            dialog.cancel();
            if(!result){
                // Show alert when the request failed
                Toasty.error(getApplicationContext(),"Veritabanı Hatası Durumla İlgilenmekteyiz.",Toast.LENGTH_SHORT).show();
            }else {

                // The "err3" marker is tested first. Otherwise a reply containing "yla" counts as
                // success, and any other reply gets the "err2" warning.
                if (jsondata.contains("Bilgilerinizi Kontrol Ediniz err3")){
                    Toasty.warning(getApplicationContext(),"Bilgilerinizi Kontrol Ediniz.",Toast.LENGTH_SHORT).show();
                } else if (jsondata.contains("yla")){
                    // Response fields are separated by "-"
                    String[] sonuclar = jsondata.split("-");
                    userdataeditor.putString("apicode",sonuclar[1]);
                    userdataeditor.commit();
                    userdataeditor.commit();
                    userdataeditor.putString("username",sonuclar[2]);
                    userdataeditor.commit();
                    userdataeditor.putString("point",sonuclar[3]);
                    userdataeditor.commit();
                    userdataeditor.putString("avatar",sonuclar[4]);
                    userdataeditor.commit();
                    userdataeditor.putString("joker",sonuclar[5]);
                    userdataeditor.commit();
                    userdataeditor.putString("email",sonuclar[6]);
                    userdataeditor.commit();
                    userdataeditor.putString("yas",sonuclar[7]);
                    userdataeditor.commit();
                    Toasty.success(getApplicationContext(),"Başarıyla Kayıt Oldunuz",Toast.LENGTH_SHORT).show();
                    // Finishing after the switch keeps the registration form off the back stack
                    // once an account exists.
                    Intent intent = new Intent(kayitol.this, MainActivity.class);
                    startActivity(intent);
                    finish();
                }
                else {
                    Toasty.warning(getApplicationContext(),"Bilgilerinizi Kontrol Ediniz. err2",Toast.LENGTH_SHORT).show();
                }
            }
        }
    }
}
