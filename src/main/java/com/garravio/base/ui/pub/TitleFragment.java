/*
 * Shows the host activity's title with an optional text appearance and a back icon whose click
 * goes to a listener. The three setters only store values that onViewReady applies once, when the
 * view is made, so the style and icon must be set before that. setTitleText is the way to change
 * the text afterwards.
 */
package com.garravio.base.ui.pub;

import android.support.v4.widget.TextViewCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garravio.base.ui.base.BaseFragment;

import unnamed.R;

/**
 * The title bar that BaseActivity puts in its toolbar: the page's title and a back icon.
 */
public class TitleFragment extends BaseFragment {
    private int titleStyle;

    private int backIcon;

    private OnBackClickListener onBackClickListener;

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_title;
    }

    @Override
    protected void onViewReady(View view) {
        super.onViewReady(view);
        TextView tvTitle = view.findViewById(R.id.tvTitle);
        // 0 means no style was set, which keeps the layout's own appearance.
        if (titleStyle != 0) {
            TextViewCompat.setTextAppearance(tvTitle, titleStyle);
        }
        tvTitle.setText(getActivity().getTitle());
        ImageView ivBack = view.findViewById(R.id.ivBack);
        ivBack.setImageResource(backIcon);
        // The field is read at click time, so a listener set after the view exists still gets the
        // clicks.
        ivBack.setOnClickListener(v -> onBackClickListener.onBackClick(v));
    }

    public final void setTitleStyle(int titleStyle) {
        this.titleStyle = titleStyle;
    }

    public final void setBackIcon(int backIcon) {
        this.backIcon = backIcon;
    }

    public final void setOnBackClickListener(OnBackClickListener listener) {
        this.onBackClickListener = listener;
    }

    public final void setTitleText(CharSequence title) {
        View view = getView();
        // Before the view exists, or once it is gone, the new title is dropped.
        if (view != null) {
            ((TextView) view.findViewById(R.id.tvTitle)).setText(title);
        }
    }

    public interface OnBackClickListener {
        void onBackClick(View view);
    }
}
