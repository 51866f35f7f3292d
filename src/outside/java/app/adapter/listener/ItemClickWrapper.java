/*
 * Forwards a view click to one of the adapter's listeners, with clickType choosing between
 * whole-item and child-view clicks. Both paths read the holder's binding-adapter position when the
 * click happens rather than storing it, so moved items report their current position. A click is
 * dropped when no listener is set.
 */
package app.adapter.listener;

import android.util.SparseArray;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

public final class ItemClickWrapper implements View.OnClickListener {
    public final BaseQuickAdapter adapter;
    public final RecyclerView.ViewHolder viewHolder;
    public final int clickType;

    public ItemClickWrapper(RecyclerView.ViewHolder viewHolder, BaseQuickAdapter baseQuickAdapter, int clickType) {
        this.clickType = clickType;
        this.viewHolder = viewHolder;
        this.adapter = baseQuickAdapter;
    }

    @Override
    public void onClick(View view) {
        int clickType = this.clickType;
        BaseQuickAdapter baseQuickAdapter = this.adapter;
        RecyclerView.ViewHolder viewHolder = this.viewHolder;
        // 0 calls the ItemClickListener in field l; any other clickType looks in the SparseArray m
        // for a ChildClickListener keyed by the clicked view's id.
        switch (clickType) {
            case 0:
                kotlin.io.b.u(viewHolder, "$viewHolder");
                kotlin.io.b.u(baseQuickAdapter, "this$0");
                int bindingAdapterPosition = viewHolder.getBindingAdapterPosition();
                // -1 is RecyclerView.NO_POSITION, returned when the holder has no adapter
                // position, such as after its item is removed but before layout.
                if (bindingAdapterPosition != -1) {
                    kotlin.io.b.t(view, "v");
                    ItemClickListener itemClickListener = baseQuickAdapter.l;
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(baseQuickAdapter, view, bindingAdapterPosition);
                    }
                }
                return;
            default:
                kotlin.io.b.u(viewHolder, "$viewHolder");
                kotlin.io.b.u(baseQuickAdapter, "this$0");
                int bindingAdapterPosition2 = viewHolder.getBindingAdapterPosition();
                if (bindingAdapterPosition2 != -1) {
                    kotlin.io.b.t(view, "v");
                    SparseArray<ChildClickListener> sparseArray = baseQuickAdapter.m;
                    if (sparseArray != null) {
                        // A view id with no registered listener yields null and the click is
                        // ignored.
                        ChildClickListener childClickListener = sparseArray.get(view.getId());
                        if (childClickListener != null) {
                            childClickListener.onItemChildClick(baseQuickAdapter, view, bindingAdapterPosition2);
                        }
                    }
                }
                return;
        }
    }
}
