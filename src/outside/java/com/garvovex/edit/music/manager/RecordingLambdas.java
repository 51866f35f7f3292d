/*
 * Holds one composable lambda, built once at class load with a fixed key and tracked set to false.
 * A getter typed as ComposableContent returns that same instance.
 */
package com.garvovex.edit.music.manager;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import functions.ComposableContent;

import org.jetbrains.annotations.NotNull;

public final class RecordingLambdas {
    public static final RecordingLambdas instance = new RecordingLambdas();
    public static final ComposableLambda lambda1 = ComposableLambdaKt.composableLambdaInstance(2022415683, false, ComposableSingletons$RecordingManagerKt$lambda_1$1.INSTANCE);

    @NotNull
    public final ComposableContent getLambda_1$app_oppoRelease() { return lambda1; }
}
