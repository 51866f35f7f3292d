/*
 * Collects file picker options in public fields and turns them into either a Bundle of fragment
 * arguments or an Intent for FilePickerActivity. Both outputs use the same arg_ keys and a
 * CompositeFilter that is rebuilt on each call, so settings changed between calls take effect.
 * Hidden files are filtered out unless showHidden is true.
 */
package app.filepicker;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.file.picker.filter.CompositeFilter;
import com.file.picker.filter.FileFilter;
import com.file.picker.filter.HiddenFilter;
import com.file.picker.filter.PatternFilter;
import com.file.picker.ui.FilePickerActivity;
import com.file.picker.ui.FilePickerListener;

import java.io.File;
import java.util.ArrayList;
import java.util.regex.Pattern;

public final class FilePickerBuilder {

	public Fragment fragment;
	public FilePickerListener listener;
	public Pattern namePattern;
	/**
	 * Fixed at false; it is also the starting value of showHidden and the case flag passed to
	 * PatternFilter.
	 */
	public final Boolean ignoreCase = Boolean.FALSE;
	public Boolean showHidden = ignoreCase;
	public String startPath;
	public final Boolean closeable = Boolean.TRUE;
	public Boolean showTitle = closeable;
	public int selectionMode = 0;

	/**
	 * The hidden filter is added before the pattern filter; with showHidden true and no pattern
	 * the list is empty, and a null showHidden throws on unboxing.
	 */
	private CompositeFilter getFilter() {
		ArrayList<FileFilter> list = new ArrayList<>();

		// Hidden filter
		if (!showHidden) {
			list.add(new HiddenFilter());
		}

		// Pattern filter
		if (namePattern != null) {
			list.add(new PatternFilter(namePattern, ignoreCase));
		}

		return new CompositeFilter(list);
	}

	public Bundle getArgument() {
		CompositeFilter compositeFilter = getFilter();

		Bundle bundle = new Bundle();
		bundle.putSerializable("arg_filter", compositeFilter);
		bundle.putBoolean("arg_closeable", closeable);
		bundle.putBoolean("arg_show_title", showTitle);
		if (startPath != null) {
			bundle.putSerializable("arg_start_path", new File(startPath));
		}
		return bundle;
	}

	public Intent getIntent() {
		CompositeFilter compositeFilter = getFilter();

		FragmentActivity activity = fragment != null ? fragment.getActivity() : null;
		Intent intent = new Intent(activity, FilePickerActivity.class);
		intent.putExtra("arg_filter", compositeFilter);
		intent.putExtra("arg_closeable", closeable);
		intent.putExtra("arg_show_title", showTitle);
		if (startPath != null) {
			intent.putExtra("arg_start_path", new File(startPath));
		}
		return intent;
	}
}
