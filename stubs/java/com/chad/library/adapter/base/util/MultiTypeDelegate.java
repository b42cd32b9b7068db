package com.chad.library.adapter.base.util;

import android.util.SparseIntArray;

/**
 * Stand-in for BaseRecyclerViewAdapterHelper's MultiTypeDelegate: the app says which type an item
 * is and which layout each type inflates.
 */
public abstract class MultiTypeDelegate<T> {

    private final SparseIntArray layouts = new SparseIntArray();

    protected abstract int getItemType(T item);

    public MultiTypeDelegate<T> registerItemType(int type, int layoutResId) {
        layouts.put(type, layoutResId);
        return this;
    }

    /** The type of an item, for the adapter (getItemType is protected). */
    public final int getDefItemViewType(T item) {
        return getItemType(item);
    }

    public final int getLayoutId(int type) {
        return layouts.get(type);
    }
}
