/*
 * Starts DialogActivity with a FragmentExtra naming LoginFragment, then checks that the fragment
 * lands in R.id.content, that the toolbar is white and that the title bar shows the extra's title
 * in black.
 */
package com.garravio.base.ui.pub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.widget.TextView;

import com.valrelix.train.AppTest;
import com.valrelix.train.ui.mine.LoginFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import kotlin.Pair;
import unnamed.R;

public class DialogActivityTest extends AppTest {
    @Test
    public void hostsTheNamedFragmentUnderAWhiteBar() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DialogActivity.class)
                .putExtra("extra", new SingleFragmentActivity.FragmentExtra("登录", LoginFragment.class, new Pair[0]));
        DialogActivity activity = Robolectric.buildActivity(DialogActivity.class, intent).setup().get();
        // Runs the queued fragment commit, which commitAllowingStateLoss does not apply at once.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.getFm().findFragmentById(R.id.content) instanceof LoginFragment);
        assertEquals(Color.WHITE, ((ColorDrawable) activity.getToolbar().getBackground()).getColor());
        // The same id that TitleFragment fills with the activity's title.
        TextView title = activity.findViewById(R.id.tvTitle);
        assertEquals("登录", title.getText().toString());
        assertEquals(Color.BLACK, title.getCurrentTextColor());
    }
}
