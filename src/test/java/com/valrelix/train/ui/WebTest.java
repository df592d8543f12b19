/*
 * Opens WebActivity with a title and url in its intent, then checks how it builds the loaded url,
 * handles links, shows progress and goes back. Robolectric's ShadowWebView records loaded urls and
 * exposes the WebViewClient and WebChromeClient the activity installed, so the tests call those
 * clients directly.
 */
package com.valrelix.train.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.valrelix.train.AppTest;
import com.valrelix.train.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowWebView;

import kotlin.TuplesKt;

public class WebTest extends AppTest {
    private ActivityController<WebActivity> controller;

    /**
     * Keeps the controller in a field. Each test destroys the activity itself at its end.
     */
    private WebView open(String url) {
        Intent intent = WebActivity.companion.createIntent(RuntimeEnvironment.getApplication(), "月嫂培训", TuplesKt.to("url", url));
        controller = Robolectric.buildActivity(WebActivity.class, intent).setup();
        return controller.get().findViewById(R.id.webView);
    }

    @Test
    public void pageLoadsWithTheUsersParameters() {
        signIn("13800000003");
        WebView webView = open("https://m.training.example/a.html?user_id=7");
        assertEquals("月嫂培训", ((TextView) controller.get().findViewById(R.id.tvTitle)).getText().toString());
        // With a user signed in, the loaded url gains platform and token parameters, and the query
        // parameter already in the url is kept.
        Uri loaded = Uri.parse(shadowOf(webView).getLastLoadedUrl());
        assertEquals("1", loaded.getQueryParameter("platform"));
        assertEquals("7", loaded.getQueryParameter("user_id"));
        assertTrue(loaded.getQueryParameterNames().contains("token"));
        controller.destroy();
    }

    @Test
    public void linksProgressAndBack() {
        WebView webView = open("https://m.training.example/a.html");
        ShadowWebView shadow = shadowOf(webView);
        // A tel: link becomes a dial intent instead of being loaded in the WebView.
        shadow.getWebViewClient().shouldOverrideUrlLoading(webView, "tel:020-12345678");
        Intent dial = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:020-12345678", dial.getDataString());
        // A web link is loaded into the same WebView.
        shadow.getWebViewClient().shouldOverrideUrlLoading(webView, "https://m.training.example/b.html");
        assertEquals("https://m.training.example/b.html", shadow.getLastLoadedUrl());
        View progress = controller.get().findViewById(R.id.progressBar);
        // Progress 100 hides the bar, and any lower value shows it again.
        shadow.getWebChromeClient().onProgressChanged(webView, 100);
        assertEquals(View.GONE, progress.getVisibility());
        shadow.getWebChromeClient().onProgressChanged(webView, 30);
        assertEquals(View.VISIBLE, progress.getVisibility());
        // back steps through the page's history first, the toolbar's close icon too
        shadow.setCanGoBack(true);
        controller.get().onBackPressed();
        // With history, back calls goBack once and the activity stays open. Without history, the
        // ivBack icon finishes it.
        assertEquals(1, shadow.getGoBackInvocations());
        assertFalse(controller.get().isFinishing());
        shadow.setCanGoBack(false);
        controller.get().findViewById(R.id.ivBack).performClick();
        assertTrue(controller.get().isFinishing());
        controller.destroy();
    }
}
