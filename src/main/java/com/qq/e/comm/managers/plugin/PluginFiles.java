/*
 * Lays out and maintains the plugin area inside the app's private directories: a plugin directory
 * holding per-version subdirectories with the jar, signature files and the staging names for the
 * next plugin, plus a separate dex directory. Copy, move, read and write helpers shift content
 * between these paths, with moveFile falling back from rename to copyStream and optionally marking
 * the result read-only through setReadOnlyIfNeeded. clearStaleOat combines getAppVersion, readFile
 * and writeFile to detect an app update and empty the oat output of the cached plugin version.
 */
package com.qq.e.comm.managers.plugin;

import logging.DebugLog;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import com.qq.e.comm.util.GDTLogger;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;

class PluginFiles {
    public static String PLUGIN_DIR_NAME = StringTable.lookup("e_qq_com_plugin");
    public static String DEX_DIR_NAME = StringTable.lookup("e_qq_com_dex");

    /**
     * Swallows close failures so callers can close in finally blocks without masking their own
     * result or exception.
     */
    public static void closeQuietly(Closeable closeable) {
        try {
            if (closeable != null) {
                closeable.close();
            }
        } catch (Exception e) {
        }
    }

    /**
     * Creates the version directory on demand so the returned jar path can be written to directly.
     */
    public static File getPluginJarFile(Context context, int version) {
        File versionDir = getVersionDir(context, version);
        if (!versionDir.exists()) {
            versionDir.mkdirs();
        }
        return new File(versionDir, "gdt_plugin.jar");
    }

    public static File getVersionDir(Context context, int version) {
        // Versions outside 1..9999 fall back to the root, e.g. 27 gives a "27" subdirectory of the
        // plugin dir, while 0 or 10000 give the plugin dir itself.
        return isValidVersion(version) ? new File(getPluginDir(context), String.valueOf(version)) : getPluginDir(context);
    }

    public static File getPluginSigFile(Context context) {
        return new File(getPluginDir(context), "gdt_plugin.jar.sig");
    }

    public static File getPluginDir(Context context) {
        return context.getDir(PLUGIN_DIR_NAME, 0);
    }

    public static File getDexDir(Context context) {
        return context.getDir(DEX_DIR_NAME, 0);
    }

    public static File getNextPluginDir(Context context) {
        // Resolves to "gdt_plugin.next" under the plugin dir; getNextSigFile appends ".sig" to
        // that name.
        return new File(getPluginDir(context), getPluginDirName() + ".next");
    }

    public static File getNextSigFile(Context context) {
        return new File(getPluginDir(context), getNextPluginDir(context).getName() + ".sig");
    }

    public static String getPluginDirName() {
        return "gdt_plugin";
    }

    public static String getJarName() {
        return "gdtadv2.jar";
    }

    public static boolean isValidVersion(int version) {
        return version > 0 && version < 10000;
    }

    /**
     * Takes ownership of the input stream: once past the null check it is closed on every path,
     * including failures. Parent directories are created first and a failure there returns false,
     * while read or write errors are logged and rethrown to the caller.
     */
    public static boolean copyStream(InputStream in, File targetFile) throws Throwable {
        if (null != in && null != targetFile) {
            int rc = 0;
            FileOutputStream out = null;
            try {
                // check parent dir
                File parent = targetFile.getParentFile();
                if (parent != null && !parent.exists()) {
                    if (!parent.mkdirs()) {
                        GDTLogger.e("parent dir not exists " + parent.getAbsolutePath());
                        return false;
                    }
                }

                // copy
                if (!targetFile.canWrite()) {
                    targetFile.setWritable(true);
                }
                // Opening the stream truncates any existing target, so an interrupted copy leaves
                // a shortened file behind.
                out = new FileOutputStream(targetFile);
                byte[] buf = new byte[16 * 1024];
                while ((rc = in.read(buf)) > 0) {
                    out.write(buf, 0, rc);
                }
                return true;
            } catch (Throwable e) {
                GDTLogger.e("Exception while copy from InputStream to File", e);
                throw e;
            } finally {
                closeQuietly(in);
                closeQuietly(out);
            }
        } else {
            return false;
        }
    }

    public static boolean moveFile(File from, File to, Context context, boolean makeReadOnly) {
        if (null != from && null != to && from.exists()) {
            // 重命名失败时改为复制文件内容
            boolean ret = from.renameTo(to);
            if (!ret) {
                FileInputStream in = null;
                try {
                    in = new FileInputStream(from);
                    ret = copyStream(in, to);
                    if (ret) {
                        from.delete();
                    }
                    // Copy errors are caught below and end in false; the read-only step runs only
                    // when the move itself succeeded.
                    if (!makeReadOnly) {
                        return ret;
                    } else {
                        return ret && setReadOnlyIfNeeded(to, context);
                    }
                } catch (Throwable e) {
                }
            } else {
                return makeReadOnly ? setReadOnlyIfNeeded(to, context) : true;
            }
        }
        return false;
    }


    public static String getAppVersion(Context context) {
        String result = "";
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
            // Joins code and name, e.g. code 42 and name 1.2.0 give "42###1.2.0"; any lookup
            // failure yields an empty string, which clearStaleOat treats as unknown.
            result = pi.versionCode + "###" + pi.versionName;
        } catch (Throwable e) {
        }
        return result;
    }

    public static String readFile(File file) throws IOException {
        if (file != null && file.exists()) {
            BufferedReader reader = null;
            try {
                reader = new BufferedReader(new InputStreamReader(new FileInputStream(file), "UTF-8"));
                String tempString = null;
                StringBuilder out = new StringBuilder();
                // readLine drops line terminators, so lines "12" and "#####x" read back as
                // "12#####x"; a null or missing file returns null.
                while ((tempString = reader.readLine()) != null) {
                    out.append(tempString);
                }
                return out.toString();
            } catch (IOException e) {
                throw e;
            } finally {
                closeQuietly(reader);
            }
        }
        return null;
    }

    /**
     * Depth-first: subdirectories are emptied and removed before their parent, and with deleteSelf
     * false only the contents go while the top directory remains. Individual delete failures are
     * ignored.
     */
    public static void deleteRecursively(File f, boolean deleteSelf) {
        if (null == f || !f.isDirectory()) {
            return;
        }
        File[] files = f.listFiles();
        if (null == files) {
            return;
        }

        for (File fileIter : files) {
            if (fileIter.isDirectory()) {
                deleteRecursively(fileIter, true);
            } else {
                fileIter.delete();
            }
        }

        if (deleteSelf) {
            f.delete();
        }
    }

    public static boolean setReadOnlyIfNeeded(File target, Context context) {
        // The file is made read-only only on Android 14 (UPSIDE_DOWN_CAKE) or later when the app
        // also targets 14 or later; otherwise success is reported and the file is untouched.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE
                && context != null && context.getApplicationInfo() != null
                && context.getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            return target.setReadOnly();
        } else {
            return true;
        }
    }

    public static boolean clearStaleOat(Context context, int cachedPluginVersion) {
        try {
            File pluginDir = getPluginDir(context);
            // Nothing is cleared unless an "endoat" marker file exists in the plugin dir.
            File marker = new File(pluginDir, "endoat");
            if (!marker.exists()) {
                return false;
            }
            String currentApp = getAppVersion(context);
            if (TextUtils.isEmpty(currentApp)) {
                return false;
            }
            File lastAppFile = new File(pluginDir, "app_ver");
            String lastApp = readFile(lastAppFile);
            // Stored "app_ver" text is compared with the current code###name string; a missing
            // file reads as null and so counts as a change.
            if (TextUtils.equals(lastApp, currentApp)) {
                return false;
            }
            // Recording the new version before deleting means the wipe runs once per app update;
            // deleteSelf false empties the oat directory but leaves it in place.
            writeFile(currentApp, lastAppFile);
            File versionDir = getVersionDir(context, cachedPluginVersion);
            deleteRecursively(new File(versionDir, "oat"), false);
            return true;
        } catch (Throwable e) {
            GDTLogger.w(e.getMessage(), e);
            return false;
        }
    }

    public static void writeFile(String content, File to) throws IOException {
        if (to != null) {
            File parentFile = to.getParentFile();
            if (parentFile != null && !parentFile.exists()) {
                parentFile.mkdirs();
            }
            OutputStreamWriter osw = null;
            try {
                // Overwrites the target; the explicit close lets write errors surface as
                // IOException, and the quiet close in finally covers the failing path.
                osw = new OutputStreamWriter(new FileOutputStream(to), "UTF-8");
                osw.write(content);
                osw.close();
                return;
            } finally {
                closeQuietly(osw);
            }
        }
        DebugLog.log("Target File Can not be null in StringUtil.writeTo");
    }
}
