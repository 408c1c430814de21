/*
 * Robolectric tests of the signed-in screens against the stub quiz API that Ekran starts. Before
 * each test the API is brought up if not yet listening, and a fresh user is registered so apicode
 * and the userdata prefs belong to that user alone. Tests set server state directly through
 * Ekran.api, open a screen, wait with Ekran.bekle for its background requests, then check views,
 * prefs, toasts or the next started intent. resim and metin read a view's source drawable id and a
 * child TextView's text.
 */
package com.braritor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.braritor.Utils.AdmobAds;
import com.braritor.models.bildirim;
import com.braritor.models.lider;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Menu, leaving, leaderboard, settings, password, notifications, details, suggestion, banner. */
@RunWith(RobolectricTestRunner.class)
public class EkranlarTest {
    String apicode;

    @Before
    public void giris() throws Exception {
        // Must come first: girisYap registers through the API, which has to be listening.
        Ekran.apiBaslat();
        apicode = Ekran.girisYap();
    }

    private static int resim(ImageView view) {
        // getCreatedFromResId returns the resource the drawable was loaded from, so it can be
        // compared with R.drawable.avatarN to tell which avatar is shown.
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    private static String metin(View satir, int id) {
        return ((TextView) satir.findViewById(id)).getText().toString();
    }

    @Test
    public void menuKullaniciyiGosterirVeHerOgeEkraniniAcar() throws Exception {
        // Server state is set before the screen opens: avatar a5, and one answer to test 2, which
        // the stub credits with 10 points (two answers give 20 in GirisTest, three give 30 below).
        Ekran.api("get=avatar&avatar=a5&apicode=" + apicode);
        Ekran.api("get=point&testid=2&answers=4-D&apicode=" + apicode);
        MainActivity ekran = Ekran.ac(MainActivity.class);
        // Waiting for a5 in prefs shows that MainActivity's refresh has finished before the menu
        // is read.
        Ekran.bekle(() -> "a5".equals(Ekran.prefs("userdata").getString("avatar", "")));
        View menu = Ekran.menu(ekran);
        assertEquals(Ekran.prefs("userdata").getString("username", ""), metin(menu, R.id.navusername));
        assertEquals("10 Puan", metin(menu, R.id.navuserpoint));
        assertEquals(R.drawable.avatar5, resim(menu.findViewById(R.id.navuseravatar)));

        // Parallel arrays: clicking the i-th item must start the i-th screen; navuseravatar leads
        // to avatarsec.
        int[] ogeler = {R.id.nav_testler, R.id.nav_userinfo, R.id.nav_diziler, R.id.nav_bildirimler, R.id.nav_soruoner,
                R.id.nav_iletisim, R.id.navuseravatar};
        Class<?>[] ekranlar = {testler.class, bilgilerim.class, kategoriler.class, bildirimler.class, soruoner.class,
                iletisim.class, avatarsec.class};
        for (int i = 0; i < ogeler.length; i++) {
            menu.findViewById(ogeler[i]).performClick();
            // sonraki consumes the started intent, so each click is checked on its own.
            Ekran.sonraki(ekranlar[i].asSubclass(android.app.Activity.class));
        }
        // Closing must hide the popup, not just leave the screen.
        menu.findViewById(R.id.nav_page_close).performClick();
        assertFalse(shadowOf(ekran.getApplication()).getLatestPopupWindow().isShowing());
    }

    @Test
    public void geriTusuSorarEvetUygulamadanCikar() {
        MainActivity ekran = Ekran.ac(MainActivity.class);
        // Back asks for confirmation first; Evet finishes the app and starts a HOME intent, which
        // is not an app screen, so sonraki gets null and skips the class check.
        ekran.onBackPressed();
        Ekran.evet();
        assertTrue(ekran.isFinishing());
        Intent ana = Ekran.sonraki(null);
        assertTrue(ana.hasCategory(Intent.CATEGORY_HOME));
    }

    @Test
    public void liderTablosuPuanaGoreSiralar() throws Exception {
        // Avatar a7 and three answers to test 1, so this user should appear with 30 points.
        Ekran.api("get=avatar&avatar=a7&apicode=" + apicode);
        Ekran.api("get=point&testid=1&answers=1-B,2-A,3-C&apicode=" + apicode);
        String ad = Ekran.prefs("userdata").getString("username", "");
        Ekran.ac(MainActivity.class).findViewById(R.id.liderler).performClick();
        ListView liste = Ekran.liste(Ekran.gec(lidertablo.class));
        // Expects at least one other user besides the one just registered.
        assertTrue(liste.getCount() >= 2);
        // Starting at MAX_VALUE lets the first row pass; after that each row's points must not
        // exceed the previous ones, and sira must equal the 1-based position.
        int onceki = Integer.MAX_VALUE;
        boolean bulundu = false;
        for (int i = 0; i < liste.getCount(); i++) {
            lider satir = (lider) liste.getItemAtPosition(i);
            assertEquals(String.valueOf(i + 1), satir.getsira());
            assertTrue(Integer.parseInt(satir.getpoint()) <= onceki);
            onceki = Integer.parseInt(satir.getpoint());
            if (satir.getusername().equals(ad)) {
                bulundu = true;
                // Builds the row view straight from the adapter to check that puan, siralama and
                // img are bound for this user.
                View gorunum = liste.getAdapter().getView(i, null, liste);
                assertEquals("30", metin(gorunum, R.id.puan));
                assertEquals(String.valueOf(i + 1), metin(gorunum, R.id.siralama));
                assertEquals(R.drawable.avatar7, resim(gorunum.findViewById(R.id.img)));
            }
        }
        assertTrue(bulundu);
    }

    @Test
    public void ayarlarSesVeBildirimiCevirir() {
        Ekran.ac(MainActivity.class).findViewById(R.id.ayarlar).performClick();
        ayarlar ekran = Ekran.gec(ayarlar.class);
        // Fresh appdata prefs start with sound on. Clicking the sesler and bildirimler rows flips
        // both toggles and stores "-" for each.
        assertTrue(ekran.sestoggle.isChecked());
        ekran.sesler.performClick();
        ekran.bildirimler.performClick();
        assertEquals("-", Ekran.prefs("appdata").getString("ses", ""));
        assertEquals("-", Ekran.prefs("appdata").getString("bildirim", ""));
        assertFalse(ekran.sestoggle.isChecked());
        assertFalse(ekran.bildirimtoggle.isChecked());

        // A new instance shows both off, so the state is read back from appdata; clicking the
        // toggle itself stores "+" again.
        ayarlar yeniden = Ekran.ac(ayarlar.class);
        assertFalse(yeniden.sestoggle.isChecked());
        assertFalse(yeniden.bildirimtoggle.isChecked());
        yeniden.sestoggle.performClick();
        assertEquals("+", Ekran.prefs("appdata").getString("ses", ""));
        assertTrue(yeniden.sestoggle.isChecked());
    }

    @Test
    public void sifreDegisirYanlisMevcutSifreReddedilir() throws Exception {
        Ekran.ac(ayarlar.class).sifredegis.performClick();
        sifredegis ekran = Ekran.gec(sifredegis.class);
        ekran.mevcut.setText("yanlis");
        ekran.yeni.setText("yeni22");
        ekran.yenitekrar.setText("yeni22");
        ekran.gonder.performClick();
        // A wrong current password gives the error toast; then "sifre1", the password girisYap
        // registered, makes the change go through.
        Ekran.bekle(() -> "Mevcut Şifreniz Hatalı.".equals(ShadowToast.getTextOfLatestToast()));

        ekran.mevcut.setText("sifre1");
        ekran.gonder.performClick();
        Ekran.bekle(() -> "Şifreniz Değiştirildi.".equals(ShadowToast.getTextOfLatestToast()));
        String email = Ekran.prefs("userdata").getString("email", "");
        // Proves the change on the server: logging in with the new password returns the success
        // text followed by the same apicode.
        assertTrue(Ekran.api("get=login&email=" + email + "&password=yeni22").startsWith("Başarıyla Giriş Yaptınız-" + apicode));
    }

    @Test
    public void bildirimlerListelenir() throws Exception {
        bildirimler ekran = Ekran.ac(bildirimler.class);
        // The screen's request URL must use https.
        assertTrue(ekran.url.startsWith("https://"));
        ListView liste = Ekran.liste(ekran);
        // The stub serves three notifications; row 1's view is built directly to check its
        // subtitle text.
        assertEquals(3, liste.getCount());
        assertEquals("Yeni testler eklendi, hemen çözmeye başlayın!", ((bildirim) liste.getItemAtPosition(0)).getnotification());
        View satir = liste.getAdapter().getView(1, null, liste);
        assertEquals("10.12.2026", metin(satir, R.id.subtitle));
    }

    @Test
    public void bilgilerimKullaniciyiGosterir() {
        // The avatar is set only in prefs, with no API call, so bilgilerim reads prefs: a12
        // becomes avatar12, and yas is the 20 girisYap registered.
        Ekran.prefs("userdata").edit().putString("avatar", "a12").commit();
        bilgilerim ekran = Ekran.ac(bilgilerim.class);
        assertEquals(Ekran.prefs("userdata").getString("username", ""), ekran.tv_username.getText().toString());
        assertEquals(Ekran.prefs("userdata").getString("email", ""), ekran.email.getText().toString());
        assertEquals("20", ekran.yas.getText().toString());
        assertEquals(R.drawable.avatar12, resim(ekran.nav_user_profile));
        // Tapping the profile image opens the avatar picker.
        ekran.nav_user_profile.performClick();
        Ekran.sonraki(avatarsec.class);
    }

    @Test
    public void soruOneriMailOlarakGider() {
        soruoner ekran = Ekran.ac(soruoner.class);
        // Email is left empty so the body shows "E-Mail : " with no value; spinner index 2 becomes
        // answer C, and option D stays empty.
        ekran.isim.setText("Ayşe");
        ekran.mesaj.setText("En uzun dizi hangisi?");
        ekran.csikki.setText("Yeni Gelin");
        ekran.spinner.setSelection(2);
        ekran.gonder.performClick();
        Intent mail = Ekran.sonraki(null);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        // The mailto data is URI-decoded and CRLF turned into \n, so the body checks below match
        // either line ending.
        String adres = Uri.decode(mail.getDataString()).replace("\r\n", "\n");
        assertTrue(adres, adres.startsWith("mailto:questions@quizapp.example?"));
        assertTrue(adres, adres.contains("İsim : Ayşe\nE-Mail : \nSoru Metni : En uzun dizi hangisi?"));
        assertTrue(adres, adres.contains("C Şıkkı : Yeni Gelin\nD Şıkkı : \nDoğru Cevap:C"));
    }

    @Test
    public void listeAdaptoruBasligiVeToplamiBaglar() {
        // The adapter is tested on its own, with no activity, against a bare ListView.
        ArrayList<liste> veriler = new ArrayList<>();
        veriler.add(new liste("Komedi Dizileri", "2 Soru"));
        ListView liste = new ListView(RuntimeEnvironment.getApplication());
        View satir = new listeadapter(RuntimeEnvironment.getApplication(), R.layout.genel_test_item, veriler)
                .getView(0, null, liste);
        assertEquals("Komedi Dizileri", metin(satir, R.id.title));
        assertEquals("2 Soru", metin(satir, R.id.subtitle));
    }

    @Test
    public void anaEkranBanneriReklamCercevesinde() {
        MainActivity ekran = Ekran.ac(MainActivity.class);
        FrameLayout cerceve = ekran.findViewById(R.id.adview);
        // The banner frame must hold exactly one child, an AdView.
        assertEquals(1, cerceve.getChildCount());
        assertTrue(cerceve.getChildAt(0) instanceof AdView);

        // The stored counter reads 0 after one call and 1 after a second.
        AdmobAds.BackPressedCtrlAdmob(ekran);
        assertEquals(0, AdmobAds.GetSharedPrefForAdmob(ekran));
        AdmobAds.BackPressedCtrlAdmob(ekran);
        assertEquals(1, AdmobAds.GetSharedPrefForAdmob(ekran));
    }
}
