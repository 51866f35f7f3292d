/*
 * Creates the view holder for one kind of item and binds that item's data into it. Implementers
 * supply creation and full binding, and the payload-aware entry point reuses the full bind unless
 * overridden.
 */
package app.adapter.listener;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.viewholder.QuickViewHolder;

import java.util.List;

public interface BaseItemBinder {

    void onBind(RecyclerView.ViewHolder viewHolder, Object data);

    // Payloads are ignored by default; binds the item in full.
    default void onBindWithPayloads(RecyclerView.ViewHolder viewHolder, int position, Object data, List<?> payloads) {
        onBind(viewHolder, data);
    }

    QuickViewHolder onCreateViewHolder(Context context, ViewGroup parent);
}
