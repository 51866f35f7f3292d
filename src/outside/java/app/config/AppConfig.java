/*
 * Configuration setters behind a registry lookup: getInstance fetches the entry stored under the
 * registry's default name, so that entry must be stored before the first call.
 */
package app.config;

import registry.AppRegistry;

public abstract class AppConfig {
    public static AppConfig getInstance() {
        String name = AppRegistry.defaultName;
        // The read happens under the registry's shared lock, and a missing entry throws
        // IllegalStateException instead of returning null.
        synchronized (AppRegistry.lock) {
            AppConfig appConfig = (AppConfig) AppRegistry.instances.get(name);
            if (appConfig == null) {
                throw new IllegalStateException("you should call AGConnectApp.initialize first");
            }
            return appConfig;
        }
    }

    public abstract void setApiKey(String apiKey);

    public abstract void setAppId(String appId);

    public abstract void setClientId(String clientId);

    public abstract void setClientSecret(String clientSecret);

    public abstract void setCpId(String cpId);

    public abstract void setCustomAuthProvider(CustomAuthProvider authProvider);

    public abstract void setCustomCredentialsProvider(CustomCredentialsProvider credentialsProvider);

    public abstract void setProductId(String productId);
}
