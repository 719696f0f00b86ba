/*
 * Runs the launcher's startup sequence. initApp sends device details to the repo, stores the
 * returned token and its timestamp, and then either calls initUserAndAdvert or publishes the
 * response through user. initUserAndAdvert starts the user, ad and front-matter requests at once
 * on the IO dispatcher, then checks the user before anything else: a missing user or a risk flag
 * ends the run with a refresh code. Otherwise it applies the front-matter settings to
 * FrontAdsState, copies the ad IDs into AdPlacementConfig, caches them through MmkvHelper, and
 * emits advert. Screens observe the user, advert and refresh flows.
 */
package com.dorvofen.xytx.film.launcher.vm

import android.os.Build
import androidx.lifecycle.viewModelScope
import app.core.AdPlacementConfig
import app.core.FilmUtils
import app.network3.Logger
import app.network3.MmkvHelper
import com.google.gson.Gson
import com.dorvofen.xytx.film.bean.AdvertInfoEntity
import com.dorvofen.xytx.film.bean.FrontMatterEntity
import com.dorvofen.xytx.film.bean.InitAppEntity
import com.dorvofen.xytx.film.bean.RefreshEntity
import com.dorvofen.xytx.film.launcher.FrontAdsState
import com.dorvofen.xytx.film.launcher.repo.StartRepo
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import org.dradanix.ioliya.base.core.BaseViewModel

@HiltViewModel
class StartVM @Inject constructor(
    private val repo: StartRepo,
    val gson: Gson, // 注入的 Gson，传给片头配置使用
) : BaseViewModel() {

    /**
     * Set only when initApp gets back an empty token, so a non-null value means the init call
     * succeeded without a token and initUserAndAdvert was not started.
     */
    private val _user = MutableStateFlow<InitAppEntity?>(null)
    val user = _user.asStateFlow()
    /**
     * Emitted only on the path where the user passes every check; an empty AdvertInfoEntity is
     * emitted when the ad request fails or has a blank appId, so observers still get a value to
     * move on.
     */
    private val _advert = MutableStateFlow<AdvertInfoEntity?>(null)
    val advert = _advert.asStateFlow()

    private val _frontMatter = MutableStateFlow(FrontMatterEntity())
    private val frontMatter = _frontMatter.asStateFlow()

    /**
     * Each emission pairs System.currentTimeMillis() with a code: 1 when no usable user came back,
     * otherwise the user's non-zero riskFlag.
     */
    private val _refresh = MutableStateFlow<RefreshEntity<Int>?>(null)
    val refresh = _refresh.asStateFlow()

    /**
     * The three requests run in parallel, but their results are read in a fixed order: user, then
     * front matter, then ads. Front matter and ads are only looked at after the user check passes.
     */
    fun initUserAndAdvert() {
        // 1. 在 viewModelScope 的 IO 线程中执行
        viewModelScope.launch(Dispatchers.IO) {

            // 2. 并发启动用户信息、广告与片头配置三个请求
            val userDeferred = async {
                // The user deferred is created before the others, but none is awaited until all
                // three have started, so the total wait is roughly that of the slowest request.
                awaitObjectOrNull("tag_user_info", repo.getUserInfo())
            }
            Logger.logError("initUserAndAdvert","initUserAndAdvert:1")
            val advertDeferred = async { awaitObjectOrNull("launcher_init_advert", repo.initAdvert("1003")) }
            Logger.logError("initUserAndAdvert","initUserAndAdvert:2")
            val params = mapOf("subChannelCode" to "21108")
            val frontMatterDeferred = async { awaitObjectOrNull("front_matter", repo.frontMatterData(params)) }
            Logger.logError("initUserAndAdvert","initUserAndAdvert:3")
            // --- 处理用户信息 ---
            val user = runCatching { userDeferred.await() }.getOrNull()
            Logger.logError("initUserAndAdvert","initUserAndAdvert:4--$user")
            // A user object with an empty userId counts as no user, for example after a partial
            // response.
            if (user == null || user.userId.isEmpty()) {
                _refresh.value = RefreshEntity(System.currentTimeMillis(), 1)
                Logger.logError("initUserAndAdvert","initUserAndAdvert:5")
                return@launch
            }

            // The user is stored globally and in MmkvHelper before the risk check, so a flagged
            // user's ID and names stay persisted even though that branch returns early.
            FilmUtils.app.userInfo = user
            MmkvHelper.putValue("user_id", user.userId)
            MmkvHelper.putValue("user_name", user.userName)
            MmkvHelper.putValue("nick_name", user.nickname)
            Logger.logError("initUserAndAdvert","initUserAndAdvert:6")
            // A non-zero riskFlag is passed on as the refresh code. Cached ad keys are blanked,
            // but AdPlacementConfig keeps its values and advert is never emitted.
            if (user.riskFlag != 0) {
                Logger.logError("initUserAndAdvert","initUserAndAdvert:7")
                //风控时清空广告参数
                MmkvHelper.putValue("TAKU_APP_ID", "")
                MmkvHelper.putValue("TAKU_APP_KEY", "")
                MmkvHelper.putValue("SPLASH_AD_PLACEMENT_ID", "")
                MmkvHelper.putValue("BANNER_AD_PLACEMENT_ID", "")
                MmkvHelper.putValue("NATIVE_AD_PLACEMENT_ID", "")
                MmkvHelper.putValue("INSERT_AD_PLACEMENT_ID", "")
                MmkvHelper.putValue("REWARD_AD_PLACEMENT_ID", "")
                _refresh.value = RefreshEntity(System.currentTimeMillis(), user.riskFlag)
                return@launch
            }
            Logger.logError("initUserAndAdvert","initUserAndAdvert:8")
            // --- 处理开屏片头配置 ---
            val frontMatterEntity = runCatching { frontMatterDeferred.await() }.getOrNull()

            // 如果请求成功且返回了数据
            if (frontMatterEntity != null) {
                // 将核心开关参数生效到单例
                FrontAdsState.applyRemoteConfig(
                    frontMatterEntity.count,
                    frontMatterEntity.days,
                    frontMatterEntity.rounds,
                    frontMatterEntity.listImg,
                    gson
                )
                // 返回 null 或请求失败
            } else {
                Logger.logError("initUserAndAdvert","frontMatter null")
                // 强制标记开屏结束
                FrontAdsState.fallbackFinish()
            }
            Logger.logError("initUserAndAdvert","initUserAndAdvert:11")

            // --- 处理主广告配置 (失败或为空时下发空配置) ---
            val advertInfoEntity = runCatching { advertDeferred.await() }.getOrNull()
            // A blank appId is handled as a failure, even if placement IDs came back.
            if (advertInfoEntity == null || advertInfoEntity.appId.isEmpty()) {
                Logger.logError("StartVM", "initAdvert failed or empty → gotoPage")
                _advert.value = AdvertInfoEntity()
            } else {
                Logger.logError("initUserAndAdvert","initUserAndAdvert:12")
                // 广告 AppID
                AdPlacementConfig.appId = advertInfoEntity.appId
                // 广告 AppKey
                AdPlacementConfig.appKey = advertInfoEntity.appKey
                // 开屏广告id
                AdPlacementConfig.splashPlacementId = advertInfoEntity.adConfig.splashId
                // Banner广告id
                AdPlacementConfig.bannerPlacementId = advertInfoEntity.adConfig.bannerId
                // Native广告id
                AdPlacementConfig.nativePlacementId = advertInfoEntity.adConfig.nativeId
                // 间插广告id
                AdPlacementConfig.interstitialPlacementId = advertInfoEntity.adConfig.intercalate
                // 激励视频广告id
                AdPlacementConfig.rewardPlacementId = advertInfoEntity.adConfig.rewardId
                // 间插广告时间
                AdPlacementConfig.interstitialIntervalSeconds = advertInfoEntity.adConfig.intercalateTime
                // The cache is rewritten only when the cached app ID differs from the new one. For
                // example, after the risk branch has cleared TAKU_APP_ID, any non-empty appId
                // triggers saveAdConfig. With the same appId, new placement IDs stay in
                // AdPlacementConfig only.
                val cachedAppId = MmkvHelper.getValue("TAKU_APP_ID", "") as String
                if (cachedAppId != AdPlacementConfig.appId) saveAdConfig()
                Logger.logError("initUserAndAdvert","initUserAndAdvert:12")
                // Emitted after AdPlacementConfig is filled, so a collector reacting to advert
                // reads the new IDs.
                _advert.value = advertInfoEntity
            }
        }
    }

    /**
     * The device values come from the caller. The channel, version and app codes are fixed in the
     * params map below.
     */
    fun initApp(
        deviceCode: String,
        phoneName: String?,
        brandName: String,
        androidOs: String,
        androidVersion: String,
        smDeviceId: String
    ) {
        // clientOs uses phoneName when it is non-null and falls back to brandName otherwise.
        val params = mapOf(
            "deviceCode" to deviceCode,                     // 设备码-设备唯一ID
            "channelCode" to "21",              // 渠道编码
            "subChannelCode" to "21108",    // 子渠道编码
            "clientOs" to (phoneName ?: brandName),         // 设备品牌
            "androidOs" to androidOs,                       // 设备系统版本
            "androidVersion" to androidVersion,             // 设备安卓版本
            "versionCode" to 205,                          // 版本号
            "versionName" to "2.0.5",                    // 版本名称
            "appCode" to "1003",                            // 应用编码
            "appName" to "看片TV",                             // 应用名称
            "clientModel" to Build.MODEL,                   // 设备型号
            "smDeviceId" to smDeviceId                      // 设备ID
        )
        // The timestamp and token are written before branching, so they are persisted even when
        // the token is empty; time is converted with toLong() before storage.
        launchForResult("launcher_init_app", repo.initApp(params), onSuccess = { info ->
            // token时间戳
            MmkvHelper.putValue("token_timestamp", info.time.toLong())
            // token
            MmkvHelper.putValue("APP_TOKEN", info.token)
            Logger.logError("LauncherActivity", "LauncherActivity step：6" +info)
            if (info.token.isNotEmpty()) {
                // With a token, startup continues through initUserAndAdvert, and _user stays null
                // on this path.
                initUserAndAdvert()
            } else {
                _user.value = info
            }
        })
    }

    /**
     * 缓存AD
     */
    fun saveAdConfig() {
        // 广告 AppID
        MmkvHelper.putValue("TAKU_APP_ID", AdPlacementConfig.appId)
        // 广告 AppKey
        MmkvHelper.putValue("TAKU_APP_KEY", AdPlacementConfig.appKey)
        // 开屏广告id
        MmkvHelper.putValue("SPLASH_AD_PLACEMENT_ID", AdPlacementConfig.splashPlacementId)
        // Banner广告id
        MmkvHelper.putValue("BANNER_AD_PLACEMENT_ID", AdPlacementConfig.bannerPlacementId)
        // Native广告id
        MmkvHelper.putValue("NATIVE_AD_PLACEMENT_ID", AdPlacementConfig.nativePlacementId)
        // 间插广告id
        MmkvHelper.putValue("INSERT_AD_PLACEMENT_ID", AdPlacementConfig.interstitialPlacementId)
        // 激励视频广告id
        MmkvHelper.putValue("REWARD_AD_PLACEMENT_ID", AdPlacementConfig.rewardPlacementId)
    }

    companion object
}
