/*
 * Forwards requests from an Activity to a WebShowController to show web pages: the ad web page,
 * the privacy, permission and app description pages, and a web page with video. Exceptions from
 * the controller do not reach the caller. Each method records the start time, logs and reports
 * bridge failures, hands any caught throwable to AdErrorReporter.report, and ends the trace for
 * its tag. Only showAdWeb also records bridge failures in the monitor and traces other throwables
 * as errors. The other four keep non-bridge throwables only for the error reporter. The controller
 * is built once in the constructor from the shared AdConfigManager.
 */
package com.ixtavio.mobad.core.act;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.ixtavio.mobad.core.common.AdErrorReporter;
import com.ixtavio.mobad.core.callback.AdShowListener;
import com.ixtavio.mobad.core.callback.WebVideoShowListener;
import com.ixtavio.mobad.core.entity.AdDataContext;
import com.ixtavio.mobad.core.entity.ShowConfig;
import com.ixtavio.mobad.core.util.AdConfigManager;
import com.ixtavio.mobad.core.util.AdLogger;
import com.ixtavio.mobad.core.util.AdMonitor;
import com.ixtavio.process.bridge.provider.BridgeDispatchException;
import com.ixtavio.process.bridge.provider.BridgeException;
import com.ixtavio.process.bridge.provider.BridgeExecuteException;

import trace.AdTraceReporter;

public class WebExportActivityClient {
    private AdErrorReporter errorReporter;
    /**
     * Created once in the constructor; every show method goes through it.
     */
    private WebShowController webController;

    public void showAdWeb(Activity context, AdDataContext adDataContext, ShowConfig showConfig, AdShowListener adShowListener) {
        // Start time for both the monitor duration and the trace end.
        long startTime = System.currentTimeMillis();
        Throwable throwable = null;
        try {
            webController.showAdWeb(context, adDataContext, showConfig, adShowListener);
        } catch (BridgeExecuteException | BridgeDispatchException e) {
            // Both bridge failure types share a single BridgeException path.
            BridgeException bridgeException = e;
            throwable = bridgeException;
            // Among the methods here, only this one records bridge failures with the monitor. It
            // uses the duration of the failed call; for example, a start at 2000 ms and a failure
            // at 2300 ms gives 300.
            AdMonitor.recordFailure("WebExportActivity#showAdWeb", System.currentTimeMillis() - startTime, throwable);
            AdLogger.log("mcc_WebExportActivityClient", "showAdWeb() fail", bridgeException);
            AdLogger.report(bridgeException, AdLogger.getInstance().getConfig());
        } catch (Throwable e) {
            // Non-bridge throwables are caught so the Activity caller is not interrupted, and
            // traced as errors under the same tag.
            throwable = e;
            AdTraceReporter.traceError(startTime, "WebExportActivity#showAdWeb", throwable);
        }
        // only failed calls are forwarded to the error reporter
        if (throwable != null) {
            AdErrorReporter.report(errorReporter, throwable);
        }
        AdTraceReporter.traceEnd(startTime, "WebExportActivity#showAdWeb");
    }

    /**
     * Shows the privacy page; bridge failures are logged and reported here but not recorded in the
     * monitor.
     */
    public void showPrivacy(Activity context, AdDataContext adDataContext, ShowConfig showConfig, AdShowListener adShowListener) {
        long startTime = System.currentTimeMillis();
        Throwable throwable = null;
        try {
            webController.showPrivacy(context, adDataContext, showConfig, adShowListener);
        } catch (BridgeExecuteException | BridgeDispatchException e) {
            BridgeException bridgeException = e;
            throwable = bridgeException;
            AdLogger.log("mcc_WebExportActivityClient", "showPrivacy() fail", bridgeException);
            AdLogger.report(bridgeException, AdLogger.getInstance().getConfig());
        } catch (Throwable e) {
            // The throwable is kept only so the check below forwards it; it is not logged or
            // traced here.
            throwable = e;
        }
        if (throwable != null) {
            AdErrorReporter.report(errorReporter, throwable);
        }
        // Ends the trace on both success and failure.
        AdTraceReporter.traceEnd(startTime, "WebExportActivity#showPrivacy");
    }

    /**
     * Same pattern as showPrivacy for the permission page, under the tag
     * "WebExportActivity#showPermission".
     */
    public void showPermission(Activity context, AdDataContext adDataContext, ShowConfig showConfig, AdShowListener adShowListener) {
        long startTime = System.currentTimeMillis();
        Throwable throwable = null;
        try {
            webController.showPermission(context, adDataContext, showConfig, adShowListener);
        } catch (BridgeExecuteException | BridgeDispatchException e) {
            BridgeException bridgeException = e;
            throwable = bridgeException;
            AdLogger.log("mcc_WebExportActivityClient", "showPermission() fail", bridgeException);
            AdLogger.report(bridgeException, AdLogger.getInstance().getConfig());
        } catch (Throwable e) {
            throwable = e;
        }
        if (throwable != null) {
            AdErrorReporter.report(errorReporter, throwable);
        }
        AdTraceReporter.traceEnd(startTime, "WebExportActivity#showPermission");
    }

    /**
     * Same pattern as showPrivacy for the app description page.
     */
    public void showAppDesc(Activity context, AdDataContext adDataContext, ShowConfig showConfig, AdShowListener adShowListener) {
        long startTime = System.currentTimeMillis();
        Throwable throwable = null;
        try {
            webController.showAppDesc(context, adDataContext, showConfig, adShowListener);
        } catch (BridgeExecuteException | BridgeDispatchException e) {
            BridgeException bridgeException = e;
            throwable = bridgeException;
            AdLogger.log("mcc_WebExportActivityClient", "showAppDesc() fail", bridgeException);
            AdLogger.report(bridgeException, AdLogger.getInstance().getConfig());
        } catch (Throwable e) {
            throwable = e;
        }
        if (throwable != null) {
            AdErrorReporter.report(errorReporter, throwable);
        }
        AdTraceReporter.traceEnd(startTime, "WebExportActivity#showAppDesc");
    }

    /**
     * Takes a WebVideoShowListener instead of an AdShowListener; failures are otherwise handled
     * like showPrivacy.
     */
    public void showWebWithVideo(Activity context, AdDataContext adDataContext, ShowConfig showConfig, WebVideoShowListener webVideoShowListener) {
        long startTime = System.currentTimeMillis();
        Throwable throwable = null;
        try {
            webController.showWebWithVideo(context, adDataContext, showConfig, webVideoShowListener);
        } catch (BridgeExecuteException | BridgeDispatchException e) {
            BridgeException bridgeException = e;
            throwable = bridgeException;
            AdLogger.log("mcc_WebExportActivityClient", "showWebWithVideo() fail", bridgeException);
            AdLogger.report(bridgeException, AdLogger.getInstance().getConfig());
        } catch (Throwable e) {
            throwable = e;
        }
        if (throwable != null) {
            AdErrorReporter.report(errorReporter, throwable);
        }
        AdTraceReporter.traceEnd(startTime, "WebExportActivity#showWebWithVideo");
    }

    public WebExportActivityClient(Context context) {
        // As in AdShowActivityClient, the bundle and server filter come from the AdConfigManager
        // singleton at construction time.
        Bundle bundle = AdConfigManager.getInstance().getClientBundle();
        webController = new WebShowController(context, bundle);
        webController.setServerFilter(AdConfigManager.getInstance().getServerFilter());
    }
}
