/*
 * Dialog that shows a circular progress view and a percentage label, and returns false from both
 * cancel settings. Callers push values through setProgress, which updates both views together.
 */
package com.garvovex.edit.music.ui.dialog

import android.widget.TextView
import com.easy.exoplayer.base.BaseDialog
import com.garvovex.edit.music.databinding.DialogLoadingBinding
import com.garvovex.edit.music.widget.CircleProgressView

class LoadingProgressDialog() : BaseDialog<DialogLoadingBinding>() {


    override fun getDialogHeight() = -1

    override fun getDialogWidth() = -1

    override fun isCancelable() = false

    override fun isCancelableOutside() = false

    override fun onInitFastData() {

    }


    /** 获取圆形视图 */
    fun getCircleView(): CircleProgressView = binding.mCircleView

    /** 获取进度文本 */
    fun getProgressTextView(): TextView = binding.mTvProgress


    /** 更新进度 */
    fun setProgress(progress: Int) {
        // The label shows the same integer followed by a percent sign, so 42 reads as 42%.
        binding.mCircleView?.setProgress(progress)
        binding.mTvProgress?.text = "处理中$progress%"
    }

}
