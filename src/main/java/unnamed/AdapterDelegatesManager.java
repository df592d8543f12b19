/*
 * Routes RecyclerView work to AdapterDelegate instances keyed by their hashCode. getItemViewType
 * returns the key of the first delegate that accepts an item. onCreateViewHolder and
 * onBindViewHolder look the delegate up again by that key, and binding also wires the item view's
 * click and long-click to that delegate's listeners.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.support.v4.util.SparseArrayCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.garravio.base.ui.base.ItemClickListener;
import com.garravio.base.ui.base.ItemLongClickListener;

public class AdapterDelegatesManager {

    /**
     * SparseArrayCompat keeps its keys sorted, so delegates are tried in ascending hash order, not
     * in the order they were added.
     */
    private SparseArrayCompat<AdapterDelegate> delegates = new SparseArrayCompat<>();

    private int getDelegateKey(@NonNull AdapterDelegate delegate) {
        return delegate.hashCode();
    }

    public int getItemViewType(@NonNull Object item) {
        final int count = delegates.size();
        for (int i = 0; i < count; i++) {
            final AdapterDelegate delegates = this.delegates.valueAt(i);
            if (delegates.isForViewType(item)) {
                return getDelegateKey(delegates);
            }
        }
        throw new IllegalArgumentException("No AdapterDelegate added that matches");
    }

    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // An unknown viewType makes get return null, and this call then throws
        // NullPointerException.
        return delegates.get(viewType).onCreateViewHolder(parent);
    }

    public AdapterDelegatesManager addDelegate(@NonNull AdapterDelegate delegate) {
        // Adding the same delegate again overwrites its own entry instead of adding a second one.
        delegates.put(getDelegateKey(delegate), delegate);
        return this;
    }

    public void onBindViewHolder(@NonNull AbsDelegationAdapter.ViewHolder holder, final Object item, final int position) {
        final AdapterDelegate delegate = this.delegates.get(holder.getItemViewType());
        delegate.onBindViewHolder(holder, item);

        View itemView = holder.itemView;
        // Listeners are replaced on every bind and capture this position and item. The delegate's
        // listener is read at click time, so one set after binding still fires.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ItemClickListener listener = delegate.getItemClickListener();
                if (listener != null) {
                    listener.onItemClick(position, item);
                }
            }
        });

        itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                ItemLongClickListener listener = delegate.getLongClickListener();
                // With no listener this returns false, leaving the long press unconsumed.
                return listener != null && listener.onItemLongClick(position, item);
            }
        });
    }
}
