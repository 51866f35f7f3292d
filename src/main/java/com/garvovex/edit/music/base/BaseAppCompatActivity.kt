package com.garvovex.edit.music.base

import androidx.compose.runtime.Composable
import androidx.viewbinding.ViewBinding

/**
 * 传统写法（ viewBinding ）
 */

abstract class BaseAppCompatActivity<V : ViewBinding> : BaseActivity() {

    /**
     * 绑定视图
     */
    lateinit var binding: V

    /**
     * Left empty because the content comes from the binding, not from Compose.
     */
    @Composable
    override fun InitViews() {
    }

    override fun initContentView() {
        // getBindings() is called once here; binding stays uninitialized until onCreate reaches this
        // point, and initViews runs only after the root is set.
        binding = getBindings()
        setContentView(binding.root)
        initViews()
    }

    /**
     * 初始化视图
     */
    abstract fun initViews()

    /**
     * 获取ViewBinding
     * */
    abstract fun getBindings(): V

    override fun initContent() {
    }


}
