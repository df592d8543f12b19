/*
 * Single stateless dialog key listener that cancels the dialog on the back key and leaves every
 * other key to the dialog's default handling.
 */
package unnamed;

import android.content.DialogInterface;
import android.view.KeyEvent;

final class CancelOnBackKey implements DialogInterface.OnKeyListener {
    public static final CancelOnBackKey INSTANCE = new CancelOnBackKey();

    @Override
    public final boolean onKey(DialogInterface dialog, int code, KeyEvent event) {
        boolean z = true;

        // Returning true consumes the back key.
        if (KeyEvent.KEYCODE_BACK == code) {
            dialog.cancel();
        } else {
            z = false;
        }
        return z;
    }
}
