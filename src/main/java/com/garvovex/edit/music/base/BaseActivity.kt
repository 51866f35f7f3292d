/*
 * Base for the app's activities that fixes the startup order and window setup. onCreate applies an
 * Android 8.0 orientation workaround and status bar inset handling before super.onCreate. After
 * it, onCreate calls initContentView, which sets Compose content by default, and then initContent.
 * attachBaseContext pins the font scale to 1 and wraps the context with LocaleContextWrapper.
 * onResume calls onInitLazyData only on the first resume of each instance.
 */
package com.garvovex.edit.music.base

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.pm.ActivityInfo
import android.content.res.TypedArray
import android.os.Build
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.Composable
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import com.garvovex.edit.music.R
import locale.LocaleContextWrapper

/**
 *
 *   核心能力：生命周期标准方法
 */
abstract class BaseActivity : AppCompatActivity() {

    /**
     * 标记：是否是第一次
     */
    private var isFirstVisible = true

    /**
     * 通过反射把 Activity 的 mActivityInfo.screenOrientation 改为未指定，
     * 用于 Android 8.0 上透明或浮动窗口的 Activity。
     */
    @SuppressLint("DiscouragedPrivateApi")
    private fun fixOrientation(): Boolean {
        // If the hidden field can't be read or cast, the exception is only printed and false is
        // returned, so onCreate carries on unchanged.
        try {
            val field = Activity::class.java.getDeclaredField("mActivityInfo")
            field.isAccessible = true
            val o = field.get(this)
            (o as ActivityInfo).screenOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
            field.isAccessible = false
            return true
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false
    }


    private fun fixOrientationBugForAndroidO() {
        if (Build.VERSION_CODES.O == Build.VERSION.SDK_INT) {
            if (isTranslucentOrFloating()) {
                fixOrientation()
            }
        }
    }

    @SuppressLint("PrivateApi")
    private fun isTranslucentOrFloating(): Boolean {
        // Reads the framework's internal Window styleable array by reflection and passes this
        // theme's attributes to the hidden static ActivityInfo.isTranslucentOrFloating method. Any
        // reflection failure leaves the result false, which skips both orientation workarounds.
        var result = false
        try {
            val styleableClass = Class.forName("com.android.internal.R\$styleable")
            val windowStyleable = styleableClass.getField("Window")
            val ints = windowStyleable[null] as IntArray
            val ta = obtainStyledAttributes(ints)
            val m = ActivityInfo::class.java.getMethod(
                "isTranslucentOrFloating", TypedArray::class.java
            )
            m.isAccessible = true
            val translucentOrFloating = m.invoke(null, ta) as Boolean
            m.isAccessible = false
            ta.recycle()
            result = translucentOrFloating
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return result
    }


    /**
     * Overrides return a pair of apply flag and color resource. A false flag skips all inset
     * handling; the default applies it with a white background.
     */
    open fun getStatusBarColor(): Pair<Boolean, Int> = (true to R.color.white)


    private fun setStatusBar() {
        val statusBar = getStatusBarColor()
        if (statusBar.first) {
            // From API 29 up the decor view stops fitting system windows itself. Below that, only
            // the insets listener is installed.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                WindowCompat.setDecorFitsSystemWindows(window, false)
            }
            // The decor view is padded by the system bar insets and painted with the chosen color,
            // so content sits inside the bars while the color shows behind them. Returning
            // CONSUMED keeps child views from applying the same insets again.
            ViewCompat.setOnApplyWindowInsetsListener(window.decorView) { v, insets ->
                val systemBarsInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
                v.setBackgroundResource(statusBar.second)
                v.setPadding(
                    systemBarsInsets.left,
                    systemBarsInsets.top,
                    systemBarsInsets.right,
                    systemBarsInsets.bottom
                )
                WindowInsetsCompat.CONSUMED
            }
        }
    }

    override fun attachBaseContext(newBase: Context?) {
        // Setting fontScale to 1 makes text ignore the system font size setting. When the base has
        // no configuration, it is attached unchanged and not locale-wrapped.
        val newBaseConfigure = newBase?.resources?.configuration
        if (newBaseConfigure != null) {
            newBaseConfigure.fontScale = 1f
            super.attachBaseContext(newBase?.createConfigurationContext(newBaseConfigure)?.let {
                LocaleContextWrapper.wrap(
                    it
                )
            })
        } else {
            super.attachBaseContext(newBase)
        }
    }


    /**
     * 标准的生命周期
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        // The orientation fix and status bar setup run before super.onCreate. The content hooks
        // run after it, with initContentView first, so initContent runs once the content is set.
        fixOrientationBugForAndroidO()
        setStatusBar()
        super.onCreate(savedInstanceState)
        initContentView()
        initContent()
    }

    /**
     * 创建 LayoutView
     */

    open fun initContentView() {
        setContent { InitViews() }
    }

    /**
     * Compose 写法
     */
    @Composable
    abstract fun InitViews()

    /**
     * 传统写法
     */
    abstract fun initContent()

    /**
     * 懒加载
     */
    override fun onResume() {
        super.onResume()
        // The flag belongs to each instance, so a recreated activity, for example after a
        // configuration change, calls onInitLazyData again.
        if (isFirstVisible) {
            isFirstVisible = false
            onInitLazyData()
        }
    }

    open fun onInitLazyData() {
    }

    override fun setRequestedOrientation(requestedOrientation: Int) {
        // On API 26 a translucent or floating activity drops every orientation request, so the
        // orientation that fixOrientation cleared is not overridden later.
        if (Build.VERSION_CODES.O == Build.VERSION.SDK_INT) {
            if (isTranslucentOrFloating()) {
                return
            }
        }
        super.setRequestedOrientation(requestedOrientation)
    }


}
