/*
 * Holds two MutableLiveData values in a ViewModel; the fields are raw-typed, and each getter
 * returns its field as MutableLiveData<String> through an unchecked conversion.
 */
package com.file.picker.widget;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public final class UpdateFileViewModel extends ViewModel {

    public final MutableLiveData searchData = new MutableLiveData();
    public final MutableLiveData updateFileName = new MutableLiveData();

    public final MutableLiveData<String> getUpdateFileName() {
        return updateFileName;
    }

    public final MutableLiveData<String> getSearchData() {
        return searchData;
    }
}
