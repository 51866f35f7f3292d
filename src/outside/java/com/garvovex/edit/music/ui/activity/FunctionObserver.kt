/*
 * Adapts a BooleanCallback to a LiveData Observer by passing every changed value to the callback.
 * equals and hashCode use the wrapped callback, so two wrappers of the same callback compare
 * equal.
 */
package com.garvovex.edit.music.ui.activity

import androidx.lifecycle.Observer
import callback.BooleanCallback
import kotlin.jvm.internal.FunctionAdapter

class FunctionObserver(function: BooleanCallback) : Observer<Any?>, FunctionAdapter {
    private val function: BooleanCallback

    init {
        this.function = function
    }

    override fun onChanged(value: Any?) {
        function.invoke(value)
    }

    override val functionDelegate: Function<*>
        get() = function

    override fun equals(other: Any?): Boolean {
        return other is Observer<*> && other is FunctionAdapter && functionDelegate == (other as FunctionAdapter).functionDelegate
    }

    override fun hashCode(): Int {
        return functionDelegate.hashCode()
    }
}
