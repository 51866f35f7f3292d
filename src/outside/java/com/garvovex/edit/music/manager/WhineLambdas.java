/*
 * Holds five composable lambdas as static fields. Each is built once at class load from its
 * singleton body, with its own fixed key and tracked set to false, and each getter returns its
 * instance typed as ComposableContent.
 */
package com.garvovex.edit.music.manager;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import functions.ComposableContent;

import org.jetbrains.annotations.NotNull;

public final class WhineLambdas {
    public static final WhineLambdas instance = new WhineLambdas();
    /**
     * The five keys must stay distinct from one another and stable across builds, since Compose
     * identifies each lambda's group by its key.
     */
    public static final ComposableLambda lambda1 = ComposableLambdaKt.composableLambdaInstance(392049332, false, ComposableSingletons$WhineManagerKt$lambda_1$1.INSTANCE);
    public static final ComposableLambda lambda2 = ComposableLambdaKt.composableLambdaInstance(833855025, false, ComposableSingletons$WhineManagerKt$lambda_2$1.INSTANCE);
    public static final ComposableLambda lambda3 = ComposableLambdaKt.composableLambdaInstance(-139275820, false, ComposableSingletons$WhineManagerKt$lambda_3$1.INSTANCE);
    public static final ComposableLambda lambda4 = ComposableLambdaKt.composableLambdaInstance(71182354, false, ComposableSingletons$WhineManagerKt$lambda_4$1.INSTANCE);
    public static final ComposableLambda lambda5 = ComposableLambdaKt.composableLambdaInstance(-538174907, false, ComposableSingletons$WhineManagerKt$lambda_5$1.INSTANCE);

    /**
     * Each getter returns the same instance on every call, so callers can compare results by
     * identity.
     */
    @NotNull
    public final ComposableContent getLambda_1$app_oppoRelease() { return lambda1; }

    @NotNull
    public final ComposableContent getLambda_2$app_oppoRelease() { return lambda2; }

    @NotNull
    public final ComposableContent getLambda_3$app_oppoRelease() { return lambda3; }

    @NotNull
    public final ComposableContent getLambda_4$app_oppoRelease() { return lambda4; }

    @NotNull
    public final ComposableContent getLambda_5$app_oppoRelease() { return lambda5; }
}
