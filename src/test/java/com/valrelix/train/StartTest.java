package com.valrelix.train;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.valrelix.train.ui.SplashActivity;
import com.valrelix.train.ui.WelcomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.AppContext;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void firstLaunchOpensSplash() {
        Application app = RuntimeEnvironment.getApplication();
        assertEquals(TinkerApp.class, app.getClass());
        assertEquals(app, AppContext.getApplication());
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        Intent next = shadowOf(welcome).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), next.getComponent().getClassName());
    }
}
