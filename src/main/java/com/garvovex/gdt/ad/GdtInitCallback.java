package com.garvovex.gdt.ad;

import android.app.Application;
import android.util.Log;

import com.miui.zeus.mimo.sdk.MimoSdk;
import com.qq.e.comm.managers.GDTAdSdk;
import com.qq.e.comm.managers.setting.GlobalSetting;

import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Runs once the Mimo SDK has started, whether or not it succeeded: GDT then starts with the extra
 * user data, as on other devices, and GdtStartCallback reports the result.
 */
public final class GdtInitCallback implements MimoSdk.InitCallback {

    public final Application application;
    public final Map<String, String> extraData;
    public final Function1<Boolean, Unit> result;

    public GdtInitCallback(Application application, Map<String, String> extraData,
                           Function1<Boolean, Unit> result) {
        this.application = application;
        this.extraData = extraData;
        this.result = result;
    }

    @Override
    public void success() {
        Log.i(AdSdkManager.instance.getTAG(), "MimoSdk success");
        startGdt();
    }

    @Override
    public void fail(int code, String msg) {
        Log.i(AdSdkManager.instance.getTAG(), "MimoSdk fail " + code + " " + msg);
        startGdt();
    }

    private void startGdt() {
        GDTAdSdk.initWithoutStart(application, "YOUR_GDT_APP_ID");
        GlobalSetting.setExtraUserData(extraData);
        GDTAdSdk.start(new GdtStartCallback(application, "YOUR_AD_APP_ID", result));
    }
}
