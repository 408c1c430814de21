package com.braritor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import com.braritor.models.dizi;
import com.braritor.models.test;
import com.loopj.android.image.SmartImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Test lists, categories, the quiz, its jokers and the result, against stubs/api (stubs/api/veri.txt). */
@RunWith(RobolectricTestRunner.class)
public class QuizTest {
    String apicode;

    @Before
    public void giris() throws Exception {
        Ekran.apiBaslat();
        apicode = Ekran.girisYap();
    }

    /** Home tile, all tests, a tap on the given test: the quiz screen. */
    private static testekrani testiAc(String testId) throws Exception {
        Ekran.ac(MainActivity.class).findViewById(R.id.sorugor).performClick();
        ListView liste = Ekran.liste(Ekran.gec(testler.class));
        for (int i = 0; i < liste.getCount(); i++) {
            if (((test) liste.getItemAtPosition(i)).getid().equals(testId)) {
                shadowOf(liste).performItemClick(i);
            }
        }
        return Ekran.gec(testekrani.class);
    }

    /** The quiz screen of the given test, loaded. */
    private static testekrani teste(String testId) throws Exception {
        testekrani ekran = testiAc(testId);
        Ekran.bekle(() -> ekran.sorusayisi.getText().length() > 0);
        return ekran;
    }

    private static Button sik(testekrani ekran, String harf) {
        return new Button[] {ekran.asikki, ekran.bsikki, ekran.csikki, ekran.dsikki}["ABCD".indexOf(harf)];
    }

    private static String yanlisSik(testekrani ekran) {
        return ekran.strcevap.equals("A") ? "B" : "A";
    }

    private String apiJoker() throws Exception {
        return Ekran.api("get=login&email=" + Ekran.prefs("userdata").getString("email", "") + "&password=sifre1").split("-")[5];
    }

    @Test
    public void tumTestlerListelenirVeTiklananTestAcilir() throws Exception {
        Ekran.ac(MainActivity.class).findViewById(R.id.sorugor).performClick();
        Intent intent = Ekran.sonraki(testler.class);
        assertEquals("alldata", intent.getStringExtra("type"));
        testler testlerEkrani = Ekran.ac(testler.class, intent);
        assertTrue(testlerEkrani.url.startsWith("https://"));
        ListView liste = Ekran.liste(testlerEkrani);
        assertEquals(4, liste.getCount());
        View satir = liste.getAdapter().getView(2, null, liste);
        assertEquals("Bilim Kurgu Dizileri", ((android.widget.TextView) satir.findViewById(R.id.title)).getText().toString());
        assertEquals("3 Soru", ((android.widget.TextView) satir.findViewById(R.id.subtitle)).getText().toString());

        shadowOf(liste).performItemClick(2);
        Intent test = Ekran.sonraki(testekrani.class);
        assertEquals("3", test.getStringExtra("id"));
        testekrani ekran = Ekran.ac(testekrani.class, test);
        assertTrue(ekran.url.startsWith("https://"));
        Ekran.bekle(() -> ekran.sorusayisi.getText().length() > 0);
        assertEquals("1 / 3", ekran.sorusayisi.getText().toString());
        assertEquals("Romantik", ekran.asikki.getText().toString());
    }

    @Test
    public void kategoriTiklanincaTestleriAcilir() throws Exception {
        Ekran.menu(Ekran.ac(MainActivity.class)).findViewById(R.id.nav_diziler).performClick();
        kategoriler kategoriEkrani = Ekran.gec(kategoriler.class);
        assertTrue(kategoriEkrani.url.startsWith("https://"));
        ListView liste = Ekran.liste(kategoriEkrani);
        assertEquals(2, liste.getCount());
        assertEquals("Yabancı Diziler", ((dizi) liste.getItemAtPosition(1)).gettitle());
        SmartImageView resim = liste.getAdapter().getView(1, null, liste).findViewById(R.id.img);
        Ekran.bekle(() -> resim.getDrawable() != null);

        shadowOf(liste).performItemClick(1);
        ListView testler = Ekran.liste(Ekran.gec(testler.class));
        assertEquals(2, testler.getCount());
        assertEquals("Bilim Kurgu Dizileri", ((test) testler.getItemAtPosition(0)).gettitle());
        assertEquals("Polisiye Diziler", ((test) testler.getItemAtPosition(1)).gettitle());
    }

    @Test
    public void hepsiDogruysaTebriklerVeApininPuaniSaklanir() throws Exception {
        testekrani ekran = teste("2");
        sik(ekran, ekran.strcevap).performClick();
        assertNotNull(ekran.mp);
        ekran.ileri.performClick();
        assertEquals("2 / 2", ekran.sorusayisi.getText().toString());
        sik(ekran, ekran.strcevap).performClick();
        assertEquals("Doğru: 2 / Yanlış: 0", ekran.dsys.getText().toString());
        ekran.ileri.performClick();

        testsonuc sonuc = Ekran.gec(testsonuc.class);
        assertTrue(sonuc.url.startsWith("https://"));
        assertEquals("TEBRİKLER", sonuc.mesaj.getText().toString());
        assertEquals("Doğru Sayısı : 2", sonuc.dogru.getText().toString());
        assertEquals("Yanlış Sayısı : 0", sonuc.yanlis.getText().toString());
        Ekran.bekle(() -> "20".equals(Ekran.prefs("userdata").getString("point", "")));
        assertEquals(Ekran.prefs("userdata").getString("username", "") + "-20-a1", Ekran.api("get=user&apicode=" + apicode));

        sonuc.anamenu.performClick();
        assertEquals("alldata", Ekran.sonraki(testler.class).getStringExtra("type"));
    }

    @Test
    public void yanlisCevapDogruSikkiGosterirVeSayar() throws Exception {
        Ekran.prefs("userdata").edit().putString("joker", "0").commit();
        testekrani ekran = teste("1");
        String dogru = ekran.strcevap;
        sik(ekran, yanlisSik(ekran)).performClick();
        assertEquals(R.drawable.truebuttonstyle, shadowOf(sik(ekran, dogru).getBackground()).getCreatedFromResId());
        assertEquals(R.drawable.falsebuttonstyle, shadowOf(sik(ekran, yanlisSik(ekran)).getBackground()).getCreatedFromResId());
        assertEquals("Doğru: 0 / Yanlış: 1", ekran.dsys.getText().toString());
    }

    @Test
    public void sureBitinceSonrakiSoruyaGecer() throws Exception {
        testekrani ekran = teste("1");
        Ekran.sure(19);
        assertEquals("1 / 3", ekran.sorusayisi.getText().toString());
        Ekran.sure(2);
        assertEquals("2 / 3", ekran.sorusayisi.getText().toString());
    }

    @Test
    public void yuzdeElliIkiYanlisSikkiGizlerVeJokerDusurur() throws Exception {
        testekrani ekran = teste("1");
        ekran.joker5050.performClick();
        int gizli = 0;
        for (String harf : new String[] {"A", "B", "C", "D"}) {
            if (sik(ekran, harf).getVisibility() != View.VISIBLE) {
                gizli++;
            }
        }
        assertEquals(2, gizli);
        assertEquals(View.VISIBLE, sik(ekran, ekran.strcevap).getVisibility());
        assertEquals("2", ekran.jokerhakki.getText().toString());
        assertEquals("2", Ekran.prefs("userdata").getString("joker", ""));
        Ekran.bekle(() -> "2".equals(apiJoker()));
    }

    @Test
    public void jokerYoksaUyarir() throws Exception {
        Ekran.prefs("userdata").edit().putString("joker", "0").commit();
        testekrani ekran = teste("1");
        ekran.joker5050.performClick();
        assertEquals("Joker Hakkınız Bulunmamaktadır.", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, ekran.asikki.getVisibility());
    }

    @Test
    public void yanlisCevaptaJokerKabuluDogruSayilir() throws Exception {
        testekrani ekran = teste("2");
        String dogru = ekran.strcevap;
        String soruId = ekran.strid;
        sik(ekran, yanlisSik(ekran)).performClick();
        Ekran.evet();
        assertEquals("dogru", Ekran.prefs("testdata").getString("0", ""));
        assertEquals(dogru, Ekran.prefs("answerdata").getString(soruId, ""));
        assertEquals("2", Ekran.prefs("userdata").getString("joker", ""));
        Ekran.bekle(() -> "2".equals(apiJoker()));
    }

    @Test
    public void cozulmusTestGeriGonderilir() throws Exception {
        Ekran.api("get=point&testid=4&answers=9-A&apicode=" + apicode);
        testiAc("4");
        Ekran.bekle(() -> "Bu Testi Önceden Çözdünüz".equals(ShadowToast.getTextOfLatestToast()));
        ListView liste = Ekran.liste(Ekran.gec(testler.class));
        assertEquals("✅ Polisiye Diziler", ((test) liste.getItemAtPosition(3)).gettitle());
    }

    @Test
    public void sesKapaliysaSesCalinmaz() throws Exception {
        Ekran.prefs("appdata").edit().putString("ses", "-").commit();
        testekrani ekran = teste("2");
        sik(ekran, ekran.strcevap).performClick();
        assertNull(ekran.mp);
    }
}
