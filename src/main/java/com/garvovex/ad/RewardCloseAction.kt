/*
 * Runs closeInvoke at most once, passing whatever isComplete holds at that moment; later
 * invocations see hasFinished set and do nothing.
 */
package com.garvovex.ad

import kotlin.jvm.internal.Ref

/**
 * see CsjAdUtil#loadRewordVideoAd()
 */
private class RewardCloseAction(
    private val isComplete: Ref.BooleanRef,
    private val hasFinished: Ref.BooleanRef,
    private val closeInvoke: (isComplete: Boolean) -> Unit
) : () -> Unit {

    override fun invoke() {
        if (!hasFinished.element) {
            hasFinished.element = true
            closeInvoke(isComplete.element)
        }
    }
}
