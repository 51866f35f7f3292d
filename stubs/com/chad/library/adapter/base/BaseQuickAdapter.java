/*
 * Stand-in for BaseRecyclerViewAdapterHelper 4.x (not served): a RecyclerView adapter over a list
 * of items, with item and child click listeners, submitList and move, and an optional empty view.
 */
package com.chad.library.adapter.base;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Wires item and child clicks once, when a holder is created, and shows the empty view as a single
 * row. Unlike the library's adapter, it has no long-click listeners and no item animations.
 */
public abstract class BaseQuickAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface OnItemClickListener<T> {
        void onClick(BaseQuickAdapter<T, ?> adapter, View view, int position);
    }

    public interface OnItemChildClickListener<T> {
        void onItemClick(BaseQuickAdapter<T, ?> adapter, View view, int position);
    }

    private List<T> items;
    private OnItemClickListener<T> onItemClickListener;
    private final SparseArray<OnItemChildClickListener<T>> childClickListeners = new SparseArray<>();
    private RecyclerView recyclerView;
    private View emptyView;
    private boolean emptyViewEnable;

    /** The view type of the row that shows the empty view. */
    public static final int EMPTY_VIEW = 0x10000555;

    public BaseQuickAdapter() {
        this(new ArrayList<>());
    }

    public BaseQuickAdapter(List<T> items) {
        this.items = items;
    }

    protected abstract VH onCreateViewHolder(Context context, ViewGroup parent, int viewType);

    protected abstract void onBindViewHolder(VH holder, int position, T item);

    protected void onBindViewHolder(VH holder, int position, T item, List<Object> payloads) {
        onBindViewHolder(holder, position, item);
    }

    protected int getItemViewType(int position, List<T> list) {
        return 0;
    }

    public List<T> getItems() {
        return items;
    }

    public Context getContext() {
        return recyclerView.getContext();
    }

    /** Shows the list (a null list shows nothing). */
    public void submitList(List<T> list) {
        items = list != null ? list : new ArrayList<>();
        notifyDataSetChanged();
    }

    /** Adds one item at the end. */
    public void add(T item) {
        items.add(item);
        notifyItemInserted(items.size() - 1);
    }

    /** Removes the item at position. */
    public void removeAt(int position) {
        if (position < 0 || position >= items.size()) {
            return;
        }
        items.remove(position);
        notifyItemRemoved(position);
    }

    public T getItem(int position) {
        return position >= 0 && position < items.size() ? items.get(position) : null;
    }

    /** Moves the item at from to to. */
    public void move(int from, int to) {
        if (from < 0 || to < 0 || from >= items.size() || to >= items.size() || from == to) {
            return;
        }
        T item = items.remove(from);
        items.add(to, item);
        notifyItemMoved(from, to);
    }

    public BaseQuickAdapter<T, VH> setOnItemClickListener(OnItemClickListener<T> listener) {
        onItemClickListener = listener;
        return this;
    }

    public BaseQuickAdapter<T, VH> addOnItemChildClickListener(int id, OnItemChildClickListener<T> listener) {
        childClickListeners.put(id, listener);
        return this;
    }

    /** Shown as the only row while the list is empty and the empty view is enabled. */
    public void setEmptyView(View view) {
        emptyView = view;
        notifyDataSetChanged();
    }

    public void setEmptyViewEnable(boolean enable) {
        emptyViewEnable = enable;
        notifyDataSetChanged();
    }

    private boolean showsEmptyView() {
        return emptyViewEnable && emptyView != null && items.isEmpty();
    }

    @Override
    public int getItemCount() {
        return showsEmptyView() ? 1 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return showsEmptyView() ? EMPTY_VIEW : getItemViewType(position, items);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == EMPTY_VIEW) {
            if (emptyView.getParent() instanceof ViewGroup) {
                ((ViewGroup) emptyView.getParent()).removeView(emptyView);
            }
            return new RecyclerView.ViewHolder(emptyView) { };
        }
        VH holder = onCreateViewHolder(parent.getContext(), parent, viewType);
        holder.itemView.setOnClickListener(v -> {
            int position = holder.getBindingAdapterPosition();
            if (position != RecyclerView.NO_POSITION && onItemClickListener != null) {
                onItemClickListener.onClick(this, v, position);
            }
        });
        for (int i = 0; i < childClickListeners.size(); i++) {
            OnItemChildClickListener<T> listener = childClickListeners.valueAt(i);
            View child = holder.itemView.findViewById(childClickListeners.keyAt(i));
            if (child != null) {
                child.setOnClickListener(v -> {
                    int position = holder.getBindingAdapterPosition();
                    if (position != RecyclerView.NO_POSITION) {
                        listener.onItemClick(this, v, position);
                    }
                });
            }
        }
        return holder;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder.getItemViewType() == EMPTY_VIEW) {
            return;
        }
        onBindViewHolder((VH) holder, position, getItem(position));
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        if (payloads.isEmpty() || holder.getItemViewType() == EMPTY_VIEW) {
            onBindViewHolder(holder, position);
        } else {
            onBindViewHolder((VH) holder, position, getItem(position), payloads);
        }
    }
}
