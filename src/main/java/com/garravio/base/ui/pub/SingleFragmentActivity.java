/*
 * Subclasses can swap the layout through getLayoutRes, but initView always puts the fragment into
 * R.id.content, so any such layout needs a view with that id. The activity's title is set from the
 * extra before the fragment is made, so the fragment and the title bar can read it.
 */
package com.garravio.base.ui.pub;

import android.support.v4.app.Fragment;
import android.view.View;

import com.garravio.base.ui.base.BaseActivity;

import java.io.Serializable;

import kotlin.Pair;
import unnamed.ActivityExtensionsKt;
import unnamed.R;

/**
 * Hosts the one fragment that the "extra" FragmentExtra names, with its title and the pairs as the
 * fragment's arguments.
 */
public class SingleFragmentActivity extends BaseActivity {

    /**
     * A subclass's own layout; 0 keeps this host's.
     */
    public int getLayoutRes() {
        return 0;
    }

    @Override
    public int getLayoutId() {
        // Any positive resource id wins; 0 or a negative value falls back to act_single_fragment.
        return getLayoutRes() > 0 ? getLayoutRes() : R.layout.act_single_fragment;
    }

    public View findCachedViewById(int id) {
        return findViewById(id);
    }

    @Override
    public void initView() {
        super.initView();
        // The extra must be present: without it the cast yields null and reading its title throws.
        FragmentExtra extra = (FragmentExtra) getIntent().getSerializableExtra("extra");
        setTitle(extra.title);
        // Fragment.instantiate needs the class to have a public no-argument constructor; the pairs
        // reach the fragment through getArguments().
        Fragment fragment = Fragment.instantiate(this, extra.fragmentClass.getName(), ActivityExtensionsKt.bundleOf(extra.args));
        // commitAllowingStateLoss lets the transaction through even if state was already saved;
        // the fragment is attached when the queued commit runs.
        getFm().beginTransaction().replace(R.id.content, fragment).commitAllowingStateLoss();
    }

    /**
     * Serializable so it can travel as an intent extra; each pair's value must be serializable as
     * well.
     */
    public static final class FragmentExtra implements Serializable {
        final String title;

        final Class<? extends Fragment> fragmentClass;

        final Pair<String, ? extends Object>[] args;

        public FragmentExtra(String title, Class<? extends Fragment> fragmentClass, Pair<String, ? extends Object>[] args) {
            this.title = title;
            this.fragmentClass = fragmentClass;
            this.args = args;
        }
    }
}
