/*
 * Detail record with three strings (information, objective and scene), each null until set.
 */
package com.garvovex.edit.music.bean;

import androidx.compose.runtime.internal.StabilityInferred;

@StabilityInferred(parameters = 0)
public final class UserInformationItemInfo {

    public static final int $stable = 8;

    private String information;

    private String objective;

    private String scene;

    public final String getInformation() {
        return this.information;
    }

    public final String getObjective() {
        return this.objective;
    }

    public final String getScene() {
        return this.scene;
    }

    /**
     * Each setter stores its argument as given, including null or empty strings; nothing here
     * checks or trims.
     */
    public final void setInformation(String information) {
        this.information = information;
    }

    public final void setObjective(String objective) {
        this.objective = objective;
    }

    public final void setScene(String scene) {
        this.scene = scene;
    }
}
