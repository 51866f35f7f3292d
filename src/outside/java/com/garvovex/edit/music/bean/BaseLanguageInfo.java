/*
 * Base for items shown by a name and a type. Both getters return null here, and subclasses
 * override them.
 */
package com.garvovex.edit.music.bean;

import androidx.compose.runtime.internal.StabilityInferred;

@StabilityInferred(parameters = 0)
public class BaseLanguageInfo {

    public static final int $stable = 0;

    public String getShowName() {
        return null;
    }

    public String getShowType() {
        return null;
    }
}
