/*
 * Hosts a WebView that loads the page named by the "url" argument, adding platform, user id and
 * token query parameters the URL lacks. onViewReady wires the clients and settings, then loads the
 * page; link taps load in the same view, except tel: links, which open the dialer. Every view is
 * reached through findViewCached, whose cache is cleared in onDestroyView, and the lifecycle
 * methods forward pause, resume, state saving and destruction to the WebView. ProgressClient shows
 * the progress bar while a page loads and hides it at 100.
 */
package com.garravio.base.ui.pub;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.garravio.base.ui.base.BaseFragment;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import unnamed.AccountManager;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import unnamed.Logger;
import unnamed.R;
import unnamed.ViewExtensionsKt2;

/**
 * A simple {@link Fragment} subclass.
 */
public class WebFragment extends BaseFragment {


    public WebFragment() {
    }

    /**
     * Insertion order is kept, so appended parameters follow the order platform, user_id, token.
     */
    private final Map<String, String> extraParams = new LinkedHashMap<>();

    @Override
    protected void onViewReady(View view) {
        ((WebView) findViewCached(R.id.webView)).setWebChromeClient(new ProgressClient());
        ((WebView) findViewCached(R.id.webView)).setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // tel: URLs go to the dialer; a failure to start it is only logged, and the page
                // is reloaded instead of navigating.
                if (url.startsWith("tel:")) {
                    try {
                        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
                        startActivity(intent);
                    } catch (Exception e) {
                        Logger.error(e, "");
                    }
                    view.reload();
                } else openUrl(view, url);
                // Returning true stops the WebView from handling the URL itself; every other URL
                // was already loaded through openUrl.
                return true;
            }
        });
        WebSettings webSettings = ((WebView) findViewCached(R.id.webView)).getSettings();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        webSettings.setSupportZoom(false);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);

        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);

        webSettings.setBuiltInZoomControls(true);
        // The marker is prepended and the default agent string kept after it.
        webSettings.setUserAgentString("jjys_app_user_android " + webSettings.getUserAgentString());


        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setDomStorageEnabled(true);
        // The "url" argument is required; with no arguments getArguments() returns null and this
        // line throws.
        Uri uri = Uri.parse(getArguments().getString("url"));
        extraParams.put("platform", "1");
        extraParams.put("user_id", String.valueOf(AccountManager.INSTANCE.getUserId()));
        extraParams.put("token", String.valueOf(AccountManager.INSTANCE.getToken()));
        Uri.Builder builder = uri.buildUpon();
        for (Map.Entry<String, String> item : extraParams.entrySet()) {
            if (uri.getQueryParameter(item.getKey()) == null)
                builder.appendQueryParameter(item.getKey(), item.getValue());
        }
        uri = builder.build();
        // the query holds the user's token, so it is left out of the log
        Logger.debug("url=====" + uri.buildUpon().clearQuery().build().toString());
        ((WebView) findViewCached(R.id.webView)).loadUrl(uri.toString());
    }

    /**
     * Public hook used for every in-page navigation; overriding it changes how tapped links load.
     */
    public void openUrl(WebView webView, String url) {
        webView.loadUrl(url);
    }

    private int historyDepth;

    public final boolean canGoBack2() {
        return ((WebView) findViewCached(R.id.webView)).canGoBack();
    }

    /**
     * historyDepth counts back steps taken and drops to 0 once the WebView has no more history.
     */
    public final void goBack2() {
        ((WebView) findViewCached(R.id.webView)).goBack();
        historyDepth++;
        if (!((WebView) findViewCached(R.id.webView)).canGoBack()) {
            historyDepth = 0;
        }
    }

    public static final Companion Companion = new Companion(null);

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_web;
    }

    @Override
    public void clearViewCache() {
        if (null != views) views.clear();
    }

    private HashMap views;

    /**
     * Before the view exists getView() is null, so null is returned without caching, letting a
     * later call find the view; found views stay keyed by id until clearViewCache.
     */
    @Override
    public View findViewCached(int viewId) {
        if (null == views) views = new HashMap();
        View view = (View) views.get(viewId);
        if (null == view) {
            View v = getView();
            view = null == v ? null : v.findViewById(viewId);
            if (null != v) views.put(viewId, view);
        }
        return view;
    }


    @Override
    public View createPlaceholderView() {
        // Returns a new WebView bound to the fragment's context, separate from the one in the
        // layout.
        return new WebView(getContext());
    }

    @Override
    public void onDestroy() {
        // After onDestroyView has cleared the cache and the fragment's view is gone, this lookup
        // returns null and the null check skips the destroy.
        WebView webView = ((WebView) findViewCached(R.id.webView));
        if (null != webView) webView.destroy();
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        WebView webView = ((WebView) findViewCached(R.id.webView));
        if (null != webView) webView.destroy();
        super.onDestroyView();
        // Cleared after super so a later lookup cannot return views from the old hierarchy.
        clearViewCache();
    }

    @Override
    public void onPause() {
        super.onPause();
        WebView webView = ((WebView) findViewCached(R.id.webView));
        if (null != webView) webView.onPause();
    }

    @Override
    public void onResume() {
        // The WebView is resumed before the base class, and in onPause paused after it.
        WebView webView = ((WebView) findViewCached(R.id.webView));
        if (null != webView) webView.onResume();
        super.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        WebView webView = ((WebView) findViewCached(R.id.webView));
        // Saves the WebView's back/forward history into the same bundle.
        if (null != webView) webView.saveState(outState);
    }

    public final class ProgressClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int progress) {
            // At 100 the bar is hidden; below that it is made visible again if gone (visibility 8
            // is View.GONE) and its progress set.
            if (progress == 100) {
                ProgressBar progressBar = ((ProgressBar) findViewCached(R.id.progressBar));
                if (null != progressBar) ViewExtensionsKt2.setGone(progressBar);
            } else {
                ProgressBar progressBar = ((ProgressBar) findViewCached(R.id.progressBar));
                if (Intrinsics.areEqual(progressBar == null ? null : progressBar.getVisibility(), 8)) {
                    ProgressBar progressBar1 = ((ProgressBar) findViewCached(R.id.progressBar));
                    if (null != progressBar1) ViewExtensionsKt2.setVisible(progressBar1);
                }
                if (null != ((ProgressBar) findViewCached(R.id.progressBar))) {
                    ((ProgressBar) findViewCached(R.id.progressBar)).setProgress(progress);
                }
            }
            super.onProgressChanged(view, progress);
        }
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
