/*
 * Gson request body for password registration with a phone number. The optional nickname and
 * device fields default to null, so callers may leave them out.
 */
package com.garvovex.edit.music.repository.api

import com.google.gson.annotations.SerializedName

data class PasswordRegisterRequest(
    @SerializedName("phone") val phone: String,
    @SerializedName("password") val password: String,
    @SerializedName("nickname") val nickname: String? = null,
    @SerializedName("deviceType") val deviceType: String? = null,
    @SerializedName("deviceId") val deviceId: String? = null,
)
