/*
 * Defers one position-based action. Type 0 passes the position to a native ad's loadData, type 1
 * smooth-scrolls the calendar's list to it, and any other type passes it to the navigation item
 * view's g.
 */
package app.dispatch;

import com.google.android.material.datepicker.MaterialCalendar;
import com.google.android.material.navigation.NavigationBarItemView;
import com.qq.e.mediation.interfaces.BaseNativeUnifiedAd;

public final class PositionRunnable implements Runnable {
    public final int type;
    public final int position;
    public final Object target;

    /**
     * The arguments come in the order object, position, type, so the type is last, unlike the
     * field order.
     */
    public PositionRunnable(Object obj, int i, int i2) {
        this.type = i2;
        this.target = obj;
        this.position = i;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.type;
        int i2 = this.position;
        Object obj = this.target;
        switch (i) {
            case 0:
                BaseNativeUnifiedAd baseNativeUnifiedAd = (BaseNativeUnifiedAd) obj;
                baseNativeUnifiedAd.loadData(i2);
                return;
            case 1:
                ((MaterialCalendar) obj).f0.smoothScrollToPosition(i2);
                return;
            default:
                NavigationBarItemView navigationBarItemView = (NavigationBarItemView) obj;
                int[] stateSet = NavigationBarItemView.K;
                navigationBarItemView.g(i2);
                return;
        }
    }
}
