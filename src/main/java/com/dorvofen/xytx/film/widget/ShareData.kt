/*
 * Copies the installed APK into an "apks" folder in the cache, named after the app label, and
 * offers it through the system share chooser. File work runs on the IO dispatcher. The content Uri
 * comes from FileProvider, and the chooser is started on the main dispatcher. Any exception is
 * only printed, so the caller gets no failure signal.
 */
package com.dorvofen.xytx.film.widget

import android.content.Context
import android.content.Intent
import androidx.core.content.FileProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

/**
 * 分享当前应用安装包（APK）
 */
suspend fun shareCurrentApk(context: Context) {
    withContext(Dispatchers.IO) {
        try {
            val sourceDir = File(context.applicationInfo.sourceDir)
            if (!sourceDir.exists()) {
                // A missing source file ends the call silently, and no chooser is shown.
                return@withContext
            }

            // 创建缓存目录
            val shareDir = File(context.cacheDir, "apks")
            if (!shareDir.exists()) shareDir.mkdirs()

            // 以应用名作为文件名
            val displayName = context.packageManager.getApplicationLabel(context.applicationInfo)
                .toString()
            // The label is used as given. Two apps with the same label would map to the same cache
            // file, which is overwritten on the next copy.
            val cacheFile = File(shareDir, "$displayName.apk")

            // 复制 APK
            sourceDir.copyTo(cacheFile, overwrite = true)

            // 通过 FileProvider 生成 content:// Uri
            val uri = FileProvider.getUriForFile(
                context,
                "${context.packageName}.fileprovider",
                cacheFile
            )

            // 回到主线程发起分享
            withContext(Dispatchers.Main) {
                val intent = Intent(Intent.ACTION_SEND).apply {
                    type = "application/vnd.android.package-archive"
                    putExtra(Intent.EXTRA_STREAM, uri)
                    // The read grant lets the receiving app open the content Uri without its own
                    // storage permission.
                    addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                }
                val chooser = Intent.createChooser(intent, "分享应用安装包")
                context.startActivity(chooser)
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
