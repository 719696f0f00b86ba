package com.dorvofen.xytx.film.app

import ads.SdkManager
import android.os.Handler
import android.os.Looper
import com.dorvofen.xytx.film.bean.UserInfo
import com.umeng.commonsdk.UMConfigure
import app.core.ActivityLifecycleTracker
import app.core.BaseApplication
import app.core.FilmUtils
import app.core.AdPlacementConfig
import org.dradanix.ioliya.base.ext.defaultDelay
import app.network3.Logger
import app.network3.MmkvHelper

class XYFilmApp : BaseApplication() {
    var userInfo: UserInfo? = null
    var noAdMode = false
        private set
    /**
     * Whether today's free-privilege ad count is used up (currentCount >= totalCount). Kept apart
     * from noAdMode: only the no-ad mode suppresses ads.
     */
    var privilegeUsedUp = false
        private set
    var appToken: String = ""
        private set
    val lifecycleCallbacks = ActivityLifecycleTracker()

    override fun onCreate() {
        super.onCreate()
        Logger.logError( "XYFilmApp", "XYFilmApp:XYFilmApp")
        defaultDelay = 1
        // Set early because the posted ad init and the UMConfigure.init call read FilmUtils.app.
        FilmUtils.app = this
        // The cast throws ClassCastException if the stored value is not a String.
        appToken = MmkvHelper.getValue("APP_TOKEN", "") as String
        val takuAppId = MmkvHelper.getValue("TAKU_APP_ID", "") as String
        // An empty stored app id skips all Taku config and ad init.
        if (takuAppId != ""){
            AdPlacementConfig.appId = takuAppId
            AdPlacementConfig.appKey  =  MmkvHelper.getValue("TAKU_APP_KEY","") as String
            AdPlacementConfig.splashPlacementId  =  MmkvHelper.getValue("SPLASH_AD_PLACEMENT_ID","") as String
            AdPlacementConfig.rewardPlacementId  =  MmkvHelper.getValue("REWARD_AD_PLACEMENT_ID","") as String
            // Called only after the AdPlacementConfig fields are set, because the posted init reads
            // appId and appKey.
            scheduleAdSdkInit()
        }
        registerActivityLifecycleCallbacks(lifecycleCallbacks)
        UMConfigure.preInit(this, "YOUR_UMENG_APP_KEY", "21")
        UMConfigure.setLogEnabled(false)
        UMConfigure.init(
            FilmUtils.app.applicationContext, "YOUR_UMENG_APP_KEY", "21",
            UMConfigure.DEVICE_TYPE_PHONE, ""
        )
    }

    /**
     * No-ad mode, on while free time is left: the banner, interstitial, native and type-0 reward
     * helpers return at once.
     */
    fun setNoAdMode(noAd: Boolean) {
        noAdMode = noAd
    }

    fun setPrivilegeUsedUp(usedUp: Boolean) {
        privilegeUsedUp = usedUp
    }

    // Initializes the ad SDK on the main thread unless it is already initialized
    fun scheduleAdSdkInit() {
        // Posting delays init until after onCreate returns. The check then runs on the main
        // thread.
        Handler(Looper.getMainLooper()).post {
            if (!SdkManager.isInitialized()) {
                SdkManager.init(FilmUtils.app, AdPlacementConfig.appId, AdPlacementConfig.appKey)
                // The splash ad's default config: what track() takes when called without one.
                SdkManager.trackWithDefault(SdkManager.INSTANCE, null, 1, null)
            }
        }
    }
}
