/*
 * OkHttp interceptor that copies each outgoing request, adds an X-Device-Id header from
 * UserManager.INSTANCE and, when the stored access token is not blank, an Authorization Bearer
 * header, then forwards the copy down the chain.
 */
package com.garvovex.edit.music.repository.api;

import com.garvovex.edit.music.manager.UserManager;

import java.io.IOException;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public final class AuthHeaderInterceptor implements Interceptor {
    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Intrinsics.checkNotNullParameter(chain, "chain");
        Request original = chain.request();
        Request.Builder requestBuilder = original.newBuilder();
        UserManager userManager2 = UserManager.INSTANCE;
        // addHeader appends rather than replaces, so a header of the same name already on the
        // request is kept alongside this one.
        requestBuilder = requestBuilder.addHeader("X-Device-Id", userManager2.getDeviceId());
        String token = userManager2.getAccessToken();
        if (!StringsKt.isBlank(token)) {
            requestBuilder.addHeader("Authorization", "Bearer " + token);
        }

        return chain.proceed(requestBuilder.build());
    }
}
