package com.garvovex.edit.music.ui.activity

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.lifecycleScope
import com.garvovex.edit.music.R
import com.garvovex.edit.music.base.BaseAppCompatActivity
import com.garvovex.edit.music.databinding.ActivityReportBinding
import com.garvovex.edit.music.ui.theme.setTitleBar
import com.garvovex.edit.music.utils.AudioUtils
import com.garvovex.edit.music.widget.DialogViewLoading
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Report screen: the title bar and loading dialog are Compose content hosted in binding.f, and the
 * rest are classic views.
 */
class ReportActivity : BaseAppCompatActivity<ActivityReportBinding>() {

    /**
     * Compose state, so changing it recomposes binding.f and shows or hides DialogViewLoading.
     */
    private val showProgress = mutableStateOf(false)

    @Composable
    private fun showProgressDialog() {
        if (showProgress.value) {
            DialogViewLoading()
        }
    }

    override fun initViews() {


        binding.f.setContent {
            setTitleBar(titleName = getString(R.string.str_report),
                showRightButton = false,
                leftButtonCick = {
                    finish()
                })

            showProgressDialog()
        }

        binding.e.setOnClickListener(object : ClickProxy() {
            override fun onRepeatClick(v: View) {
                toast(R.string.str_report_success)
                finish()
            }
        })
        binding.c.filters = arrayOf(ChineseCharInputFilter())
        binding.g.setOnClickListener(object : ClickProxy() {
            override fun onRepeatClick(v: View) {
                finish()
            }
        })
        binding.d.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // A true result from checkValidLrcContent means the text hit a sensitive word.
                // Only then is the field cleared and the error toasted.
                if (!AudioUtils.checkValidLrcContent(s.toString())) return
                binding.d.setText("")
                toastError(R.string.str_sensitive)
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
