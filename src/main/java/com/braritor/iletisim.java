/*
 * Contact form: it reads a name, an email and a message, and the send button builds a mailto
 * intent through EmailIntentBuilder, addressed to a fixed address with subject "İletişim" and one
 * labelled line per field. All view setup in onCreate sits inside a try, and any exception there
 * sends the user to MainActivity instead. Back and the hamburger icon also return to MainActivity.
 * Unlike avatarsec and jokerkazan, this screen does not check for an apicode.
 */
package com.braritor;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import de.cketti.mailto.EmailIntentBuilder;

public class iletisim extends AppCompatActivity {
    TextView titlea;
    EditText isim, email, mesaj;
    Button gonder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_iletisim);
        // If any view lookup or font load throws, the catch below replaces this screen with
        // MainActivity.
        try {
            titlea = (TextView) findViewById(R.id.title);
            isim = (EditText) findViewById(R.id.isim);
            email = (EditText) findViewById(R.id.email);
            mesaj = (EditText) findViewById(R.id.mesaj);
            gonder = (Button) findViewById(R.id.gonder);

            // The title gets the italic face; the three fields and the button share the light
            // face.
            Typeface italic = Typeface.createFromAsset(getAssets(), "Montserrat-LightItalic.otf");
            titlea.setTypeface(italic);

            Typeface chosefont = Typeface.createFromAsset(getAssets(), "Montserrat-Light.otf");
            email.setTypeface(chosefont);
            isim.setTypeface(chosefont);
            mesaj.setTypeface(chosefont);
            gonder.setTypeface(chosefont);

            gonder.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // The body joins the labelled lines with \n; an empty field still shows
                        // its label followed by nothing. Any exception from building or starting
                        // the mail intent is caught and dropped, so the user stays on this screen.
                        EmailIntentBuilder.from(iletisim.this)
                                .to("questions@quizapp.example")
                                .subject("İletişim")
                                .body("İsim : " + isim.getText().toString() + "\nE-Mail : " + email.getText().toString() + "\nMesaj : " + mesaj.getText().toString())
                                .start();
                    } catch (Exception e) {

                    }
                }
            });
            ImageView hambergericon = (ImageView) findViewById(R.id.hambergericon);

            hambergericon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(iletisim.this, MainActivity.class);
                    startActivity(intent);
                    finish();
                }
            });
        } catch (Exception e) {
            // Fallback when setup failed; finish() removes this half-built screen.
            startActivity(new Intent(getApplicationContext(), MainActivity.class));
            finish();
        }

    }

    @Override
    public void onBackPressed() {
        startActivity(new Intent(getApplicationContext(), MainActivity.class));
        finish();
    }
}
