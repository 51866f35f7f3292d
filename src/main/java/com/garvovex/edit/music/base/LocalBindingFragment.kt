/*
 * Base fragment that builds its view from a ViewBinding supplied by the subclass and stores it in
 * binding. Returning 0 from getLayoutId keeps LocalFragment from inflating a layout.
 */
package com.garvovex.edit.music.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding

abstract class LocalBindingFragment<V : ViewBinding> : LocalFragment() {
    lateinit var binding: V

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        binding = getBindings(inflater, container)
        return binding.root
    }

    abstract fun getBindings(inflater: LayoutInflater, container: ViewGroup?): V

    override fun getLayoutId(): Int {
        return 0
    }
}
