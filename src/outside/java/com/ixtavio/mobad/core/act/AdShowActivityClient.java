/*
 * Wraps an AdShowController so that showing a full ad or an interstitial from an Activity does not
 * let a controller exception escape to the caller. Each show method times the call and sends
 * bridge failures to the monitor and logger. It sends any other throwable to the trace reporter
 * and passes every caught failure to AdErrorReporter, then ends the trace for its tag. The
 * controller is built once in the constructor from the shared AdConfigManager, and release drops
 * both the controller and the reporter.
 */
package com.ixtavio.mobad.core.act;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.ixtavio.mobad.core.common.AdErrorReporter;
import com.ixtavio.mobad.core.callback.AdShowListener;
import com.ixtavio.mobad.core.callback.AdShowOptions;
import com.ixtavio.mobad.core.entity.AdDataContext;
import com.ixtavio.mobad.core.entity.ShowConfig;
import com.ixtavio.mobad.core.util.AdConfigManager;
import com.ixtavio.mobad.core.util.AdLogger;
import com.ixtavio.mobad.core.util.AdMonitor;
import com.ixtavio.process.bridge.provider.BridgeDispatchException;
import com.ixtavio.process.bridge.provider.BridgeException;
import com.ixtavio.process.bridge.provider.BridgeExecuteException;

import trace.AdTraceReporter;

public class AdShowActivityClient {
    /**
     * Receives each throwable caught by the show methods; set through setErrorReporter and cleared
     * by release.
     */
    private AdErrorReporter errorReporter;
    private AdShowController showController;

    /**
     * Once showController is null the show methods can no longer reach a controller, so call this
     * only when the client is done.
     */
    public void release() {
        showController = null;
        errorReporter = null;
    }

    public void showAd(Activity context, AdDataContext adDataContext, ShowConfig showConfig, AdShowOptions adShowOptions, AdShowListener adShowListener) {
        // Wall-clock start, used both for the failure duration and for the trace calls below.
        long startTime = System.currentTimeMillis();
        Throwable throwable = null;
        try {
            showController.showAd(context, adDataContext, showConfig, adShowOptions, adShowListener);
        } catch (BridgeExecuteException | BridgeDispatchException e) {
            // Both caught types are handled through their common BridgeException supertype, so one
            // logging path serves either.
            BridgeException bridgeException = e;
            throwable = bridgeException;
            // The duration covers only the failed controller call; for example, a call that starts
            // at 1000 ms and fails at 1250 ms records 250.
            AdMonitor.recordFailure("AdShowActivity#showAd", System.currentTimeMillis() - startTime, throwable);
            AdLogger.log("mcc_AdShowActivityClient", "show exception", bridgeException);
            AdLogger.report(bridgeException, AdLogger.getInstance().getConfig());
        } catch (Throwable e) {
            // Any other throwable, including runtime errors from the controller, is caught here
            // instead of reaching the caller, and goes to the trace reporter rather than the
            // monitor.
            throwable = e;
            AdTraceReporter.traceError(startTime, "AdShowActivity#showAd", throwable);
        }
        // only failed calls are forwarded to the error reporter
        if (throwable != null) {
            AdErrorReporter.report(errorReporter, throwable);
        }
        // Runs after both success and failure, so every call ends its trace.
        AdTraceReporter.traceEnd(startTime, "AdShowActivity#showAd");
    }

    /**
     * Same wrapping as showAd, under its own tag "AdShowActivity#showInterstitial" for monitor and
     * trace entries.
     */
    public void showInterstitial(Activity context, AdDataContext adDataContext, ShowConfig showConfig, AdShowOptions adShowOptions, AdShowListener adShowListener) {
        long startTime = System.currentTimeMillis();
        Throwable throwable = null;
        try {
            showController.showInterstitial(context, adDataContext, showConfig, adShowOptions, adShowListener);
        } catch (BridgeExecuteException | BridgeDispatchException e) {
            BridgeException bridgeException = e;
            throwable = bridgeException;
            AdMonitor.recordFailure("AdShowActivity#showInterstitial", System.currentTimeMillis() - startTime, throwable);
            AdLogger.log("mcc_AdShowActivityClient", "show exception", bridgeException);
            AdLogger.report(bridgeException, AdLogger.getInstance().getConfig());
        } catch (Throwable e) {
            throwable = e;
            AdTraceReporter.traceError(startTime, "AdShowActivity#showInterstitial", throwable);
        }
        // only failed calls are forwarded to the error reporter
        if (throwable != null) {
            AdErrorReporter.report(errorReporter, throwable);
        }
        AdTraceReporter.traceEnd(startTime, "AdShowActivity#showInterstitial");
    }

    public void setErrorReporter(AdErrorReporter errorReporter) {
        this.errorReporter = errorReporter;
    }

    public AdShowActivityClient(Context context) {
        // The bundle and the server filter are both read from the AdConfigManager singleton when
        // the client is constructed.
        Bundle bundle = AdConfigManager.getInstance().getClientBundle();
        showController = new AdShowController(context, bundle);
        showController.setServerFilter(AdConfigManager.getInstance().getServerFilter());
    }
}
