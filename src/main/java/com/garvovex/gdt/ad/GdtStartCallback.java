/*
 * This is the last step of the start chain that GdtInitCallback begins. Both GDT outcomes go to
 * startCsj, which calls result either at once or after AdSdkInitializer reports CSJ's outcome.
 */
package com.garvovex.gdt.ad;

import android.app.Application;
import android.util.Log;

import com.garvovex.ad.AdManager;
import com.garvovex.ad.AdSdkInitializer;
import com.qq.e.comm.managers.GDTAdSdk;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Runs once GDT has started: CSJ starts next with the given app id when AdManager.loadCSJ is on, and
 * the result is true when either SDK started.
 */
public final class GdtStartCallback implements GDTAdSdk.OnStartListener {

    public final Application application;
    public final String appId;
    public final Function1<Boolean, Unit> result;

    public GdtStartCallback(Application application, String appId, Function1<Boolean, Unit> result) {
        this.application = application;
        this.appId = appId;
        this.result = result;
    }

    @Override
    public void onStartSuccess() {
        Log.i(AdSdkManager.instance.getTAG(), "GDTAdSdk onStartSuccess");
        startCsj(true);
    }

    @Override
    public void onStartFailed(Exception e) {
        Log.i(AdSdkManager.instance.getTAG(), "GDTAdSdk onStartFailed " + (e != null ? e.getMessage() : null));
        startCsj(false);
    }

    private void startCsj(boolean gdtStarted) {
        // With CSJ off, the result is GDT's outcome alone; for example, a failed GDT start gives
        // false.
        if (!AdManager.INSTANCE.getLoadCSJ()) {
            result.invoke(gdtStarted);
            return;
        }
        AdSdkInitializer.INSTANCE.init(application, appId, csjStarted -> {
            // For example, if GDT failed but CSJ started, the result is false || true = true.
            result.invoke(gdtStarted || csjStarted);
            return Unit.INSTANCE;
        });
    }
}
