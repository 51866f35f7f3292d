/*
 * Gson request body for a password reset, holding a phone number, a code and the new password. All
 * three fields are required.
 */
package com.garvovex.edit.music.repository.api

import com.google.gson.annotations.SerializedName

data class PasswordResetRequest(
    @SerializedName("phone") val phone: String,
    @SerializedName("code") val code: String,
    @SerializedName("newPassword") val newPassword: String,
)
