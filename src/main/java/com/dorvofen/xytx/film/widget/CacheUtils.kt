/*
 * Clears and measures the app's internal and external cache directories. clearAppCache and
 * getCacheSize each handle cacheDir first, then externalCacheDir only while external storage
 * reports MEDIA_MOUNTED. Deleting goes through deleteRecursively, measuring goes through
 * getFolderSize, and formatSize turns the byte total into text.
 */
package com.dorvofen.xytx.film.widget

import android.content.Context
import android.os.Environment
import app.network3.Logger
import java.io.File
import java.util.Locale

object CacheUtils {
    // 目录只删除其中的内容，目录本身保留
    fun deleteRecursively(file: File?): Boolean {
        var ok = true
        // A null or missing file counts as success and returns true.
        if (file == null || !file.exists()) return ok
        if (!file.isDirectory) return file.delete()
        file.listFiles()?.forEach {
            // This calls Kotlin's File.deleteRecursively extension, not this method, so each
            // child, including a whole subdirectory, is removed entirely.
            val deleted = it.deleteRecursively()
            Logger.logError("deleteChild", "${it.absolutePath} --- $deleted")
            // One failed child makes the result false, but the remaining children are still tried.
            if (!deleted) ok = false
        }
        return ok
    }

    fun clearAppCache(context: Context): Boolean {
        var ok = deleteRecursively(context.cacheDir)
        if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) {
            context.externalCacheDir?.let {
                // With the new call on the left of &&, external deletion runs even when internal
                // deletion already failed.
                ok = deleteRecursively(it) && ok
            }
        }
        return ok
    }

    fun getFolderSize(file: File?):Double{
        var size = 0.0
        if (file == null || !file.exists()) return size
        Logger.logError("getFolderSize2","absolutePath:${file.absolutePath}")
        try {
            file.listFiles()?.forEach {
                Logger.logError("subFile","subFile:${it.absolutePath}")
                // Subdirectories are summed recursively, and the total is in bytes.
                size += if (it.isDirectory) getFolderSize(it) else it.length().toDouble()
            }
        }catch (e:Exception){
            e.printStackTrace()
        }

        return size
    }

    fun formatSize(size: Double): String {
        if (size <= 0) return "0K"
        if (size < 1024) return "${size.toLong()} B"
        val units = arrayOf("KB", "MB", "GB", "TB", "PB")
        var v = size / 1024
        var i = 0
        // For example, 1536000 bytes gives v = 1500.0, which is divided once more to 1.4648 with i
        // = 1, so the result is "1.46 MB". PB is the cap.
        while (v >= 1024 && i < units.size - 1) {
            v /= 1024
            i++
        }
        return String.format(Locale.US, "%.2f %s", v, units[i])
    }

    fun getCacheSize(context: Context): String {
        var size =0.0
        context.cacheDir?.let { size += getFolderSize(it) }
        if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) {
            context.externalCacheDir?.let { size += getFolderSize(it) }
        }
        return formatSize(size)
    }
}
