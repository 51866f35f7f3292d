package listener;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * Creates and binds the rows of one view type of a multi-type adapter. Payload binds fall back to
 * a full bind unless overridden.
 */
public interface ItemTypeListener {

    RecyclerView.ViewHolder onCreate(Context context, ViewGroup parent);

    void onBind(RecyclerView.ViewHolder holder, Object item);

    default void onBindWithPayloads(RecyclerView.ViewHolder holder, int position, Object item, List payloads) {
        onBind(holder, item);
    }
}
