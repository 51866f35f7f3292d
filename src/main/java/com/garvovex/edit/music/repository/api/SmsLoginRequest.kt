/*
 * Gson request body for an SMS login using a phone number and code. The two device fields are
 * optional and default to null.
 */
package com.garvovex.edit.music.repository.api

import com.google.gson.annotations.SerializedName

data class SmsLoginRequest(
    @SerializedName("phone") val phone: String,
    @SerializedName("code") val code: String,
    @SerializedName("deviceType") val deviceType: String? = null,
    @SerializedName("deviceId") val deviceId: String? = null,
)
