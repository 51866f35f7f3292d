/*
 * Holds two composable lambdas, each built once as a static field with its own fixed integer key.
 * The getters return those fields, so every caller shares the same instances.
 */
package com.garvovex.edit.music.manager;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import functions.ComposableAction;

public final class AIVoiceComposableSingletons {
    public static final AIVoiceComposableSingletons INSTANCE = new AIVoiceComposableSingletons();

    public static final ComposableLambda lambda1 = ComposableLambdaKt.composableLambdaInstance(1185207772, false, ComposableSingletons$AIVoiceManagerKt$lambda_1$1.INSTANCE);

    public static final ComposableLambda lambda2 = ComposableLambdaKt.composableLambdaInstance(-1940230792, false, ComposableSingletons$AIVoiceManagerKt$lambda_2$1.INSTANCE);

    /**
     * Returns the shared static field; no lambda is created per call.
     */
    public final ComposableAction getLambda_1$app_release() {
        return lambda1;
    }

    public final ComposableAction getLambda_2$app_release() {
        return lambda2;
    }
}
