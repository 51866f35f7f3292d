/*
 * Adapts a CancellationSignal cancel callback into a static call on HandwritingGestureApi34, using
 * a target object and a kind fixed at construction; the kind picks both the handler and the type
 * the target is cast to.
 */
package androidx.compose.foundation.text.input.internal;

import android.os.CancellationSignal;

import androidx.compose.foundation.text.selection.TextFieldSelectionManager;

/**
 * Cancel listener that forwards to one of the HandwritingGestureApi34 handlers, chosen by the kind index.
 */
public final class g implements CancellationSignal.OnCancelListener {
    public final int a;
    public final Object b;

    public g(Object target, int kind) {
        this.a = kind;
        this.b = target;
    }

    @Override
    public final void onCancel() {
        int i = this.a;
        Object obj = this.b;
        // Kind 0 expects a TransformedTextFieldState; any other kind takes the default branch and
        // casts to TextFieldSelectionManager, so a mismatched target throws ClassCastException
        // when cancel fires.
        switch (i) {
            case 0:
                HandwritingGestureApi34.b((TransformedTextFieldState) obj);
                return;
            default:
                HandwritingGestureApi34.a((TextFieldSelectionManager) obj);
                return;
        }
    }
}
