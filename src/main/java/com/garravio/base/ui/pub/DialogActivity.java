package com.garravio.base.ui.pub;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import java.util.HashMap;

import unnamed.DefaultConstructorMarker;
import unnamed.R;
import unnamed.TextViewUtils;

public class DialogActivity extends SingleFragmentActivity {
    public static final Companion Companion = new Companion(null);

    private HashMap views;

    @Override
    public int getLayoutId() {
        return R.layout.activity_dialog;
    }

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
    public void initViews() {
        super.initViews();
        getToolbar().setBackgroundColor(Color.WHITE);
        findCachedViewById(R.id.custom_view).post(() -> TextViewUtils.setTextColor((TextView) findCachedViewById(R.id.tvTitle), Color.BLACK));
    }

    @Override
    public int getNavIcon() {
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
