/*
 * Base fragment with staged loading hooks. onInitFastData runs after every view creation,
 * onInitLazyData on the first onResume, and onRepeatLazyLoad on each later onResume. A nonzero
 * getLayoutId is inflated as the view, while 0 falls back to Fragment's default.
 */
package com.garvovex.edit.music.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment

abstract class LocalFragment : Fragment() {

    /**
     * Stays true until the first onResume; it is held per fragment instance, so recreating only
     * the view does not reset it.
     */
    private var isFirstVisible = true

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        return if (getLayoutId() != 0) {
            inflater.inflate(getLayoutId(), container, false)
        } else {
            super.onCreateView(inflater, container, savedInstanceState)
        }
    }


    override fun onResume() {
        super.onResume()
        if (isFirstVisible) {
            isFirstVisible = false
            onInitLazyData()
        } else {
            onRepeatLazyLoad()
        }
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        onInitFastData()
    }

    /**
     * 获取布局文件
     */
    abstract fun getLayoutId(): Int

    /**
     * 第一次加载数据
     */
    open fun onInitLazyData() {

    }

    /**
     * 重复加载调用
     */
    open fun onRepeatLazyLoad() {

    }

    /**
     * 快速加载
     */
    abstract fun onInitFastData()

}
