/*
 * One titled entry with an expand flag and a UserInformationItemInfo holding its details.
 */
package com.garvovex.edit.music.bean;

import androidx.compose.runtime.internal.StabilityInferred;

@StabilityInferred(parameters = 0)
public final class UserInformationInfo {

    public static final int $stable = 8;

    /**
     * Starts false until setExpand(true) is called; nothing here flips it automatically.
     */
    private boolean expand;

    /**
     * Null until set, so code reading the details must handle an entry with no item.
     */
    private UserInformationItemInfo item;

    private String title;

    public final boolean getExpand() {
        return this.expand;
    }

    public final UserInformationItemInfo getItem() {
        return this.item;
    }

    public final String getTitle() {
        return this.title;
    }

    public final void setExpand(boolean expand) {
        this.expand = expand;
    }

    public final void setItem(UserInformationItemInfo userInformationItemInfo) {
        this.item = userInformationItemInfo;
    }

    public final void setTitle(String title) {
        this.title = title;
    }
}
