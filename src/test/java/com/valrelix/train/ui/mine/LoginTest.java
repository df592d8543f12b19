/*
 * Drives LoginActivity against the local ApiServer. It covers requesting a code with the 60-second
 * countdown on the button, refusals and network errors shown as toasts, sign-in with phone and
 * code, and the agreement link. Checks on empty fields compare the toast against each field's
 * hint, so the expected text follows the layout. server.lastCode reads the code the server issued,
 * so no fixed code is needed.
 */
package com.valrelix.train.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;

import com.valrelix.train.AppTest;
import com.valrelix.train.ResourceIds.ViewIds;
import com.valrelix.train.ui.IndexActivity;
import com.valrelix.train.ui.WebActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.ServerSocket;
import java.time.Duration;

import unnamed.AccountManager;

public class LoginTest extends AppTest {
    private static final String PHONE = "13800138000";

    private LoginActivity activity;

    private LoginActivity open() {
        // Started through the class's own launcher intent, with null as its second argument.
        activity = Robolectric.buildActivity(LoginActivity.class, LoginActivity.launcher.createIntent(RuntimeEnvironment.getApplication(), null)).setup().get();
        return activity;
    }

    private EditText field(int id) {
        return activity.findViewById(id);
    }

    private void toasted(String text) {
        idleUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void codeIsSentAndTheButtonCountsDown() {
        open();
        Button code = activity.findViewById(ViewIds.btnAction);
        code.performClick();
        // With no phone, the hint is toasted and the server issues no code.
        toasted(field(ViewIds.etPhone).getHint().toString());
        assertNull(server.lastCode(PHONE));
        field(ViewIds.etPhone).setText(PHONE);
        code.performClick();
        toasted("发送成功");
        assertFalse(code.isEnabled());
        // While counting down, the button is disabled and its text ends in S. After 61 s of looper
        // time it shows its default label and is enabled again.
        assertTrue(code.getText().toString().endsWith("S"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals("获取验证码", code.getText().toString());
        assertTrue(code.isEnabled());
    }

    @Test
    public void refusedCodeToastsTheServersMessage() {
        open();
        // A three-digit phone is sent and refused by the server. The server's message is toasted
        // and the loading dialog is hidden.
        field(ViewIds.etPhone).setText("123");
        activity.findViewById(ViewIds.btnAction).performClick();
        toasted("请输入正确的手机号");
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void networkFailureToastsAndHidesTheLoading() throws Exception {
        // Binding to port 0 and closing the socket leaves a port with nothing listening, so the
        // request cannot connect.
        try (ServerSocket closed = new ServerSocket(0)) {
            System.setProperty("train.api.base", "http://127.0.0.1:" + closed.getLocalPort() + "/api/");
        }
        open();
        field(ViewIds.etPhone).setText(PHONE);
        activity.findViewById(ViewIds.btnAction).performClick();
        toasted("网络连接失败，请检查网络后重试");
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void signInNeedsBothFieldsThenOpensTheIndex() {
        open();
        // An empty phone toasts the phone hint. With a phone but no code, the code hint is toasted
        // instead.
        activity.findViewById(ViewIds.btnSub).performClick();
        toasted(field(ViewIds.etPhone).getHint().toString());
        field(ViewIds.etPhone).setText(PHONE);
        activity.findViewById(ViewIds.btnAction).performClick();
        toasted("发送成功");
        activity.findViewById(ViewIds.btnSub).performClick();
        toasted(field(ViewIds.etCode).getHint().toString());
        field(ViewIds.etCode).setText(server.lastCode(PHONE));
        // The IME done action on the code field submits like the button. The loading dialog shows
        // until the activity finishes and is hidden afterwards.
        field(ViewIds.etCode).onEditorAction(EditorInfo.IME_ACTION_DONE);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        idleUntil(activity::isFinishing);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(AccountManager.INSTANCE.isLoggedIn());
        assertEquals(IndexActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // back at login, the saved phone is filled in
        open();
        idleUntil(() -> PHONE.equals(field(ViewIds.etPhone).getText().toString()));
    }

    @Test
    public void wrongCodeToastsAndStays() {
        open();
        field(ViewIds.etPhone).setText(PHONE);
        // A code the server did not issue is refused. The activity stays open and nobody is logged
        // in.
        field(ViewIds.etCode).setText("000000");
        activity.findViewById(ViewIds.btnSub).performClick();
        toasted("验证码错误");
        assertFalse(activity.isFinishing());
        assertFalse(AccountManager.INSTANCE.isLoggedIn());
    }

    @Test
    public void agreementOpensItsPage() {
        open();
        activity.findViewById(ViewIds.tvService).performClick();
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        // The agreement link starts WebActivity, and webUrl reads the page url from its extra.
        assertEquals("https://m.service-platform.example/agreement.html", webUrl(web));
    }
}
