package unnamed;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Message;

/**
 * Static entry point is the companion instance; each method shows the dialog before returning it.
 */
public final class Dialogs {

    public static final Companion companion = new Companion();

    public static final class Companion {
        private Companion() {
        }

        public final Dialog showConfirmDialog(Context context, CharSequence message, abv<? super DialogInterface, ? super Integer, aau> onPositiveClickListener, abu<? super android.support.v7.app.AlertDialog.Builder, aau> configure) {
            acd.b(context, "context");
            acd.b(message, "message");
            acd.b(onPositiveClickListener, "onPositiveClickListener");
            android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(context);
            // Not cancelable, so the dialog closes only through a button or code.
            builder.setCancelable(false);
            builder.setMessage(message);
            builder.setPositiveButton(android.R.string.ok, (DialogInterface.OnClickListener) new PositiveClickListener(onPositiveClickListener));
            // configure runs after the defaults, so it can override message, button or cancelable.
            if (configure != null) {
                configure.a(builder);
            }
            android.support.v7.app.AlertDialog alertDialog = builder.show();
            acd.a(alertDialog, "AlertDialog.Builder(cont…it()\n            }.show()");
            return (Dialog) alertDialog;
        }

        /**
         * Bit 8 of the mask marks configure as omitted, making it null.
         */
        public static Dialog showListDialog$default(Companion companion, Context context, CharSequence[] charSequenceArr, abv abv, abu abu, int i, Object obj) {
            if ((i & 8) != 0) {
                abu = (abu) null;
            }
            return companion.showListDialog(context, charSequenceArr, abv, abu);
        }

        public final Dialog showListDialog(Context context, CharSequence[] lists, abv<? super DialogInterface, ? super Integer, aau> onPositiveClickListener, abu<? super android.support.v7.app.AlertDialog.Builder, aau> configure) {
            acd.b(context, "context");
            acd.b(lists, "lists");
            acd.b(onPositiveClickListener, "onPositiveClickListener");
            android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(context);
            // Tapping an item calls the listener with the item index as which.
            builder.setItems(lists, (DialogInterface.OnClickListener) new PositiveClickListener(onPositiveClickListener));
            if (configure != null) {
                configure.a(builder);
            }
            android.support.v7.app.AlertDialog alertDialog = builder.show();
            acd.a(alertDialog, "AlertDialog.Builder(cont…it()\n            }.show()");
            return (Dialog) alertDialog;
        }

        public final AlertDialog showProgressDialog(Context context, CharSequence message, Message cancelMessage) {
            acd.b(context, "context");
            acd.b(message, "message");
            acd.b(cancelMessage, "cancelMessage");
            // Indeterminate and not cancelable by the framework, so back handling comes only from
            // the key listener.
            ProgressDialog progressDialog = ProgressDialog.show(context, null, message, true, false);
            // cancelMessage is sent when the dialog is cancelled, including through the back key.
            progressDialog.setCancelMessage(cancelMessage);
            progressDialog.setOnKeyListener((DialogInterface.OnKeyListener) CancelOnBackKey.INSTANCE);
            acd.a(progressDialog, "dialog");
            return (AlertDialog) progressDialog;
        }
    }
}
