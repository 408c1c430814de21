package com.braritor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.widget.ListView;

import com.braritor.Utils.AdmobRewardedAds;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The screens the app opens: jokerkazan, avatarsec, iletisim. */
@RunWith(RobolectricTestRunner.class)
public class YeniEkranlarTest {
    String apicode;

    @Before
    public void giris() throws Exception {
        Ekran.apiBaslat();
        apicode = Ekran.girisYap();
    }

    @Test
    public void odulluReklamJokerKazandirir() throws Exception {
        Ekran.ac(MainActivity.class).findViewById(R.id.jokerkazan).performClick();
        jokerkazan ekran = Ekran.gec(jokerkazan.class);
        ListView liste = ekran.findViewById(R.id.liste);
        assertEquals(1, liste.getCount());

        shadowOf(liste).performItemClick(0);
        assertEquals("Reklam henüz yüklenmedi. Biraz bekleyip tekrar deneyin.", ShadowToast.getTextOfLatestToast());
        assertEquals("3", Ekran.prefs("userdata").getString("joker", ""));

        AdmobRewardedAds.rewardedVideoAd.setLoaded(true);
        shadowOf(liste).performItemClick(0);
        assertEquals("4", Ekran.prefs("userdata").getString("joker", ""));
        String email = Ekran.prefs("userdata").getString("email", "");
        Ekran.bekle(() -> "4".equals(Ekran.api("get=login&email=" + email + "&password=sifre1").split("-")[5]));
    }

    @Test
    public void secilenAvatarSaklanirVeAnaEkranaDonulur() throws Exception {
        Ekran.ac(bilgilerim.class).nav_user_profile.performClick();
        avatarsec ekran = Ekran.gec(avatarsec.class);
        assertEquals(39, ekran.avatarlar.getCount());
        shadowOf(ekran.avatarlar).performItemClick(22);
        assertEquals("a23", Ekran.prefs("userdata").getString("avatar", ""));
        Ekran.bekle(() -> shadowOf(ekran.getApplication()).peekNextStartedActivity() != null);
        Ekran.sonraki(MainActivity.class);
        assertTrue(Ekran.api("get=user&apicode=" + apicode).endsWith("-a23"));
    }

    @Test
    public void iletisimMesajiMailOlarakGider() {
        iletisim ekran = Ekran.ac(iletisim.class);
        ekran.isim.setText("Mehmet");
        ekran.email.setText("mehmet@ornek.com");
        ekran.mesaj.setText("Uygulama çok güzel.");
        ekran.gonder.performClick();
        Intent mail = Ekran.sonraki(null);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        String adres = Uri.decode(mail.getDataString()).replace("\r\n", "\n");
        assertTrue(adres, adres.startsWith("mailto:questions@quizapp.example?"));
        assertTrue(adres, adres.contains("İsim : Mehmet\nE-Mail : mehmet@ornek.com\nMesaj : Uygulama çok güzel."));
    }
}
