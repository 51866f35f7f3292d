package com.garvovex.edit.music.repository.api

import com.google.gson.annotations.SerializedName

/**
 * Phone and password are non-null, so both are always serialized.
 */
data class PasswordLoginRequest(
    @SerializedName("phone") val phone: String,
    @SerializedName("password") val password: String,
    @SerializedName("deviceType") val deviceType: String? = null,
    @SerializedName("deviceId") val deviceId: String? = null,
)
