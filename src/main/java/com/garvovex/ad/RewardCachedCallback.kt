/*
 * Stores each Boolean it receives into a shared BooleanRef, overwriting the previous value.
 */
package com.garvovex.ad

import kotlin.jvm.internal.Ref

private class RewardCachedCallback(val isComplete: Ref.BooleanRef) :
    (Boolean) -> Unit {
    override fun invoke(instance: Boolean) {
        isComplete.element = instance
    }
}
