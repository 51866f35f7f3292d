/*
 * Holds one Compose lambda, created once at class load from the MusicScoreFragment lambda
 * singleton with a fixed key, and exposes it through a getter so callers share the same instance.
 */
package com.garvovex.edit.music.ui.fragment;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public final class ComposableSingletons {
    public static final ComposableSingletons INSTANCE = new ComposableSingletons();

    public static final ComposableLambda lambda_1 = ComposableLambdaKt.composableLambdaInstance(-303107851, false, ComposableSingletons$MusicScoreFragmentKt$lambda_1$1.INSTANCE);

    public final ComposableLambda getLambda_1$app_release() {
        return lambda_1;
    }
}
