/*
 * Adapts a lambda to a LiveData Observer that passes each change on to the lambda.
 */
package com.garvovex.edit.music.ui.fragment

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class CallbackObserver(
    private val callback: (t: Any?) -> Unit
) : Observer<Any?>, FunctionAdapter {
    override val functionDelegate: Function<*>
        get() = callback

    override fun onChanged(t: Any?) {
        callback.invoke(t)
    }

    /**
     * Equal to any FunctionAdapter observer that wraps the same function, so two wrappers of one
     * lambda count as one observer.
     */
    override fun equals(other: Any?): Boolean {
        return other is Observer<*>
                && other is FunctionAdapter
                && functionDelegate == other.functionDelegate
    }

    override fun hashCode(): Int {
        return functionDelegate.hashCode()
    }
}
