package com.braritor;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The app's start, as its host runs it (README: the start command): the quiz API replacement,
 * then the launcher splash_ekran under Robolectric; after the 8 s splash it follows the screens the
 * app opens and prints the one that then shows, with its texts.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void baslat() throws Exception {
        Ekran.apiBaslat();
        Activity ekran = Ekran.ac(splash_ekran.class);
        Ekran.sure(8);
        Intent intent;
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            ekran = Ekran.ac(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
        }
        System.out.println("Ekran: " + ekran.getClass().getSimpleName());
        yazdir(ekran.getWindow().getDecorView());
    }

    private static void yazdir(View view) {
        if (view instanceof TextView && view.isShown()) {
            TextView text = (TextView) view;
            System.out.println("  " + (text.getText().length() > 0 ? text.getText() : "[" + text.getHint() + "]"));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                yazdir(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
