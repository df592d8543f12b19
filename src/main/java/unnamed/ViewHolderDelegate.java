/*
 * Base delegate that inflates a layout resource into an AbsDelegationAdapter.ViewHolder and keeps
 * the holder currently being created or bound. Subclasses can therefore call findView from
 * onViewInflated, bindItem and onItemBound. Creation stores the new holder and then calls
 * onViewInflated; binding stores the given holder, then calls bindItem and after it onItemBound.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import kotlin.properties.Delegates;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.properties.ReadWriteProperty;
import kotlin.reflect.KProperty;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class ViewHolderDelegate<T> extends AdapterDelegate<T> {

    private LayoutInflater inflater;

    private final int layoutRes;

    /**
     * Holds the view holder currently being created or bound.
     */
    private final ReadWriteProperty viewHolderProperty;

    /**
     * Property metadata passed to the notNull delegate on each get and set; its name appears in
     * the error thrown when the holder is read before any create or bind.
     */
    static final KProperty[] propertyDelegates = new KProperty[]{
            (KProperty) Reflection.mutableProperty1(new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(ViewHolderDelegate.class),
                    "bindViewHolder",
                    "getBindViewHolder()Lcom/garravio/base/ui/base/adapter/AbsDelegationAdapter$ViewHolder;"))};

    private AbsDelegationAdapter.ViewHolder getViewHolder() {
        return (AbsDelegationAdapter.ViewHolder) viewHolderProperty.getValue(this, propertyDelegates[0]);
    }

    private void setViewHolder(AbsDelegationAdapter.ViewHolder viewHolder) {
        viewHolderProperty.setValue(this, propertyDelegates[0], viewHolder);
    }

    protected void onViewInflated() {
    }

    protected abstract void bindItem(T item);

    protected void onItemBound(T item) {
    }

    /**
     * @param layoutRes inflate view
     */
    public ViewHolderDelegate(int layoutRes) {
        this.layoutRes = layoutRes;
        // Delegates.notNull throws IllegalStateException when read before the first set, so
        // findView fails until a holder has been created or bound.
        viewHolderProperty = Delegates.INSTANCE.notNull();
    }

    protected final <V extends View> V findView(int id) {
        // Resolves against whichever holder was stored last, so a call made outside the create and
        // bind callbacks may reach another row's views.
        return getViewHolder().getView(id);
    }

    @Override
    public AbsDelegationAdapter.ViewHolder onCreateViewHolder(ViewGroup parent) {
        Intrinsics.checkParameterIsNotNull(parent, "parent");

        if (inflater == null) {
            // The inflater comes from the first parent's context and is reused for every later
            // row.
            inflater = LayoutInflater.from(parent.getContext());
        }

        // With attachToRoot false the view gets the parent's layout params without being added to
        // it.
        View v = inflater.inflate(layoutRes, parent, false);
        Intrinsics.checkExpressionValueIsNotNull(v, "inflater!!.inflate(resource, parent, false)");

        AbsDelegationAdapter.ViewHolder viewHolder = new AbsDelegationAdapter.ViewHolder(v);
        setViewHolder(viewHolder);
        this.onViewInflated();

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(AbsDelegationAdapter.ViewHolder holder, T item) {
        Intrinsics.checkParameterIsNotNull(holder, "holder");

        setViewHolder(holder);
        bindItem(item);
        onItemBound(item);
    }
}
