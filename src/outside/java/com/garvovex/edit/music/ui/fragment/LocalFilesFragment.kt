package com.garvovex.edit.music.ui.fragment

import android.os.Environment
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import app.filepicker.FilePickerBuilder
import com.file.picker.ui.FilePickerCallback
import com.file.picker.ui.FilePickerFragment
import com.jeremyliao.liveeventbus.LiveEventBus
import com.garvovex.edit.music.R
import com.garvovex.edit.music.base.LocalBindingFragment
import com.garvovex.edit.music.databinding.FragmentLocalFilesBinding
import com.garvovex.edit.music.utils.FilePathUtils
import com.garvovex.edit.music.utils.MusicPaths
import java.io.File
import java.util.regex.Pattern

/**
 * Hosts a FilePickerFragment in R.id.container and passes its picks on to pickerListener.
 */
class LocalFilesFragment : LocalBindingFragment(), FilePickerCallback {

    var filePickerFragment: FilePickerFragment? = null
    var pickerListener: FilePickerCallback? = null
    var fromType: Int = 0
    var filePathType: FilePathUtils = FilePathUtils.ALL_FILES

    override fun getBindings(inflater: LayoutInflater, group: ViewGroup?): ViewBinding {
        return FragmentLocalFilesBinding.inflate(inflater, group, false)
    }

    override fun onInitFastData() {
        // Tied to this fragment's lifecycle, so back events stop arriving once it is destroyed.
        LiveEventBus.get("ON_BACK_PRESSED", Int::class.java)
            .observe(this, com.huawei.hms.audioeditor.ui.common.e(this, 3))
    }

    override fun onInitLazyData() {
        super.onInitLazyData()
        val externalStorageDirectory = Environment.getExternalStorageDirectory().absolutePath
        val musicPath =
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC).absolutePath
        // Null for ALL_FILES means no start path is set and the title stays shown.
        val string: String? = when (filePathType) {
            FilePathUtils.ALL_FILES -> null
            FilePathUtils.QQ_FILES -> "$externalStorageDirectory/Download/QQ"
            FilePathUtils.WECHAT_FILES -> "$externalStorageDirectory/Download/WeiXin"
            FilePathUtils.RECORDING_FILES -> "$musicPath/${MusicPaths.getLJRecording()}"
        }
        val builder = FilePickerBuilder()
        builder.setFragment = this
        builder.setShowHidden = true
        builder.nameRegex =
            Pattern.compile(".*\\.(aiff|aif|wav|flac|m4a|wma|amr|mp2|mp3|aac|mid|m3u|ogg|ncm|kgm|kgma)\$")
        // fromType serves as both the selection mode and the fragment id.
        builder.setSelectionMode = fromType
        builder.setListener = this
        if (string != null) {
            builder.setStartPath = string
        }
        if (filePathType != FilePathUtils.ALL_FILES) {
            builder.setShowTitle = false
        }
        val fragment = FilePickerFragment()
        // The builder values are copied onto the fragment by hand. The callback is this fragment,
        // which forwards each pick.
        fragment.setCallback = builder.setListener
        fragment.setFragmentId = builder.setSelectionMode
        fragment.arguments = builder.getArgument()
        val hostFragment = builder.setFragment
        if (hostFragment != null) {
            hostFragment.childFragmentManager.beginTransaction()
                .replace(R.id.container, fragment).commit()
        }
        filePickerFragment = fragment
    }

    override fun onBackPressed(): Boolean {
        // Returns false so back presses are not consumed here.
        return false
    }

    /**
     * Picks are dropped while pickerListener is null.
     */
    override fun onDirectorySelected(dir: File) {
        pickerListener?.onDirectorySelected(dir)
    }

    override fun onFileSelected(file: File) {
        pickerListener?.onFileSelected(file)
    }
}
