package com.bigkoo.convenientbanner;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;

import java.util.List;

/**
 * Stand-in for ConvenientBanner (the banner library is not served): a ViewPager of pages made by
 * a holder creator, a row of indicator dots, turning to the next page every few milliseconds and
 * telling a listener which page was clicked.
 */
public class ConvenientBanner extends FrameLayout {
    public enum PageIndicatorAlign {
        ALIGN_PARENT_LEFT, ALIGN_PARENT_RIGHT, CENTER_HORIZONTAL
    }

    private final ViewPager pager;

    private final LinearLayout dots;

    private int[] dotIcons;

    private OnItemClickListener listener;

    private long interval;

    /**
     * Touching the banner does not pause this timer in this stub, unlike ConvenientBanner, which
     * stops turning on a touch down and starts again on release.
     */
    private final Runnable turn = new Runnable() {
        @Override
        public void run() {
            int count = pager.getAdapter() == null ? 0 : pager.getAdapter().getCount();
            if (count > 0) {
                // Going from the last page to the first is a plain setCurrentItem(0) in this stub,
                // so the pager scrolls back across every page, whereas ConvenientBanner with
                // looping on keeps scrolling forward onto the first page.
                pager.setCurrentItem((pager.getCurrentItem() + 1) % count);
            }
            postDelayed(this, interval);
        }
    };

    public ConvenientBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context);
        pager.setId(View.generateViewId());
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        dots = new LinearLayout(context);
        addView(dots, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showDots();
            }
        });
    }

    /**
     * Shows one page per item, each made by a new holder from the creator.
     */
    public <T> ConvenientBanner setPages(final CBViewHolderCreator<? extends Holder<T>> creator, final List<T> items) {
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return items.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, final int position) {
                Holder<T> holder = creator.createHolder();
                View page = holder.createView(getContext());
                holder.UpdateUI(getContext(), position, items.get(position));
                page.setOnClickListener(v -> {
                    if (listener != null) {
                        listener.onItemClick(position);
                    }
                });
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        showDots();
        return this;
    }

    /**
     * Indicator dots: the unselected page's drawable, then the selected one's.
     */
    public ConvenientBanner setPageIndicator(int[] icons) {
        dotIcons = icons;
        showDots();
        return this;
    }

    public ConvenientBanner setPageIndicatorAlign(PageIndicatorAlign align) {
        ((LayoutParams) dots.getLayoutParams()).gravity = Gravity.BOTTOM
                | (align == PageIndicatorAlign.ALIGN_PARENT_LEFT ? Gravity.LEFT : align == PageIndicatorAlign.ALIGN_PARENT_RIGHT ? Gravity.RIGHT : Gravity.CENTER_HORIZONTAL);
        dots.requestLayout();
        return this;
    }

    /**
     * Turns to the next page every interval ms, from the last page back to the first.
     */
    public ConvenientBanner startTurning(long interval) {
        this.interval = interval;
        removeCallbacks(turn);
        postDelayed(turn, interval);
        return this;
    }

    public ConvenientBanner setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
        return this;
    }

    public void setcurrentitem(int index) {
        pager.setCurrentItem(index);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(turn);
        super.onDetachedFromWindow();
    }

    private void showDots() {
        dots.removeAllViews();
        int count = pager.getAdapter() == null ? 0 : pager.getAdapter().getCount();
        for (int i = 0; dotIcons != null && i < count; i++) {
            ImageView dot = new ImageView(getContext());
            dot.setImageResource(dotIcons[i == pager.getCurrentItem() ? 1 : 0]);
            dot.setPadding(4, 4, 4, 4);
            dots.addView(dot);
        }
    }
}
