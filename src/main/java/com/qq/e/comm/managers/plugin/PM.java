/*
 * Loads a plugin jar on a single background thread started by the constructor, preferring a
 * locally stored plugin (after promoting any pending next version) over the one extracted from
 * assets, then builds a DexClassLoader over it. getFactory and getPOFactory block on that task
 * through awaitInit, then load the implementation class named in factoryImpls by reflection and
 * call its static getInstance with the context and the JSON from buildPluginInfo. If that fails
 * after a local plugin was chosen, getPOFactory sets forceBuiltIn and reruns init so the asset
 * plugin is used. Timing and flag fields written on the worker thread are read back by
 * buildPluginInfo.
 */
package com.qq.e.comm.managers.plugin;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.qq.e.comm.constants.Sig;
import com.qq.e.comm.managers.SdkManager;
import com.qq.e.comm.managers.status.SDKStatus;
import com.qq.e.comm.pi.POFactory;
import com.qq.e.comm.util.GDTLogger;
import com.qq.e.comm.util.StageTimer;

import dalvik.system.DexClassLoader;

import java.io.File;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import org.json.JSONException;
import org.json.JSONObject;

public class PM {
    /**
     * Maps an interface to the implementation class name resolved through the plugin class loader;
     * getFactory fails for any interface without an entry, and only POFactory has one here.
     */
    public static final Map factoryImpls = new HashMap() {{
        this.put(POFactory.class, "com.qq.e.comm.plugin.POFactoryImpl");
    }};

    public final Context context;
    public DexClassLoader dexClassLoader;

    public File pluginFile;
    public String pluginSig;
    public volatile int pluginVersion;
    public String vas;
    public boolean forceBuiltIn;
    public volatile POFactory factory;

    /**
     * Records which path init took and is reported as ifg: 1 when initPlugin ran, 3 when a pending
     * next plugin was promoted, 2 when the local plugin loaded with no flag set earlier.
     */
    public int initFlag = 0;
    public int initTime = 0;
    public int pluginLoadTime;
    public boolean dotEnabled;
    public final StageTimer tracker;

    public static final int CALL_START_BY_DEV = 1;
    public JSONObject startCaller;

    public POFactory getPOFactory() throws PluginException {
        return getPOFactory(true, false);
    }

    /**
     * Init starts immediately on the executor, so other fields are reliable only after awaitInit
     * returns.
     */
    public PM(Context context, PluginOptions options) {
        this.context = context.getApplicationContext();
        this.tracker = new StageTimer();
        AppInfo.getPackageName(context);
        startInitTask();
    }


    /**
     * getPluginVersion waits for init, so this can block; vas is added only for versions above
     * 10000 (10050 includes it, 9000 does not), and a JSONException leaves a partially filled
     * object.
     */
    public final JSONObject buildPluginInfo() {
        JSONObject jsonObj = new JSONObject();
        try {
            int pv = this.getPluginVersion();
            if (pv > 10000) {
                jsonObj.put("vas", this.vas);
            }

            jsonObj.put("pv", pv);
            jsonObj.put("sig", this.pluginSig);
            jsonObj.put("appId", SdkManager.getInstance().getAppId());
            jsonObj.put("pn", AppInfo.getPackageName(context));
            jsonObj.put("ict", this.initTime);
            jsonObj.put("ifg", this.initFlag);
            jsonObj.put("pct", this.pluginLoadTime);
            jsonObj.put("tcr", tracker.toString());
            jsonObj.put("dot", this.dotEnabled);
        } catch (JSONException ignored) {
        }
        return jsonObj;
    }

    public final void clearPlugin() {
    }

    public final ClassLoader getPluginClassLoader() {
        // With no asset signature constant this class's own loader is used; otherwise
        // dexClassLoader, which stays null if createClassLoader never ran or failed, making
        // getFactory throw.
        return Sig.ASSET_PLUGIN_SIG == null ? this.getClass().getClassLoader() : this.dexClassLoader;
    }

    //初始化assets中的插件
    public final boolean initPlugin() {
        boolean success = false;
        try {
            this.initFlag = 1;
            this.pluginFile = PluginAssets.extract(this.context, PluginFiles.getPluginSigFile(this.context));
            // The asset path takes its signature from the constant and its version from the
            // built-in version rather than reading them from files.
            this.pluginSig = Sig.ASSET_PLUGIN_SIG;
            this.pluginVersion = SDKStatus.getBuildInPluginVersion();
            success = true;
        } catch (Throwable t) {
            GDTLogger.e("插件初始化失败 ");
            ErrorReporter.report(t, t.getMessage());
        }
        return success;
    }

    public final void createClassLoader() {
        if (this.pluginFile != null) {
            this.pluginFile.getAbsolutePath();
        }

        // Both a signature and a file are required; otherwise the loader is cleared so a rerun
        // does not keep a loader over an earlier plugin.
        if (this.pluginSig != null && this.pluginFile != null) {
            try {
                // The parent is this class's loader, so shared interfaces such as POFactory
                // resolve to the same class and the cast in getFactory succeeds.
                this.dexClassLoader = new DexClassLoader(this.pluginFile.getAbsolutePath(), PluginFiles.getDexDir(this.context).getAbsolutePath(), null, this.getClass().getClassLoader());
                this.onPluginLoaded();
            } catch (Throwable t) {
                GDTLogger.e("插件ClassLoader构造发生异常", t);
                this.clearPlugin();
                ErrorReporter.report(t, t.getMessage());
            }

        } else {
            this.dexClassLoader = null;
        }
    }


    public final boolean tryLoadLocalPlugin() {
        PluginInfo nextPluginInfo;
        // Set by the start-crash check or by the fallback in getPOFactory; local plugins are
        // skipped entirely.
        if (this.forceBuiltIn) {
            return false;
        } else {
            nextPluginInfo = new PluginInfo(PluginFiles.getNextPluginDir(this.context), PluginFiles.getNextSigFile(this.context));
            // A pending next plugin replaces the current files before the current plugin is read,
            // so a newer version takes effect on this start.
            if (nextPluginInfo.loadPlugin(this.context, false)) {
                this.initFlag = 3;
                nextPluginInfo.replaceFiles(PluginFiles.getPluginJarFile(this.context, nextPluginInfo.getVersion()), PluginFiles.getPluginSigFile(this.context), this.context);
            }

            PluginInfo pluginInfo = new PluginInfo(PluginFiles.getPluginSigFile(this.context));
            if (pluginInfo.loadPlugin(this.context, true)) {
                // A local plugin older than the built-in one is rejected, e.g. local 500 against
                // built-in 520 returns false and loadPlugin falls through to initPlugin.
                if (pluginInfo.getVersion() < SDKStatus.getBuildInPluginVersion()) {
                    SDKStatus.getBuildInPluginVersion();
                    return false;
                } else {
                    this.pluginSig = pluginInfo.getSignature();
                    this.pluginVersion = pluginInfo.getVersion();
                    this.pluginFile = pluginInfo.getCacheFile();
                    this.vas = pluginInfo.getContent();
                    this.pluginReady = true;
                    // Only marks 2 when nothing earlier in this run set a flag, such as 3 from a
                    // promotion.
                    if (this.initFlag == 0) {
                        this.initFlag = 2;
                        this.dotEnabled = PluginFiles.clearStaleOat(this.context, this.pluginVersion);
                        this.tracker.mark();
                    }

                    return true;
                }
            } else {
                return false;
            }
        }
    }

    /**
     * Local plugin first, asset plugin second; any throwable is reported and yields false, which
     * skips createClassLoader.
     */
    public final boolean loadPlugin() {
        try {
            System.currentTimeMillis();
            boolean loaded = this.tryLoadLocalPlugin();
            this.tracker.mark();
            if (loaded) {
                this.tracker.mark();
                return true;
            }
            boolean initialized = this.initPlugin();
            this.tracker.mark();
            return initialized;
        } catch (Throwable t) {
            GDTLogger.e("插件加载出现异常", t);
            ErrorReporter.report(t, t.getMessage());
            return false;
        } finally {
            System.currentTimeMillis();
        }
    }

    /**
     * True only when a local plugin was chosen; getPOFactory uses it to decide whether retrying
     * with the built-in plugin is worthwhile.
     */
    public boolean pluginReady = false;
    //插件异步任务管理初始化
    public final ExecutorService executor = Executors.newSingleThreadExecutor();
    /**
     * Replaced on every startInitTask, so awaitInit waits on the newest run; the single thread
     * makes a rerun queue behind any run in progress.
     */
    public Future initFuture;

    public final void startInitTask() {
        // Reset before submitting so a fallback run starts without the previous local choice.
        this.pluginReady = false;
        //异步任务
        this.initFuture = this.executor.submit(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                long startTime = System.currentTimeMillis();
                tracker.begin();
                //检测启动crash
                checkStartCrash();
                tracker.mark();
                //加载插件
                if (loadPlugin()) {
                    // Load time is recorded only on success, while initTime below is recorded on
                    // every run.
                    pluginLoadTime = (int) (System.currentTimeMillis() - startTime);
                    //创建插件ClassLoader
                    createClassLoader();
                }
                tracker.finish();

                initTime = (int) (System.currentTimeMillis() - startTime);
                return true;
            }
        });
    }

    public final void checkStartCrash() {
        SharedPreferences prefs = this.context.getSharedPreferences("start_crash", 0);
        // Two or more recorded start crashes force the built-in plugin for this start; the counter
        // is removed so the next start tries local plugins again.
        if (prefs.getInt("crash_count", 0) >= 2) {
            this.forceBuiltIn = true;
            prefs.edit().remove("crash_count").commit();
            GDTLogger.e("加载本地插件");
        }
    }

    public final void onPluginLoaded() {
    }

    /**
     * Failures and interruption are swallowed, so callers proceed with whatever state the fields
     * hold.
     */
    public final void awaitInit() {
        if (this.initFuture != null) {
            try {
                this.initFuture.get();
            } catch (ExecutionException ignored) {
            } catch (InterruptedException ignored) {
            }
        }
    }


    /**
     * Any failure, including a missing implementation name thrown inside the try, is rethrown
     * wrapped as a PluginException naming the interface.
     */
    public <T> T getFactory(final Class<T> c) throws PluginException {
        awaitInit();
        Objects.toString(c);
        ClassLoader loader = this.getPluginClassLoader();
        this.getClass().getClassLoader();
        if (loader == null) {
            throw new PluginException("Fail to init GDTADPLugin,PluginClassLoader == null;while loading factory impl for:" + c);
        }
        try {
            String implName = (String) PM.factoryImpls.get(c);
            if (TextUtils.isEmpty(implName)) {
                throw new PluginException("factory  implemention name is not specified for interface:" + c.getName());
            } else {
                final Class implClass = loader.loadClass(implName);
                Method getInstance = implClass.getDeclaredMethod("getInstance", new Class[]{Context.class, JSONObject.class});
                // The class object passed as receiver is ignored because getInstance is invoked as
                // a static method.
                Object instance = getInstance.invoke(implClass, new Object[]{this.context, this.buildPluginInfo()});
                T result = c.cast(instance);
                Objects.toString(result);
                return result;
            }
        } catch (Throwable t) {
            throw new PluginException("Fail to getfactory implement instance for interface:" + c.getName(), t);
        }
    }

    /**
     * Double-checked locking on the volatile factory creates it once; on failure after a local
     * plugin, init is rerun with forceBuiltIn and creation is retried once, letting a second
     * failure propagate.
     */
    public POFactory getPOFactory(boolean start, boolean byDeveloper) throws PluginException {
        if (this.factory == null) {
            synchronized (this) {
                if (this.factory == null) {
                    try {
                        this.factory = this.getFactory(POFactory.class);
                    } catch (PluginException e) {
                        if (!this.pluginReady) {
                            throw e;
                        }
                        GDTLogger.e("插件加载错误，回退到内置版本");
                        this.forceBuiltIn = true;
                        this.startInitTask();
                        this.factory = this.getFactory(POFactory.class);
                    }
                }
            }
        }
        // start runs on every call with start set, not just the first, using caller code 0 for
        // developer calls and 2 otherwise.
        if (start && this.factory != null) {
            this.factory.start(this.getStartCaller(byDeveloper ? 0 : 2));
        }

        return this.factory;
    }

    public int getPluginVersion() {
        this.awaitInit();
        return this.pluginVersion;
    }

    /**
     * One object is reused and its scr value overwritten on each call, so earlier holders see the
     * latest code.
     */
    public JSONObject getStartCaller(int code) {
        if (this.startCaller == null) {
            this.startCaller = new JSONObject();
        }

        try {
            this.startCaller.put("scr", code);
        } catch (JSONException ignored) {
        }

        return this.startCaller;
    }
}
