/*
 * Holds five composable lambdas, each built once when the class loads with its own fixed integer
 * key. Matching getters return them, so every caller reuses the same instance.
 */
package com.garvovex.edit.music.manager;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import functions.ComposableAction;

public final class WhineComposableSingletons {
    public static final WhineComposableSingletons INSTANCE = new WhineComposableSingletons();

    /**
     * The first argument is this lambda's key, and each of the five keys differs; the block passed
     * last is a shared singleton.
     */
    public static final ComposableLambda lambda1 = ComposableLambdaKt.composableLambdaInstance(392049332, false, ComposableSingletons$WhineManagerKt$lambda_1$1.INSTANCE);

    public static final ComposableLambda lambda2 = ComposableLambdaKt.composableLambdaInstance(833855025, false, ComposableSingletons$WhineManagerKt$lambda_2$1.INSTANCE);

    public static final ComposableLambda lambda3 = ComposableLambdaKt.composableLambdaInstance(-139275820, false, ComposableSingletons$WhineManagerKt$lambda_3$1.INSTANCE);

    public static final ComposableLambda lambda4 = ComposableLambdaKt.composableLambdaInstance(71182354, false, ComposableSingletons$WhineManagerKt$lambda_4$1.INSTANCE);

    public static final ComposableLambda lambda5 = ComposableLambdaKt.composableLambdaInstance(-538174907, false, ComposableSingletons$WhineManagerKt$lambda_5$1.INSTANCE);

    /**
     * Each getter returns its static field directly; nothing is built per call.
     */
    public final ComposableAction getLambda_1$app_release() {
        return lambda1;
    }

    public final ComposableAction getLambda_2$app_release() {
        return lambda2;
    }

    public final ComposableAction getLambda_3$app_release() {
        return lambda3;
    }

    public final ComposableAction getLambda_4$app_release() {
        return lambda4;
    }

    public final ComposableAction getLambda_5$app_release() {
        return lambda5;
    }
}
