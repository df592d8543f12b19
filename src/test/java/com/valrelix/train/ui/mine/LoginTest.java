package com.valrelix.train.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.Button;
import android.widget.EditText;

import com.valrelix.train.AppTest;
import com.valrelix.train.ResourceIds.ViewIds;
import com.valrelix.train.ui.IndexActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import unnamed.AccountManager;

public class LoginTest extends AppTest {
    private ActivityController<LoginActivity> open() {
        return Robolectric.buildActivity(LoginActivity.class, LoginActivity.launcher.createIntent(RuntimeEnvironment.getApplication(), null)).setup();
    }

    @Test
    public void codeThenSignIn() {
        ActivityController<LoginActivity> controller = open();
        LoginActivity activity = controller.get();
        ((EditText) activity.findViewById(ViewIds.etPhone)).setText("13800138000");
        Button code = activity.findViewById(ViewIds.btnAction);
        code.performClick();
        idleUntil(() -> "发送成功".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(code.isEnabled());
        ((EditText) activity.findViewById(ViewIds.etCode)).setText(server.lastCode("13800138000"));
        activity.findViewById(ViewIds.btnSub).performClick();
        idleUntil(activity::isFinishing);
        assertTrue(AccountManager.INSTANCE.isLoggedIn());
        assertEquals(IndexActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        controller.destroy();
    }
}
