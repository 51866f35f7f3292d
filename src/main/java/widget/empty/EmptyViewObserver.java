package widget.empty;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.file.picker.widget.EmptyRecyclerView;

/**
 * Hides its empty view while the adapter has items and shows it when the adapter is empty.
 */
public final class EmptyViewObserver extends RecyclerView.AdapterDataObserver {
    public final EmptyRecyclerView emptyView;

    public EmptyViewObserver(EmptyRecyclerView emptyRecyclerView) {
        this.emptyView = emptyRecyclerView;
    }

    @Override
    public final void onChanged() {
        super.onChanged();
        EmptyRecyclerView emptyRecyclerView = this.emptyView;
        RecyclerView.Adapter adapter = emptyRecyclerView.getAdapter();
        View view = emptyRecyclerView.emptyView;
        // Until both the adapter and the empty view are set, a change leaves visibility as it is.
        if (view == null || adapter == null) {
            return;
        }
        // 8 is View.GONE and 0 is View.VISIBLE, so the view shows only at zero items.
        view.setVisibility(adapter.getItemCount() > 0 ? 8 : 0);
    }
}
