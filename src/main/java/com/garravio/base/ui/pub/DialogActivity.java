/*
 * Shows a single fragment in a dialog-styled screen: it supplies the activity_dialog layout and a
 * clear icon for the back button, turns the toolbar white after the base setup in initView, then
 * sets the title text black, reaching views through a per-activity cache keyed by id.
 */
package com.garravio.base.ui.pub;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import java.util.HashMap;

import kotlin.jvm.internal.DefaultConstructorMarker;
import unnamed.R;

public class DialogActivity extends SingleFragmentActivity {
    public static final Companion Companion = new Companion(null);

    private HashMap views;

    @Override
    public int getLayoutId() {
        return R.layout.activity_dialog;
    }

    /**
     * Looks the id up once and keeps the result; a null result is stored too, but get then returns
     * null again, so the lookup simply repeats next time.
     */
    @Override
    public View findCachedViewById(int viewId) {
        if (null == views) views = new HashMap();
        View view = (View) views.get(viewId);
        if (null == view) {
            view = findViewById(viewId);
            views.put(viewId, view);
        }
        return view;
    }

    @Override
    public void initView() {
        super.initView();
        getToolbar().setBackgroundColor(Color.WHITE);
        // Posted so the black title colour is applied after initView returns; neither lookup is
        // null-checked, so both ids must exist in this layout.
        findCachedViewById(R.id.custom_view).post(() -> ((TextView) findCachedViewById(R.id.tvTitle)).setTextColor(Color.BLACK));
    }

    @Override
    public int getBackIcon() {
        return R.drawable.ic_clear;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
