// Stand-in for com.ishumei.smantifraud.SmAntiFraud (Shumei device-fingerprint SDK, not on Maven Central): answers with a device id made for this process.
package com.ishumei.smantifraud;

import android.content.Context;

import java.util.UUID;

/**
 * {@link #create(Context, SmOption)} checks the option and answers the registered callback on a
 * background thread with a device id generated once per process.
 */
public class SmAntiFraud {

    private static volatile IServerSmidCallback serverIdCallback;
    private static String deviceId;

    public static void registerServerIdCallback(IServerSmidCallback callback) {
        serverIdCallback = callback;
    }

    /**
     * Returns false, and answers nothing, when the context or the organization is missing.
     */
    public static boolean create(Context context, SmOption option) {
        if (context == null || option == null || option.organization == null || option.organization.isEmpty()) {
            return false;
        }
        final String id = processDeviceId();
        final IServerSmidCallback callback = serverIdCallback;
        if (callback != null) {
            new Thread(() -> callback.onSuccess(id), "SmAntiFraud").start();
        }
        return true;
    }

    private static synchronized String processDeviceId() {
        if (deviceId == null) {
            deviceId = UUID.randomUUID().toString().replace("-", "");
        }
        return deviceId;
    }

    public interface IServerSmidCallback {
        void onSuccess(String serverId);

        void onError(int code);
    }

    public static class SmOption {
        private String organization;
        private String appId;
        private String publicKey;

        public void setOrganization(String organization) {
            this.organization = organization;
        }

        public void setAppId(String appId) {
            this.appId = appId;
        }

        public void setPublicKey(String publicKey) {
            this.publicKey = publicKey;
        }
    }
}
