/*
 * Keeps one ResourceService bridge in a lazily created singleton and forwards resource requests to
 * it. Each init call rebuilds the service from the application context and AdConfigManager's
 * bundle and server filter, and exit clears the service and releases it. getResource times the
 * remote call and sends a BridgeException's cost to AdMonitor and any other failure to
 * AdTraceReporter, rethrowing both. A normal return is reported as a success to AdTraceReporter.
 */
package com.ixtavio.mobad.core.svc.client;

import android.content.Context;
import android.os.Bundle;

import com.ixtavio.cmn.an.log.LogTool;
import com.ixtavio.mobad.core.entity.ResourceRequestData;
import com.ixtavio.mobad.core.entity.ResourceResultData;
import com.ixtavio.mobad.core.svc.ResourceService;
import com.ixtavio.mobad.core.util.AdConfigManager;
import com.ixtavio.mobad.core.util.AdMonitor;
import com.ixtavio.mobad.core.util.ServiceReleaser;
import com.ixtavio.process.bridge.filter.ServerFilter;
import com.ixtavio.process.bridge.provider.BridgeException;
import trace.AdTraceReporter;

public class ResourceClientHelper {
    /**
     * Null before init, after a failed init and after exit. In those states getResource throws a
     * NullPointerException, which goes through the Throwable branch.
     */
    private ResourceService service;
    private static volatile ResourceClientHelper instance;

    /**
     * Returns null if any step throws; the exception is logged, and a failed init leaves the
     * helper without a service.
     */
    private static ResourceService createService(Context context) {
        ResourceService resourceService = null;
        try {
            // A null context throws a NullPointerException here, which is caught below.
            Context appContext = context.getApplicationContext();
            Bundle bundle = AdConfigManager.getInstance().getBundle();
            ServerFilter filter = AdConfigManager.getInstance().getServerFilter();
            resourceService = new ResourceService(appContext, bundle);
            resourceService.setServerFilter(filter);
        } catch (Exception e) {
            // Logged at info level with only the exception's text, without a stack trace.
            LogTool.info("mcc_AdResourceServerClientHelper", "createService failed: " + e);
        }
        return resourceService;
    }

    public static ResourceClientHelper getInstance() {
        if (instance == null) {
            synchronized (ResourceClientHelper.class) {
                if (instance == null) {
                    instance = new ResourceClientHelper();
                }
            }
        }
        return instance;
    }

    private ResourceClientHelper() {
    }

    /**
     * Every call builds a new service and overwrites the stored one, with null when creation
     * fails; the previous service is released.
     */
    public void init(Context context) {
        // The new service is stored before the old one is released, so the field never points at a
        // service this method has already released.
        final ResourceService previous = this.service;
        this.service = createService(context);
        if (previous != null) {
            ServiceReleaser.release(previous);
        }
    }

    public void exit() {
        LogTool.info("mcc_AdResourceServerClientHelper", "exit()");
        final ResourceService resourceService = this.service;
        if (resourceService == null) {
            return;
        }
        // The field is cleared before the release, so a later getResource sees null rather than
        // the released service. Release is called on the calling thread, unlike the pool-thread
        // teardown in AdClientHelper.exit.
        this.service = null;
        ServiceReleaser.release(resourceService);
    }

    public ResourceResultData getResource(ResourceRequestData resourceRequestData) throws Exception {
        long now = System.currentTimeMillis();
        ResourceResultData result;
        try {
            // All three outcome reports for this call use the getResourceUri label.
            result = this.service.getResource(resourceRequestData);
        } catch (BridgeException e) {
            AdMonitor.recordCost("AdResourceServer#getResourceUri", System.currentTimeMillis() - now, e);
            throw e;
        } catch (Throwable e2) {
            AdTraceReporter.reportError(now, "AdResourceServer#getResourceUri", e2);
            throw e2;
        }
        AdTraceReporter.reportSuccess(now, "AdResourceServer#getResourceUri");
        return result;
    }
}
