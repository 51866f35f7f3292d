/*
 * Gson model of an auth reply. A field absent from the JSON keeps its default: zero for expiresAt,
 * null otherwise.
 */
package com.garvovex.edit.music.repository.api

import com.google.gson.annotations.SerializedName

data class AuthResponse(
    @SerializedName("tokenType") val tokenType: String? = null,
    @SerializedName("accessToken") val accessToken: String? = null,
    @SerializedName("expiresAt") val expiresAt: Long = 0L,
    @SerializedName("user") val user: AuthUserInfo? = null
)
