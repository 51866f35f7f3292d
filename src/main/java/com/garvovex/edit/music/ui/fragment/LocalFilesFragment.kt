/*
 * Builds a file picker limited to audio extensions, rooted at the folder chosen by filePathType,
 * and embeds it as a child fragment. Picks flow from the picker back through this fragment's
 * listener methods to pickerListener. newInstance sets fromType, filePathType and pickerListener
 * before the lazy init reads them. A back-press event on the bus is forwarded to the picker once
 * it exists.
 */
package com.garvovex.edit.music.ui.fragment

import android.os.Environment
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import app.filepicker.FilePickerBuilder
import com.file.picker.ui.FilePickerFragment
import com.file.picker.ui.FilePickerListener
import com.jeremyliao.liveeventbus.LiveEventBus
import com.garvovex.edit.music.R
import com.garvovex.edit.music.base.LocalBindingFragment
import com.garvovex.edit.music.databinding.FragmentLocalFilesBinding
import com.garvovex.edit.music.utils.FilePathUtils
import com.garvovex.edit.music.utils.PathConfig
import java.io.File
import java.util.regex.Pattern

/**
 * Hosts a FilePickerFragment in R.id.files_list and passes its picks on to pickerListener. The
 * media page's WeChat, QQ, storage and recordings tabs (SpecificFolderFragment) are this fragment.
 */
class LocalFilesFragment : LocalBindingFragment<ViewBinding>(), FilePickerListener {

    /**
     * This is null until onInitLazyData runs, so a back-press event that arrives earlier does
     * nothing through the safe call.
     */
    var filePickerFragment: FilePickerFragment? = null
    var pickerListener: FilePickerListener? = null
    /**
     * This value goes to the picker both as its selection mode and as its fragmentId.
     */
    var fromType: Int = 0
    var filePathType: FilePathUtils = FilePathUtils.ALL_FILES

    override fun getBindings(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        return FragmentLocalFilesBinding.inflate(inflater, container, false)
    }

    override fun onInitFastData() {
        LiveEventBus.get("ON_BACK_PRESSED", Int::class.java)
            .observe(this) { filePickerFragment?.onBackPressed() }
    }

    override fun onInitLazyData() {
        super.onInitLazyData()
        val externalStorageDirectory = Environment.getExternalStorageDirectory().absolutePath
        val musicPath =
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC).absolutePath
        // A null value for ALL_FILES leaves the builder's startPath as it was. With storage at
        // /storage/emulated/0, QQ_FILES gives /storage/emulated/0/Download/QQ.
        val string: String? = when (filePathType) {
            FilePathUtils.ALL_FILES -> null
            FilePathUtils.QQ_FILES -> "$externalStorageDirectory/Download/QQ"
            FilePathUtils.WECHAT_FILES -> "$externalStorageDirectory/Download/WeiXin"
            FilePathUtils.RECORDING_FILES -> "$musicPath/${PathConfig.INSTANCE.getLJRecording()}"
        }
        val builder = FilePickerBuilder()
        builder.fragment = this
        builder.showHidden = true
        // The match is case-sensitive and anchored at the end, so song.mp3 matches but song.MP3
        // and song.mp3.bak do not.
        builder.namePattern =
            Pattern.compile(".*\\.(aiff|aif|wav|flac|m4a|wma|amr|mp2|mp3|aac|mid|m3u|ogg|ncm|kgm|kgma)\$")
        builder.selectionMode = fromType
        builder.listener = this
        if (string != null) {
            builder.startPath = string
        }
        // Only ALL_FILES keeps the picker's title; the folder tabs hide it.
        if (filePathType != FilePathUtils.ALL_FILES) {
            builder.showTitle = false
        }
        val fragment = FilePickerFragment()
        // The picker is configured from the builder's fields plus the argument bundle it produces.
        fragment.callback = builder.listener
        fragment.fragmentId = builder.selectionMode
        fragment.arguments = builder.getArgument()
        val hostFragment = builder.fragment
        // builder.fragment was set to this above, so the picker goes into this fragment's child
        // manager; replace drops any picker already in files_list.
        if (hostFragment != null) {
            hostFragment.childFragmentManager.beginTransaction()
                .replace(R.id.files_list, fragment).commit()
        }
        filePickerFragment = fragment
    }

    /**
     * The back press is reported as not handled here; the picker is moved back only through the
     * ON_BACK_PRESSED event.
     */
    override fun onBackPressed(): Boolean {
        return false
    }

    /**
     * Picks are dropped when pickerListener is null.
     */
    override fun onItemOpened(file: File?) {
        pickerListener?.onItemOpened(file)
    }

    override fun onFileSelected(file: File?) {
        pickerListener?.onFileSelected(file)
    }

    companion object {
        /** A tab of the media page that lists one folder (filePathType) and reports picks to listener. */
        fun newInstance(fromType: Int, filePathType: FilePathUtils, listener: FilePickerListener?) =
            LocalFilesFragment().also {
                it.fromType = fromType
                it.filePathType = filePathType
                it.pickerListener = listener
            }
    }
}
