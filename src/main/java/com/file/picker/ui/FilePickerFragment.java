/*
 * Hosts a stack of DirectoryFragment pages in its child fragment manager, one page per directory
 * level from rootPath down to currentPath. onViewCreated must run before any navigation: it sets
 * the paths, filter and title flag from the arguments, subscribes to search-key events, and pushes
 * the initial stack. Opening a directory pushes a page and Back pops one, and both keep
 * currentPath and the path label in step. Picked files and opened non-directory items are passed
 * on to callback.
 */
package com.file.picker.ui;

import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import util.FileListing;

import com.garvovex.edit.music.R;
import com.file.picker.databinding.FragmentFilePickerBinding;
import com.file.picker.filter.FileFilter;
import com.file.picker.filter.PatternFilter;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.regex.Pattern;

import kotlin.Pair;

public class FilePickerFragment extends Fragment implements FilePickerListener {
    public static final int DEFAULT_ID = 0;
    public FragmentFilePickerBinding binding;
    public FilePickerListener callback;
    public File rootPath = null;
    public File currentPath = null;
    public FileFilter fileFilter;
    public boolean showTitle = true;
    public String searchKey = "";
    /**
     * Search events carry an id in their first value, and only events matching fragmentId change
     * searchKey.
     */
    public int fragmentId = DEFAULT_ID;

    public FilePickerFragment() {
    }

    public final void pushDirectory(File path) {
        // The second argument is false only for the root, and it is compared with equals.
        Fragment fragment = DirectoryFragment.newInstance(path, !path.equals(rootPath), fileFilter, searchKey, fragmentId, true, FilePickerFragment.this);
        // Each page replaces the previous one in R.id.back and becomes its own back stack entry,
        // which onBackPressed pops one at a time.
        getChildFragmentManager().beginTransaction()
                .replace(R.id.back, fragment)
                .addToBackStack(null)
                .commit();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentFilePickerBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The default root is the first app-specific external files directory cut before
        // "/Android/data", which leaves the top of that storage volume.
        if (rootPath == null) {
            String path = ContextCompat.getExternalFilesDirs(requireActivity().getApplicationContext(), null)[0].getPath();
            if (path.contains("/Android/data"))
                path = path.substring(0, path.indexOf("/Android/data"));
            rootPath = new File(path);
            currentPath = rootPath;
        }

        Bundle args = getArguments();
        if (args != null) {
            if (args.containsKey("arg_filter")) {
                Object filter = args.getSerializable("arg_filter");
                if (filter instanceof Pattern)
                    fileFilter = new PatternFilter((Pattern) filter, false);
                else fileFilter = (FileFilter) filter;
            }
            // A start path resets currentPath as well; arg_current_path is read afterwards, so it
            // is only accepted when FileListing.isAncestorDirectory(path, rootPath) holds for the
            // final root.
            if (args.containsKey("arg_start_path")) {
                rootPath = (File) args.getSerializable("arg_start_path");
                currentPath = rootPath;
            }
            if (args.containsKey("arg_current_path")) {
                File path = (File) args.getSerializable("arg_current_path");
                if (FileListing.isAncestorDirectory(path, rootPath)) currentPath = path;
            }
            if (args.containsKey("arg_show_title"))
                showTitle = args.getBoolean("arg_show_title", true);
        }

        LiveEventBus.get("SEARCH_FILE", Pair.class).observe(this, new SearchKeyObserver(this, 0));
        LiveEventBus.get("RESET_SEARCH_KEY", Pair.class).observe(this, new SearchKeyObserver(this, 1));

        // Составляем стек директорий: от текущей до корневой
        ArrayList<File> stack = new ArrayList<>();
        // Walks up from currentPath, stopping at rootPath or when no parent is returned; e.g. root
        // /storage/emulated/0 and current /storage/emulated/0/Music/Pop give three pages, pushed
        // as root, Music, Pop.
        for (File file = currentPath; file != null; file = FileListing.parentDirectory(file)) {
            stack.add(file);
            if (file.equals(rootPath)) break;
        }
        // Наполняем бекстек от корневой к текущей
        Collections.reverse(stack);
        for (File file : stack) {
            pushDirectory(file);
        }

        updatePathLabel();
        // With showTitle false the path label stays hidden, though updatePathLabel still sets its
        // text.
        binding.emptyView.setVisibility(!showTitle ? View.GONE : View.VISIBLE);
    }

    @Override
    public boolean onBackPressed() {
        // The root page is never popped: with a single entry the method returns false so the host
        // can handle Back.
        if (getChildFragmentManager().getBackStackEntryCount() > 1) {
            getChildFragmentManager().popBackStack();
            LiveEventBus.get("BACK_RESET_SEARCH_KEY", String.class).post(searchKey);
            // Each pop moves the path one level up, or past the swapped "/storage/emulated",
            // keeping currentPath in step with the back stack.
            currentPath = FileListing.parentDirectory(currentPath);
            if (currentPath.getAbsolutePath().equals("/storage/emulated") && !currentPath.equals(rootPath))
                currentPath = FileListing.parentDirectory(currentPath);
            updatePathLabel();
            return true;
        }
        return false;
    }

    @Override
    public void onFileSelected(File file) {
        if (callback != null) callback.onFileSelected(file);
    }

    @Override
    public void onItemOpened(File directory) {
        if (directory.isDirectory()) {
            currentPath = directory;
            // "/storage/emulated" itself is replaced by Environment.getExternalStorageDirectory()
            // before pushing, and onBackPressed skips that level on the way up.
            if (directory.getAbsolutePath().equals("/storage/emulated"))
                currentPath = Environment.getExternalStorageDirectory();
            pushDirectory(currentPath);
            updatePathLabel();
        } else if (callback != null) callback.onItemOpened(directory);
    }

    public final void updatePathLabel() {
        // replaceFirst treats its first argument as a regular expression; e.g.
        // /storage/emulated/0/Music becomes the internal-storage label followed by /Music.
        String path = currentPath.getAbsolutePath()
                .replaceFirst("/storage/emulated/0", getString(R.string.directory_internalstorage))
                .replaceFirst(requireActivity().getCacheDir().getAbsolutePath(), getString(R.string.directory_cache));
        binding.emptyView.setText(path);
    }
}
