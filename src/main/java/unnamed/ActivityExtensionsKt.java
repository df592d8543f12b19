package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;

import java.util.Arrays;

public final class ActivityExtensionsKt {
    /**
     * Sets RESULT_OK (-1) with the pairs as extras, then finishes the activity.
     */
    public static final <T extends Activity> T finishWithResult(T t, aan<String, ? extends Object>... pairs) {
        acd.b(t, "$receiver");
        acd.b(pairs, "params");
        Intent resultData = new Intent();
        resultData.putExtras(ahn.a((aan[]) Arrays.copyOf(pairs, pairs.length)));
        t.setResult(-1, resultData);
        t.finish();
        return t;
    }

    public static final <T extends Fragment> T finishWithResult(T t, aan<String, ? extends Object>... pairs) {
        acd.b(t, "$receiver");
        acd.b(pairs, "params");
        // Finishes the fragment's host activity with the same pairs.
        finishWithResult(ahu.a(t), Arrays.copyOf(pairs, pairs.length));
        return t;
    }
}
