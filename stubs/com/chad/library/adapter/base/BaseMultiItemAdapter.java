/*
 * Stand-in for BaseRecyclerViewAdapterHelper 4.x (not served): an adapter whose rows come in
 * several view types, each created and bound by the listener added for its type.
 */
package com.chad.library.adapter.base;

import android.content.Context;
import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import listener.ItemTypeListener;

/**
 * Picks each row's listener by its view type, but unlike the library passes no attach, detach or
 * recycle events on to those listeners.
 */
public abstract class BaseMultiItemAdapter<T> extends BaseQuickAdapter<T, RecyclerView.ViewHolder> {

    public interface OnItemViewTypeListener<T> {
        int onItemViewType(int position, List<T> list);
    }

    private final SparseArray<ItemTypeListener> typeListeners = new SparseArray<>();
    private OnItemViewTypeListener<T> itemViewTypeListener;

    public BaseMultiItemAdapter() {
        super();
    }

    public BaseMultiItemAdapter(List<T> items) {
        super(items);
    }

    public BaseMultiItemAdapter<T> addItemType(int itemViewType, ItemTypeListener listener) {
        typeListeners.put(itemViewType, listener);
        return this;
    }

    public BaseMultiItemAdapter<T> onItemViewType(OnItemViewTypeListener<T> listener) {
        itemViewTypeListener = listener;
        return this;
    }

    @Override
    protected int getItemViewType(int position, List<T> list) {
        return itemViewTypeListener != null ? itemViewTypeListener.onItemViewType(position, list) : 0;
    }

    private ItemTypeListener listenerFor(int viewType) {
        ItemTypeListener listener = typeListeners.get(viewType);
        if (listener == null) {
            throw new IllegalArgumentException("ViewType: " + viewType + " not found onViewHolderListener");
        }
        return listener;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(Context context, ViewGroup parent, int viewType) {
        return listenerFor(viewType).onCreate(context, parent);
    }

    @Override
    protected void onBindViewHolder(RecyclerView.ViewHolder holder, int position, T item) {
        listenerFor(holder.getItemViewType()).onBind(holder, item);
    }

    @Override
    protected void onBindViewHolder(RecyclerView.ViewHolder holder, int position, T item, List<Object> payloads) {
        listenerFor(holder.getItemViewType()).onBindWithPayloads(holder, position, item, payloads);
    }
}
