/*
 * Holds one Compose lambda, built at class load with a fixed key and tracking off around
 * ComposableSingletons$TestActivityKt$lambda_1$1.INSTANCE, and returns that same object from its
 * getter.
 */
package com.garvovex.edit.music.ui.activity;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import org.jetbrains.annotations.NotNull;

public final class ComposableSingletons {
    public static final ComposableSingletons INSTANCE = new ComposableSingletons();

    public static final ComposableLambda lambda_1 = ComposableLambdaKt.composableLambdaInstance(-486408699, false,
            ComposableSingletons$TestActivityKt$lambda_1$1.INSTANCE);

    @NotNull
    public final i8.n_2 getLambda_1$app_oppoRelease() {
        return lambda_1;
    }
}
