package unnamed;

import android.view.ViewGroup;

import com.garravio.base.ui.base.ItemClickListener;
import com.garravio.base.ui.base.ItemLongClickListener;

/**
 * Handles one kind of list item for a delegating adapter.
 */
public abstract class AdapterDelegate<T> {

    /**
     * Read at click time by the manager, so a listener set after binding still takes effect; null
     * means clicks are ignored.
     */
    private ItemClickListener<T> itemClickListener;

    private ItemLongClickListener<T> longClickListener;

    public final void setItemClickListener(ItemClickListener<T> itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public final void setLongClickListener(ItemLongClickListener<T> longClickListener) {
        this.longClickListener = longClickListener;
    }

    /**
     * Called for every bind, including recycled holders, so it must reset every view it touches.
     */
    public abstract void onBindViewHolder(AbsDelegationAdapter.ViewHolder viewHolder, T item);

    /**
     * @return whether this delegate handles the item
     */
    public abstract boolean isForViewType(Object item);

    /**
     * Create ViewHolder for list item
     *
     * @param parent item parent
     */
    public abstract AbsDelegationAdapter.ViewHolder onCreateViewHolder(ViewGroup parent);


    public final ItemClickListener<T> getItemClickListener() {
        return this.itemClickListener;
    }

    public final ItemLongClickListener<T> getLongClickListener() {
        return longClickListener;
    }
}
