/*
 * Sets up native ANR monitoring. It attaches or creates the VerbAnrHandler, stores the config on
 * it, and resolves and creates the dump directory. It then starts a one-time system-info collector
 * and calls initDumpStack and initVerb, in that order. A nonzero result from either native step is
 * logged and rethrown as IllegalStateException through ErrorThrower.fail, so initVerb runs only
 * after initDumpStack has returned zero.
 */
package app.anr;

import android.content.Context;
import android.text.TextUtils;

import app.failure.ErrorThrower;

import com.aegis.verbanr.VerbAnrHandler;

import java.io.File;
import java.io.IOException;

public final class AnrInitializer {

    public volatile boolean stackStarted;
    public volatile boolean dumpDirReady;
    public VerbAnrHandler handler;
    public static volatile AnrInitializer instance;
    public static final Object lock = new Object();

    public static void init(final AnrInitializer instance, final InitParams config) throws IOException {
        // The first call creates the handler and publishes it as VerbAnrHandler.instance; later
        // calls reuse it and only overwrite its config and dump directory.
        if (instance.handler == null) {
            instance.handler = new VerbAnrHandler();
            VerbAnrHandler.instance = instance.handler;
        }
        VerbAnrHandler handler = instance.handler;
        handler.config = config;
        Context context = config.context;
        String configDirPath = config.dir;
        File resolvedDir = null;
        // A null or empty dir falls back to the tktp_anr folder under the cache directory, while a
        // path naming an existing file is rejected.
        if (!TextUtils.isEmpty(configDirPath)) {
            resolvedDir = new File(configDirPath);
            if (resolvedDir.isFile()) {
                String canonicalPath = resolvedDir.getCanonicalPath();
                throw new IllegalArgumentException(canonicalPath + " is a file, need a dir.");
            }
        }
        if (resolvedDir == null && context != null) {
            resolvedDir = new File(context.getCacheDir(), "tktp_anr");
        }
        // mkdirs also creates any missing parent directories.
        if (!resolvedDir.exists()) {
            //noinspection ResultOfMethodCallIgnored
            resolvedDir.mkdirs();
        }
        handler.dumpDir = resolvedDir;
        Context hintContext = config.context;
        // collect the system info header once, on a low-priority daemon thread
        if (SysInfoHeader.started.compareAndSet(false, true)) {
            Context applicationContext = null;
            // Uses the application context when available; if getApplicationContext throws or
            // returns null, the given context is passed on instead.
            if (hintContext != null) {
                try {
                    applicationContext = hintContext.getApplicationContext();
                } catch (Throwable e) {
                    applicationContext = null;
                }
            }
            Context sysInfoContext = applicationContext != null ? applicationContext : hintContext;
            Thread sysInfoThread = new Thread(new SysInfoCollector(sysInfoContext), "VerbAnr-SysInfo");
            try {
                sysInfoThread.setDaemon(true);
                sysInfoThread.setPriority(Thread.MIN_PRIORITY);
                sysInfoThread.start();
            } catch (Throwable e) {
                SysInfoHeader.logError("initStaticHeader() >>> start thread failed", e);
                SysInfoHeader.header = "";
            }
        }
        // ErrorThrower.fail always throws, so the return after it is never reached and the failure
        // propagates to the caller.
        int dumpInit = VerbAnrHandler.initDumpStack(handler.dumpDir.getCanonicalPath(), "");
        if (dumpInit != 0) {
            AnrLog.logError(
                    "VerbAnrHandler", "init() >>> Init dump stack fail: %d", null, dumpInit);
            ErrorThrower.fail("Init dump stack fail: ", dumpInit);
            return;
        }
        AnrLog.logDebug("VerbAnrHandler", "init() >>> start verb anr...");
        int verbInit = VerbAnrHandler.initVerb();
        if (verbInit != 0) {
            AnrLog.logError(
                    "VerbAnrHandler", "init() >>> verb anr fail: %s", null, verbInit);
            ErrorThrower.fail("Init verb fail: ", verbInit);
            return;
        }
        AnrLog.logInfo("init() >>> verb anr monitoring started. stackCollection=%s",
                config.stackCollection ? "ON" : "OFF");
    }
}
