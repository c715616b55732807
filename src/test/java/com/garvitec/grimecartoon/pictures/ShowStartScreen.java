/*
 * Drives the app's start by hand under Robolectric. It builds IntroActivity with the launcher
 * intent, takes the intent that activity started and builds SplashActivity from that same intent,
 * then prints every view of the splash window as an indented tree.
 */
package com.garvitec.grimecartoon.pictures;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start (not a test; see README): launches IntroActivity as the launcher does, follows the
 * intent it starts into SplashActivity, and prints the views that screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class ShowStartScreen {

    @Test
    public void start() {
        // It finishes in onCreate, so, as on a device, its lifecycle stops there.
        IntroActivity intro = Robolectric.buildActivity(IntroActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).create().get();
        // The intent is taken off the started queue and reused as it is, so SplashActivity sees
        // exactly what IntroActivity sent.
        Intent next = shadowOf(intro).getNextStartedActivity();
        System.out.println("IntroActivity started " + next.getComponent().getClassName()
                + (intro.isFinishing() ? " and finished" : ""));
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, next).setup().get();
        print(splash.getWindow().getDecorView(), "");
    }

    private static void print(View view, String indent) {
        // For example, a hidden TextView with an id prints its class, id=name, text="..." and
        // (gone), while a visible view with no id and no text prints just its class name.
        String id = view.getId() == View.NO_ID ? "" : " id=" + view.getResources().getResourceEntryName(view.getId());
        String text = view instanceof TextView ? " text=\"" + ((TextView) view).getText() + "\"" : "";
        String shown = view.getVisibility() == View.VISIBLE ? "" : view.getVisibility() == View.GONE ? " (gone)" : " (invisible)";
        System.out.println(indent + view.getClass().getSimpleName() + id + text + shown);
        if (view instanceof ViewGroup) {
            // Children print depth-first, indented two more spaces per level.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
