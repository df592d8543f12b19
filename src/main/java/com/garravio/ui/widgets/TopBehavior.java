/*
 * Counterpart to RecyclerViewBehavior, set on a NestedScrollView: when a vertical nested scroll
 * starts from a sibling whose behavior is RecyclerViewBehavior, it records that sibling as
 * contentView and translates both views together. Scrolling toward the top drags them down once
 * the tagged RecyclerView inside contentView shows its first item at the top, scrolling down
 * raises them up to the scroll view's height, and lifting the finger snaps them a full height up
 * or back to 0. The references exist only between startScroll and stopScroll.
 */
package com.garravio.ui.widgets;

import android.content.Context;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.animation.FastOutSlowInInterpolator;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import unnamed.Resources;

public class TopBehavior extends CoordinatorLayout.Behavior implements View.OnTouchListener {
    private NestedScrollView scrollView;
    private View contentView;

    public TopBehavior() {
        super();
    }

    public TopBehavior(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    /**
     * Room left to move up after this dy, with translation taken as a magnitude: height 800,
     * translation -780 and dy 50 give -30.
     */
    private int getAvailableScroll(int yScrollDistance) {
        int top = scrollView.getHeight();
        int scrollTranslationY = (int) ViewCompat.getTranslationY(scrollView);
        return Math.abs(top) - Math.abs(scrollTranslationY) - Math.abs(yScrollDistance);
    }

    private void settleTranslation() {
        int screenHeight = scrollView.getHeight();
        // Snaps up only past three quarters of the height: height 800 gives a threshold of 600.
        if (Math.abs(scrollView.getTranslationY()) > screenHeight * 0.75)
            animateTranslation(-screenHeight);
        else
            animateTranslation(0);
    }

    private void setTranslation(float translationY) {
        ViewCompat.setTranslationY(scrollView, translationY);
        ViewCompat.setTranslationY(contentView, translationY);
    }

    /**
     * Top of the RecyclerView's first item, found by its tag string: 0 with no children, 1 when
     * item 0 is not laid out or any lookup fails, such as a missing tag; 1 makes preScroll ignore
     * upward scroll.
     */
    private int getFirstChildTop() {
        int scrollYPosition = 1;
        try {
            RecyclerView recyclerView = (RecyclerView) contentView.findViewWithTag(contentView.getContext().getString(Resources.Strings.recycler_view_tag));
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            int childCount = layoutManager.getChildCount();
            if (childCount == 0) return 0;
            View childAt = layoutManager.findViewByPosition(0);
            if (childAt != null) scrollYPosition = childAt.getTop();
        } catch (Exception e) {
            return 1;
        }
        return scrollYPosition;
    }

    private void animateTranslation(float translationY) {
        scrollView.animate().translationY(translationY).setInterpolator(new FastOutSlowInInterpolator()).setDuration(200).start();
        contentView.animate().translationY(translationY).setInterpolator(new FastOutSlowInInterpolator()).setDuration(200).start();
    }


    public void stopScroll(CoordinatorLayout coordinatorLayout,
                           NestedScrollView child, View view) {
        view.setOnTouchListener(null);
        scrollView = null;
        contentView = null;
    }

    public void preScroll(CoordinatorLayout coordinatorLayout, NestedScrollView child,
                          View target, int dx, int dy, int[] consumed) {
        float translationY;
        if (dy < 0) {
            int scrollPosition = getFirstChildTop();
            // List at its top: all of dy is consumed and both views move down by -dy.
            if (scrollPosition == 0) {
                consumed[1] = dy;
                translationY = ViewCompat.getTranslationY(child) - dy;
                setTranslation(translationY);
            } else if (scrollPosition < 0 && scrollPosition > dy) {
                consumed[1] = dy - scrollPosition;
                translationY = ViewCompat.getTranslationY(child) - dy + scrollPosition;
                setTranslation(translationY);
            }
        }
        if (dy > 0) {
            int scrollTranslationY = getAvailableScroll(dy);
            // Enough room: dy is consumed fully and the views rise by dy.
            if (scrollTranslationY >= 0) {
                consumed[1] = dy;
                translationY = ViewCompat.getTranslationY(child) - dy;
                setTranslation(translationY);
            } else {
                // Overshoot: height 800, translation -780 and dy 50 leave -30, so 20 is consumed
                // and the translation lands at -800, one full height.
                consumed[1] = dy - -scrollTranslationY;
                translationY = ViewCompat.getTranslationY(child) - dy - scrollTranslationY;
                setTranslation(translationY);
            }
        }
    }

    public boolean startScroll(CoordinatorLayout coordinatorLayout,
                               NestedScrollView child, View directTargetChild,
                               View target, int nestedScrollAxes) {
        // The cast in onStartNestedScroll needs this behavior to sit on a NestedScrollView; only
        // vertical scrolls from a RecyclerViewBehavior sibling are taken.
        boolean handled = ((nestedScrollAxes & ViewCompat.SCROLL_AXIS_VERTICAL) != 0) &&
                ((CoordinatorLayout.LayoutParams) directTargetChild.getLayoutParams()).getBehavior() instanceof RecyclerViewBehavior;
        if (handled) {
            this.scrollView = child;
            this.contentView = directTargetChild;
            target.setOnTouchListener(this);
        }
        return handled;
    }

    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout,
                                  View child, View target,
                                  int dx, int dy, int[] consumed) {
        preScroll(coordinatorLayout, (NestedScrollView) child, target, dx, dy, consumed);
    }

    @Override
    public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout,
                                       View child, View directTargetChild,
                                       View target, int nestedScrollAxes) {
        return startScroll(coordinatorLayout, (NestedScrollView) child, directTargetChild,
                target, nestedScrollAxes);
    }

    @Override
    public void onStopNestedScroll(CoordinatorLayout coordinatorLayout,
                                   View child, View target) {
        stopScroll(coordinatorLayout, (NestedScrollView) child, target);
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        int action = motionEvent.getAction();
        if (action == MotionEvent.ACTION_CANCEL || action == MotionEvent.ACTION_UP)
            settleTranslation();
        // false keeps the target's own touch handling running.
        return false;
    }
}
