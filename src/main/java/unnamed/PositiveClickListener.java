package unnamed;

import android.content.DialogInterface;

/**
 * Adapts a two-argument callback to a dialog click listener, passing which as an Integer.
 */
final class PositiveClickListener implements DialogInterface.OnClickListener {
    private final abv listener;

    PositiveClickListener(abv listener) {
        this.listener = listener;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Object ob = this.listener.a(dialog, Integer.valueOf(which));
        // Throws if the callback returns null.
        acd.a(ob, "invoke(...)");
    }
}
