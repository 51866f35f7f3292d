/*
 * Declares a getter for the MusicApiService plus a shared Companion constant.
 */
package com.garvovex.edit.music.repository.api;

import org.jetbrains.annotations.NotNull;

public interface ApiProvider {

    ApiProviderCompanion Companion = ApiProviderCompanion.INSTANCE;

    @NotNull
    public MusicApiService getRedditApi();
}
