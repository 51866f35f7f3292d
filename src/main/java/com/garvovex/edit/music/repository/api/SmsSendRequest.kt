/*
 * Gson request body asking for an SMS to a phone number, tagged with a purpose string.
 */
package com.garvovex.edit.music.repository.api

import com.google.gson.annotations.SerializedName

data class SmsSendRequest(
    @SerializedName("phone") val phone: String,
    @SerializedName("purpose") val purpose: String,
)
