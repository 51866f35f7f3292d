/*
 * Receives clicks on child views inside an adapter item, with its position.
 */
package app.adapter.listener;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

public interface ChildClickListener {
    void onItemChildClick(BaseQuickAdapter adapter, View view, int position);
}
