/*
 * Reports Taku ad events to the backend through ReportRepo. report() turns the enum names into
 * strings and hands them to send(). send() drops the event when there is no network; otherwise it
 * builds the request map from the ATAdInfo, device info, the stored device id and the user, then
 * collects the repo's flow on a private IO scope. ReportResultCollector checks the results, and
 * any failure apart from cancellation ends as a logged error rather than a thrown one.
 */
package com.dorvofen.xytx.film.widget.taku.reporter

import com.anythink.core.api.ATAdInfo
import com.dorvofen.xytx.film.R
import com.dorvofen.xytx.film.me.repo.ReportRepo
import com.dorvofen.xytx.film.widget.DeviceInfo
import app.network3.Logger
import app.network3.MmkvHelper
import app.network3.NetworkMonitor
import app.core.AdPlacementConfig
import app.core.FilmUtils
import app.network.error.ErrorMapper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.flowOn
import java.math.BigDecimal
import java.math.RoundingMode
import java.net.UnknownHostException
import java.util.concurrent.CancellationException

class AdReporterImpl(
    private val reportRepo: ReportRepo
) : AdEventReporter {

    /**
     * SupervisorJob keeps one failed report from cancelling the scope, so later reports can still
     * launch.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    override fun report(adType: AdType, eventType: AdEventType, info: ATAdInfo,adScene: String) {
        send(eventType.getName(), adType.getName(), info,adScene)
    }

    private fun buildReportParams(
        eventType: String,
        adType: String,
        info: ATAdInfo,
        adScene: String
    ): MutableMap<String, Any> {
        val placementId = info.placementId ?: ""
        val adCode = info.networkPlacementId
        val adPlatform = info.networkFirmId.toString()
        val networkName = info.networkName
        val groupId = info.segmentId.toString()
        val sourceIndex = info.adsourceIndex.toString()
        val decimalEcpm = info.ecpm.toString()
        // Goes through the string form so BigDecimal keeps the printed decimal digits, then scales
        // by 100 and rounds half up: 1.235 becomes 123.5 and then 124, and 0.004 becomes 0. This
        // value is only logged; the map sends the unscaled decimalEcpm.
        val ecpm  = BigDecimal(decimalEcpm).multiply(BigDecimal("100")).setScale(0, RoundingMode.HALF_UP)
        val ecpmValue = ecpm.toString()
        val currency = info.currency ?: ""
        val isHeaderBidding = info.isHeaderBiddingAdsource.toString()
        val showId = info.showId ?: ""
        val adSourceAdType = "" + info.adSourceAdType
        val bidType = "" + info.bidType
        val customExt = info.showCustomExt ?: ""
        val subChannelCode = FilmUtils.app.getString(R.string.sub_channel_code)


        val userInfo = FilmUtils.app.userInfo
        // When userInfo or its userId is null, this becomes the literal string null, not an empty
        // string.
        val userId = userInfo?.userId.toString()
        Logger.logError(tag="submitAdInfo",msg="placementId:$placementId\nnetworkPlacementId:$adCode\n" +
                "networkId:$adPlatform\nnetworkName:$networkName\ngroupId:$groupId\n" +
                "sourceIndex$sourceIndex\necpm:$ecpmValue\ncurrency:$currency\n" +
                "isHeaderBidding:$isHeaderBidding\nshowId:$showId\nadType:${adType}\n" +
                "adSourceAdType:$adSourceAdType\nbidType:$bidType\n" +
                "channel:$subChannelCode\ncustomExt:$customExt")
        // Falls back to an empty string both when the key is missing and when the helper returns
        // null.
        val smDeviceId: String = MmkvHelper.getValue(AdPlacementConfig.getDeviceIdKey(), "") ?: ""
        Logger.logError(tag = "AdReporter", msg = "smDeviceId：$smDeviceId")
        // updateTime and versionCode are numbers and the rest are strings; updateTime is taken
        // when the params are built, not when the request runs.
        return mutableMapOf(
            "adBehavior" to eventType,
            "adType" to adType,
            "adSlotId" to placementId,
            "advertiser" to "taku",
            "adPlatform" to adPlatform,
            "ecpm" to decimalEcpm,
            "updateTime" to System.currentTimeMillis(),
            "deviceBrand" to DeviceInfo.marketName,
            "deviceModel" to DeviceInfo.model,
            "deviceCode" to DeviceInfo.equipmentId,
            "versionCode" to 205,
            "androidId" to DeviceInfo.androidId,
            "oaid" to DeviceInfo.oaid,
            "shumengId" to smDeviceId,
            "userId" to userId,
            "userAttribution" to subChannelCode,
            "adScene" to adScene,
            "adCode" to adCode,// 网络平台的广告代码位id
            "productCode" to "1003",            // 媒体产品或APP的标识，固定值
            "channelCode" to "21",              // 投放渠道标识，固定值
            "subChannelCode" to "21108"          // 投放子渠道分类
        )
    }

    private fun send(eventType: String, adType: String, info: ATAdInfo,adScene: String) {
        Logger.logError("send", "eventType:$eventType---adType:$adType---adInfo:${info.placementId}--scene:$adScene")
        // Without a connection the event is only logged as the mapped unknown-host error and
        // dropped; it is not queued or retried.
        if (!NetworkMonitor.isConnected()) {
            val error = ErrorMapper.convert(UnknownHostException())
            Logger.logError("send", "${error.code}---${error.errMsg}}")
            return
        }
        // Params are built on the calling thread before launching, so updateTime reflects when the
        // event was reported.
        val params = buildReportParams(eventType, adType, info,adScene)
        scope.launch {
            try {
                reportRepo.reportAdEvent(params)
                    .flowOn(Dispatchers.IO)
                    .collect(ReportResultCollector(eventType))
            } catch (t: Throwable) {
                // Cancellation is rethrown so the coroutine ends as cancelled instead of being
                // logged as a report failure.
                if (t is CancellationException) throw t
                val error = ErrorMapper.convert(t)
                Logger.logError("AdReporter", "report failed event=$eventType code=${error.code} msg=${error.errMsg}")
            }
        }
    }
}
