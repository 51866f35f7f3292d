/*
 * Holds one composable lambda, built once in the static initializer with key -486408699.
 * getLambda_1$app_release returns it, so every caller gets the same instance.
 */
package com.garvovex.edit.music.ui.activity;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import x3.n_2;

public final class ComposeLambdaHolder {
    public static final ComposableLambda composableLambda;
    public static final ComposeLambdaHolder INSTANCE = new ComposeLambdaHolder();

    static {
        composableLambda = ComposableLambdaKt.composableLambdaInstance(-486408699, false, ComposableSingletons$TestActivityKt$lambda_1$1.INSTANCE);
    }

    public final n_2 getLambda_1$app_release() {
        return composableLambda;
    }
}
