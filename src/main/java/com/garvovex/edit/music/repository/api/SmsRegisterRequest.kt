/*
 * Gson request body for SMS registration. Phone, password and code are required, and the nickname
 * defaults to null.
 */
package com.garvovex.edit.music.repository.api

import com.google.gson.annotations.SerializedName

data class SmsRegisterRequest(
    @SerializedName("phone") val phone: String,
    @SerializedName("password") val password: String,
    @SerializedName("code") val code: String,
    @SerializedName("nickname") val nickname: String? = null,
)
