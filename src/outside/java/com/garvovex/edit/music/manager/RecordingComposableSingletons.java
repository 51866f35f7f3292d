/*
 * Creates one composable lambda when the class loads and returns that same instance from its
 * getter, so callers share it.
 */
package com.garvovex.edit.music.manager;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import functions.ComposableAction;

public final class RecordingComposableSingletons {
    public static final RecordingComposableSingletons INSTANCE = new RecordingComposableSingletons();

    public static final ComposableLambda lambda1 = ComposableLambdaKt.composableLambdaInstance(2022415683, false, ComposableSingletons$RecordingManagerKt$lambda_1$1.INSTANCE);

    public final ComposableAction getLambda_1$app_release() {
        return lambda1;
    }
}
