/*
 * Hosts a FilePickerFragment as a child that lists only audio files, starting in a folder chosen
 * by pathType. onInitLazyData configures a FilePickerBuilder, copies its listener and fromType
 * straight onto the new picker along with the builder's arguments, and swaps the picker into the
 * files_list container. Picks made in the child come back through this fragment's
 * FilePickerListener methods and are passed on to the public listener field. pathType and fromType
 * must be set before onInitLazyData runs, since only it reads them.
 */
package com.garvovex.edit.music.ui.fragment;

import android.os.Environment;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewbinding.ViewBinding;

import com.file.picker.ui.FilePickerFragment;
import com.file.picker.ui.FilePickerListener;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.garvovex.edit.music.R;
import com.garvovex.edit.music.base.LocalBindingFragment;
import com.garvovex.edit.music.databinding.FragmentLocalFilesBinding;
import com.garvovex.edit.music.utils.FilePathUtils;
import com.garvovex.edit.music.utils.PathConfig;

import java.io.File;
import java.util.regex.Pattern;

import picker.FilePickerBuilder;

@StabilityInferred(parameters = 0)
public final class LocalFilesFragment extends LocalBindingFragment implements FilePickerListener {
    /**
     * Passed unchanged to the builder and the picker; this class gives it no meaning of its own.
     */
    public int fromType;
    /**
     * Defaults to the unrestricted picker; any other value pins the picker to one folder.
     */
    public FilePathUtils pathType = FilePathUtils.ALL_FILES;

    public int getFromType() {return fromType;}

    public void setFromType(int fromType) {this.fromType = fromType;}

    public FilePickerFragment filePickerFragment;

    /**
     * Receiver for forwarded picks. While it is null, selections and opens are dropped.
     */
    public FilePickerListener listener;

    @Override
    public ViewBinding getBindings(LayoutInflater inflater, ViewGroup container) {
        FragmentLocalFilesBinding binding = FragmentLocalFilesBinding.inflate(inflater, container, false);
        return binding;
    }

    @Override
    public void onInitFastData() {
        // This fragment is registered as the lifecycle owner, so the observer stops with the
        // fragment.
        LiveEventBus.get("ON_BACK_PRESSED", int.class)
                .observe(this, new com.huawei.hms.audioeditor.ui.common.e_2(this, 3));
    }

    @Override
    public void onInitLazyData() {
        super.onInitLazyData();

        String sdPath = Environment.getExternalStorageDirectory().getAbsolutePath();
        String rootPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC).getAbsolutePath();
        String initialDir = null;

        // Switching on a null pathType throws. A value not listed here leaves initialDir null,
        // just as ALL_FILES does.
        switch (pathType) {
            case ALL_FILES:
                initialDir = null;
                break;
            case RECORDING_FILES:
                // Recording folder under the public Music directory, whose name comes from
                // PathConfig.
                initialDir = rootPath + "/" + PathConfig.INSTANCE.getLJRecording();
                break;
            case WECHAT_FILES:
                initialDir = sdPath + "/Download/WeiXin";
                break;
            case QQ_FILES:
                initialDir = sdPath + "/Download/QQ";
                break;
        }

        FilePickerBuilder builder = new FilePickerBuilder();

        builder.host = this;
        builder.allowDirChange = Boolean.TRUE;
        // The name must end in one of these lower-case extensions, matched case-sensitively:
        // song.mp3 passes, while SONG.MP3 and song.mp3.bak do not.
        builder.filter = Pattern.compile(".*\\.(aiff|aif|wav|flac|m4a|wma|amr|mp2|mp3|aac|mid|m3u|ogg|ncm)$");
        builder.fromType = fromType;
        builder.selectedListener = this;

        // Left unset for ALL_FILES so the builder keeps its default start folder.
        if (initialDir != null) {
            builder.initialDir = initialDir;
        }

        // A fixed folder must not be left
        if (pathType != FilePathUtils.ALL_FILES) {
            builder.allowNavigateUp = Boolean.FALSE;
        }

        FilePickerFragment filePickerFragment = new FilePickerFragment();
        // The listener and fromType are set on the picker directly as well as through the
        // arguments bundle.
        filePickerFragment.listener = builder.selectedListener;
        filePickerFragment.fromType = builder.fromType;
        filePickerFragment.setArguments(builder.getArgument());

        Fragment host = builder.host;
        // host was set to this fragment above, so the picker is always attached. replace drops any
        // picker left from an earlier run.
        if (host != null) {
            FragmentTransaction childFragmentTransaction = host.getChildFragmentManager()
                    .beginTransaction();
            childFragmentTransaction.replace(R.id.files_list, filePickerFragment);
            childFragmentTransaction.commit();
        }

        // Holds the newest picker even though commit has only scheduled its attach.
        this.filePickerFragment = filePickerFragment;
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public void onFileSelected(File file) {
        if (listener != null) {
            listener.onFileSelected(file);
        }
    }

    @Override
    public void onItemOpened(File file) {
        if (listener != null) {
            listener.onItemOpened(file);
        }
    }
}
