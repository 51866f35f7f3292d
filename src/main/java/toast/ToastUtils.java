// Shows a string or a string resource as a system Toast.
package toast;

import android.widget.Toast;

import com.blankj.utilcode.util.Utils;

public final class ToastUtils {
    private ToastUtils() {
    }

    public static void show(int resId, int duration) {
        Toast.makeText(Utils.getApp(), resId, duration).show();
    }

    public static void show(CharSequence text, int duration) {
        Toast.makeText(Utils.getApp(), text, duration).show();
    }
}
