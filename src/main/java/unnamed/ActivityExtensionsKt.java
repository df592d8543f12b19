/*
 * Helpers that end a screen with a success result. The extras are packed into a Bundle by bundleOf
 * and set on a fresh Intent with result code -1 (Activity.RESULT_OK), and then the activity
 * finishes. The Fragment overload goes through its host activity.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import java.io.Serializable;
import java.util.Arrays;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

public final class ActivityExtensionsKt {
    public static final <T extends Activity> T finishWithResult(T t, Pair<String, ? extends Object>... pairs) {
        Intrinsics.checkParameterIsNotNull(t, "$receiver");
        Intrinsics.checkParameterIsNotNull(pairs, "params");
        Intent resultData = new Intent();
        resultData.putExtras(bundleOf((Pair[]) Arrays.copyOf(pairs, pairs.length)));
        // setResult comes before finish() so that the result travels with the closing activity.
        t.setResult(-1, resultData);
        t.finish();
        return t;
    }

    public static final <T extends Fragment> T finishWithResult(T t, Pair<String, ? extends Object>... pairs) {
        Intrinsics.checkParameterIsNotNull(t, "$receiver");
        Intrinsics.checkParameterIsNotNull(pairs, "params");
        // getActivity() is null once the fragment is detached, and the activity overload's null
        // check on its receiver then throws.
        finishWithResult(t.getActivity(), Arrays.copyOf(pairs, pairs.length));
        return t;
    }

    /**
     * A Bundle holding the pairs, as an Intent's extras or a fragment's arguments.
     */
    public static final Bundle bundleOf(Pair<String, ? extends Object>... pairs) {
        Bundle bundle = new Bundle();
        for (Pair<String, ? extends Object> pair : pairs) {
            // Each value is cast to Serializable, so a value that is not Serializable throws
            // ClassCastException; a repeated key keeps the last value.
            bundle.putSerializable(pair.getFirst(), (Serializable) pair.getSecond());
        }
        return bundle;
    }
}
