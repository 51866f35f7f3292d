/*
 * A playback speed picker on the right edge: full screen height, 30% of the screen width, no dim.
 * onInitFastData turns speed into ExoSpeedInfo items, marking the one equal to selectSpeed, and
 * hands them to SpeedAdapter. A tap reports the chosen speed through listener and dismisses; every
 * dismissal also runs dismissCallback, so speed and selectSpeed must be set before the view is
 * created.
 */
package com.easy.exoplayer.dialog

import android.app.Activity
import android.content.Context
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.ViewGroup
import android.view.WindowManager
import com.easy.exoplayer.adapter.SpeedAdapter
import com.easy.exoplayer.base.BaseDialog
import com.easy.exoplayer.databinding.DialogExoSpeedBinding
import com.easy.exoplayer.info.ExoSpeedInfo
import android.content.DialogInterface

class ExoSpeedDialog : BaseDialog<DialogExoSpeedBinding>() {
    var listener: ((Float) -> Unit)? = null
    var dismissCallback: (() -> Unit)? = null

    val mAdapter: SpeedAdapter by lazy {
        val dm = DisplayMetrics().also { metrics ->
            ((context as? Activity)?.windowManager).also { it ->
                it?.defaultDisplay?.getMetrics(metrics)
            }
        }
        // Each row is 14.2% of screen height, for example 2400 px gives 340; a non-Activity
        // context leaves the metrics at zero.
        val itemHeight = (dm.heightPixels * 0.142).toInt()
        SpeedAdapter(itemHeight)
    }

    var speed: List<Float> = arrayListOf(4.0f, 3.0f, 2.0f, 1.5f, 1.25f, 1.0f, 0.5f)
    var selectSpeed: Float = 1.0f


    override fun dimAmount(): Float {
        return 0.0f
    }

    override fun getDialogHeight(): Int {
        return ViewGroup.LayoutParams.MATCH_PARENT
    }

    override fun getDialogWidth(): Int {
        val dm = DisplayMetrics().also { metrics ->
            (context?.getSystemService(Context.WINDOW_SERVICE) as? WindowManager)?.run {
                defaultDisplay?.getMetrics(metrics)
            }
        }
        // For example, a 2400 px wide landscape screen gives 720.
        return (dm.widthPixels * .3f).toInt()
    }

    override fun getGravity(): Int {
        return Gravity.RIGHT or Gravity.CENTER_VERTICAL
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        dismissCallback?.invoke()
    }

    override fun onInitFastData() {
        dialog?.run {
            window?.addFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
            setOnShowListener { this.setFullscreenWindowInsets() }
        }

        binding.rvSpeed.adapter = mAdapter
        mAdapter.setNewData(speed.map {
            ExoSpeedInfo().apply {
                // Exact float comparison: selectSpeed 1.25f marks that row, 1.3f marks none.
                select = selectSpeed == it
                speed = it
                speedTex = "x"
            }
        })
        mAdapter.listener = {
            listener?.invoke(it.speed ?: 1.0f)
            dismiss()
        }

        binding.viewClose.setOnClickListener {
            dismiss()
        }

    }
}
