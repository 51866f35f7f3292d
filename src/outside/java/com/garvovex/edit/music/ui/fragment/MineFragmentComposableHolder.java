/*
 * Keeps a single ComposableLambda for MineFragment, created once in the static initializer from a
 * fixed key and a lambda singleton with tracking off. A getter hands it out, so every caller gets
 * the same instance.
 */
package com.garvovex.edit.music.ui.fragment;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import compose.ComposableRowFunction3;

import org.jetbrains.annotations.NotNull;

public final class MineFragmentComposableHolder {

   public static final MineFragmentComposableHolder INSTANCE;
   public static final ComposableLambda composableLambda;

   static {
      INSTANCE = new MineFragmentComposableHolder();
      composableLambda = ComposableLambdaKt.composableLambdaInstance(-1292948832, false, ComposableSingletons$MineFragmentKt$lambda_1$1.INSTANCE);
   }

   @NotNull
   public final ComposableRowFunction3 getLambda_1$app_oppoRelease() {
      return composableLambda;
   }
}
