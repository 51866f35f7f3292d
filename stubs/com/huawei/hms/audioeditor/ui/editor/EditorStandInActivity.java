/*
 * Stand-in for the HMS Audio Editor UI kit's editor screen (not served): lists the files, draft,
 * export folder and menu ids it was opened with. Opened on new files in SAVE_DRAFT mode, it keeps
 * them as a draft in HAEUIManager's draft list.
 */
package com.huawei.hms.audioeditor.ui.editor;

import android.app.Activity;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.huawei.hms.audioeditor.ui.api.AudioEditorLaunchOption;
import com.huawei.hms.audioeditor.ui.api.DraftInfo;
import com.huawei.hms.audioeditor.ui.api.HAEUIManager;

import java.util.ArrayList;
import java.util.List;

public class EditorStandInActivity extends Activity {
    public static final String EXTRA_PATHS = "hae_paths";
    public static final String EXTRA_NAMES = "hae_names";
    public static final String EXTRA_DRAFT_ID = "hae_draft_id";
    public static final String EXTRA_DRAFT_MODE = "hae_draft_mode";
    public static final String EXTRA_EXPORT_PATH = "hae_export_path";
    public static final String EXTRA_MENUS = "hae_menus";
    public static final String EXTRA_SECOND_MENUS = "hae_second_menus";

    private final List<String> shownLines = new ArrayList<>();
    private String draftId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ArrayList<String> paths = listExtra(EXTRA_PATHS);
        ArrayList<String> names = listExtra(EXTRA_NAMES);
        draftId = getIntent().getStringExtra(EXTRA_DRAFT_ID);
        String mode = getIntent().getStringExtra(EXTRA_DRAFT_MODE);
        if ((draftId == null || draftId.isEmpty()) && !paths.isEmpty()
                && AudioEditorLaunchOption.DraftMode.SAVE_DRAFT.name().equals(mode)) {
            DraftInfo draft = HAEUIManager.getInstance().saveDraft(paths, names.isEmpty() ? "" : names.get(0));
            draftId = draft != null ? draft.getDraftId() : null;
        }
        shownLines.add("Audio editor");
        shownLines.add("Draft: " + (draftId == null ? "" : draftId) + " (" + mode + ")");
        shownLines.add("Export to: " + getIntent().getStringExtra(EXTRA_EXPORT_PATH));
        for (int i = 0; i < paths.size(); i++) {
            shownLines.add("File: " + (i < names.size() ? names.get(i) : "") + " - " + paths.get(i));
        }
        shownLines.add("Menus: " + getIntent().getIntegerArrayListExtra(EXTRA_MENUS));
        shownLines.add("Second menus: " + getIntent().getIntegerArrayListExtra(EXTRA_SECOND_MENUS));

        // The screen is text only, with nothing to edit or export, unlike the kit's editor screen
        // where the user edits and exports audio.
        LinearLayout column = new LinearLayout(this);
        column.setOrientation(LinearLayout.VERTICAL);
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        column.setPadding(pad, pad, pad, pad);
        for (String line : shownLines) {
            TextView text = new TextView(this);
            text.setText(line);
            text.setPadding(0, pad / 2, 0, pad / 2);
            column.addView(text);
        }
        ScrollView scroll = new ScrollView(this);
        scroll.addView(column);
        setContentView(scroll);
    }

    private ArrayList<String> listExtra(String key) {
        ArrayList<String> list = getIntent().getStringArrayListExtra(key);
        return list != null ? list : new ArrayList<>();
    }

    /** The lines shown on the screen. */
    public List<String> getShownLines() {
        return shownLines;
    }

    public String getDraftId() {
        return draftId;
    }
}
