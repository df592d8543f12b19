/*
 * Drives IndexActivity with a signed-in account. Each test signs in, opens the activity, waits for
 * the RecyclerView to fill, and the activity is destroyed afterwards. The tests cover the
 * seven-item list and pull-to-refresh, the list being set up again when its fragment's view is
 * recreated, the pages or dial intents that rows, banners and tabs open, the showcase banner, the
 * sign-up footer's checks and recorded request, and the double-back exit. The helpers settle and
 * fetch rows, read the next started intent's target, and click tabs by view id.
 */
package com.valrelix.train.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.google.gson.JsonObject;
import com.valrelix.train.AppTest;
import com.valrelix.train.R;
import com.valrelix.train.ResourceIds.ViewIds;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;

public class IndexTest extends AppTest {
    private ActivityController<IndexActivity> controller;

    private IndexActivity activity;

    private RecyclerView list;

    /**
     * Update checks the server had recorded before this test's activity started, so a test can
     * wait for exactly one more.
     */
    private int checks;

    @Before
    public void openIndex() {
        signIn("13800000004");
        checks = server.getUpdateChecks().size();
        controller = Robolectric.buildActivity(IndexActivity.class).setup();
        activity = controller.get();
        list = activity.findViewById(android.R.id.list);
        // Every test assumes the adapter has loaded before it starts; this waits up to about 10 s.
        idleUntil(() -> list.getAdapter().getItemCount() > 0);
    }

    @After
    public void closeIndex() {
        controller.destroy();
    }

    private View row(int position) {
        // Lets two seconds of looper time pass so scrolling and layout settle.
        // findViewHolderForAdapterPosition returns null for a position that is not laid out, so
        // the row must be on screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private String opened() {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // Dial intents have no component and are read by their data URI. An explicit intent is
        // taken as a WebActivity page and read through webUrl. Null means nothing was started
        // since the last read.
        return intent == null ? null : intent.getComponent() == null ? intent.getDataString() : webUrl(intent);
    }

    private void tab(int id) {
        activity.findViewById(id).performClick();
    }

    @Test
    public void listLoadsAndRefreshesWithoutDuplicates() throws Exception {
        assertEquals(7, list.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, list.getVisibility());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // Waits for the index's own update check, which is the one after the count taken in
        // openIndex.
        idleUntil(() -> server.getUpdateChecks().size() == checks + 1);
        SwipeRefreshLayout srl = activity.findViewById(R.id.srl);
        // Calls the private mListener directly, since no swipe gesture is simulated. A count still
        // at 7 afterwards shows that a refresh replaces the items rather than appending them.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(srl)).onRefresh();
        assertEquals(7, list.getAdapter().getItemCount());
        assertFalse(srl.isRefreshing());
    }

    @Test
    public void listIsSetUpAgainWhenItsViewIsRecreated() {
        IndexFragmentV2 index = IndexActivity.getIndexFragment(activity);
        // Detaching and then attaching recreates the fragment's view, so the new RecyclerView must
        // be given its adapter and layout manager again.
        activity.getSupportFragmentManager().beginTransaction().detach(index).commitNow();
        activity.getSupportFragmentManager().beginTransaction().attach(index).commitNow();
        RecyclerView again = activity.findViewById(android.R.id.list);
        assertNotSame(list, again);
        idleUntil(() -> index.getView().getVisibility() == View.VISIBLE);
        assertEquals(7, again.getAdapter().getItemCount());
        assertTrue(again.getLayoutManager() instanceof LinearLayoutManager);
    }

    @Test
    public void linksOpenTheirPages() {
        row(0).findViewById(R.id.llYueSao).performClick();
        assertEquals("https://m.training.example/course/yuesao.html", opened());
        row(0).findViewById(R.id.llMengTai).performClick();
        assertEquals("https://m.training.example/course/montessori.html", opened());
        row(0).findViewById(R.id.tvPhone).performClick();
        assertEquals("tel:020-12345678", opened());
        tab(ViewIds.tvPhone);
        assertEquals("tel:020-12345678", opened());
        // Row 1 shows its more link and opens a page when clicked. Row 3 hides the link, and
        // clicking it starts nothing.
        assertEquals(View.VISIBLE, row(1).findViewById(R.id.tvMore).getVisibility());
        row(1).performClick();
        assertEquals("https://m.training.example/college.html", opened());
        assertEquals(View.GONE, row(3).findViewById(R.id.tvMore).getVisibility());
        row(3).performClick();
        assertNull(opened());
        // The banner's first child is its ViewPager. Its first page opens the same page as row 1.
        ViewPager banner = (ViewPager) ((ConvenientBanner) row(2).findViewById(R.id.cvbShow)).getChildAt(0);
        banner.getChildAt(0).performClick();
        assertEquals("https://m.training.example/college.html", opened());
        tab(ViewIds.tvChat);
        assertEquals("https://m.training.example/consult.html", opened());
    }

    @Test
    public void showcaseHasTheFiveGraduates() {
        // The tvPost tab scrolls the list, and row(4) then waits for it to settle.
        tab(ViewIds.tvPost);
        ViewPager show = (ViewPager) ((ConvenientBanner) row(4).findViewById(R.id.cvbShow)).getChildAt(0);
        assertEquals(5, show.getAdapter().getCount());
        String[] texts = activity.getResources().getStringArray(R.array.show_content);
        // Jumps to the fifth page without animation. The pager keeps only nearby pages as
        // children, so the loop searches them for entry 4 of show_content.
        show.setCurrentItem(4, false);
        shadowOf(Looper.getMainLooper()).idle();
        boolean found = false;
        for (int i = 0; i < show.getChildCount(); i++) {
            found |= texts[4].equals(((TextView) show.getChildAt(i).findViewById(R.id.tvDes)).getText().toString());
        }
        assertTrue(found);
    }

    @Test
    public void signUpSendsThePickedRole() {
        tab(ViewIds.tvPost);
        View footer = row(6);
        assertEquals(6, ((LinearLayoutManager) list.getLayoutManager()).findLastVisibleItemPosition());
        TextView role = footer.findViewById(R.id.tvRole);
        role.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 2, 2);
        assertEquals("催乳师培训", role.getText().toString());
        EditText name = footer.findViewById(ViewIds.etName);
        EditText phone = footer.findViewById(ViewIds.etPhone);
        footer.findViewById(R.id.btnAction).performClick();
        // With the name empty, the toast repeats the name field's hint. Once a name is given, it
        // repeats the phone field's hint. Only after both are filled does a sign-up reach the
        // server.
        idleUntil(() -> name.getHint().toString().equals(ShadowToast.getTextOfLatestToast()));
        name.setText("王芳");
        footer.findViewById(R.id.btnAction).performClick();
        idleUntil(() -> phone.getHint().toString().equals(ShadowToast.getTextOfLatestToast()));
        phone.setText("13900000000");
        int signUps = server.getSignUps().size();
        footer.findViewById(R.id.btnAction).performClick();
        idleUntil(() -> server.getSignUps().size() == signUps + 1);
        JsonObject signUp = server.getSignUps().get(signUps);
        assertEquals(3, signUp.get("sex").getAsInt());
        assertEquals("13900000000", signUp.get("phone").getAsString());
        // A dialog shown after a successful sign-up. The index tab then scrolls the list back to
        // the top.
        idleUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        tab(ViewIds.tvIndex);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(0, ((LinearLayoutManager) list.getLayoutManager()).findFirstVisibleItemPosition());
    }

    @Test
    public void backTwiceWithinTwoSecondsLeaves() throws InterruptedException {
        activity.onBackPressed();
        idleUntil(() -> "再按一次退出程序".equals(ShadowToast.getTextOfLatestToast()));
        // Waits past the two-second window, so the next back press only shows the prompt again.
        // The press right after it finishes the activity.
        Thread.sleep(2100);
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
