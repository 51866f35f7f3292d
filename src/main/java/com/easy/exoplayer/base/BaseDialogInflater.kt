/*
 * A function object that inflates a ViewBinding class by invoking its static single-argument
 * inflate(LayoutInflater) with the held inflater.
 */
package com.easy.exoplayer.base

import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding

internal class BaseDialogInflater(private val layoutInflater: LayoutInflater) : (Class<ViewBinding>) -> ViewBinding {
    override fun invoke(clazz: Class<ViewBinding>): ViewBinding {
        return clazz.getMethod("inflate", LayoutInflater::class.java)
            .invoke(null, layoutInflater) as ViewBinding
    }
}
