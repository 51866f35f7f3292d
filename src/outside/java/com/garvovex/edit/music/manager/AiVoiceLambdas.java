/*
 * Holds two composable lambdas, created once when the class loads, and returns the same instances
 * through getters typed as ComposableContent.
 */
package com.garvovex.edit.music.manager;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import functions.ComposableContent;

import org.jetbrains.annotations.NotNull;

public final class AiVoiceLambdas {
    public static final AiVoiceLambdas instance = new AiVoiceLambdas();
    /**
     * Each composableLambdaInstance gets a fixed key, a tracked flag of false and a singleton
     * body. Compose identifies the lambda's group by that key, so it must stay stable and
     * distinct.
     */
    public static final ComposableLambda lambda1 = ComposableLambdaKt.composableLambdaInstance(1185207772, false, ComposableSingletons$AIVoiceManagerKt$lambda_1$1.INSTANCE);
    public static final ComposableLambda lambda2 = ComposableLambdaKt.composableLambdaInstance(-1940230792, false, ComposableSingletons$AIVoiceManagerKt$lambda_2$1.INSTANCE);

    @NotNull
    public final ComposableContent getLambda_1$app_oppoRelease() { return lambda1; }

    @NotNull
    public final ComposableContent getLambda_2$app_oppoRelease() { return lambda2; }
}
