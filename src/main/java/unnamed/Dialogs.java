/*
 * Helpers, reached through Dialogs.companion, that build and show a dialog in one call: a confirm
 * dialog with an OK button, a list dialog and an indeterminate progress dialog. The confirm and
 * list helpers pass taps to a Kotlin function through PositiveClickListener. They also let an
 * optional configure function adjust the builder just before show().
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Message;

public final class Dialogs {

    public static final Companion companion = new Companion();

    public static final class Companion {
        private Companion() {
        }

        public final Dialog showConfirmDialog(Context context, CharSequence message, Function2<? super DialogInterface, ? super Integer, Unit> onPositiveClickListener, Function1<? super android.support.v7.app.AlertDialog.Builder, Unit> configure) {
            Intrinsics.checkParameterIsNotNull(context, "context");
            Intrinsics.checkParameterIsNotNull(message, "message");
            Intrinsics.checkParameterIsNotNull(onPositiveClickListener, "onPositiveClickListener");
            android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(context);
            // With cancelable false, the back key and outside taps do nothing, so the dialog
            // closes through its button unless configure changes this.
            builder.setCancelable(false);
            builder.setMessage(message);
            builder.setPositiveButton(android.R.string.ok, (DialogInterface.OnClickListener) new PositiveClickListener(onPositiveClickListener));
            if (configure != null) {
                // configure runs after the defaults, so it can override the message, cancelability
                // or button set above.
                configure.invoke(builder);
            }
            android.support.v7.app.AlertDialog alertDialog = builder.show();
            Intrinsics.checkExpressionValueIsNotNull(alertDialog, "AlertDialog.Builder(cont…it()\n            }.show()");
            return (Dialog) alertDialog;
        }

        public static Dialog showListDialog$default(Companion companion, Context context, CharSequence[] charSequenceArr, Function2 onPositiveClickListener, Function1 configure, int i, Object obj) {
            // Bit 8 marks the fourth argument, configure, as omitted by a Kotlin caller, and it
            // then defaults to null.
            if ((i & 8) != 0) {
                configure = null;
            }
            return companion.showListDialog(context, charSequenceArr, onPositiveClickListener, configure);
        }

        public final Dialog showListDialog(Context context, CharSequence[] lists, Function2<? super DialogInterface, ? super Integer, Unit> onPositiveClickListener, Function1<? super android.support.v7.app.AlertDialog.Builder, Unit> configure) {
            Intrinsics.checkParameterIsNotNull(context, "context");
            Intrinsics.checkParameterIsNotNull(lists, "lists");
            Intrinsics.checkParameterIsNotNull(onPositiveClickListener, "onPositiveClickListener");
            android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(context);
            // The callback's second argument is the tapped item's index; this dialog stays
            // cancelable by the back key or an outside tap.
            builder.setItems(lists, (DialogInterface.OnClickListener) new PositiveClickListener(onPositiveClickListener));
            if (configure != null) {
                configure.invoke(builder);
            }
            android.support.v7.app.AlertDialog alertDialog = builder.show();
            Intrinsics.checkExpressionValueIsNotNull(alertDialog, "AlertDialog.Builder(cont…it()\n            }.show()");
            return (Dialog) alertDialog;
        }

        public final AlertDialog showProgressDialog(Context context, CharSequence message, Message cancelMessage) {
            Intrinsics.checkParameterIsNotNull(context, "context");
            Intrinsics.checkParameterIsNotNull(message, "message");
            Intrinsics.checkParameterIsNotNull(cancelMessage, "cancelMessage");
            // Indeterminate and not cancelable, so neither an outside tap nor the default back
            // handling closes it.
            ProgressDialog progressDialog = ProgressDialog.show(context, null, message, true, false);
            progressDialog.setCancelMessage(cancelMessage);
            // CancelOnBackKey still cancels on the back key, and cancelling sends cancelMessage so
            // that its target hears of it.
            progressDialog.setOnKeyListener((DialogInterface.OnKeyListener) CancelOnBackKey.INSTANCE);
            Intrinsics.checkExpressionValueIsNotNull(progressDialog, "dialog");
            // ProgressDialog extends android.app.AlertDialog, so this cast always holds.
            return (AlertDialog) progressDialog;
        }
    }
}
