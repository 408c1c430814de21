/*
 * Robolectric tests of the signed-out paths: splash, the apicode gate on each screen, registration
 * and its field checks, login, the home screen's refresh from the API, and logout. The @Before
 * only starts the stub API; no user is signed in, so tests that need one call Ekran.girisYap or
 * register through kayitol. basladi peeks at the next started activity without consuming it, so
 * Ekran.bekle can wait for a navigation made after a background request and Ekran.sonraki can
 * still check it afterwards.
 */
package com.braritor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.VideoView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Start, the sign-in gate, register, log in, the home refresh and log out, against stubs/api. */
@RunWith(RobolectricTestRunner.class)
public class GirisTest {

    @Before
    public void api() throws Exception {
        Ekran.apiBaslat();
    }

    private static boolean basladi() {
        // peekNextStartedActivity leaves the intent in place, unlike getNextStartedActivity.
        return shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null;
    }

    @Test
    public void yeniKullaniciSplashtenSonraKayitolaGider() {
        splash_ekran splash = Ekran.ac(splash_ekran.class);
        VideoView video = splash.findViewById(R.id.girisvideo);
        // The expected URI embeds R.raw.giris's numeric id, which the next line pins so the two
        // stay in step.
        assertEquals("android.resource://com.braritor/2131558401", shadowOf(video).getVideoURIString());
        assertEquals(2131558401, R.raw.giris);
        // Nothing starts after 7 s of main-looper time, yet the splash is finishing after 8 s, so
        // the switch falls between the two.
        Ekran.sure(7);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
        Ekran.sure(1);
        assertTrue(splash.isFinishing());
        // With empty prefs MainActivity itself sends the user on to kayitol.
        Ekran.gec(MainActivity.class);
        Ekran.sonraki(kayitol.class);
    }

    @Test
    public void apicodeYoksaHerEkranKayitolaGonderir() {
        // The string "null" is what logout stores, and must count as signed out on every screen
        // listed.
        Ekran.prefs("userdata").edit().putString("apicode", "null").commit();
        Class<?>[] ekranlar = {MainActivity.class, testler.class, kategoriler.class, testekrani.class, testsonuc.class,
                lidertablo.class, ayarlar.class, bildirimler.class, bilgilerim.class};
        for (Class<?> ekran : ekranlar) {
            // Every screen gets the same extras, so screens that read type, id, title or testlerid
            // from the intent have values.
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), ekran)
                    .putExtra("type", "alldata").putExtra("id", "alldata").putExtra("title", "Testler")
                    .putExtra("testlerid", "alldata");
            Ekran.ac(ekran.asSubclass(android.app.Activity.class), intent);
            // The simple class name is the failure message, naming the screen that did not
            // redirect.
            assertEquals(ekran.getSimpleName(), kayitol.class.getName(),
                    shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
            // Cleared so the next iteration sees only its own screen's started intent.
            shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        }
    }

    private static void doldur(kayitol ekran, String email, String ad, String sifre, String yas) {
        ekran.email.setText(email);
        ekran.username.setText(ad);
        ekran.password.setText(sifre);
        ekran.yas.setText(yas);
    }

    @Test
    public void kayitKullaniciyiSaklarVeAnaEkraniAcar() throws Exception {
        // A unique name keeps reruns from clashing with users already stored in the stub.
        String ad = Ekran.yeniAd();
        kayitol ekran = Ekran.ac(kayitol.class);
        doldur(ekran, ad + "@ornek.com", ad, "sifre1", "25");
        ekran.findViewById(R.id.kayitol).performClick();
        Ekran.bekle(GirisTest::basladi);
        Ekran.sonraki(MainActivity.class);
        String apicode = Ekran.prefs("userdata").getString("apicode", "null");
        // get=user answers name-points-avatar: a new user has 0 points and avatar a1, and starts
        // with 3 jokers in prefs.
        assertEquals(ad + "-0-a1", Ekran.api("get=user&apicode=" + apicode));
        assertEquals(ad, Ekran.prefs("userdata").getString("username", ""));
        assertEquals("3", Ekran.prefs("userdata").getString("joker", ""));
        assertEquals("25", Ekran.prefs("userdata").getString("yas", ""));

        // The same email with a different username must be refused with the toast and no
        // navigation.
        kayitol ikinci = Ekran.ac(kayitol.class);
        doldur(ikinci, ad + "@ornek.com", ad + "x", "sifre1", "25");
        ikinci.findViewById(R.id.kayitol).performClick();
        Ekran.bekle(() -> "Bilgilerinizi Kontrol Ediniz.".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(basladi());
    }

    @Test
    public void kayitAlanlariDenetlenir() {
        kayitol ekran = Ekran.ac(kayitol.class);
        // Columns: email, username, password, age, the id name of the field that should carry the
        // error, and its text. Ages 81 and 99999999999, which is beyond int range, both give the
        // max-80 message; 7 gives the reading message.
        String[][] durumlar = {
                {"ornek", "ali", "sifre", "20", "email", "Geçerli Bir Mail Adresi Giriniz"},
                {"a-b@ornek.com", "ali", "sifre", "20", "email", "Mailde -,#,>,< İfadeleri Geçemez."},
                {"a@ornek.com", "ali", "si-fre", "20", "password", "Şifrede -,#,>,< İfadeleri Geçemez."},
                {"a@ornek.com", "", "sifre", "20", "username", "Zorunlu Alan"},
                {"a@ornek.com", "ali", "sifre", "81", "yas", "Yaş en fazla 80 olabilir."},
                {"a@ornek.com", "ali", "sifre", "7", "yas", "Uygulamayı Kullanabilmek İçin Okuma Yazma Gereklidir."},
                {"a@ornek.com", "ali", "sifre", "99999999999", "yas", "Yaş en fazla 80 olabilir."},
        };
        for (String[] d : durumlar) {
            doldur(ekran, d[0], d[1], d[2], d[3]);
            // Errors are cleared between cases so the previous case's error cannot satisfy the
            // current one.
            for (EditText alan : new EditText[] {ekran.email, ekran.username, ekran.password, ekran.yas}) {
                alan.setError(null);
            }
            ekran.findViewById(R.id.kayitol).performClick();
            // The field is looked up by the id name in column 4.
            EditText alan = ekran.findViewById(ekran.getResources().getIdentifier(d[4], "id", ekran.getPackageName()));
            assertEquals(d[5], String.valueOf(alan.getError()));
            // Each rejected case also shows the same toast.
            assertEquals("Gerekli Alanları Doldurunuz", ShadowToast.getTextOfLatestToast());
        }
        assertFalse(basladi());

        // emailbtn's background follows focus on the email field: the tik drawable while focused,
        // the plain one after focus moves to yas.
        ekran.email.requestFocus();
        assertEquals(R.drawable.bilgilerim_mail_tik, shadowOf(ekran.emailbtn.getBackground()).getCreatedFromResId());
        ekran.yas.requestFocus();
        assertEquals(R.drawable.bilgilerim_mail, shadowOf(ekran.emailbtn.getBackground()).getCreatedFromResId());
    }

    @Test
    public void girisDogruSifreyleAnaEkranaYanlisSifreyleUyariya() throws Exception {
        String apicode = Ekran.girisYap();
        String email = Ekran.prefs("userdata").getString("email", "");
        // Prefs are cleared so that login itself must restore apicode and email from the API.
        Ekran.prefs("userdata").edit().clear().commit();
        Ekran.ac(kayitol.class).findViewById(R.id.oturumac).performClick();
        girisyap ekran = Ekran.gec(girisyap.class);

        // The username field takes the email address.
        ekran.username.setText(email);
        ekran.password.setText("yanlis");
        ekran.loginbutton.performClick();
        Ekran.bekle(() -> "Bilgilerinizi Kontrol Ediniz.".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(basladi());

        ekran.password.setText("sifre1");
        ekran.loginbutton.performClick();
        Ekran.bekle(GirisTest::basladi);
        Ekran.sonraki(MainActivity.class);
        assertEquals(apicode, Ekran.prefs("userdata").getString("apicode", ""));
        assertEquals(email, Ekran.prefs("userdata").getString("email", ""));
    }

    @Test
    public void anaEkranApidekiKullaniciBilgileriniSaklar() throws Exception {
        String apicode = Ekran.girisYap();
        // Server-side changes made after registration: avatar a9 and two answers, which
        // MainActivity must copy into prefs as "a9" and "20".
        Ekran.api("get=avatar&avatar=a9&apicode=" + apicode);
        Ekran.api("get=point&testid=2&answers=4-D,5-A&apicode=" + apicode);
        Ekran.ac(MainActivity.class);
        Ekran.bekle(() -> "a9".equals(Ekran.prefs("userdata").getString("avatar", "")));
        assertEquals("20", Ekran.prefs("userdata").getString("point", ""));
    }

    @Test
    public void cikisKullaniciBilgileriniSilerVeKayitolaGider() throws Exception {
        String apicode = Ekran.girisYap();
        Ekran.api("get=avatar&avatar=a9&apicode=" + apicode);
        MainActivity ekran = Ekran.ac(MainActivity.class);
        Ekran.bekle(() -> "a9".equals(Ekran.prefs("userdata").getString("avatar", "")));
        // Exit asks for confirmation; after Evet every userdata key holds the string "null" rather
        // than being removed, kayitol opens, MainActivity is finishing, and nothing else is
        // started.
        Ekran.menu(ekran).findViewById(R.id.nav_exit).performClick();
        Ekran.evet();
        for (String anahtar : new String[] {"apicode", "username", "point", "avatar", "joker", "email", "yas"}) {
            assertEquals("null", Ekran.prefs("userdata").getString(anahtar, ""));
        }
        Ekran.sonraki(kayitol.class);
        assertTrue(ekran.isFinishing());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
