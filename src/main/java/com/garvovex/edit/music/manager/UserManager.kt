/*
 * Keeps the app's signed-in session. It calls the auth service through a Retrofit client that is
 * built on first use, saves the returned token and user in PrefsStore, and publishes the user
 * through a StateFlow. Every login, register, reset and profile call runs through requestAuth,
 * which checks the body, saves it with saveAuthResponse and turns any error into a Result failure.
 * The flow's first value is read from storage when the object is first initialized, and later
 * values come from saveAuthResponse and clearSession. Reads such as accessToken and getCurrentUser
 * go back to storage on each call instead of using the flow.
 */
package com.garvovex.edit.music.manager

import com.google.gson.Gson
import com.garvovex.edit.music.repository.api.AuthApi
import com.garvovex.edit.music.repository.api.AuthHeaderInterceptor
import com.garvovex.edit.music.repository.api.AuthResponse
import com.garvovex.edit.music.repository.api.AuthUserInfo
import com.garvovex.edit.music.repository.api.PasswordLoginRequest
import com.garvovex.edit.music.repository.api.PasswordRegisterRequest
import com.garvovex.edit.music.repository.api.PasswordResetRequest
import com.garvovex.edit.music.repository.api.ServerUrls
import com.garvovex.edit.music.repository.api.SmsLoginRequest
import com.garvovex.edit.music.repository.api.SmsRegisterRequest
import com.garvovex.edit.music.repository.api.SmsSendRequest
import com.garvovex.edit.music.utils.PrefsStore
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import org.json.JSONObject
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.UUID

object UserManager {
    /**
     * Declared before currentUserState because Kotlin runs object initializers in order, and
     * loadCurrentUser, called from that initializer, may need gson to parse the stored user JSON.
     */
    private val gson = Gson()
    /**
     * Built only on the first request, so reading the session or userState never builds the HTTP
     * client.
     */
    private val api: AuthApi by lazy { createAuthApi() }

    /**
     * Seeded from storage when the object initializes, so a session saved in an earlier run
     * appears without a network call.
     */
    private val currentUserState = MutableStateFlow(loadCurrentUser())
    val userState: StateFlow<AuthUserInfo?> = currentUserState

    // The base URL is a setting (ServerUrls), with the given address as default
    private fun createAuthApi(): AuthApi {
        // If this fails to parse below, error throws inside the lazy block, so the first api
        // access fails and the caller's catch returns it as a Result failure.
        val baseUrl = "http://10.0.2.2:8080/"
        // With Level.NONE this interceptor logs nothing.
        val loggingInterceptor = HttpLoggingInterceptor().apply { level = HttpLoggingInterceptor.Level.NONE }
        // Application interceptors run in the order they are added, so ServerUrls sees each
        // request before AuthHeaderInterceptor and the logger.
        val client = OkHttpClient.Builder()
            .addInterceptor(ServerUrls)
            .addInterceptor(AuthHeaderInterceptor())
            .addInterceptor(loggingInterceptor)
            .build()
        val retrofit = Retrofit.Builder()
            .baseUrl(baseUrl.toHttpUrlOrNull() ?: error("认证服务地址配置错误: $baseUrl"))
            .client(client)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
        return retrofit.create(AuthApi::class.java)
    }

    // ==================== 登录态持久化 ====================

    fun clearSession() {
        // Only session keys are removed, and auth_device_id is left, so getDeviceId returns the
        // same id after sign-out.
        PrefsStore.remove("auth_access_token")
        PrefsStore.remove("auth_token_type")
        PrefsStore.remove("auth_expires_at")
        PrefsStore.remove("auth_user_json")
        PrefsStore.remove("auth_user_id")
        PrefsStore.remove("auth_phone")
        PrefsStore.remove("auth_nickname")
        PrefsStore.remove("auth_avatar_url")
        PrefsStore.remove("auth_member")
        PrefsStore.remove("auth_member_type")
        PrefsStore.remove("auth_member_until")
        // Storage is cleared first, so observers of userState that react to null already find
        // storage empty.
        currentUserState.value = null
    }

    private fun loadCurrentUser(): AuthUserInfo? {
        // A blank token means no session, even when user data is still stored.
        val token = PrefsStore.get("", "auth_access_token") as String
        if (token.isBlank()) {
            return null
        }
        val userJson = PrefsStore.get("", "auth_user_json") as String
        if (!userJson.isBlank()) {
            // If the stored JSON fails to parse, the result is null and the separately stored
            // fields below are not tried.
            return runCatching {
                gson.fromJson(userJson, AuthUserInfo::class.java)
            }.getOrNull()
        }
        // 没有缓存的 JSON 时按单独保存的字段组装用户信息
        return AuthUserInfo(
            id = PrefsStore.get("", "auth_user_id") as String,
            phone = PrefsStore.get("", "auth_phone") as String,
            nickname = PrefsStore.get("", "auth_nickname") as String,
            avatarUrl = (PrefsStore.get("", "auth_avatar_url") as String).takeIf { it.isNotBlank() },
            member = PrefsStore.get(false, "auth_member") as Boolean,
            memberType = PrefsStore.get("NONE", "auth_member_type") as String,
            memberUntil = (PrefsStore.get(0L, "auth_member_until") as Long).takeIf { it > 0L }
        )
    }

    // ==================== 认证相关业务方法 ====================

    suspend fun sendSms(phone: String, type: String): Result<Unit> {
        // This expects no body, so any 2xx reply counts as success and nothing is saved.
        return try {
            val response = api.sendSms(SmsSendRequest(phone, type))
            if (response.isSuccessful) {
                Result.success(Unit)
            } else {
                Result.failure(AuthException(response.code(), parseErrorMessage(response)))
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    suspend fun loginByPassword(account: String, password: String): Result<AuthResponse> {
        // With allowRefresh false, a 401 here, such as one for a wrong password, leaves any
        // existing session in place.
        return requestAuth(allowRefresh = false) {
            api.loginByPassword(
                PasswordLoginRequest(
                    phone = account,
                    password = password,
                    deviceType = "ANDROID",
                    deviceId = getDeviceId()
                )
            )
        }
    }

    suspend fun loginBySms(phone: String, code: String): Result<AuthResponse> {
        return requestAuth(allowRefresh = false) {
            api.loginBySms(
                SmsLoginRequest(
                    phone = phone,
                    code = code,
                    deviceType = "ANDROID",
                    deviceId = getDeviceId()
                )
            )
        }
    }

    suspend fun registerByPassword(phone: String, password: String, nickname: String?): Result<AuthResponse> {
        return requestAuth(allowRefresh = false) {
            api.registerByPassword(
                PasswordRegisterRequest(
                    phone = phone,
                    password = password,
                    nickname = nickname,
                    deviceType = "ANDROID",
                    deviceId = getDeviceId()
                )
            )
        }
    }

    suspend fun registerBySms(phone: String, code: String, password: String, nickname: String?): Result<AuthResponse> {
        return requestAuth(allowRefresh = false) {
            // Sends no device type or device id, unlike the login calls and registerByPassword.
            api.registerBySms(SmsRegisterRequest(phone, password, code, nickname))
        }
    }

    suspend fun resetPassword(phone: String, code: String, newPassword: String): Result<AuthResponse> {
        // Goes through requestAuth, so a reset only succeeds when the reply carries a token and
        // user, and these replace the stored session.
        return requestAuth(allowRefresh = false) {
            api.resetPassword(
                PasswordResetRequest(
                    phone = phone,
                    newPassword = newPassword,
                    code = code
                )
            )
        }
    }

    suspend fun refreshMe(): Result<AuthResponse> {
        // Only this call passes allowRefresh true, so a 401 from getMe is taken as an ended
        // session and clears it.
        return requestAuth(allowRefresh = true) {
            api.getMe()
        }
    }

    private suspend fun requestAuth(
        allowRefresh: Boolean,
        request: suspend () -> Response<AuthResponse>
    ): Result<AuthResponse> {
        return try {
            // Any exception thrown here, including network errors or a failed client build,
            // becomes a Result failure through the catch below.
            val response = request()
            if (response.isSuccessful) {
                val body = response.body()
                // A 2xx reply still fails when the body, the token or the user is missing, and the
                // AuthException keeps the status, for example 200.
                if (body == null || body.accessToken.isNullOrBlank() || body.user == null) {
                    return Result.failure(
                        AuthException(response.code(), "登录数据异常")
                    )
                }
                // Saved before returning, so userState and accessToken already hold the new
                // session when the caller resumes.
                saveAuthResponse(body)
                Result.success(body)
            } else {
                // 401 时清除本地登录态
                if (allowRefresh && response.code() == 401) {
                    clearSession()
                }
                Result.failure(AuthException(response.code(), parseErrorMessage(response)))
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    private fun parseErrorMessage(response: Response<*>): String {
        val fallback = "请求失败(${response.code()})"
        // Reading the error body here consumes it, so no later code can read it again.
        val errorText = response.errorBody()?.string().orEmpty()
        if (errorText.isBlank()) return fallback
        // For {"message":"","code":"X"} this gives "X", because optString returns "" for empty or
        // missing keys; text that is not JSON makes JSONObject throw, which yields the fallback,
        // for example 请求失败(500).
        return runCatching {
            val json = JSONObject(errorText)
            json.optString("message").takeIf { it.isNotBlank() }
                ?: json.optString("code").takeIf { it.isNotBlank() }
                ?: fallback
        }.getOrDefault(fallback)
    }

    private fun saveAuthResponse(authResponse: AuthResponse) {
        PrefsStore.put("auth_token_type", authResponse.tokenType ?: "Bearer")
        PrefsStore.put("auth_access_token", authResponse.accessToken.orEmpty())
        PrefsStore.put("auth_expires_at", authResponse.expiresAt)
        // When called from requestAuth the user is never null; the JSON stored here is what
        // loadCurrentUser reads first.
        authResponse.user?.let { user ->
            PrefsStore.put("auth_user_json", gson.toJson(user))
            currentUserState.value = user
        }
    }

    /**
     * Read from storage on every access, so it is blank right after clearSession.
     */
    val accessToken: String
        get() = PrefsStore.get("", "auth_access_token") as String

    fun getCurrentUser(): AuthUserInfo? {
        // Rebuilds the user from storage on every call, which may parse JSON each time; userState
        // holds the last value without reading storage.
        return loadCurrentUser()
    }

    fun getCurrentUserJson(): String {
        return PrefsStore.get("", "auth_user_json") as String
    }

    fun getDeviceId(): String {
        // The id is generated once and stored, so later calls return the same value.
        val saved = PrefsStore.get("", "auth_device_id") as String
        if (!saved.isBlank()) return saved
        val generated = UUID.randomUUID().toString()
        PrefsStore.put("auth_device_id", generated)
        return generated
    }

}
