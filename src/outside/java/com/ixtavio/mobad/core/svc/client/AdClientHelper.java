/*
 * Keeps one AdService bridge to the ad process in a lazily created singleton and forwards ad
 * lifecycle calls to it: load, show, render, expose, click, close, feedback and destroy. init
 * builds the service from the application context and the bundle and server filter held by
 * AdConfigManager. It also attaches a service listener that passes each disconnect on to the
 * registered DisconnectListener set. Each forwarding method times the remote call and sends a
 * BridgeException to AdMonitor and any other Throwable to AdTraceReporter, rethrowing both. A
 * normal return is reported as a success to AdTraceReporter, except in getKitInfo, which records
 * its cost in AdMonitor. exit drops the stored service and tears the old one down on a pool
 * thread.
 */
package com.ixtavio.mobad.core.svc.client;

import android.content.ComponentName;
import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;

import com.ixtavio.cmn.an.log.LogTool;
import com.ixtavio.cmn.an.thread.ThreadPoolTool;
import com.ixtavio.mobad.core.callback.AdLoadCallback;
import com.ixtavio.mobad.core.callback.NativeExpressInteractionListener;
import com.ixtavio.mobad.core.entity.AdDataContext;
import com.ixtavio.mobad.core.entity.KitInfo;
import com.ixtavio.mobad.core.entity.ShowTemplateConfig;
import com.ixtavio.mobad.core.entity.data.AdClickData;
import com.ixtavio.mobad.core.entity.data.AdCloseData;
import com.ixtavio.mobad.core.entity.data.AdDestroyData;
import com.ixtavio.mobad.core.entity.data.AdExposeData;
import com.ixtavio.mobad.core.entity.data.AdFeedBackData;
import com.ixtavio.mobad.core.entity.data.AdProcessData;
import com.ixtavio.mobad.core.entity.data.AdRenderData;
import com.ixtavio.mobad.core.entity.data.CoreAdRequest;
import com.ixtavio.mobad.core.entity.data.RenderData;
import com.ixtavio.mobad.core.svc.AdService;
import com.ixtavio.mobad.core.util.AdConfigManager;
import com.ixtavio.mobad.core.util.AdLogger;
import com.ixtavio.mobad.core.util.AdMonitor;
import com.ixtavio.mobad.core.util.ServiceReleaser;
import com.ixtavio.process.bridge.client.BaseServiceClient;
import com.ixtavio.process.bridge.filter.ServerFilter;
import com.ixtavio.process.bridge.provider.BridgeException;
import collection.SetFactory;
import trace.AdTraceReporter;

import java.util.Set;

/**
 * 广告进程的客户端包装类，调用方可直接使用
 *
 */
public class AdClientHelper {

    /**
     * The bridge used by every forwarding method. It is null before init, after init fails to
     * construct the service, and after exit. In those states each forwarding call throws a
     * NullPointerException, which goes through the Throwable branch and is rethrown.
     */
    private AdService service;
    /**
     * Listeners notified on each service disconnect; addListener rejects null entries and exit
     * empties the set.
     */
    private final Set<DisconnectListener> listeners = SetFactory.newSet();
    /**
     * volatile so that the double-checked lock in getInstance publishes a fully constructed helper
     * to other threads.
     */
    private static volatile AdClientHelper instance;

    private AdClientHelper() {
    }

    public static AdClientHelper getInstance() {
        // Unsynchronized fast path; the second check inside the lock keeps two threads that both
        // saw null from creating two helpers.
        if (instance == null) {
            synchronized (AdClientHelper.class) {
                if (instance == null) {
                    instance = new AdClientHelper();
                }
            }
        }
        return instance;
    }

    /**
     * 广告服务初始化
     *
     * @param context
     */
    public void init(final Context context) {
        // Stays null only when the AdService constructor throws. If setServerFilter throws
        // instead, the constructed service is still stored below and still gets the listener.
        AdService bridgeService = null;
        try {
            // 上下文校验
            if (context == null) {
                LogTool.warn("mcc_AdServerClientHelper", "init() fail: context is null");
                // These early returns skip the assignment below, so a null context leaves any
                // previously stored service in place.
                return;
            }
            // The service is handed the application context, which outlives any single Activity
            // the caller may have passed in.
            Context appContext = context.getApplicationContext();
            if (appContext == null) {
                LogTool.warn("mcc_AdServerClientHelper", "init() fail: getApplicationContext() is null");
                return;
            }
            // The bundle and server filter are read from AdConfigManager at the moment init runs
            // and passed to the new service.
            Bundle bundle = AdConfigManager.getInstance().getBundle();
            ServerFilter serverFilter = AdConfigManager.getInstance().getServerFilter();
            bridgeService = new AdService(appContext, bundle);
            bridgeService.setServerFilter(serverFilter);
        } catch (Throwable t) {
            LogTool.warn("mcc_AdServerClientHelper", "newInstance() fail", t);
        }
        // Assigned even when null, so a failed construction replaces any service stored by an
        // earlier init.
        service = bridgeService;
        // 广告服务连接状态回调
        if (bridgeService != null) {
            // The listener is attached only to a service that was constructed. Connects are only
            // logged; disconnects are passed on to the listener set.
            bridgeService.setServiceListener(new BaseServiceClient.ServiceListener() {
                @Override
                public void onServiceConnected(ComponentName componentName) {
                    LogTool.debug("mcc_AdServerClientHelper", "onServiceConnected() componentName=", componentName);
                }

                @Override
                public void onServiceDisconnected(ComponentName componentName) {
                    LogTool.debug("mcc_AdServerClientHelper", "onServiceDisconnected() componentName=", componentName, "mListeners.size()=", Integer.valueOf(listeners.size()));
                    // Runs on the thread that delivers the disconnect. Each listener's exception
                    // is caught and logged, so one failing listener does not keep the others from
                    // being notified.
                    for (DisconnectListener listener : listeners) {
                        if (listener != null) {
                            try {
                                listener.onDisconnect();
                            } catch (Exception e2) {
                                LogTool.warn("mcc_AdServerClientHelper", "onServiceDisconnected() listener.onDisconnect() exception", e2);
                            }
                        }
                    }
                }
            });
        }
    }

    /**
     * 广告退出
     */
    public void exit() {
        LogTool.info("mcc_AdServerClientHelper", "exit()");
        // Listeners are cleared first, so a disconnect callback that arrives during or after the
        // teardown below reaches none of them unless new ones are added.
        listeners.clear();
        // The service is captured in a local and the field cleared at once. Calls made after exit
        // returns then find no service, even while the old one is still shutting down on the pool
        // thread.
        final AdService adService = service;
        // Calling exit a second time, or before any service was stored, stops here once the
        // listeners are cleared.
        if (adService == null) {
            return;
        }
        service = null;
        // Shutdown runs on a ThreadPoolTool thread, so exit returns before the remote exit
        // finishes.
        ThreadPoolTool.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    adService.exit();
                } catch (BridgeException e) {
                    AdLogger.logError("mcc_AdServerClientHelper", "exit() failed", e);
                    // 上报错误
                    AdLogger.reportError(e, AdLogger.getInstance().getReporter());
                    LogTool.warn("mcc_AdServerClientHelper", "exit() failed", e);
                } catch (Throwable e) {
                    LogTool.warn("mcc_AdServerClientHelper", "exit() failed", e);
                }
                // Release runs after the exit attempt whether that attempt succeeded or threw,
                // because both catch blocks swallow the failure.
                ServiceReleaser.release(adService);
            }
        });
    }

    /**
     * A successful call records its elapsed time in AdMonitor rather than reporting success to
     * AdTraceReporter. A BridgeException records its cost together with the exception, any other
     * Throwable goes to AdTraceReporter, and both are rethrown.
     */
    public KitInfo getKitInfo() throws Exception {
        long now = System.currentTimeMillis();
        try {
            KitInfo result = service.getKitInfo();
            AdMonitor.recordCost("AdServer#getKitInfo", System.currentTimeMillis() - now);
            return result;

        } catch (BridgeException e) {
            AdMonitor.recordCost("AdServer#getKitInfo", System.currentTimeMillis() - now, e);
            throw e;
        } catch (Throwable t) {
            AdTraceReporter.reportError(now, "AdServer#getKitInfo", t);
            throw t;
        }
    }

    /**
     * Null is ignored. A listener stays registered until removeListener is called or exit clears
     * the set.
     */
    public void addListener(DisconnectListener listener) {
        if (listener == null) {
            return;
        }
        listeners.add(listener);
    }

    /**
     * Null is ignored; removing a listener that was never added leaves the set unchanged.
     */
    public void removeListener(DisconnectListener listener) {
        if (listener == null) {
            return;
        }
        listeners.remove(listener);
    }

    /**
     * onDisconnect is called from the service listener's disconnect callback, and any exception it
     * throws is caught and logged there.
     */
    public interface DisconnectListener {
        void onDisconnect();
    }

    /**
     * 通过模板展示广告
     *
     * @param adDataContext
     * @param templateConfig
     * @param showTemplateListener
     * @param iAdLogger
     * @throws Exception
     */
    public final void showTemplateAd(AdDataContext adDataContext, ShowTemplateConfig templateConfig, IBinder showTemplateListener, com.ixtavio.mobad.core.callback.AdLogger iAdLogger) throws Exception {
        // Start time for the outcome report. Example: a call that starts at 1000 ms and fails with
        // a BridgeException at 1250 ms records a cost of 250 ms, with the exception, in AdMonitor.
        // An unset service instead sends a NullPointerException to AdTraceReporter.reportError
        // along with the start time.
        long now = System.currentTimeMillis();
        try {
            service.showTemplateAd(adDataContext, templateConfig, showTemplateListener, iAdLogger);
        } catch (BridgeException e) {
            AdMonitor.recordCost("AdServer#showTemplateAd", System.currentTimeMillis() - now, e);
            throw e;
        } catch (Throwable e2) {
            AdTraceReporter.reportError(now, "AdServer#showTemplateAd", e2);
            throw e2;
        }
        // Reached only when the remote call returned normally. It sits outside the try, so an
        // exception thrown by reportSuccess itself reaches the caller without being classified.
        AdTraceReporter.reportSuccess(now, "AdServer#showTemplateAd");

    }

    /**
     * 加载广告
     *
     * @param adCoreAdRequest
     * @param adLoadListener
     * @throws Exception
     */
    public void loadAd(CoreAdRequest adCoreAdRequest, AdLoadCallback adLoadListener) throws Exception {
        long now = System.currentTimeMillis();
        try {
            // The method returns void, so results can only come back through the listener. A
            // success here means only that the call to the service did not throw.
            service.loadAd(adCoreAdRequest, adLoadListener);
        } catch (BridgeException e) {
            AdMonitor.recordCost("AdServer#loadAd", System.currentTimeMillis() - now, e);
            throw e;
        } catch (Throwable e2) {
            AdTraceReporter.reportError(now, "AdServer#loadAd", e2);
            throw e2;
        }
        AdTraceReporter.reportSuccess(now, "AdServer#loadAd");
    }

    /**
     * 批量加载广告
     *
     * @param coreAdRequest
     * @param listener
     * @throws Exception
     */
    public final void loadMultiAd(CoreAdRequest coreAdRequest, NativeExpressInteractionListener listener) throws Exception {
        long now = System.currentTimeMillis();

        try {
            // Same outcome reporting as loadAd under its own label; the listener is handed to the
            // service unchanged.
            this.service.loadMultiAd(coreAdRequest, listener);
        } catch (BridgeException e) {
            AdMonitor.recordCost("AdServer#loadMultiAd", System.currentTimeMillis() - now, e);
            throw e;
        } catch (Throwable e2) {
            AdTraceReporter.reportError(now, "AdServer#loadMultiAd", e2);
            throw e2;
        }
        AdTraceReporter.reportSuccess(now, "AdServer#loadMultiAd");
    }

    public void destroyWithId(String renderId) throws Exception {
        long now = System.currentTimeMillis();

        try {
            // Only the show id is set here, while destroyRenderWithId also sets the ad id. The
            // object is built inside the try, so a failure while building it is reported the same
            // way as a remote failure.
            RenderData destroyData = new RenderData();
            destroyData.setShowId(renderId);
            service.destroyWithId(destroyData);
        } catch (BridgeException e) {
            AdMonitor.recordCost("AdServer#destroyWithId", System.currentTimeMillis() - now, e);
            throw e;
        } catch (Throwable e2) {
            AdTraceReporter.reportError(now, "AdServer#destroyWithId", e2);
            throw e2;
        }
        AdTraceReporter.reportSuccess(now, "AdServer#destroyWithId");
    }

    public final void destroyRenderWithId(String showId, String adId) throws Exception {
        long now = System.currentTimeMillis();

        try {
            // A fresh RenderData carries both ids on each call; no null check is made on either id
            // here.
            RenderData destroyData = new RenderData();
            destroyData.setShowId(showId);
            destroyData.setAdId(adId);
            service.destroyRenderWithId(destroyData);
        } catch (BridgeException e) {
            AdMonitor.recordCost("AdServer#destroyRenderWithId", System.currentTimeMillis() - now, e);
            throw e;
        } catch (Throwable e2) {
            AdTraceReporter.reportError(now, "AdServer#destroyRenderWithId", e2);
            throw e2;
        }
        AdTraceReporter.reportSuccess(now, "AdServer#destroyRenderWithId");
    }


    public void onAdClick(AdDataContext adDataContext, AdClickData adClickData) throws Exception {
        long now = System.currentTimeMillis();
        try {
            // The click is forwarded with its ad context, and any failure is reported and then
            // rethrown, so the caller decides how a failed click report is handled.
            service.onAdClick(adDataContext, adClickData);
        } catch (BridgeException e) {
            AdMonitor.recordCost("AdServer#onAdClick", System.currentTimeMillis() - now, e);
            throw e;
        } catch (Throwable e2) {
            AdTraceReporter.reportError(now, "AdServer#onAdClick", e2);
            throw e2;
        }
        AdTraceReporter.reportSuccess(now, "AdServer#onAdClick");
    }

    public void onAdClose(AdDataContext adDataContext, AdCloseData adCloseData) throws Exception {
        long now = System.currentTimeMillis();
        try {
            // Same forwarding and outcome reporting as onAdClick, under the onAdClose label.
            service.onAdClose(adDataContext, adCloseData);
        } catch (BridgeException e) {
            AdMonitor.recordCost("AdServer#onAdClose", System.currentTimeMillis() - now, e);
            throw e;
        } catch (Throwable e2) {
            AdTraceReporter.reportError(now, "AdServer#onAdClose", e2);
            throw e2;
        }
        AdTraceReporter.reportSuccess(now, "AdServer#onAdClose");
    }

    /**
     * 暂停渲染
     *
     * @param showId
     * @param adId
     */
    public final void pauseRenderWithId(String showId, String adId) throws Exception {
        long now = System.currentTimeMillis();

        try {
            // Pause and resume build the same RenderData, with show id and ad id, and differ only
            // in the service method and metric label.
            RenderData resumeData = new RenderData();
            resumeData.setShowId(showId);
            resumeData.setAdId(adId);
            service.pauseRenderWithId(resumeData);
        } catch (BridgeException e) {
            AdMonitor.recordCost("AdServer#pauseRenderWithId", System.currentTimeMillis() - now, e);
            throw e;
        } catch (Throwable e2) {
            AdTraceReporter.reportError(now, "AdServer#pauseRenderWithId", e2);
            throw e2;
        }
        AdTraceReporter.reportSuccess(now, "AdServer#pauseRenderWithId");
    }

    /**
     * 恢复渲染
     *
     * @param showId
     * @param adId
     */
    public final void resumeRenderWithId(String showId, String adId) throws Exception {
        long now = System.currentTimeMillis();

        try {
            RenderData resumeData = new RenderData();
            resumeData.setShowId(showId);
            resumeData.setAdId(adId);
            // Counterpart of pauseRenderWithId; the same pair of ids is expected to identify the
            // render being resumed.
            service.resumeRenderWithId(resumeData);
        } catch (BridgeException e) {
            AdMonitor.recordCost("AdServer#resumeRenderWithId", System.currentTimeMillis() - now, e);
            throw e;
        } catch (Throwable e2) {
            AdTraceReporter.reportError(now, "AdServer#resumeRenderWithId", e2);
            throw e2;
        }
        AdTraceReporter.reportSuccess(now, "AdServer#resumeRenderWithId");
    }


    /**
     * 广告曝光
     *
     * @param adDataContext
     * @param adExposeData
     * @throws Exception
     */
    public void onAdExpose(AdDataContext adDataContext, AdExposeData adExposeData) throws Exception {
        long now = System.currentTimeMillis();
        try {
            // Exposure is forwarded with the same three-way outcome reporting, under the
            // onAdExpose label.
            service.onAdExpose(adDataContext, adExposeData);
        } catch (BridgeException e) {
            AdMonitor.recordCost("AdServer#onAdExpose", System.currentTimeMillis() - now, e);
            throw e;
        } catch (Throwable e2) {
            AdTraceReporter.reportError(now, "AdServer#onAdExpose", e2);
            throw e2;
        }
        AdTraceReporter.reportSuccess(now, "AdServer#onAdExpose");
    }

    public void hideFeedBack(AdDataContext adDataContext, AdFeedBackData adFeedBackData) throws Exception {
        long now = System.currentTimeMillis();
        try {
            // Feedback hiding follows the same pattern: the context and data are passed on
            // unchanged and failures are rethrown after reporting.
            service.hideFeedBack(adDataContext, adFeedBackData);
        } catch (BridgeException e) {
            AdMonitor.recordCost("AdServer#hideFeedBack", System.currentTimeMillis() - now, e);
            throw e;
        } catch (Throwable e2) {
            AdTraceReporter.reportError(now, "AdServer#hideFeedBack", e2);
            throw e2;
        }
        AdTraceReporter.reportSuccess(now, "AdServer#hideFeedBack");
    }

    /**
     * 广告的状态
     *
     * @param adDataContext
     * @param adProcessData
     * @throws Exception
     */
    public void onAdProcess(AdDataContext adDataContext, AdProcessData adProcessData) throws Exception {
        long now = System.currentTimeMillis();
        try {
            // The process data is forwarded as is; success is reported only after the service call
            // returns.
            service.onAdProcess(adDataContext, adProcessData);
        } catch (BridgeException e) {
            AdMonitor.recordCost("AdServer#onAdProcess", System.currentTimeMillis() - now, e);
            throw e;
        } catch (Throwable e2) {
            AdTraceReporter.reportError(now, "AdServer#onAdProcess", e2);
            throw e2;
        }
        AdTraceReporter.reportSuccess(now, "AdServer#onAdProcess");
    }

    /**
     * 广告渲染
     *
     * @param adDataContext
     * @param adRenderData
     */
    public void onAdRender(AdDataContext adDataContext, AdRenderData adRenderData) throws Exception {
        long now = System.currentTimeMillis();
        try {
            // Render events use the same outcome reporting, under the onAdRender label.
            service.onAdRender(adDataContext, adRenderData);
        } catch (BridgeException e) {
            AdMonitor.recordCost("AdServer#onAdRender", System.currentTimeMillis() - now, e);
            throw e;
        } catch (Throwable e2) {
            AdTraceReporter.reportError(now, "AdServer#onAdRender", e2);
            throw e2;
        }
        AdTraceReporter.reportSuccess(now, "AdServer#onAdRender");
    }

    /**
     * 销毁广告
     *
     * @param adDestroyData
     */
    public final void destroyAd(AdDestroyData adDestroyData) throws Exception {
        long now = System.currentTimeMillis();
        try {
            // Takes an AdDestroyData built by the caller, unlike destroyWithId and
            // destroyRenderWithId, which build a RenderData from ids.
            service.destroyAd(adDestroyData);
        } catch (BridgeException e) {
            AdMonitor.recordCost("AdServer#destroyAd", System.currentTimeMillis() - now, e);
            throw e;
        } catch (Throwable e2) {
            AdTraceReporter.reportError(now, "AdServer#destroyAd", e2);
            throw e2;
        }
        AdTraceReporter.reportSuccess(now, "AdServer#destroyAd");
    }

}
