/*
 * Base fragment that inflates the getLayoutId layout when the id is non-zero and runs
 * onInitFastData each time a view is created. It uses onResume to split first-resume work
 * (onInitLazyData) from every later resume (onRepeatLazyLoad). Subclasses must supply the layout
 * id and the fast-data hook, while both lazy hooks default to doing nothing.
 */
package com.garvovex.edit.music.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.fragment.app.Fragment;

@StabilityInferred(parameters = 0)
public abstract class LocalFragment extends Fragment {

    public static final int $stable = 8;

    /**
     * Kept per fragment instance rather than per view, so destroying and recreating the view does
     * not rerun onInitLazyData.
     */
    private boolean isFirstVisible = true;

    public abstract int getLayoutId();

    public void onInitLazyData() {
    }

    public abstract void onInitFastData();

    public void onRepeatLazyLoad() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A layout id of 0 means no layout, so the call falls back to Fragment's own onCreateView.
        if (getLayoutId() != 0) {
            return inflater.inflate(getLayoutId(), container, false);
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Example: the first resume calls onInitLazyData and flips the flag, so coming back from
        // another screen calls onRepeatLazyLoad instead.
        if (isFirstVisible) {
            isFirstVisible = false;
            onInitLazyData();
        } else {
            onRepeatLazyLoad();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onInitFastData();
    }

}
