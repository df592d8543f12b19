/*
 * Launches the manifest's launcher activity under Robolectric and follows each activity that
 * finishes to the activity it started, stopping at the first screen that stays open. It then
 * collects that screen's visible, non-empty texts after its class name, writes them to
 * target/screen.txt and stdout, and asserts that the screen is SplashActivity.
 */
package com.valrelix.train;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valrelix.train.ui.SplashActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Starts the app as Android does: the application from the manifest, then its launcher activity,
 * against the API stand-in on loopback; writes what the screen it lands on shows to
 * target/screen.txt.
 */
public class AppStart extends AppTest {
    @Test
    public void start() throws Exception {
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity screen = null;
        // The loop stops at the first activity that is not finishing. For example, a launcher that
        // starts SplashActivity and then finishes takes a second pass, where the started intent is
        // built instead.
        while (screen == null || screen.isFinishing()) {
            intent = screen == null ? intent : shadowOf(screen).getNextStartedActivity();
            screen = (Activity) Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
            // Runs the main looper's posted work, so a finish or start queued after setup is seen
            // by the isFinishing check.
            shadowOf(Looper.getMainLooper()).idle();
        }
        StringBuilder shown = new StringBuilder(screen.getClass().getSimpleName()).append('\n');
        texts(screen.getWindow().getDecorView(), shown);
        Files.write(new File("target/screen.txt").toPath(), shown.toString().getBytes(StandardCharsets.UTF_8));
        System.out.print(shown);
        assertEquals(SplashActivity.class, screen.getClass());
    }

    /**
     * Depth-first and pre-order, so texts come out in layout order. A view inside a hidden parent
     * fails isShown, so it adds nothing even though it is still visited.
     */
    private static void texts(View view, StringBuilder shown) {
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            shown.append(((TextView) view).getText()).append('\n');
        }
        // The instanceof test in the loop condition gives leaf views zero iterations.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts(((ViewGroup) view).getChildAt(i), shown);
        }
    }
}
