package com.garvovex.edit.music.manager

import com.garvovex.edit.music.repository.api.AuthApi
import com.garvovex.edit.music.repository.api.AuthHeaderInterceptor
import com.garvovex.edit.music.repository.api.AuthResponse
import com.garvovex.edit.music.repository.api.PasswordLoginRequest
import com.garvovex.edit.music.repository.api.PasswordRegisterRequest
import com.garvovex.edit.music.repository.api.PasswordResetRequest
import com.garvovex.edit.music.repository.api.SmsLoginRequest
import com.garvovex.edit.music.repository.api.SmsRegisterRequest
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object UserManager {
    private val api: AuthApi by lazy {
        val baseUrl = "http://10.0.2.2:8080/"
        val loggingInterceptor = HttpLoggingInterceptor().apply { level = HttpLoggingInterceptor.Level.NONE }
        val client = OkHttpClient.Builder()
            .addInterceptor(AuthHeaderInterceptor())
            .addInterceptor(loggingInterceptor)
            .build()
        val retrofit = Retrofit.Builder()
            .baseUrl(baseUrl.toHttpUrlOrNull() ?: error("认证服务地址配置错误: $baseUrl"))
            .client(client)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
        retrofit.create(AuthApi::class.java)
    }

    // Runs an auth call and wraps a successful body, or the failure, in a Result
    private suspend fun requestAuth(
        needToken: Boolean,
        call: suspend () -> Response<AuthResponse>
    ): Result<AuthResponse> {
        return try {
            val response = call()
            val body = response.body()
            if (response.isSuccessful && body != null) {
                Result.success(body)
            } else {
                Result.failure(IllegalStateException(response.message()))
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    suspend fun loginByPassword(phone: String, password: String): Result<AuthResponse> {
        return requestAuth(needToken = false) {
            api.loginByPassword(PasswordLoginRequest(phone, password))
        }
    }

    suspend fun registerByPassword(phone: String, password: String, nickname: String?): Result<AuthResponse> {
        return requestAuth(needToken = false) {
            api.registerByPassword(PasswordRegisterRequest(phone, password, nickname))
        }
    }

    suspend fun registerBySms(phone: String, code: String, password: String, nickname: String?): Result<AuthResponse> {
        return requestAuth(needToken = false) {
            api.registerBySms(SmsRegisterRequest(phone, password, code, nickname))
        }
    }

    suspend fun loginBySms(phone: String, code: String): Result<AuthResponse> {
        return requestAuth(needToken = false) {
            api.loginBySms(SmsLoginRequest(phone, code))
        }
    }

    suspend fun resetPassword(phone: String, code: String, newPassword: String): Result<AuthResponse> {
        return requestAuth(needToken = false) {
            api.resetPassword(PasswordResetRequest(phone, code, newPassword))
        }
    }

    suspend fun refreshMe(): Result<AuthResponse> {
        return requestAuth(needToken = true) {
            api.getMe()
        }
    }
}
