package com.dorvofen.xytx.film.widget;

import androidx.fragment.app.FragmentActivity;

import com.azhon.appupdate.manager.DownloadManager;
import com.dorvofen.xytx.film.DrawableRes;
import com.dorvofen.xytx.film.bean.AppVersionEntity;

import java.net.URLDecoder;

import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;

import org.dradanix.ioliya.base.ext.ToastExt;

/**
 * 应用更新工具类，使用 com.azhon.appupdate 的 DownloadManager 下载更新
 */
public final class AppUpdater {

    public static final AppUpdater instance = new AppUpdater();

    /**
     * 启动应用更新流程
     *
     * @param activity 活动实例，用于显示更新对话框
     * @param version  版本实体信息
     * @param listener 按钮点击监听器
     */
    public final void startUpdate(final FragmentActivity activity, final AppVersionEntity version, final Function1 listener) {
        // 版本号低于 205 时提示已是最新版本
        if (version.getVersionCode() < 205) {
			// Any entity with versionCode below 205 ends here: a toast is shown, no download
			// starts, and listener is never called.
			ToastExt.showToast(activity, "已经是最新版本");
            return;
        }


        // 构建更新配置
        final boolean forceUpdate = version.getForceFlag() != 0;
        // 从下载地址中取出文件名（去掉查询串与锚点），取不到或出错时使用带时间戳的默认名
        Object apkNameResult;
        // Extraction errors are caught and kept as the Throwable, so a bad URL cannot abort the update.
        try {
            final String noQuery = StringsKt.substringBefore(version.getHotUpdateUrl(), "?", version.getHotUpdateUrl());
            final String noFragment = StringsKt.substringBefore(noQuery, "#", noQuery);
            final String lastSegment = StringsKt.substringAfterLast(noFragment, "/", "");
            final String candidate = StringsKt.isBlank(lastSegment) ? null : lastSegment;
            String decoded;
            // A blank last segment or a null decode result also falls back to a name of the form
            // update_<millis>.apk.
            if (candidate == null || (decoded = URLDecoder.decode(candidate, "UTF-8")) == null) {
                decoded = "update_" + System.currentTimeMillis() + ".apk";
            }
            apkNameResult = decoded;
        } catch (Throwable e) {
            apkNameResult = e;
        }
        // Built even on success and only used when apkNameResult holds a failure, so its timestamp
        // can differ from the one above.
        final String fallbackName = "update_" + System.currentTimeMillis() + ".apk";
        final String safeApkName = (String) (apkNameResult instanceof Throwable ? fallbackName : apkNameResult);

        // 获取应用的 mipmap 资源
        int iconResId = activity.getResources().getIdentifier("ic_kptv", "mipmap", activity.getPackageName());
        // getIdentifier returns 0 when no resource by that name exists.
        if (iconResId == 0) {
            // 如果找不到指定图标，使用默认图标
            iconResId = DrawableRes.ic_header;
        }

        // 创建并启动下载管理器
        DownloadManager.Builder downloadManager = new DownloadManager.Builder(activity);
		downloadManager.apkUrl(version.getHotUpdateUrl());
		downloadManager.apkName(safeApkName);
		downloadManager.smallIcon(iconResId);
        downloadManager.apkVersionCode(version.getVersionCode());
        downloadManager.apkVersionName(version.getVersionName());
        downloadManager.apkDescription(version.getVersionDesc());
        downloadManager.enableLog(false);
		downloadManager.showNewerToast(true);
		downloadManager.showNotification(true);
        downloadManager.forcedUpgrade(forceUpdate);
        // Dialog button clicks are forwarded to listener with the action code.
        downloadManager.onButtonClickListener(new UpdateButtonListener(listener));

        downloadManager.build().download();
    }


}
