/*
 * Semantics lambda that puts the captured Measurer on a ConstraintLayout's semantics as the design
 * info provider. The visibility suppression at the top allows references to library members that
 * are hidden outside their module.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.garvovex.edit.music.ui.fragment

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.Measurer
import androidx.constraintlayout.compose.setDesignInfoProvider
import kotlin.jvm.internal.Lambda

/**
 * Exposes the measurer through the layout's semantics as its design info provider.
 */
class InitEditViewLambda20Lambda19ConstraintLayout5(
  private val measurer: Measurer
) : Lambda<Unit>(1),
    Function1<SemanticsPropertyReceiver, Unit> {
  /**
   * Arity 1 given to Lambda corresponds to this single receiver argument.
   */
  override fun invoke(semanticsReceiver: SemanticsPropertyReceiver) {
    // Registers the Measurer captured in the constructor, so the semantics expose that same
    // instance to whatever queries design info.
    semanticsReceiver.setDesignInfoProvider(measurer)
  }
}
