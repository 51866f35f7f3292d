/*
 * A DialogFragment base class that builds its view from a ViewBinding type argument found by
 * reflection, then configures the dialog window through overridable hooks. onCreateView climbs the
 * class hierarchy until a parameterized superclass names a binding class, calls that class's
 * static inflate method, and stores the result in binding. onViewCreated sets cancel behaviour and
 * a key listener, then calls the subclass's onInitFastData, so binding is ready there. onStart
 * applies background, animation, size, dim, gravity and offsets to the window, and the first
 * onResume alone calls onLazyInit.
 */
package com.easy.exoplayer.base

import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.util.DisplayMetrics
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.annotation.FloatRange
import androidx.fragment.app.DialogFragment
import androidx.viewbinding.ViewBinding
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

abstract class BaseDialog<V : ViewBinding> : DialogFragment(), View.OnTouchListener {

    /**
     * Assigned only in onCreateView; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: V

    /**
     * Window animation style resource; onStart applies it only when greater than zero, so the
     * default ZERO keeps the standard animation.
     */
    open fun animRes(): Int {
        return ZERO
    }

    /**
     * Taken from the runtime subclass, so an ExoSpeedDialog logs as "ExoSpeedDialog onCreate".
     */
    val TAG: String = this.javaClass.simpleName

    // ----------------- 生命周期区 ----------------- //

    companion object {
        const val ZERO = 0
    }

    open fun getBackgroundDrawable(): Drawable {
        return ColorDrawable(Color.TRANSPARENT) // 确保完全透明
    }

    // 检查对话框是否正在显示
    open fun isShowing(): Boolean {
        // Also false before the dialog exists, because a null dialog gives null, which is not
        // true.
        return dialog?.isShowing == true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        Log.i("BaseDialog", "$TAG onCreate")
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        val layoutInflater: LayoutInflater = this.layoutInflater
        // Generated bindings expose a static inflate(LayoutInflater, ViewGroup, Boolean), hence
        // the null receiver; false keeps the view unattached so the dialog can host it.
        val inflateBinding: (Class<ViewBinding>) -> ViewBinding = {
            it.getMethod(
                "inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.java
            ).invoke(null, layoutInflater, container, false) as ViewBinding
        }

        // For ExoSpeedDialog the first genericSuperclass is BaseDialog<DialogExoSpeedBinding>, so
        // the loop succeeds at once; clazz stays one level ahead to supply the next
        // genericSuperclass.
        var superClass: Type? = javaClass.genericSuperclass
        var clazz: Class<*>? = javaClass.superclass
        while (clazz != null) {
            if (superClass is ParameterizedType) {
                val binding: ViewBinding? = try {
                    // Only the first type argument is tried; if it is not a concrete Class the
                    // cast fails and the search moves up a level.
                    val aClass = superClass.actualTypeArguments[0] as Class<ViewBinding>
                    inflateBinding.invoke(aClass)
                } catch (e: NoSuchMethodException) {
                    e.printStackTrace()
                    null
                } catch (e: ClassCastException) {
                    e.printStackTrace()
                    null
                } catch (e: InvocationTargetException) {
                    // Unwraps the reflection wrapper so an error raised inside inflate itself,
                    // such as a layout failure, surfaces unchanged.
                    throw e.targetException
                }

                if (binding != null) {
                    // (A ViewDataBinding would get viewLifecycleOwner here; the data binding
                    // runtime is not in the build and no binding of the app is one.)
                    this.binding = binding as V

                    return this.binding.root
                }
            }
            superClass = clazz.genericSuperclass
            clazz = clazz.superclass

        }


        // Reached when no level of the hierarchy supplies a usable binding class.
        throw IllegalArgumentException("There is no generic of ViewBinding.")
    }

    override fun onDestroy() {
        super.onDestroy()

        Log.i("BaseDialog", "$TAG onDestroy")
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)

        Log.i("BaseDialog", "$TAG onDismiss")
    }


    /**
     * 是否首次 onResume，首次时触发 onLazyInit
     */
    var isFistInit = true
    override fun onResume() {
        super.onResume()
        Log.i("BaseDialog", "$TAG onResume")
        // Cleared after the call, so later resumes, such as returning from the background, skip
        // onLazyInit.
        if (isFistInit) {
            onLazyInit()
            isFistInit = false
        }
    }

    override fun onStart() {
        super.onStart()
        Log.i("BaseDialog", "$TAG onStart")
        if (dialog != null) {

            dialog!!.window?.run {
                // 设置窗口背景
                setBackgroundDrawable(getBackgroundDrawable())

                if (animRes() > 0) {
                    setWindowAnimations(animRes())
                }
                // The attributes are changed and then assigned back, because that assignment is
                // what pushes the new size, dim and position to the window.
                val params = attributes
                params.width = getDialogWidth()
                params.height = getDialogHeight()
                params.dimAmount = dimAmount()
                params.gravity = getGravity()
                // x and y offset the window from the position chosen by the gravity.
                params.y = getY()
                params.x = getX()
                attributes = params
            }

        }
    }

    override fun onStop() {
        super.onStop()
        Log.i("BaseDialog", "$TAG onStop")
    }

    var mOnTouchListener: View.OnTouchListener? = null

    fun setOnTouchListener(l: View.OnTouchListener) {
        mOnTouchListener = l
    }

    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        // Forwards the event to the listener set by setOnTouchListener, or reports it unhandled
        // when none is set.
        return mOnTouchListener?.onTouch(null, event) ?: false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog?.run {
            // isCancelable() is DialogFragment's own flag, copied onto the dialog before the
            // subclass runs onInitFastData.
            setCancelable(isCancelable())
            setCanceledOnTouchOutside(isCancelableOutside())
            setOnKeyListener(DialogKeyListener(this@BaseDialog))
        }
        onInitFastData()
    }

    // ----------------- 方法区 ----------------- //

    /**
     * dialog 懒加载
     */
    open fun onLazyInit() {

    }

    /**
     * 初始化快速显示的数据
     */
    abstract fun onInitFastData()


    // ----------------- 配置功能区 ----------------- //

    /**
     * dialog 宽
     */
    open fun getDialogWidth(): Int {
        return WindowManager.LayoutParams.WRAP_CONTENT
    }

    /**
     * Fraction of the screen width in pixels, for example 1080 px at 0.5 gives 540; the metrics
     * stay zero and the result is 0 when no WindowManager is returned.
     */
    open fun screenRatio(@FloatRange(from = 0.0, to = 1.0) ratio: Float): Int {
        val dm = DisplayMetrics().also { metrics ->
            (requireContext().getSystemService(Context.WINDOW_SERVICE) as? WindowManager)?.run {
                defaultDisplay?.getMetrics(metrics)
            }
        }
        return (dm.widthPixels * ratio).toInt()
    }

    /**
     * dialog 高
     */
    open fun getDialogHeight(): Int {
        return WindowManager.LayoutParams.WRAP_CONTENT
    }

    /**
     * 是否可以点击外部进行关闭弹出框
     */
    open fun isCancelableOutside(): Boolean {
        return true
    }


    /**
     * 灰色区域大小
     * 0 表示没有灰色区域 1表示全部区域
     */
    open fun dimAmount(): Float {
        // Default dim of 0.3 on the 0 to 1 scale described above.
        return 0.3f
    }

    /**
     * 对齐方式 默认剧中
     */
    open fun getGravity(): Int {
        return Gravity.CENTER
    }

    /**
     * 弹出框 y 相对坐标
     */
    open fun getY(): Int {
        return 0
    }

    /**
     * 弹出框 x 相对坐标
     */
    open fun getX(): Int {
        return 0
    }
}
