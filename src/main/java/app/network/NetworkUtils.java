/*
 * Reports whether the device has a connected active network, using the Application held by the ad
 * SDK's singleton manager to reach the connectivity system service. isNetworkConnected returns
 * false when that Application is null, before getActiveNetworkInfo would dereference it.
 */
package app.network;

import android.app.Application;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.garvovex.gdt.ad.AdSdkManager;

public abstract class NetworkUtils {

    public static boolean isNetworkConnected() {
        Application instance = AdSdkManager.instance.getApplication();
        if (instance == null) {
            return false;
        }
        NetworkInfo activeNetworkInfo = getActiveNetworkInfo();
        // A null result covers both a missing connectivity service and no active network.
        if (activeNetworkInfo == null || !activeNetworkInfo.isConnected()) {
            return false;
        }
        return true;
    }

    private static NetworkInfo getActiveNetworkInfo() {
        ConnectivityManager connectivityManager = (ConnectivityManager) AdSdkManager.instance.getApplication().getSystemService("connectivity");
        if (connectivityManager == null) {
            return null;
        }
        return connectivityManager.getActiveNetworkInfo();
    }
}
