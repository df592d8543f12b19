/*
 * Drives a vertical drag that slides a container and a NestedScrollView sibling together. When a
 * nested vertical scroll starts from a sibling whose behavior is TopBehavior, startScroll records
 * both views and watches the target's touches; preScroll then spends scroll distance on
 * translating both views before or after the scroll view's own scrolling, and when the finger
 * lifts settleTranslation snaps them a full height up or back to 0. stopScroll drops the listener
 * and both references, so the helpers only work between start and stop.
 */
package com.garravio.ui.widgets;

import android.content.Context;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.animation.FastOutSlowInInterpolator;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

public class RecyclerViewBehavior extends CoordinatorLayout.Behavior implements View.OnTouchListener {

    /**
     * Set in startScroll and cleared in stopScroll; setTranslation and animateTranslation keep
     * both translations equal.
     */
    private ViewGroup container;
    private NestedScrollView scrollView;

    public RecyclerViewBehavior() {
        super();
    }

    public RecyclerViewBehavior(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    private void settleTranslation() {
        int height = scrollView.getHeight();
        // Past a quarter of the height the views finish sliding up by one full height, otherwise
        // they return: height 800 gives a threshold of 200.
        if (Math.abs(scrollView.getTranslationY()) > height * 0.25)
            animateTranslation(-height);
        else
            animateTranslation(0);
    }

    private void setTranslation(float translationY) {
        ViewCompat.setTranslationY(container, translationY);
        ViewCompat.setTranslationY(scrollView, translationY);
    }

    /**
     * Pixels still scrollable downward, from the first child's height plus margins, whose layout
     * params must be MarginLayoutParams; 0 when the content fits. Child 1000, inner height 600 and
     * scrollY 350 give 400 - 350 = 50.
     */
    private int getRemainingScroll() {
        View childAt = scrollView.getChildAt(0);
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) childAt.getLayoutParams();
        int childInnerHeight = childAt.getHeight() + layoutParams.topMargin + layoutParams.bottomMargin;
        int innerHeight = scrollView.getHeight() - (scrollView.getPaddingTop() + scrollView.getPaddingBottom());
        if (innerHeight >= childInnerHeight) return 0;
        int scrollYPosition = childInnerHeight - innerHeight;
        int scrollY = scrollView.getScrollY();
        scrollYPosition = scrollYPosition - scrollY;
        return scrollYPosition;
    }

    private void animateTranslation(float translationY) {
        container.animate()
                .translationY(translationY)
                .setInterpolator(new FastOutSlowInInterpolator())
                .setDuration(200)
                .start();
        scrollView.animate()
                .translationY(translationY)
                .setInterpolator(new FastOutSlowInInterpolator())
                .setDuration(200)
                .start();
    }

    public void stopScroll(CoordinatorLayout coordinatorLayout,
                           ViewGroup child, View dependency) {
        // Undoes startScroll: the touch listener comes off the view passed here and both
        // references are dropped.
        dependency.setOnTouchListener(null);
        container = null;
        scrollView = null;
    }

    public void preScroll(CoordinatorLayout coordinatorLayout, ViewGroup child,
                          View target, int dx, int dy, int[] consumed) {
        // Scrolling toward the top first pulls a raised view back down: translation -100 with dy
        // -30 consumes -30 and leaves -70; with dy -150 only -100 is consumed and the translation
        // returns to 0.
        if (dy < 0) {
            int scrollY = (int) ViewCompat.getTranslationY(scrollView);
            if (scrollY < 0) {
                int calc = scrollY + -dy;
                if (Math.abs(scrollY) - Math.abs(dy) >= 0) {
                    consumed[1] = dy;
                    setTranslation(calc);
                } else {
                    consumed[1] = scrollY;
                    setTranslation(0);
                }
            }
        }
        if (dy > 0) {
            int scrollTranslationY = getRemainingScroll();
            // The views rise only once the scroll view cannot scroll further: remaining 0 consumes
            // all of dy; remaining 20 with dy 50 consumes 30 and raises by 30; otherwise nothing
            // is consumed and the scroll view scrolls.
            if (scrollTranslationY == 0) {
                consumed[1] = dy;
                // The container's translation is read here and the scroll view's above;
                // setTranslation keeps the two equal.
                float translationY = ViewCompat.getTranslationY(child) - dy;
                setTranslation(translationY);
            } else if (scrollTranslationY < Math.abs(dy)) {
                consumed[1] = dy - scrollTranslationY;
                float translationY = ViewCompat.getTranslationY(child)
                        - dy + scrollTranslationY;
                setTranslation(translationY);
            }
        }
    }

    public boolean startScroll(CoordinatorLayout coordinatorLayout,
                               ViewGroup child, View directTargetChild,
                               View target, int nestedScrollAxes) {
        // Only vertical scrolls from a sibling carrying TopBehavior are taken; that sibling must
        // then be a NestedScrollView or the cast fails.
        boolean handled = ((nestedScrollAxes & ViewCompat.SCROLL_AXIS_VERTICAL) != 0) &&
                ((CoordinatorLayout.LayoutParams) directTargetChild.getLayoutParams()).getBehavior() instanceof TopBehavior;
        if (handled) {
            this.container = child;
            this.scrollView = (NestedScrollView) directTargetChild;
            // The touch listener lets a finger lift end the drag through settleTranslation.
            target.setOnTouchListener(this);
        }
        return handled;
    }

    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout,
                                  View child, View target,
                                  int dx, int dy, int[] consumed) {
        preScroll(coordinatorLayout, (ViewGroup) child, target, dx, dy, consumed);
    }

    @Override
    public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout,
                                       View child, View directTargetChild,
                                       View target, int nestedScrollAxes) {
        return startScroll(coordinatorLayout, (ViewGroup) child, directTargetChild,
                target, nestedScrollAxes);
    }

    @Override
    public void onStopNestedScroll(CoordinatorLayout coordinatorLayout,
                                   View child, View target) {
        stopScroll(coordinatorLayout, (ViewGroup) child, target);
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        int action = motionEvent.getAction();
        if (action == MotionEvent.ACTION_CANCEL || action == MotionEvent.ACTION_UP)
            settleTranslation();
        // Returning false leaves the touch to the target's normal handling.
        return false;
    }
}
