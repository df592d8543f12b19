package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * A RecyclerView adapter whose rows are made and bound by adapter delegates.
 */
public abstract class AbsDelegationAdapter extends RecyclerView.Adapter<AbsDelegationAdapter.ViewHolder> {

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(View itemView) {
            super(itemView);
        }

        /**
         * The cast is unchecked: V must match the view's real type, or a ClassCastException comes
         * where the result is used. Returns null when no view has the id.
         */
        public <V extends View> V getView(int id) {
            return (V) itemView.findViewById(id);
        }
    }
}
