/*
 * Keeps one PrivacyService bridge in a lazily created singleton and forwards three compliance page
 * requests to it, each returning the service's boolean result. createService builds the service
 * from the application context and AdConfigManager's bundle and server filter. init stores that
 * service only while no service is held yet. Each forwarding call times the remote call and sends
 * a BridgeException's cost to AdMonitor and any other failure to AdTraceReporter, rethrowing both.
 * A normal return is reported as a success to AdTraceReporter before the result is returned.
 */
package com.ixtavio.mobad.core.svc.client;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.ixtavio.mobad.ad.privacy.ComplianceInfo;
import com.ixtavio.mobad.core.callback.AdShowListener;
import com.ixtavio.mobad.core.svc.PrivacyService;
import com.ixtavio.mobad.core.util.AdConfigManager;
import com.ixtavio.mobad.core.util.AdMonitor;
import com.ixtavio.process.bridge.filter.ServerFilter;
import com.ixtavio.process.bridge.provider.BridgeException;
import trace.AdTraceReporter;

public class PrivacyClientHelper {
    private static volatile PrivacyClientHelper instance;
    /**
     * volatile so that a service stored by init on one thread is seen by callers on other threads.
     * It stays null until a successful init; calls made before then throw a NullPointerException
     * that goes through the Throwable branch.
     */
    private volatile PrivacyService service;

    public static PrivacyClientHelper getInstance() {
        if (instance == null) {
            synchronized (ResourceClientHelper.class) {
                if (instance == null) {
                    instance = new PrivacyClientHelper();
                }
            }
        }
        return instance;
    }

    /**
     * Returns null if building or configuring the service throws; the exception is logged.
     */
    public static PrivacyService createService(Context context) {
        PrivacyService privacyService = null;
        try {
            // A null context makes this call throw a NullPointerException, which the catch below
            // turns into a null return.
            Context appContext = context.getApplicationContext();
            Bundle bundle = AdConfigManager.getInstance().getBundle();
            ServerFilter filter = AdConfigManager.getInstance().getServerFilter();
            privacyService = new PrivacyService(appContext, bundle);
            privacyService.setServerFilter(filter);
        } catch (Exception e) {
            Log.e("PrivacyClientHelper", "createService failed", e);
        }
        return privacyService;
    }

    private PrivacyClientHelper() {
    }

    public void init(Context context) {
        // A service is created only when none is stored, so later init calls keep the first one. A
        // failed creation leaves null, which lets the next init try again.
        if (service == null) {
            service = createService(context);
        }
    }

    public boolean startAppDescWeb(ComplianceInfo complianceInfo, AdShowListener adShowListener) throws Exception {
        long now = System.currentTimeMillis();
        // Assigned only on a normal return; both catch blocks rethrow, so the value is always set
        // by the time success is reported.
        boolean result;
        try {
            result = service.startAppDescWeb(complianceInfo, adShowListener);
        } catch (BridgeException e) {
            AdMonitor.recordCost("AdPrivacyServer#startPrivacyAppDescWeb", System.currentTimeMillis() - now, e);
            throw e;
        } catch (Throwable e) {
            AdTraceReporter.reportError(now, "AdPrivacyServer#startPrivacyAppDescWeb", e);
            throw e;
        }
        AdTraceReporter.reportSuccess(now, "AdPrivacyServer#startPrivacyAppDescWeb");
        return result;
    }

    /**
     * Same flow as startAppDescWeb, with the permission page label used for every outcome report.
     */
    public boolean startPermissionWeb(ComplianceInfo complianceInfo, AdShowListener adShowListener) throws Exception {
        long now = System.currentTimeMillis();
        boolean result;
        try {
            result = service.startPermissionWeb(complianceInfo, adShowListener);
        } catch (BridgeException e) {
            AdMonitor.recordCost("AdPrivacyServer#startPrivacyPermissionWeb", System.currentTimeMillis() - now, e);
            throw e;
        } catch (Throwable e) {
            AdTraceReporter.reportError(now, "AdPrivacyServer#startPrivacyPermissionWeb", e);
            throw e;
        }
        AdTraceReporter.reportSuccess(now, "AdPrivacyServer#startPrivacyPermissionWeb");
        return result;
    }

    /**
     * Same flow again, with the policy page label.
     */
    public boolean startPolicyWeb(ComplianceInfo complianceInfo, AdShowListener adShowListener) throws Exception {
        long now = System.currentTimeMillis();
        boolean result;
        try {
            result = service.startPolicyWeb(complianceInfo, adShowListener);
        } catch (BridgeException e) {
            AdMonitor.recordCost("AdPrivacyServer#startPrivacyPolicyWeb", System.currentTimeMillis() - now, e);
            throw e;
        } catch (Throwable e) {
            AdTraceReporter.reportError(now, "AdPrivacyServer#startPrivacyPolicyWeb", e);
            throw e;
        }
        AdTraceReporter.reportSuccess(now, "AdPrivacyServer#startPrivacyPolicyWeb");
        return result;
    }

}
