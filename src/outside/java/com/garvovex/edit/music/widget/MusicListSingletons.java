/*
 * Keeps a single ComposableLambda, created once when the class loads from the lambda body
 * singleton under a fixed key with tracking off, and returns that same instance from its getter.
 */
package com.garvovex.edit.music.widget;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import i8.o_2;

import org.jetbrains.annotations.NotNull;

public final class MusicListSingletons {
	public static final ComposableLambda lambda1 = ComposableLambdaKt.composableLambdaInstance(1324202584, false, ComposableSingletons$MusicListViewKt$lambda_1$1.INSTANCE);

	public static final MusicListSingletons INSTANCE = new MusicListSingletons();

	@NotNull
	public final o_2 getLambda_1$app_oppoRelease() {
		return lambda1;
	}


}
