/*
 * AppIntro screen that forwards straight to SplashActivity: onCreate starts it and calls finish
 * before applying the skip, progress and vibration settings. The Done button also opens
 * SplashActivity and finishes. Skip and slide changes only call the AppIntro base methods.
 */
package com.garvitec.grimecartoon.pictures;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.github.paolorotolo.appintro.AppIntro;

public class IntroActivity extends AppIntro {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SharedPreferences sharedPreferences = getSharedPreferences("ref",MODE_PRIVATE);

        SharedPreferences.Editor ref=sharedPreferences.edit();

        // finish only marks the activity to close once onCreate returns, so the settings calls
        // below still run.
        startActivity(new Intent(this, SplashActivity.class));
        finish();

        // Show Skip/Done button.
        showSkipButton(true);
        setProgressButtonEnabled(true);

        // Turn vibration on and set intensity.
        setVibrate(true);
        setVibrateIntensity(30);
    }

    @Override
    public void onDonePressed(Fragment currentFragment) {
        super.onDonePressed(currentFragment);
        startActivity(new Intent(this, SplashActivity.class));
        finish();    }

    @Override
    public void onSkipPressed(Fragment currentFragment) {
        super.onSkipPressed(currentFragment);
    }

    @Override
    public void onSlideChanged(Fragment oldFragment, Fragment newFragment) {
        super.onSlideChanged(oldFragment, newFragment);
    }
}
