package com.file.picker.ui;

import android.content.Intent;
import android.os.Bundle;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.file.picker.databinding.ActivityFilePickerBinding;
import com.garvovex.edit.music.R;

import java.io.File;

/**
 * Shows a FilePickerFragment with the extras FilePickerBuilder.getIntent puts (arg_filter,
 * arg_closeable, arg_show_title, arg_start_path) and returns the chosen file's path as RESULT_OK
 * with RESULT_FILE_PATH. Back goes one folder up, and closes the picker at its root when
 * arg_closeable.
 */
public class FilePickerActivity extends AppCompatActivity {
    public static final String RESULT_FILE_PATH = "result_file_path";
    public ActivityFilePickerBinding binding;
    public boolean closeable = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityFilePickerBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        closeable = getIntent().getBooleanExtra("arg_closeable", true);

        Fragment current = getSupportFragmentManager().findFragmentById(R.id.back);
        FilePickerFragment fragment = current instanceof FilePickerFragment ? (FilePickerFragment) current : new FilePickerFragment();
        fragment.callback = pickListener;
        if (current == null) {
            fragment.setArguments(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction().replace(R.id.back, fragment).commit();
        }

        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                if (!onBackPressedInPicker() && closeable) {
                    setResult(RESULT_CANCELED);
                    finish();
                }
            }
        });
    }

    private boolean onBackPressedInPicker() {
        Fragment current = getSupportFragmentManager().findFragmentById(R.id.back);
        return current instanceof FilePickerFragment && ((FilePickerFragment) current).onBackPressed();
    }

    /** A file tapped or picked with its button ends the picker with its path. */
    public void onFileSelected(File file) {
        if (file == null || file.isDirectory()) return;
        setResult(RESULT_OK, new Intent().putExtra(RESULT_FILE_PATH, file.getPath()));
        finish();
    }

    // Activity has its own onBackPressed(), so the picker's listener is a field
    public final FilePickerListener pickListener = new FilePickerListener() {
        @Override
        public boolean onBackPressed() {
            return onBackPressedInPicker();
        }

        @Override
        public void onFileSelected(File file) {
            FilePickerActivity.this.onFileSelected(file);
        }

        @Override
        public void onItemOpened(File file) {
            FilePickerActivity.this.onFileSelected(file);
        }
    };
}
