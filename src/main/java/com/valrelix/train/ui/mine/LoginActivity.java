/*
 * Single-fragment activity that hosts LoginFragment and returns 0 from getLayoutRes. Launcher
 * builds its Intent, storing under the key extra a FragmentExtra that holds the optional title,
 * the fragment class and the argument pairs. findCachedViewById keeps findViewById results by id.
 */
package com.valrelix.train.ui.mine;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.garravio.base.ui.pub.SingleFragmentActivity;

import java.util.HashMap;

import kotlin.Pair;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class LoginActivity extends SingleFragmentActivity {
    /**
     * Created on first lookup; maps each looked-up view id to the View found for it.
     */
    private HashMap _$_findViewCache;
    public static final Launcher launcher = new Launcher((DefaultConstructorMarker) null);

    @Override
    public int getLayoutRes() {
        return 0;
    }

    @Override
    public View findCachedViewById(int i) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(i));
        if (view != null) {
            return view;
        }
        // A miss, which includes an earlier null result, searches the layout again and overwrites
        // the entry.
        View findViewById = findViewById(i);
        this._$_findViewCache.put(Integer.valueOf(i), findViewById);
        return findViewById;
    }

    public static final class Launcher {
        // Bit 1 of the mask marks the title as left out by the caller.
        public static Intent createIntent$default(Launcher launcher, Context context, String title, Pair[] args, int mask, Object marker) {
            // Example: a mask of 2 builds the intent with a null title whatever title was passed,
            // while a mask of 0 keeps the given title.
            if ((mask & 2) != 0) {
                title = null;
            }
            return launcher.createIntent(context, title, args);
        }

        private Launcher() {
        }

        public final Intent createIntent(Context context, String title, Pair<String, ? extends Object>... args) {
            Intrinsics.checkParameterIsNotNull(context, "ctx");
            Intrinsics.checkParameterIsNotNull(args, "args");
            Intent putExtra = new Intent(context, LoginActivity.class).putExtra("extra", new SingleFragmentActivity.FragmentExtra(title, LoginFragment.class, args));
            Intrinsics.checkExpressionValueIsNotNull((Object) putExtra, "Intent(ctx, LoginActivit…agment::class.java,args))");
            return putExtra;
        }

        /**
         * Public constructor used for the static launcher field; it only chains to the private
         * one.
         */
        public Launcher(DefaultConstructorMarker marker) {
            this();
        }
    }
}
