package com.garvovex.edit.music.ui.activity

import android.text.Editable
import android.text.TextWatcher
import android.widget.Toast
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.lifecycleScope
import com.garvovex.edit.music.R
import com.garvovex.edit.music.base.BaseAppCompatActivity
import com.garvovex.edit.music.databinding.ActivityReportBinding
import com.garvovex.edit.music.ui.theme.setTitleBar
import com.garvovex.edit.music.utils.AudioUtils
import com.garvovex.edit.music.widget.DialogViewLoading
import kotlin.jvm.internal.Ref
import toast.ToastUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Report screen: the title bar and loading dialog are Compose content hosted in binding.toolbar, and the
 * rest are classic views.
 */
class ReportActivity : BaseAppCompatActivity<ActivityReportBinding>() {

    /**
     * Compose state, so changing it recomposes binding.toolbar and shows or hides DialogViewLoading.
     */
    val showProgress = mutableStateOf(false)

    @Composable
    private fun showProgressDialog() {
        if (showProgress.value) {
            DialogViewLoading()
        }
    }

    override fun initViews() {


        binding.toolbar.setContent {
            setTitleBar(title = getString(R.string.str_report),
                confirmVisible = false,
                navigationClick = {
                    finish()
                })

            showProgressDialog()
        }

        // Submit checks the fields and the sensitive words, then mails the feedback; the clear
        // button empties the feedback field. Both ignore a second click within 600 ms.
        binding.submit.setOnClickListener(ReportClickListener(Ref.LongRef(), this, 1))
        binding.clearButton.setOnClickListener(ReportClickListener(Ref.LongRef(), this, 0))
        binding.etFeedback.addTextChangedListener(ReportTextWatcher(this))
        binding.etContact.filters = arrayOf(ChineseCharInputFilter())
        binding.cancel.setOnClickListener {
            finish()
        }
        binding.etFeedback.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Any sensitive word found in the text clears the field and toasts the error.
                if (AudioUtils.sensitiveWords?.findAll(s.toString()).isNullOrEmpty()) return
                binding.etFeedback.setText("")
                ToastUtils.show(R.string.str_sensitive, Toast.LENGTH_SHORT)
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })
        // The word list loads on the IO dispatcher to keep the main thread free. It starts after
        // the watcher is attached, so early typing may be checked before loading finishes.
        lifecycleScope.launch(Dispatchers.IO) { AudioUtils.loadSensitiveWords() }
    }

    override fun getBindings(): ActivityReportBinding =
        ActivityReportBinding.inflate(layoutInflater)
}
