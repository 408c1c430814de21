/*
 * Splash screen that plays a bundled raw video and, after a fixed 8-second timer, opens
 * MainActivity and finishes. The timer does not wait for the video to end.
 */
package com.braritor;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.app.AppCompatActivity;
import android.widget.VideoView;

public class splash_ekran extends AppCompatActivity {
    CountDownTimer countDownTimer;

    @Override
    protected void onDestroy() {
        // Cancelling stops onFinish from opening MainActivity after this screen is gone. The timer
        // is always assigned in onCreate, so it is set by now.
        countDownTimer.cancel();
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_ekran);
        VideoView videoHolder = (VideoView) findViewById(R.id.girisvideo);
        Uri video = Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.giris);
        videoHolder.setVideoURI(video);
        videoHolder.start();
        // 8000 ms total, with a tick every 1000 ms; the ticks do nothing, so only onFinish
        // matters.
        countDownTimer = new CountDownTimer(8000, 1000) {

            public void onTick(long millisUntilFinished) {
            }

            public void onFinish() {
                Intent intent = new Intent(splash_ekran.this, MainActivity.class);
                startActivity(intent);
                finish();
            }
        }.start();
    }
}
