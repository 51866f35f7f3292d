/*
 * Binds UserInformationInfo items into expandable rows. Each row has a title, a body built from
 * two labelled lines (the objective and scene of the item's nested UserInformationItemInfo) and an
 * arrow image. The arrow's rotation follows the item's expand flag. The same flag is passed to a()
 * with opposite values for the body view and for one other view.
 */
package com.garvovex.edit.music.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.QuickViewHolder;
import com.garvovex.edit.music.bean.UserInformationInfo;
import com.garvovex.edit.music.bean.UserInformationItemInfo;

@StabilityInferred(parameters = 0)
public final class UserInformationAdapter extends BaseQuickAdapter<UserInformationInfo, QuickViewHolder> {
    public UserInformationAdapter() {
        super(0);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i, Object userInformationInfo) {
        QuickViewHolder helper = (QuickViewHolder) viewHolder;
        UserInformationInfo item = (UserInformationInfo) userInformationInfo;
        UserInformationItemInfo objectiveInfo;
        UserInformationItemInfo sceneInfo;
        StringBuilder sb = new StringBuilder();
        sb.append(getContext().getString(2132082917));
        sb.append((char) 65306);
        String title = null;
        // A null item or a null nested item gives null, which StringBuilder appends as the text
        // "null"; the same holds for scene below.
        String objective = (item == null || (objectiveInfo = item.getItem()) == null) ? null : objectiveInfo.getObjective();
        sb.append(objective);
        sb.append('\n');
        sb.append(getContext().getString(2132082918));
        sb.append((char) 65306);
        String scene = (item == null || (sceneInfo = item.getItem()) == null) ? null : sceneInfo.getScene();
        sb.append(scene);
        String content = sb.toString();
        // A null item is treated as collapsed.
        boolean expand = item != null ? item.getExpand() : false;
        helper.setText(2131428208, content);
        helper.a(2131428208, expand);
        if (item != null) {
            title = item.getTitle();
        }
        helper.setText(2131428220, title);
        ImageView imageView = (ImageView) helper.getView(2131428174);
        // Expanded rows turn the arrow to 270 degrees and collapsed rows to 90. Both branches set
        // the rotation, so a reused holder never keeps the previous row's angle.
        if (expand) {
            imageView.setRotation(270.0f);
            helper.a(2131428229, false);
            return;
        }
        imageView.setRotation(90.0f);
        helper.a(2131428229, true);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(Context context, ViewGroup parent, int viewType) {
        return new QuickViewHolder(2131624152, parent);
    }
}
