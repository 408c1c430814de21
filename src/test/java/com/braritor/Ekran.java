package com.braritor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.Socket;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Runs the app's screens as a user reaches them: brings up the quiz API replacement (stubs/api) as
 * its own process once per JVM, opens the screens that the app starts and waits for their
 * requests.
 */
final class Ekran {
    private static final AtomicInteger sayac = new AtomicInteger();

    private Ekran() {
    }

    static void apiBaslat() throws Exception {
        if (acik(80)) {
            return;
        }
        final Process api = new ProcessBuilder(System.getProperty("java.home") + "/bin/java",
                System.getProperty("api.dir") + "/QuizApi.java", System.getProperty("api.dir"),
                System.getProperty("api.work")).inheritIO().start();
        Runtime.getRuntime().addShutdownHook(new Thread(api::destroy));
        for (int i = 0; i < 600 && !(acik(80) && acik(443)); i++) {
            Thread.sleep(100);
        }
    }

    private static boolean acik(int port) {
        try (Socket s = new Socket("127.0.0.1", port)) {
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    static <T extends Activity> T ac(Class<T> ekran, Intent intent) {
        return Robolectric.buildActivity(ekran, intent).setup().get();
    }

    static <T extends Activity> T ac(Class<T> ekran) {
        return ac(ekran, new Intent(RuntimeEnvironment.getApplication(), ekran));
    }

    /** The next intent the app started; for a screen of this app, of the given class. */
    static Intent sonraki(Class<? extends Activity> beklenen) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("nothing started, expected " + beklenen, intent);
        if (beklenen != null) {
            assertEquals(beklenen.getName(), intent.getComponent().getClassName());
        }
        return intent;
    }

    /** Opens the next screen the app started, which must be of the given class. */
    static <T extends Activity> T gec(Class<T> beklenen) {
        return ac(beklenen, sonraki(beklenen));
    }

    /**
     * Runs the main looper until the condition holds, while background requests finish; the clock
     * moves on 20 ms a round, so that frames are laid out.
     */
    static void bekle(Callable<Boolean> kosul) throws Exception {
        for (int i = 0; i < 300; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (kosul.call()) {
                return;
            }
            Thread.sleep(50);
        }
        fail("timed out");
    }

    /** The screen's list, once its request has filled it. */
    static ListView liste(Activity ekran) throws Exception {
        ListView liste = ekran.findViewById(R.id.liste);
        bekle(() -> liste.getAdapter() != null);
        return liste;
    }

    static void sure(int saniye) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(saniye));
    }

    /** Opens MainActivity's popup menu through hambergericon; returns its content. */
    static View menu(MainActivity ekran) {
        ekran.findViewById(R.id.hambergericon).performClick();
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    /** Answers "Evet" on the latest dialog. */
    static void evet() {
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static SharedPreferences prefs(String ad) {
        return RuntimeEnvironment.getApplication().getSharedPreferences(ad, Context.MODE_PRIVATE);
    }

    static String api(String sorgu) throws Exception {
        URL url = new URL("http://quizapi.example/android/api/index.php?" + sorgu);
        try (BufferedReader r = new BufferedReader(new InputStreamReader(url.openStream(), StandardCharsets.UTF_8))) {
            return r.readLine();
        }
    }

    static String yeniAd() {
        return "k" + System.nanoTime() % 1000000000L + sayac.incrementAndGet();
    }

    /**
     * Registers a new user on the API and stores the answer in prefs userdata as kayitol does, so
     * a test starts signed in. Returns the apicode.
     */
    static String girisYap() throws Exception {
        String ad = yeniAd();
        String[] s = api("get=register&email=" + URLEncoder.encode(ad + "@ornek.com", "UTF-8")
                + "&password=sifre1&username=" + ad + "&age=20").split("-");
        prefs("userdata").edit().putString("apicode", s[1]).putString("username", s[2]).putString("point", s[3])
                .putString("avatar", s[4]).putString("joker", s[5]).putString("email", s[6]).putString("yas", s[7])
                .commit();
        return s[1];
    }
}
