/*
 * View helpers that show or hide a view, read a TextView's text as a String, and check that a set
 * of fields is filled in, prompting with the first empty field's hint.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

public final class ViewExtensionsKt2 {
    public static final <T extends View> T setVisible(T $receiver) {
        Intrinsics.checkParameterIsNotNull($receiver, "$receiver");
        $receiver.setVisibility(View.VISIBLE);
        return $receiver;
    }

    public static final boolean allNotEmpty(TextView... views) {
        Intrinsics.checkParameterIsNotNull(views, "v");
        for (TextView textView : views) {
            // Stops at the first empty field and toasts its hint, so each field's hint also serves
            // as its error message; passing no fields counts as all filled.
            if (TextUtils.isEmpty(textView.getText())) {
                Toaster.show(textView.getHint());
                return false;
            }
        }
        return true;
    }

    public static final <T extends TextView> String getText(T $receiver) {
        Intrinsics.checkParameterIsNotNull($receiver, "$receiver");
        return $receiver.getText().toString();
    }

    public static final <T extends View> T setGone(T $receiver) {
        Intrinsics.checkParameterIsNotNull($receiver, "$receiver");
        $receiver.setVisibility(View.GONE);
        return $receiver;
    }
}
