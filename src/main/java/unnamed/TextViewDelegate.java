/*
 * ViewHolderDelegate for layouts built around TextViews, adding typed lookup and text setting
 * against the current view holder.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import android.support.annotation.IdRes;
import android.widget.TextView;

public abstract class TextViewDelegate<T> extends ViewHolderDelegate<T> {

    public TextViewDelegate(int layoutRes) {
        super(layoutRes);
    }

    public final TextView findTextView(@IdRes int id) {
        // Throws ClassCastException when the view with this id is not a TextView.
        return (TextView) this.findView(id);
    }

    public final TextView setText(@IdRes int id, CharSequence text) {
        Intrinsics.checkParameterIsNotNull(text, "text");

        TextView view = findTextView(id);
        view.setText(text);
        return view;
    }
}
