package com.garvovex.edit.music.repository.api

import com.google.gson.annotations.SerializedName

/**
 * Both fields are non-null, so both are always serialized.
 */
data class PasswordLoginRequest(
    @SerializedName("phone") val phone: String,
    @SerializedName("password") val password: String
)
