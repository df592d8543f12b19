/*
 * Adapts a Kotlin two-argument function to a dialog click listener, passing the dialog and the
 * clicked button or item index boxed as an Integer.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function2;

import android.content.DialogInterface;

final class PositiveClickListener implements DialogInterface.OnClickListener {
    private final Function2 listener;

    PositiveClickListener(Function2 listener) {
        this.listener = listener;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Object ob = this.listener.invoke(dialog, Integer.valueOf(which));
        // A null return from the function makes this check throw.
        Intrinsics.checkExpressionValueIsNotNull(ob, "invoke(...)");
    }
}
