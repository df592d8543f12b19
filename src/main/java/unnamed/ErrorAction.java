/*
 * Shared RxJava error handler. It logs every error except a NetworkException, then shows the
 * error's message in a toast.
 */
package unnamed;

import rx.functions.Action1;

final class ErrorAction<T> implements Action1<Throwable> {
    public static final ErrorAction INSTANCE = new ErrorAction();

    ErrorAction() {
    }

    public final void showError(Throwable e) {
        if (!(e instanceof NetworkException)) {
            Logger.error(e, "");
        }
        Toaster.show((CharSequence) e.getMessage());
    }

    @Override
    public void call(Throwable e) {
        showError(e);
    }
}
