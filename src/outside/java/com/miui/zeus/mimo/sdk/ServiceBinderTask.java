/*
 * Binds an Android service, turns its interface into a value through the subclass's transform, and
 * hands that value back synchronously to a caller off the main thread. fetchWithTimeout first
 * checks a static per-class cache. On a miss it calls bindService and blocks in FutureTask.get.
 * onServiceConnected then moves work to TaskExecutors.worker, where bindStub resolves the typed
 * proxy by reflection and caches it if enabled. The worker then transforms the proxy, completes
 * the future with set and unbinds. Setters must be called before fetch, and failures are reported
 * to the optional ServiceCallback.
 */
package com.miui.zeus.mimo.sdk;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;
import android.os.RemoteException;

import format.MessageFormatter;
import mimo_1011.text.codec.StringDecoder;

import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public abstract class ServiceBinderTask<T, S extends IInterface> extends FutureTask<T> implements ServiceConnection {

    private static final String logTag = StringDecoder.decode(new byte[]{}, "");

    /**
     * Static and keyed by interface class, so every instance shares it; the only shown removal
     * happens when a cached binder dies.
     */
    private static final Map<Class, IInterface> connectionCache = new ConcurrentHashMap<>();

    private Context context;
    private Class<S> serviceClass;
    private S service;
    private long startTime;
    private int unbindDelay;
    private ServiceCallback callback;
    private boolean cacheEnabled;
    private T result;

    public ServiceBinderTask(Context context, Class<S> serviceClass) {
        // The future is completed only through set in onServiceConnected; if run were ever
        // invoked, get would throw ExecutionException, which lands in fetchWithTimeout's generic
        // catch.
        super(new Callable<T>() {
            @Override
            public T call() throws Exception {
                //The result is only set from onServiceConnected
                throw new IllegalStateException(StringDecoder.decode(new byte[]{}, ""));
            }
        });
        this.context = context;
        this.serviceClass = serviceClass;
        LogUtils.debug(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, "") + serviceClass.getPackage().toString() + serviceClass);
    }

    /**
     * Returns null when caching is off or no entry exists; the unchecked cast relies on
     * cacheService storing each proxy under its own interface class.
     */
    private S getCachedService() {
        S service = null;
        if (this.cacheEnabled) {
            IInterface s = connectionCache.get(this.serviceClass);
            if (s != null) {
                StringBuilder builder = new StringBuilder()
                        .append(StringDecoder.decode(new byte[]{}, "")).append(this.serviceClass)
                        .append(StringDecoder.decode(new byte[]{}, "")).append(s);
                LogUtils.debug(logTag, MessageFormatter.format(new byte[]{}, "", builder));
                service = (S) s;
            }
        }
        return service;
    }

    public abstract T transform(S serviceIntf) throws RemoteException;

    @Override
    public void onServiceDisconnected(ComponentName name) {
    }

    /**
     * Loads a class named from the interface's canonical name plus a decoded suffix, then finds a
     * method on it that takes one IBinder. Any failure here reports onBindError and returns false,
     * including a missing class or method, a failed invoke, or RemoteException from linkToDeath.
     */
    private boolean bindStub(final IBinder binder) {
        Exception exception;
        Class<?> serviceType;
        String canonicalName;
        boolean hasService = false;
        try {
            LogUtils.debug(logTag, this.serviceClass.getCanonicalName());
            //Resolve target service
            serviceType = Class.forName(this.serviceClass.getCanonicalName() + StringDecoder.decode(new byte[]{}, ""));
            canonicalName = StringDecoder.decode(new byte[]{}, "");
            java.lang.reflect.Method asInterfaceMethod = serviceType.getDeclaredMethod(canonicalName, IBinder.class);
            // A null target means the method is invoked as static.
            this.service = (S) asInterfaceMethod.invoke(null, binder);
            LogUtils.debug(logTag, StringDecoder.decode(new byte[]{}, "") + this.serviceClass + StringDecoder.decode(new byte[]{}, "") + binder + StringDecoder.decode(new byte[]{}, ""));
            //Save results to connection cache
            cacheService(binder);
            hasService = true;
        } catch (Exception e) {
            exception = e;
            LogUtils.error(logTag, StringDecoder.decode(new byte[]{}, "") + this.serviceClass, exception);
            if (this.callback != null) {
                this.callback.onBindError(exception);
            }
        }
        return hasService;
    }

    /**
     * If the binder is already dead, linkToDeath throws RemoteException to bindStub, so hasService
     * stays false and nothing is cached.
     */
    private void cacheService(final IBinder binder) throws RemoteException {
        //Save results to connection cache
        if (this.cacheEnabled) {
            binder.linkToDeath(new IBinder.DeathRecipient() {
                @Override
                public void binderDied() {
                    StringBuilder builder = new StringBuilder()
                            .append(StringDecoder.decode(new byte[]{}, ""))
                            .append(ServiceBinderTask.this.serviceClass).append(StringDecoder.decode(new byte[]{}, ""))
                            .append(ServiceBinderTask.this.service);
                    LogUtils.warn(StringDecoder.decode(new byte[]{}, ""), MessageFormatter.format(new byte[]{}, "", builder));
                    // Dropping the entry makes the next fetch bind afresh instead of reusing a
                    // dead proxy.
                    ServiceBinderTask.connectionCache.remove(ServiceBinderTask.this.serviceClass);
                }
            }, 0);
            StringBuilder builder = new StringBuilder()
                    .append(StringDecoder.decode(new byte[]{}, "")).append(this.serviceClass)
                    .append(StringDecoder.decode(new byte[]{}, "")).append(this.service);
            LogUtils.debug(logTag, MessageFormatter.format(new byte[]{}, "", builder));
            //Put in cache for subsequent calls
            connectionCache.put(this.serviceClass, this.service);
        }
    }

    @Override
    public void onServiceConnected(ComponentName name, final IBinder binder) {
        //Move service stub creation to worker thread
        NamedRunnable cacheTask = new NamedRunnable(logTag, StringDecoder.decode(new byte[]{}, "")) {
            @Override
            public void execute() {
                if (bindStub(binder)) {
                    result = parseService(service);
                }
                set(result);
                // Unbinding happens after the future completes, so the caller may already be using
                // the result.
                unbindService2();
            }
        };
        TaskExecutors.worker.execute(cacheTask);
    }

    /**
     * Runs on the worker after a fresh bind, or on the caller's thread for a cache hit. A
     * transform exception is reported as onConvertError and yields null. The logged time is
     * measured from startTime set in fetchWithTimeout.
     */
    private T parseService(S service) {
        T parsed;
        try {
            parsed = transform(service);
        } catch (Exception exception) {
            LogUtils.error(logTag, StringDecoder.decode(new byte[]{}, "") + this.serviceClass, exception);
            if (this.callback != null) {
                this.callback.onConvertError(exception);
            }
            parsed = null;
        }
        StringBuilder builder = new StringBuilder()
                .append(StringDecoder.decode(new byte[]{}, ""))
                .append(this.serviceClass).append(StringDecoder.decode(new byte[]{}, ""))
                .append(System.currentTimeMillis() - startTime);
        LogUtils.debug(logTag, MessageFormatter.format(new byte[]{}, "", builder));
        return parsed;
    }

    /**
     * Milliseconds, as passed to postDelayed; zero or negative means unbinding immediately on the
     * worker thread.
     */
    public ServiceBinderTask setUnbindDelay(int unbindDelay) {
        this.unbindDelay = unbindDelay;
        return this;
    }

    private void unbindService2() {
        NamedRunnable unbindTask = new NamedRunnable(logTag, StringDecoder.decode(new byte[]{}, "")) {
            @Override
            public void execute() {
                context.unbindService(ServiceBinderTask.this);
                StringBuilder builder = new StringBuilder()
                        .append(StringDecoder.decode(new byte[]{}, "")).append(ServiceBinderTask.this.serviceClass)
                        .append(StringDecoder.decode(new byte[]{}, "")).append(ServiceBinderTask.this.service);
                LogUtils.debug(StringDecoder.decode(new byte[]{}, ""), MessageFormatter.format(new byte[]{}, "", builder));
            }
        };
        // For example, 500 posts the unbind to the main handler half a second later, while 0 runs
        // it inline.
        if (unbindDelay > 0) {
            MainHandler.get().postDelayed(unbindTask, unbindDelay);
        } else {
            unbindTask.run();
        }
    }

    public ServiceBinderTask setCacheEnabled(boolean cacheEnabled) {
        this.cacheEnabled = cacheEnabled;
        return this;
    }

    public ServiceBinderTask setCallback(ServiceCallback callback) {
        this.callback = callback;
        return this;
    }

    public T fetch(Intent intent) {
        return fetchWithTimeout(intent, 0L);
    }

    /**
     * Android delivers onServiceConnected on the main thread, so blocking there in get would stall
     * the very callback that completes the future. A timeout of zero or less waits indefinitely;
     * with 3000, get waits up to 3000 ms, then reports onTimeout and returns null.
     */
    public T fetchWithTimeout(Intent intent, long timeout) {
        //Must not be called from the main thread
        if (Looper.getMainLooper() == Looper.myLooper()) {
            throw new RuntimeException(StringDecoder.decode(new byte[]{}, ""));
        }
        this.startTime = System.currentTimeMillis();
        // A cache hit skips binding entirely and goes straight to parseService at the end.
        this.service = getCachedService();
        if (this.service == null) {
            // BIND_AUTO_CREATE starts the service if it is not running; a false return means the
            // system found nothing to bind.
            if (context.bindService(intent, this, Context.BIND_AUTO_CREATE)) {
                try {
                    return timeout <= 0 ? get() : get(timeout, TimeUnit.MILLISECONDS);
                } catch (TimeoutException timeoutException) {
                    StringBuilder builder = new StringBuilder()
                            .append(StringDecoder.decode(new byte[]{}, "")).append(this.serviceClass);
                    LogUtils.error(logTag, MessageFormatter.format(new byte[]{}, "", builder), timeoutException);
                    if (this.callback != null) {
                        this.callback.onTimeout();
                    }
                } catch (Exception exception) {
                    LogUtils.error(logTag, StringDecoder.decode(new byte[]{}, "") + this.serviceClass, exception);
                    if (this.callback != null) {
                        this.callback.onConvertError(exception);
                    }
                }
                return null;
            } else {
                LogUtils.error(logTag, StringDecoder.decode(new byte[]{}, "") + this.serviceClass);
                if (this.callback != null) {
                    this.callback.onBindFailed();
                }
                //Service cannot be bound
                return null;
            }
        }
        return parseService(this.service);
    }

    /**
     * True from a successful cached bind until that binder dies.
     */
    public static boolean isCached(Class cls) {
        return connectionCache.containsKey(cls);
    }

    /**
     * onBindFailed and onTimeout arrive on the fetching thread. onBindError arrives on the worker.
     * onConvertError arrives on either thread, depending on where the failure happened.
     */
    public static interface ServiceCallback {
        void onBindFailed();

        void onBindError(Throwable tr);

        void onConvertError(Throwable tr);

        void onTimeout();
    }
}
