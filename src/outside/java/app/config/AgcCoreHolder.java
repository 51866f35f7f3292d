/*
 * One eagerly built shared instance, returned unchanged by every getInstance call.
 */
package app.config;

public abstract class AgcCoreHolder {
    public static final com.huawei.agconnect.core.a.a_2 instance = new com.huawei.agconnect.core.a.a_2();

    public static AgcCoreHolder getInstance() {
        return instance;
    }
}
