/*
 * Robolectric tests for shared UI pieces: two CoordinatorLayout behaviors that slide a top scroll
 * view and a frame holding a list by translation, image views that size by aspect ratio, JSON
 * pretty printing, finishing with a result, the toaster and the delegate adapter's long click.
 * Before each test the fixture lays out a 100 by 400 CoordinatorLayout. The preScroll and release
 * helpers drive nested scrolls and finger lifts, then check how much was consumed and where both
 * views ended up.
 */
package com.garravio;

import static android.view.View.MeasureSpec.EXACTLY;
import static android.view.View.MeasureSpec.makeMeasureSpec;
import static kotlin.TuplesKt.to;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.*;
import android.os.Looper;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.*;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.*;
import android.view.*;
import android.widget.*;
import com.garravio.base.ui.widgets.*;
import com.garravio.ui.widgets.*;
import com.valrelix.train.R;
import java.time.Duration;
import java.util.Arrays;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowToast;
import unnamed.*;

@RunWith(RobolectricTestRunner.class)
public class BaseLibraryTest {
    /**
     * Shorthand for the vertical nested-scroll axis that the behaviors accept.
     */
    private static final int V = View.SCROLL_AXIS_VERTICAL;
    private final Context ctx = RuntimeEnvironment.getApplication();
    /**
     * top rides on the scroll view and below rides on the frame holding the list, as attached
     * through params in layOut.
     */
    private final TopBehavior top = new TopBehavior();
    private final RecyclerViewBehavior below = new RecyclerViewBehavior();
    private final CoordinatorLayout cl = new CoordinatorLayout(ctx);
    private final NestedScrollView scroll = new NestedScrollView(ctx); // 400 high, 200 to scroll
    private final FrameLayout content = new FrameLayout(ctx);
    private final RecyclerView list = new RecyclerView(ctx); // rows 100 high

    /**
     * Both children fill the whole 100 by 400 layout; the list gets 20 null items, all shown by
     * rows() as 100 px rows, so it has 2000 px of rows.
     */
    @Before
    public void layOut() {
        View tall = new View(ctx);
        tall.setMinimumHeight(600); // the scroll view measures it UNSPECIFIED
        scroll.addView(tall);
        list.setTag(ctx.getString(R.string.recycler_view_tag));
        list.setLayoutManager(new LinearLayoutManager(ctx));
        list.setAdapter(new DelegationAdapter(Arrays.asList(new String[20]), new AdapterDelegatesManager().addDelegate(rows())));
        content.addView(list);
        cl.addView(scroll, params(top));
        cl.addView(content, params(below));
        cl.measure(makeMeasureSpec(100, EXACTLY), makeMeasureSpec(400, EXACTLY));
        cl.layout(0, 0, 100, 400);
    }

    @Test
    public void topBehaviorMovesViewsWhileListIsAtTop() {
        // The top behavior refuses horizontal scrolls and scrolls whose target is the scroll view
        // itself, while the layout accepts a vertical scroll coming from the list.
        assertFalse(top.onStartNestedScroll(cl, scroll, content, list, View.SCROLL_AXIS_HORIZONTAL));
        assertFalse(top.onStartNestedScroll(cl, scroll, scroll, scroll, V));
        assertTrue(cl.onStartNestedScroll(content, list, V));
        scroll.setTranslationY(-400); // as if the content had been pulled up
        content.setTranslationY(-400);
        // With the list at its top, scrolling toward the top by 90 is taken whole, moving both
        // views from -400 to -310.
        preScroll(list, -90, -90, -310);
        release(list, -400); // 310 > 3/4 of 400
        list.scrollBy(0, 10);
        preScroll(list, -30, -20, -380); // 10 is left for the list
        list.scrollBy(0, -10);
        // Back at its top, the list lets the full 130 through: -400 + 130 = -250.
        preScroll(list, -130, -130, -250);
        // Positive dy moves the views back up by the same amount: -250 - 100 = -350.
        preScroll(list, 100, 100, -350);
        preScroll(list, 100, 50, -400); // stops at -height
        // -400 + 120 = -280.
        preScroll(list, -120, -120, -280);
        // Having moved 120 from -400, more than a quarter of 400, the views settle fully down at
        // 0.
        release(list, 0);
        list.scrollBy(0, 250); // first row gone: the list scrolls itself
        // At translation 0 with the list scrolled, nothing is consumed and nothing moves.
        preScroll(list, -50, 0, 0);
    }

    @Test
    public void recyclerViewBehaviorMovesViewsOnceTopIsAtEnd() {
        // The below behavior does not start for the list as target, while the layout accepts the
        // scroll view's own vertical scroll.
        assertFalse(below.onStartNestedScroll(cl, content, content, list, V));
        assertTrue(cl.onStartNestedScroll(scroll, scroll, V));
        // Halfway through its 200 px range, the scroll view scrolls itself, so nothing is
        // consumed.
        scroll.scrollTo(0, 100);
        preScroll(scroll, 30, 0, 0);
        scroll.scrollTo(0, 190);
        preScroll(scroll, 30, 20, -20); // 10 is left for the scroll view
        scroll.scrollTo(0, 200);
        // At the end of its range, every pixel goes to the views: -20 - 60 = -80.
        preScroll(scroll, 60, 60, -80);
        release(scroll, 0); // 80 < 1/4 of 400
        preScroll(scroll, 120, 120, -120);
        // This time 120 is more than a quarter of 400, so the views are carried to -400.
        release(scroll, -400);
        // Scrolling back down pulls the views from -400 to -350.
        preScroll(scroll, -50, -50, -350);
        preScroll(scroll, -400, -350, 0); // stops at 0
    }

    @Test
    public void imageViewsTakeHeightFromWidth() {
        // The scale attribute makes the height the width times the scale, 200 × 0.5 = 100; without
        // it, the height equals the width, as it does for SquareImageView.
        assertEquals(100, height(new ScaleImageView(ctx, Robolectric.buildAttributeSet().addAttribute(R.attr.scale, "0.5").build())));
        assertEquals(200, height(new ScaleImageView(ctx)));
        assertEquals(200, height(new SquareImageView(ctx)));
    }

    @Test
    public void prettyPrintIndentsAnObject() {
        // Expects two-space indentation, with each array element on its own line.
        assertEquals("{\n  \"a\": 1,\n  \"b\": [\n    true\n  ]\n}", JsonHelper.Companion.prettyPrint("{\"a\":1,\"b\":[true]}"));
    }

    @Test
    public void finishWithResultSetsOkWithExtras() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Pairs become result extras of matching types, here a String and an int.
        ActivityExtensionsKt.finishWithResult(activity, to("k", "v"), to("n", 3));
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Intent data = shadowOf(activity).getResultIntent();
        assertEquals("v", data.getStringExtra("k"));
        assertEquals(3, data.getIntExtra("n", 0));
        assertTrue(activity.isFinishing());
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Fragment fragment = new Fragment();
        host.getSupportFragmentManager().beginTransaction().add(fragment, "f").commitNow();
        // Called on a fragment, the result and the finish go to its host activity.
        ActivityExtensionsKt.finishWithResult(fragment, to("k", "w"));
        assertEquals("w", shadowOf(host).getResultIntent().getStringExtra("k"));
        assertTrue(host.isFinishing());
    }

    @Test
    public void toasterShowsOnMainLooperReusingItsToast() {
        // The showing is posted to the main looper, so nothing appears until the looper idles.
        Toaster.showWithDuration("one", Toast.LENGTH_LONG);
        shadowOf(Looper.getMainLooper()).idle();
        Toast first = ShadowToast.getLatestToast();
        assertEquals("one", ShadowToast.getTextOfLatestToast());
        assertEquals(Toast.LENGTH_LONG, first.getDuration());
        Toaster.showWithDuration("two", Toast.LENGTH_SHORT);
        assertEquals("one", ShadowToast.getTextOfLatestToast()); // posted, not run yet
        shadowOf(Looper.getMainLooper()).idle();
        // The second call reuses the first Toast, changing its text and duration instead of making
        // a new one.
        assertSame(first, ShadowToast.getLatestToast());
        assertEquals("two", ShadowToast.getTextOfLatestToast());
        assertEquals(Toast.LENGTH_SHORT, first.getDuration());
    }

    @Test
    public void longClickReachesDelegateListener() {
        AdapterDelegate<String> delegate = rows();
        DelegationAdapter adapter = new DelegationAdapter(Arrays.asList("a", "b"), new AdapterDelegatesManager().addDelegate(delegate));
        FrameLayout parent = new FrameLayout(ctx);
        AbsDelegationAdapter.ViewHolder holder = adapter.createViewHolder(parent, adapter.getItemViewType(1));
        adapter.bindViewHolder(holder, 1);
        parent.addView(holder.itemView);
        // Without a listener, the long click is not handled.
        assertFalse(holder.itemView.performLongClick());
        Object[] got = new Object[2];
        // Set after the holder was bound; the long click below still reaches it, with position 1
        // and item "b".
        delegate.setLongClickListener((position, item) -> {
            got[0] = position;
            got[1] = item;
            return true;
        });
        assertTrue(holder.itemView.performLongClick());
        assertArrayEquals(new Object[]{1, "b"}, got);
    }

    /**
     * A delegate that accepts every item, nulls included, and makes plain 100 px rows without
     * binding anything.
     */
    private static AdapterDelegate<String> rows() {
        return new AdapterDelegate<String>() {
            public void onBindViewHolder(AbsDelegationAdapter.ViewHolder holder, String item) {}
            public boolean isForViewType(Object item) { return true; }

            public AbsDelegationAdapter.ViewHolder onCreateViewHolder(ViewGroup parent) {
                View row = new View(parent.getContext());
                row.setLayoutParams(new RecyclerView.LayoutParams(-1, 100));
                return new AbsDelegationAdapter.ViewHolder(row);
            }
        };
    }

    /**
     * Fills the layout both ways and attaches the given behavior.
     */
    private static CoordinatorLayout.LayoutParams params(CoordinatorLayout.Behavior behavior) {
        CoordinatorLayout.LayoutParams params = new CoordinatorLayout.LayoutParams(-1, -1);
        params.setBehavior(behavior);
        return params;
    }

    /**
     * Sends one vertical pre-scroll of dy through the layout, then checks how much of dy was
     * consumed and the resulting translation of both views.
     */
    private void preScroll(View target, int dy, int consumed, float y) {
        int[] used = new int[2];
        cl.onNestedPreScroll(target, 0, dy, used);
        assertEquals(consumed, used[1]);
        assertY(y);
    }

    /**
     * Both views must have exactly the same translation.
     */
    private void assertY(float y) {
        assertEquals(y, scroll.getTranslationY(), 0);
        assertEquals(y, content.getTranslationY(), 0);
    }

    /**
     * Lifts a finger on the target, then runs up to a second of main-looper work so any settling
     * can finish before the check.
     */
    private void release(View target, float y) {
        target.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertY(y);
    }

    /**
     * The height spec is 50 EXACTLY, so any other result shows the view deriving its height from
     * the 200 width.
     */
    private static int height(View view) {
        view.measure(makeMeasureSpec(200, EXACTLY), makeMeasureSpec(50, EXACTLY));
        return view.getMeasuredHeight();
    }
}
