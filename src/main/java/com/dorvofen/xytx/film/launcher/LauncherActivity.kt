/*
 * Runs the app's startup screen: it shows a first-launch dialog once, then picks a backend
 * initialisation and leaves for the main or front-matter screen. onCreate starts two IO coroutines
 * that fetch a device-info entity and a box id, and each completes its own CompletableDeferred.
 * requestInfo waits up to 3000 ms for both before calling the view model's initApp. The view-model
 * flows observed in initApplication, onError and the splash-ad callbacks can each trigger
 * navigation. The shared navigated flag lets only the first of them actually leave the screen.
 */
package com.dorvofen.xytx.film.launcher

import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.dorvofen.xytx.film.MainActivity
import com.dorvofen.xytx.film.bean.DeviceInfoEntity
import com.dorvofen.xytx.film.databinding.ActivityLauncherBinding
import com.dorvofen.xytx.film.launcher.vm.StartVM
import com.dorvofen.xytx.film.widget.DeviceInfo
import com.dorvofen.xytx.film.widget.dialog.FirstLauncherDialog
import dagger.hilt.android.AndroidEntryPoint
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull
import me.jessyan.autosize.internal.CancelAdapt
import app.core.AdPlacementConfig
import app.core.FilmUtils
import ads.SdkManager
import app.network3.Logger
import app.network3.MmkvHelper
import app.network3.UiState
import org.dradanix.ioliya.base.ext.collectLastWithLifecycle
import org.dradanix.ioliya.base.ext.collectWithLifecycle

/** 启动页 */
@AndroidEntryPoint
class LauncherActivity : Hilt_LauncherActivity<StartVM, ActivityLauncherBinding>(), CancelAdapt {
    /**
     * Set by gotoPage and by the refresh branch in initApplication and never reset, so later
     * navigation requests are ignored.
     */
    private var navigated = false
    private val logTag = "LauncherActivity"
    private var deviceInfo: DeviceInfoEntity? = null
    private var boxId = ""
    /**
     * Completed once by the first onCreate coroutine and awaited in requestInfo; if it is never
     * completed, requestInfo's timeout supplies fallback values instead.
     */
    private val deviceInfoDeferred = CompletableDeferred<DeviceInfoEntity>()
    /**
     * Completed by the second onCreate coroutine on every path that reaches its end, with the
     * cached value when the lookup fails.
     */
    private val boxIdDeferred = CompletableDeferred<String>()
    /**
     * Without the rename, the property getter would have the same JVM signature as the overridden
     * getViewModel() below, and the two declarations would clash.
     */
    @get:JvmName("startViewModel")
    private val viewModel: StartVM by viewModels()

    override fun getViewModel(): StartVM {
        return viewModel
    }

    override fun initData() {}

    /**
     * A stored 0 means the dialog has not been accepted yet. Accepting writes 1 before
     * initialising, so later launches skip the dialog. Exiting finishes without writing, so the
     * dialog appears again next launch.
     */
    override fun initView(savedInstanceState: Bundle?) {
        val first = MmkvHelper.getInt("app_first_launcher", 0)
        Logger.logError("initView", "first:${first}")
        if (first != 0) {
            initApplication()
        } else {
            FirstLauncherDialog()
                .setFragmentManager(supportFragmentManager)
                .setEnterCallback { dialogFragment, view ->
                    dialogFragment?.dismiss()
                    MmkvHelper.putValue("app_first_launcher", 1)
                    initApplication()
                }
                .setExitCallback { finish() }
                .showDialog()
        }
    }


    /**
     * Only a successful "launcher_init_app" stores today's date, so a failed call makes
     * isRequestedToday false and the next launch runs requestInfo again.
     */
    override fun onCompleted(result: UiState.Completed) {
        super.onCompleted(result)
        when (result.tag) {
            "launcher_init_app" -> {
                if (!result.hasError) {
                    MmkvHelper.putValue("KEY_LAST_REQUEST_DAY", getTodayDate())
                }
            }
        }
    }
    /**
     * Any reported error navigates straight away, so a failed request never leaves the user stuck
     * on this screen.
     */
    override fun onError(error: UiState.Error) {
        super.onError(error)
        Logger.logError(logTag, "onError：${error.code}:${error.message}")
        gotoPage()
    }


    /**
     * True only when the saved yyyyMMdd string equals today's. The key is per calendar day in the
     * default time zone, so a value saved just before midnight stops matching a minute later.
     */
    private fun isRequestedToday(): Boolean {
        val saved = MmkvHelper.getString("KEY_LAST_REQUEST_DAY", "")
        return saved == getTodayDate()
    }

    /**
     * The observers are registered before any request is made so their results are collected.
     * Routing works like this: requestInfo runs if no init succeeded today, requestLogin runs if a
     * token exists and is under 7 days old, and requestInfo runs otherwise.
     */
    private fun initApplication() {

        // Only an empty token navigates from here; with a non-empty token the advert flow decides
        // what happens next.
        getViewModel().user.collectLastWithLifecycle(lifecycle) { initResult ->
            initResult?.let { result ->
                Logger.logError(logTag, "initResult:${result.token.isNotEmpty()}")
                if (result.token.isEmpty()) {
                    gotoPage()
                }
            }
        }

        getViewModel().refresh.collectWithLifecycle(lifecycle) { entity ->
            when (entity?.data) {
                // A value of 1 opens MainActivity directly, sharing gotoPage's navigated
                // guard.
                1 -> if (!navigated) {
                    navigated = true
                    Logger.logError(logTag, "riskUse:${entity?.data}")
                    startActivity(Intent(mContext, MainActivity::class.java))
                    finish()
                }
            }
        }
        // A null advert is ignored. A non-empty appId starts the splash ad unless the activity is
        // finishing, and an empty appId navigates at once.
        getViewModel().advert.collectLastWithLifecycle(lifecycle) { advert ->
            Logger.logError(logTag, "appId:${advert?.appId}")
            advert?.let { entity ->
                if (entity.appId.length > 0) {
                    if (!isFinishing) {
                        startAdSdkAndSplash()
                    }
                } else {
                    Logger.logError(logTag, "appId:12222222222222222222222")
                    gotoPage()
                }
            }
        }

        val token = FilmUtils.app.appToken
        Logger.logError(logTag, "token:${token.isNotEmpty()}")

        if (!isRequestedToday()) {
            requestInfo()
            return
        }
        if (token.isNotEmpty()) {
            val tokenExpired = isTokenExpired()
            Logger.logError(logTag, "LauncherActivity isToken：$tokenExpired")
            if (!tokenExpired) {
                Logger.logError(logTag, "LauncherActivity step：1")
                requestLogin()
            } else {
                Logger.logError(logTag, "LauncherActivity step：2")
                requestInfo()
            }
        } else {
            Logger.logError(logTag, "LauncherActivity step：2")
            requestInfo()

        }
    }


    /**
     * A missing or non-positive timestamp counts as expired. 604800000 ms is 7 × 24 × 3600 × 1000,
     * so a token saved 8 days ago (691200000 ms) is expired, while one saved 6 days ago is not.
     */
    private fun isTokenExpired(): Boolean {
        val savedAt = MmkvHelper.getLong("token_timestamp", 0L)
        Logger.logError(logTag, "savedAt:${savedAt}")
        if (savedAt <= 0) return true
        // 7 天
        return System.currentTimeMillis() - savedAt >= 604800000L
    }

    private fun requestLogin() {
        getViewModel().initUserAndAdvert()
    }

    /**
     * Both awaits share one 3000 ms budget. If either is late, the whole block yields null and the
     * fallback pair is used: DeviceInfo.toEntity() and the cached box id, or "" when none is
     * cached.
     */
    private fun requestInfo() {
        lifecycleScope.launch {
            val (deviceInfoEntity, boxIdValue) = withTimeoutOrNull(
                3000.toDuration(DurationUnit.MILLISECONDS)
            ) {
                val deviceInfo = deviceInfoDeferred.await()
                val boxId = boxIdDeferred.await()
                Pair(deviceInfo, boxId)
            } ?: Pair(
                DeviceInfo.toEntity(),
                MmkvHelper.getString(AdPlacementConfig.getDeviceIdKey(), "") ?: ""
            )
            DeviceInfo.boxId = boxIdValue
            Logger.logError(
                logTag,
                "LauncherActivity step：5 --deviceInfo:${deviceInfo}--box${boxIdValue}"
            )
            // An entity without a unique code takes the box id for it and for the three DeviceInfo
            // identifiers, so initApp receives the same id throughout.
            if (deviceInfoEntity.uniqueCode == "") {
                deviceInfoEntity.apply {
                    uniqueCode = boxIdValue
                }
                DeviceInfo.equipmentId = boxIdValue
                DeviceInfo.androidId = boxIdValue
                DeviceInfo.oaid = boxIdValue
            }

            getViewModel().initApp(
                deviceInfoEntity.uniqueCode,
                deviceInfoEntity.marketName,
                deviceInfoEntity.brandName,
                deviceInfoEntity.osName,
                Build.VERSION.RELEASE,
                boxIdValue
            )
        }
    }

    /**
     * Formats the current day as yyyyMMdd, which is the form both stored and compared under
     * KEY_LAST_REQUEST_DAY.
     */
    private fun getTodayDate(): String {
        val sdf = SimpleDateFormat("yyyyMMdd", Locale.getDefault())
        return sdf.format(Date())
    }

    /**
     * The SDK is initialised only when SdkManager reports it is not yet initialised. Both splash
     * callbacks go to gotoPage, so closing the ad or failing to show it each leave this screen.
     */
    private fun startAdSdkAndSplash() {
        Logger.logError(
            logTag,
            "initUserAndAdvert:13 TAKU_APP_ID:${AdPlacementConfig.getAppId()}---TAKU_APP_KEY:${AdPlacementConfig.getAppKey()}"
        )

        if (!SdkManager.isInitialized()) {
            Logger.logError(
                logTag,
                "initUserAndAdvert:14 TAKU_APP_ID:${AdPlacementConfig.getAppId()}---TAKU_APP_KEY:${AdPlacementConfig.getAppKey()}"
            )
            SdkManager.init(
                FilmUtils.app,
                AdPlacementConfig.getAppId(),
                AdPlacementConfig.getAppKey(),
            )
        }

        // 广告容器
        showSplashAd(binding.splashAdContainer,
            1,
            "1",
            onDismissed = {
                // 开屏关闭后进入首页
                gotoPage()
            },
            onFailed = { code, msg ->
                gotoPage()
            }
        )

        Logger.logError(
            logTag,
            "initUserAndAdvert:14 TAKU_APP_ID:${AdPlacementConfig.getAppId()}---TAKU_APP_KEY:${AdPlacementConfig.getAppKey()}"
        )
    }

    private fun setBoxId(id: String) {
        boxId = id
    }

    /**
     * If this instance opened from a launcher MAIN intent into a task it is not the root of, it
     * finishes at once. It returns before the prefetch coroutines start, so the two deferreds stay
     * incomplete.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (!isTaskRoot && intent != null) {
            val intentAction = intent.action
            if (intent.hasCategory(("android.intent.category.LAUNCHER")) && Intent.ACTION_MAIN == intentAction) {
                Logger.logError("isTaskRoot", "onCreate:close")
                finish()
                return
            }
        }
        // Looks the icon up by name; 0 means no such resource exists, and the layout's own image
        // is kept.
        val launchIconResId = resources.getIdentifier("ic_kptv", "mipmap", packageName)
        if (launchIconResId != 0) {
            binding.ivLogo.setImageResource(launchIconResId)
        }
        // 后台预取设备信息（不做 UI、不做跳转）
        lifecycleScope.launch(Dispatchers.IO) {
            // Any failure falls back to DeviceInfo.toEntity(), so the deferred always completes
            // once this coroutine reaches its last line.
            val deviceInfoEntity = try {
                DeviceInfo.collectDeviceInfo()
            } catch (e: Throwable) {
                Logger.logError(logTag, "uniqueCode failed: ${e.message}")
                DeviceInfo.toEntity()
            }
            setDeviceInfo(deviceInfoEntity)
            deviceInfoDeferred.complete(deviceInfoEntity)
        }

        lifecycleScope.launch(Dispatchers.IO) {
            var boxIdValue = MmkvHelper.getString(AdPlacementConfig.getDeviceIdKey(), "") ?: ""
            // Once an init has succeeded today, the cached id is used without a fresh lookup.
            if (isRequestedToday()) {
                setBoxId(boxIdValue)
                boxIdDeferred.complete(boxIdValue)
                return@launch
            }
            // A timeout or exception gives null, which becomes "" and keeps the cached id. Because
            // requestInfo also waits only 3000 ms in total, a slow lookup can still end with
            // requestInfo using its fallback pair.
            val smInfo = try {
                withTimeoutOrNull(3000.toDuration(DurationUnit.MILLISECONDS)) {
                    DeviceInfo.requestBoxId(mContext)
                }
            } catch (e: Throwable) {
                null
            }
            val fetchedBoxId = smInfo ?: ""
            if (fetchedBoxId.isNotBlank()) {
                // 获取成功后写入缓存，供后续直接使用
                MmkvHelper.putValue(AdPlacementConfig.getDeviceIdKey(), fetchedBoxId)
                boxIdValue = fetchedBoxId
            } else {
                // 获取失败仅记录日志，不作为跳转依据
                Logger.logError(logTag, "getSMInfo failed, keep cached boxId=${boxIdValue.isNotBlank()}")
            }
            setBoxId(boxIdValue)
            boxIdDeferred.complete(boxIdValue)
        }
    }

    private fun setDeviceInfo(info: DeviceInfoEntity) {
        deviceInfo = info
    }

    /**
     * FrontAdsState chooses the target: MainActivity when front matter is skipped,
     * FrontMatterActivity otherwise. This screen finishes either way.
     */
    private fun gotoPage() {
        if (navigated) return
        navigated = true
        val skipFrontMatter = FrontAdsState.shouldSkipFrontMatter()
        Logger.logError(logTag, "gotoPage: skipFrontMatter=$skipFrontMatter, rounds=${FrontAdsState.getRounds()}, days=${FrontAdsState.getDay()}, count=${FrontAdsState.getCount()}")
        if (skipFrontMatter) {
            startActivity(Intent(mContext, MainActivity::class.java))
        } else {
            startActivity(Intent(mContext, FrontMatterActivity::class.java))
        }
        finish()
    }

    /**
     * The splash views are removed before super.onDestroy, while binding is still usable here.
     */
    override fun onDestroy() {
         // 释放开屏广告容器中的视图
        binding.splashAdContainer.removeAllViews()
        super.onDestroy()
    }

}
