/*
 * Gson model for AuthResponse.user. Every parameter has a default, so Kotlin emits a no-arg
 * constructor and absent fields stay null, or false for member.
 */
package com.garvovex.edit.music.repository.api

import com.google.gson.annotations.SerializedName

data class AuthUserInfo(
    @SerializedName("id") val id: String? = null,
    @SerializedName("phone") val phone: String? = null,
    @SerializedName("nickname") val nickname: String? = null,
    @SerializedName("avatarUrl") val avatarUrl: String? = null,
    @SerializedName("member") val member: Boolean = false,
    @SerializedName("memberType") val memberType: String? = null,
    @SerializedName("memberUntil") val memberUntil: Long? = null,
    @SerializedName("roles") val roles: List<String>? = null
)
