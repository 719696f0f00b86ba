// Stand-in for the app-update library's DownloadManager (not served on Maven Central): asks in a dialog, downloads the APK into the cache.
package com.azhon.appupdate.manager;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.pm.PackageInfo;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import com.azhon.appupdate.listener.OnButtonClickListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public final class DownloadManager {
    private final Builder config;

    private DownloadManager(Builder config) {
        this.config = config;
    }

    /** Shows the update dialog for a newer version; its update button downloads the APK to cacheDir/apks. */
    public void download() {
        Activity activity = config.activity;
        if (config.apkVersionCode <= installedVersionCode(activity)) {
            if (config.showNewerToast) Toast.makeText(activity, "当前已是最新版本", Toast.LENGTH_SHORT).show();
            return;
        }
        AlertDialog.Builder dialog = new AlertDialog.Builder(activity)
                .setTitle("发现新版本 " + config.apkVersionName)
                .setMessage(config.apkDescription)
                .setCancelable(!config.forcedUpgrade)
                .setPositiveButton("升级", (d, w) -> {
                    click(OnButtonClickListener.UPDATE);
                    new Thread(this::fetch, "apk-download").start();
                });
        if (!config.forcedUpgrade) dialog.setNegativeButton("取消", (d, w) -> click(OnButtonClickListener.CANCEL));
        dialog.show();
    }

    /** The downloaded APK's file. */
    private File apkFile() {
        return new File(new File(config.activity.getCacheDir(), "apks"), config.apkName);
    }

    private void click(int action) {
        if (config.onButtonClickListener != null) config.onButtonClickListener.onButtonClick(action);
    }

    /**
     * After a download this stub only toasts the result, while the real library shows download
     * progress in a notification and opens the installer for the APK.
     */
    private void fetch() {
        File out = apkFile();
        try {
            out.getParentFile().mkdirs();
            HttpURLConnection connection = (HttpURLConnection) new URL(config.apkUrl).openConnection();
            try (InputStream in = connection.getInputStream(); OutputStream os = new FileOutputStream(out)) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) != -1; ) os.write(buffer, 0, n);
            } finally {
                connection.disconnect();
            }
            notify("下载完成");
        } catch (Exception e) {
            if (config.enableLog) Log.e("DownloadManager", "download failed", e);
            out.delete();
            notify("下载失败");
        }
    }

    private void notify(String text) {
        // In this stub showNotification gates only a toast, not a system notification.
        if (!config.showNotification) return;
        new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(config.activity, text, Toast.LENGTH_SHORT).show());
    }

    private static long installedVersionCode(Activity activity) {
        try {
            PackageInfo info = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0);
            return info.getLongVersionCode();
        } catch (Exception e) {
            return 0;
        }
    }

    public static final class Builder {
        final Activity activity;
        String apkUrl = "";
        String apkName = "update.apk";
        int smallIcon;
        int apkVersionCode = Integer.MIN_VALUE;
        String apkVersionName = "";
        String apkDescription = "";
        boolean enableLog;
        boolean showNewerToast;
        boolean showNotification;
        boolean forcedUpgrade;
        OnButtonClickListener onButtonClickListener;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder apkUrl(String apkUrl) { this.apkUrl = apkUrl; return this; }
        public Builder apkName(String apkName) { this.apkName = apkName; return this; }
        /**
         * smallIcon is stored but never read by this stub, while the real library uses it as the
         * notification icon.
         */
        public Builder smallIcon(int smallIcon) { this.smallIcon = smallIcon; return this; }
        public Builder apkVersionCode(int apkVersionCode) { this.apkVersionCode = apkVersionCode; return this; }
        public Builder apkVersionName(String apkVersionName) { this.apkVersionName = apkVersionName; return this; }
        public Builder apkDescription(String apkDescription) { this.apkDescription = apkDescription; return this; }
        public Builder enableLog(boolean enableLog) { this.enableLog = enableLog; return this; }
        public Builder showNewerToast(boolean showNewerToast) { this.showNewerToast = showNewerToast; return this; }
        public Builder showNotification(boolean showNotification) { this.showNotification = showNotification; return this; }
        public Builder forcedUpgrade(boolean forcedUpgrade) { this.forcedUpgrade = forcedUpgrade; return this; }
        public Builder onButtonClickListener(OnButtonClickListener listener) { this.onButtonClickListener = listener; return this; }

        public DownloadManager build() {
            return new DownloadManager(this);
        }
    }
}
