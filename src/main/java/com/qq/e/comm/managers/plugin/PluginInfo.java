/*
 * Holds one plugin's descriptor file (sourceFile) and its jar (cacheFile), parsing the descriptor
 * as "version#####signature" and accepting it only when SignatureVerifier accepts that signature
 * for the jar. loadPlugin fills content, version and signature; replaceFiles later moves both
 * files to new locations without updating the stored paths.
 */
package com.qq.e.comm.managers.plugin;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import java.io.File;

class PluginInfo {
    public final File sourceFile;
    public String content;
    public int version;
    public String signature;
    public File cacheFile;

    public PluginInfo(File sourceFile) {
        this.sourceFile = sourceFile;
    }

    public PluginInfo(File cacheFile, File sourceFile) {
        this.cacheFile = cacheFile;
        this.sourceFile = sourceFile;
    }

    /**
     * Any parse failure, null included, returns the default; loadPlugin passes 0, which
     * PluginFiles treats as no version and maps to the plugin root.
     */
    public final int parseIntOrDefault(String value, int defaultValue) {
        int result = defaultValue;
        try {
            result = Integer.parseInt(value);
        } catch (Throwable e) {
        }
        return result;
    }

    public boolean loadPlugin(Context context, boolean inPluginEnvironment) {
        try {
            if (sourceFile.exists()) {
                content = PluginFiles.readFile(sourceFile);
                if (TextUtils.isEmpty(content)) {
                    return false;
                }
                // Exactly two parts are required, e.g. "27#####abc" gives version 27 and signature
                // abc; extra "#####" separators cause rejection.
                String content[] = this.content.split("#####");
                if (content.length == 2) {
                    final String signatureWaitPrase = content[1];
                    final int candidateVersion = parseIntOrDefault(content[0], 0);
                    // Without an explicit jar path, the jar is taken from the version directory
                    // named in the descriptor, which this call also creates.
                    if (cacheFile == null) {
                        cacheFile = PluginFiles.getPluginJarFile(context, candidateVersion);
                    }
                    boolean verified = SignatureVerifier.getInstance().verify(signatureWaitPrase, cacheFile);

                    // Version and signature are set only after verification, so a failed load
                    // leaves earlier values untouched, although content is already overwritten.
                    if (verified) {
                        this.signature = signatureWaitPrase;
                        this.version = candidateVersion;

                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE && context != null
                                && context.getApplicationInfo() != null
                                && context.getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE
                                && inPluginEnvironment) {
                            // On Android 14+ inside the plugin environment, a jar already
                            // non-writable and non-executable only needs to be readable; otherwise
                            // it is made read-only and that outcome decides the result.
                            boolean isReadOnly = !cacheFile.canWrite() && !cacheFile.canExecute();
                            return isReadOnly ? cacheFile.canRead() : cacheFile.setReadOnly();
                        }

                        return true;
                    }
                }
            }
        } catch (Throwable e) {
        }
        return false;
    }

    public boolean replaceFiles(File cacheFile, File sourceFile, Context context) {
        if (null == cacheFile || null == sourceFile) {
            return false;
        }
        // The jar moves first and becomes read-only, and if that fails the descriptor is not
        // moved; each move is skipped when the target equals the current path.
        final boolean cacheReplaced = cacheFile.equals(this.cacheFile) ? true : PluginFiles.moveFile(this.cacheFile, cacheFile, context, true);
        if (!cacheReplaced) {
            return false;
        }
        final boolean sourceReplaced = sourceFile.equals(this.sourceFile) ? true : PluginFiles.moveFile(this.sourceFile, sourceFile, context, false);
        return sourceReplaced;
    }

    public String getSignature() {
        return signature;
    }

    public int getVersion() {
        return version;
    }

    public File getCacheFile() {
        return cacheFile;
    }

    public String getContent() {
        return content;
    }
}
