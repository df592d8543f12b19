/*
 * Keeps the item list and an AdapterDelegatesManager and forwards each RecyclerView callback to
 * the manager, passing the item at that position; the item count is the list's size.
 */
package unnamed;

import android.view.ViewGroup;

import java.util.List;

/**
 * Shows a list, each item through the delegate of the manager that takes it.
 */
public class DelegationAdapter extends AbsDelegationAdapter {
    /**
     * Held by reference, not copied, so changes to the caller's list appear on the next bind once
     * the adapter is notified.
     */
    private final List<?> items;

    private final AdapterDelegatesManager manager;

    public DelegationAdapter(List<?> items, AdapterDelegatesManager manager) {
        this.items = items;
        this.manager = manager;
    }

    @Override
    public int getItemViewType(int position) {
        return manager.getItemViewType(items.get(position));
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The manager's holder must be an AbsDelegationAdapter.ViewHolder, or this cast throws.
        return (ViewHolder) manager.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        manager.onBindViewHolder(holder, items.get(position), position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
