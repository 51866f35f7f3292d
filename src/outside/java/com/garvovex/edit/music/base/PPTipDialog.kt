/*
 * Shows a tip dialog that is set up through a fluent builder. DialogStepBuilder.newBuilder returns
 * a DialogCharacterSteps typed as InjectContent. Each setter stores a value and returns the same
 * object, and build wraps that object in a PPTipDialog. When the dialog's onInitFastData runs, it
 * copies the title, content, checkbox and button settings into the binding views. Each button
 * dismisses the dialog and then passes the current checkbox state to the cancel or confirm
 * callback.
 */
package com.garvovex.edit.music.base

import android.text.TextUtils
import android.view.View
import com.bytedance.sdk.component.widget.recycler.a_2
import com.easy.exoplayer.base.BaseDialog
import com.garvovex.edit.music.R
import com.garvovex.edit.music.databinding.DialogPpTipBinding

class PPTipDialog(var steps: DialogCharacterSteps) : BaseDialog<DialogPpTipBinding>() {

    override fun onInitFastData() {
        binding.h.setText(steps.mTitle)
        val content = steps.mContent
        // TextUtils.isEmpty treats null and "" alike, so either one hides g.
        if (TextUtils.isEmpty(content)) {
            binding.g?.visibility = View.GONE
        } else {
            binding.g?.text = content
        }
        // c is made visible only here; when mShow is false, its visibility stays as the layout
        // sets it.
        if (steps.mShow) {
            binding.c.visibility = View.VISIBLE
            binding.c.text = steps.mCheckBoxText
        }

        // The checked state is applied whatever mShow is, so callbacks receive mIsChecked even
        // when c is not shown.
        binding.c.isChecked = steps.mIsChecked

        // In single-button mode only e is shown, with the confirm text; otherwise d carries the
        // cancel text and f the confirm text.
        if (steps.mIsOnlyOne) {
            binding.d.visibility = View.GONE
            binding.f.visibility = View.GONE
            binding.e.visibility = View.VISIBLE
            binding.e.text = steps.mConfirmText
        } else {
            binding.d.visibility = View.VISIBLE
            binding.f.visibility = View.VISIBLE
            binding.e.visibility = View.GONE
            binding.d.text = steps.mCancelText
            binding.f.text = steps.mConfirmText
        }
        // Dismiss runs before the callback, which reads c's checked state at click time.
        binding.d?.setOnClickListener {
            this@PPTipDialog.dismiss()
            steps.mCancelListener?.invoke(binding.c.isChecked)
        }
        binding.e?.setOnClickListener {
            this@PPTipDialog.dismiss()
            steps.mConfirmListener?.invoke(binding.c.isChecked)
        }
        // e and f both call mConfirmListener, so either confirm button gives the same result.
        binding.f?.setOnClickListener {
            this@PPTipDialog.dismiss()
            steps.mConfirmListener?.invoke(binding.c.isChecked)
        }
    }

    override fun getDialogWidth(): Int {
        return screenRatio(0.7866f)
    }

    class DialogStepBuilder {
        companion object {
            /**
             * Only InjectContent is exposed, so setContent must be the first call; the
             * DialogCharacterSteps it returns opens every other setter.
             */
            fun newBuilder(): InjectContent {
                return DialogCharacterSteps()
            }
        }
    }

    class DialogCharacterSteps : InjectContent, OnShowCheckBox, OnSetCheckBoxText,
        OnIsOnlyOneButton, InjectTitle, OnCancelButtonText, OnConfirmButtonText,
        OnCheckBoxIsCheck, OnCancelListener, OnConfirmListener, DialogBuildStep {
        var mContent: String? = null
        var mCheckBoxText: String? = null
        var mShow = false
        var mIsOnlyOne = false
        var mTitle: String? = null
        /**
         * The button labels come from R.string.Cancel and R.string.Got_it passed through a_2.f,
         * and are set when the steps object is created.
         */
        var mCancelText: String = a_2.f(R.string.Cancel, "getString(...)")
        var mConfirmText: String = a_2.f(R.string.Got_it, "getString(...)")
        var mIsChecked: Boolean = false
        var mCancelListener: ((Boolean) -> Unit)? = null
        var mConfirmListener: ((Boolean) -> Unit)? = null

        override fun setContent(content: String?): DialogCharacterSteps {
            this.mContent = content
            return this
        }

        override fun setCheckBoxText(checkBoxText: String?): DialogCharacterSteps {
            this.mCheckBoxText = checkBoxText
            return this
        }

        override fun isShowCheckBox(show: Boolean): DialogCharacterSteps {
            this.mShow = show
            return this
        }

        override fun isOnlyShowOneButton(isOnlyOne: Boolean): DialogCharacterSteps {
            this.mIsOnlyOne = isOnlyOne
            return this
        }

        override fun setTitle(title: String?): DialogCharacterSteps {
            this.mTitle = title
            return this
        }

        override fun setCancelText(cancelText: String): DialogCharacterSteps {
            this.mCancelText = cancelText
            return this
        }

        override fun setConfirmText(confirmText: String): DialogCharacterSteps {
            this.mConfirmText = confirmText
            return this
        }

        override fun isChecked(isChecked: Boolean): DialogCharacterSteps {
            this.mIsChecked = isChecked
            return this
        }

        override fun setCancelListener(mCancelListener: ((Boolean) -> Unit)?): DialogCharacterSteps {
            this.mCancelListener = mCancelListener
            return this
        }

        override fun setConfirmListener(mConfirmListener: ((Boolean) -> Unit)?): DialogCharacterSteps {
            this.mConfirmListener = mConfirmListener
            return this
        }

        /**
         * This object itself is passed, not a copy, so the dialog reads whatever values it holds
         * when onInitFastData runs.
         */
        override fun build(): PPTipDialog {
            return PPTipDialog(this)
        }
    }
}
