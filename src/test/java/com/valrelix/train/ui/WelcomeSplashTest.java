/*
 * Checks where WelcomeActivity sends the user and how SplashActivity's pages behave. next()
 * asserts that the activity has finished and returns the class name of the activity it started.
 * AppTest.newProcess sets the splash flag to true before each test, and pressing start on the
 * splash clears it.
 */
package com.valrelix.train.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.valrelix.train.AppTest;
import com.valrelix.train.R;
import com.valrelix.train.ui.mine.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppConfig;
import unnamed.PreferenceHelper;

public class WelcomeSplashTest extends AppTest {
    private static String next(Activity activity) {
        assertTrue(activity.isFinishing());
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void welcomeRoutesByFirstLaunchAndLogin() {
        // With the flag set, the route is splash. With it cleared and no account, login. After
        // signIn, index. Each step keeps the state left by the step before.
        assertEquals(SplashActivity.class.getName(), next(Robolectric.buildActivity(WelcomeActivity.class).setup().get()));
        PreferenceHelper.instance.putBoolean(AppConfig.INSTANCE.getSplashFlagKey(), false);
        assertEquals(LoginActivity.class.getName(), next(Robolectric.buildActivity(WelcomeActivity.class).setup().get()));
        signIn("13800000002");
        assertEquals(IndexActivity.class.getName(), next(Robolectric.buildActivity(WelcomeActivity.class).setup().get()));
    }

    @Test
    public void splashShowsStartOnTheLastPageOnly() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ConvenientBanner banner = splash.findViewById(R.id.cbSplash);
        ViewPager pager = (ViewPager) banner.getChildAt(0);
        assertEquals(3, pager.getAdapter().getCount());
        // The banner's second child holds one indicator per page.
        assertEquals(3, ((ViewGroup) banner.getChildAt(1)).getChildCount());
        List<View> starts = new ArrayList<>();
        // The pager keeps only nearby pages as children, so each page is made current in turn and
        // its visible start views are collected. A view seen twice is counted once, and exactly
        // one must be found across all three pages.
        for (int page = 0; page < 3; page++) {
            pager.setCurrentItem(page, false);
            shadowOf(Looper.getMainLooper()).idle();
            for (int i = 0; i < pager.getChildCount(); i++) {
                View start = pager.getChildAt(i).findViewById(R.id.tvStart);
                if (start.getVisibility() == View.VISIBLE && !starts.contains(start)) {
                    starts.add(start);
                }
            }
        }
        assertEquals(1, starts.size());
        starts.get(0).performClick();
        // Pressing start clears the first-launch flag and goes to login.
        assertFalse(PreferenceHelper.instance.getBoolean(AppConfig.INSTANCE.getSplashFlagKey()));
        assertEquals(LoginActivity.class.getName(), next(splash));
    }
}
