/*
 * Adapts LocalFragment to view binding. Subclasses create the binding in getBindings, onCreateView
 * stores it and returns its root, and onDestroyView clears it. As a result, binding is non-null
 * only between view creation and view destruction.
 */
package com.garvovex.edit.music.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.viewbinding.ViewBinding;

@StabilityInferred(parameters = 0)
public abstract class LocalBindingFragment<V extends ViewBinding> extends LocalFragment {

    public static final int $stable = 8;

    /**
     * Returns 0, which LocalFragment treats as no layout id, because here the view comes from the
     * binding.
     */
    @Override
    public int getLayoutId() {
        return 0;
    }

    public V binding;

    public final V getBinding() {
        return this.binding;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // getBindings must not return null, or the getRoot call on the next line throws.
        setBinding(getBindings(inflater, container));
        return getBinding().getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared after super so nothing keeps the destroyed view tree; getBinding returns null
        // from here until the next onCreateView.
        this.binding = null;
    }

    public abstract V getBindings(LayoutInflater inflater, ViewGroup container);

    public final void setBinding(V binding) {
        this.binding = binding;
    }
}
