/*
 * Declares the Retrofit auth and profile endpoints as suspend calls that return Response, so HTTP
 * error codes come back to the caller to check instead of throwing. Paths begin with a slash, so
 * Retrofit resolves them against the base URL's host and drops any base path.
 */
package com.garvovex.edit.music.repository.api

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.POST

interface AuthApi {

    /**
     * Unit means any response body is discarded; only the status matters.
     */
    @POST("/api/v1/auth/sms/send")
    suspend fun sendSms(@Body body: SmsSendRequest): Response<Unit>

    @POST("/api/v1/auth/register")
    suspend fun registerBySms(@Body body: SmsRegisterRequest): Response<AuthResponse>

    @POST("/api/v1/auth/login/sms")
    suspend fun loginBySms(@Body body: SmsLoginRequest): Response<AuthResponse>

    @POST("/api/v1/auth/register/password")
    suspend fun registerByPassword(@Body body: PasswordRegisterRequest): Response<AuthResponse>

    @POST("/api/v1/auth/login/password")
    suspend fun loginByPassword(@Body body: PasswordLoginRequest): Response<AuthResponse>

    @POST("/api/v1/auth/password/reset")
    suspend fun resetPassword(@Body body: PasswordResetRequest): Response<AuthResponse>

    @GET("/api/v1/users/me")
    suspend fun getMe(): Response<AuthResponse>

    @PATCH("/api/v1/users/me")
    suspend fun updateMe(@Body body: Map<String, String?>): Response<AuthResponse>

    companion object
}
