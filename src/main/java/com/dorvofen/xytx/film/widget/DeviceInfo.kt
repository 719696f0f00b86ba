/*
 * Gathers device identifiers and device properties into one shared object and returns them as a
 * DeviceInfoEntity. collectDeviceInfo is the main entry point. It tries the OAID under a 2-second
 * limit, then the Android ID, then a GUID, and stores the first usable one as equipmentId. It then
 * fills the market, brand and OS fields and builds the entity. requestOaid and requestBoxId turn
 * callback-based SDK calls into suspending calls that resume with an empty string on error.
 * toEntity reads the same fields, so it reflects whatever the last collectDeviceInfo call stored.
 */
package com.dorvofen.xytx.film.widget

import android.content.Context
import android.os.Build
import app.core.FilmUtils
import app.network3.Logger
import com.github.gzuliyujiang.oaid.DeviceID
import com.github.gzuliyujiang.oaid.DeviceIdentifier
import com.github.gzuliyujiang.oaid.IGetter
import com.hjq.device.compat.DeviceBrand
import com.hjq.device.compat.DeviceMarketName
import com.hjq.device.compat.DeviceOs
import com.dorvofen.xytx.film.bean.DeviceInfoEntity
import com.ishumei.smantifraud.SmAntiFraud
import java.util.UUID
import kotlin.coroutines.resume
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeoutOrNull

/**
 * All fields start empty and are overwritten by collectDeviceInfo. They are plain vars with no
 * locking, so concurrent calls can interleave their writes.
 */
object DeviceInfo {
     /**
      * Holds the valid OAID, else the valid Android ID, else a non-empty GUID, else an empty
      * string.
      */
     var equipmentId = ""

     var marketName = ""

     var brandName = ""

     var osName = ""

     /**
      * After collectDeviceInfo this holds equipmentId whenever no OAID was obtained, so it is not
      * always a real OAID.
      */
     var oaid = ""

     var androidId = ""

      var model = "" // 手机型号
      var manufacturer = "" // 手机厂商
     /**
      * collectDeviceInfo sends this as smDeviceId. requestBoxId returns its ID to the caller
      * rather than storing it here.
      */
     var boxId = ""

     /**
      * Holds a GUID with its dashes removed, or an empty string if parsing failed.
      */
     var guid=""

    /**
     * Resumes with the server ID from the callback. It resumes with an empty string on error, on a
     * null ID, or when create fails. The isActive checks stop a late callback from resuming a
     * second time.
     */
    suspend fun requestBoxId(context: Context): String = suspendCancellableCoroutine { cont ->
        //认证回调
        SmAntiFraud.registerServerIdCallback(object : SmAntiFraud.IServerSmidCallback {
            override fun onError(code: Int) {
                Logger.logError("SMInfo", "SMInfo:$code")
                if (cont.isActive) cont.resume("") {err, value, context ->
                    Logger.logError("SMInfo", "resumed then cancelled: ${err.message}")
                }
            }

            override fun onSuccess(serverId: String?) {
                Logger.logError("SMInfo", "boxId:$serverId---------------------------")
                if (cont.isActive) cont.resume(serverId ?: "") {err, value, context ->
                    Logger.logError("SMInfo", "resumed then cancelled: ${err.message}")

                }
            }
        })
        //设备指纹初始化
        val fraudOption = SmAntiFraud.SmOption()
        fraudOption.setOrganization("YOUR_ORGANIZATION") //组织标识,数美提供
        fraudOption.setAppId("default") //应用标识
        fraudOption.setPublicKey("MIIDLzCCAhegAwIBAgIBMDANBgkqhkiG9w0BAQUFADAyMQswCQYDVQQGEwJDTjELMAkGA1UECwwCU00xFjAUBgNVBAMMDWUuaXNodW1laS5jb20wHhcNMjYxMDEyMDgzMDEzWhcNNDYxMDA3MDgzMDEzWjAyMQswCQYDVQQGEwJDTjELMAkGA1UECwwCU00xFjAUBgNVBAMMDWUuaXNodW1laS5jb20wggEiMA0GCSqGSIb3DQEBAQUAA4IBDwAwggEKAoIBAQCGpm7YCERgep6DZkQgmPVC0DlWNUgjIv/cQrXzfxw60gjK/zSAcnzVTWMpIT1Q+I+lJ9+MAaQxmz09ga0DTuui62djUqrhlQkhyIyvg9gOl0ykLDQ23vaVHYYDR/F4RjpT0uy3ndQJT1inlrHvXqnBBVMvz4AEtMhjsu9AblAqWs6tYi6h83NMZhdeyPYt/b2tTE8X2VUq2HTMpzlw+9dxXMFCkdaUvSfikMHntNDqUBo2KtfR/9tywXrMMQ7eoPg5jsXu7UbOX6XqCT2XS1ZBTUdo7nTkI9VeTOKD4H3Fa5yyuVE0MAfcpny8uD6xIQy1ZbCWumTiliCpALbEJhFVAgMBAAGjUDBOMB0GA1UdDgQWBBSzVL0XA07qe/6cwLVTvI+Mio5u9jAfBgNVHSMEGDAWgBSzVL0XA07qe/6cwLVTvI+Mio5u9jAMBgNVHRMEBTADAQH/MA0GCSqGSIb3DQEBBQUAA4IBAQBFdB0/9gN51OOrXuVeuGaMBgusoQ9DieTJRuHjdCZrFcqM6WpqmRykM1OFOdvCqI47KygTh4FqImgE+kqz7aq042yw0//RzW5oos1chz6XVs5eztqRVqJOSPYBwtomt+9GODsLxkKW2rZebanKsCiAsMeLKFR4ub31L/Keq7R49j1Ec7t4Ow+V5q2fB3P1Z80ocvRxcEwFoz5L+OU84b8QhqDoBw1hPe8TSNIhL/+kPhf2IVtW/uqC+/4NxT3pHKSPhxsY9Pc2c08cIs34LrZ+e0AffK9zqmCzsTccO6bFRIfHPjlq9vEvtiKWoaY1wmieQx8v/IDplFuHpURLyLIz")

        val created = SmAntiFraud.create(context, fraudOption)
        Logger.logError("SMInfo", "SM:$created")
        // If create fails, the callback may never fire, so the coroutine resumes here rather than
        // waiting forever.
        if (!created) {
            if (cont.isActive) cont.resume("")
        }
        cont.invokeOnCancellation {

        }
    }

   /**
    * Wraps the asynchronous OAID getter. A result that passes isValidOaid is returned; anything
    * else gives an empty string. Exceptions thrown synchronously by getOAID are caught and also
    * resume with an empty string.
    */
   suspend fun requestOaid(context: Context): String = suspendCancellableCoroutine { cont ->
        try {
            DeviceID.getOAID(context, object : IGetter {
                override fun onOAIDGetComplete(result: String?) {
                    Logger.logError("DeviceInfo", "onOAIDGetComplete:$result")
                    val finalValue = if (isValidOaid(result)) result!! else ""
                    if (cont.isActive) cont.resume(finalValue)
                }

                override fun onOAIDGetError(error: Exception?) {
                    Logger.logError("DeviceInfo", "onOAIDGetError:${error?.message}")
                    if (cont.isActive) cont.resume("")
                }
            })
        } catch (e: Exception) {
            Logger.logError("DeviceInfo", "getOAID throw: ${e.message}")
            if (cont.isActive) cont.resume("")
        }
        cont.invokeOnCancellation {
            // 取消时无需处理
        }
    }

    /**
     * Keeps only letters and digits before checking. For example, "0000-0000" becomes "00000000"
     * and fails the all-zero test, and " NULL " becomes "NULL" and fails the word test.
     */
    private fun isValidOaid(value: String?): Boolean {
        val oaid = (value ?: "")
            .filter { it.isLetterOrDigit() } // 去空白与分隔符
        if (oaid.isEmpty()) return false
        if (oaid.all { it == '0' }) return false // 全零视为无效
        val lower = oaid.lowercase()
        if (lower == "unknown" || lower == "null") return false
        return true
    }

    /**
     * Applies the same rules as isValidOaid. collectDeviceInfo uses it to rank the candidate
     * identifiers.
     */
    private fun isValidId(value: String?): Boolean {
        val s = (value ?: "")
            .filter { it.isDigit() || it.isLetter() } // 仅保留字母与数字，去掉空格/短横线等
        if (s.isEmpty()) return false
        if (s.all { it == '0' }) return false
        val lower = s.lowercase()
        if (lower == "unknown" || lower == "null") return false
        return true
    }




    fun toEntity(): DeviceInfoEntity {
        // Android ID is preferred, then GUID. OAID is not used, and smDeviceId is always empty here.
        val id = if(androidId.isEmpty()) guid else androidId
    // Uses the fields from the last collectDeviceInfo run; before any run, every value is an empty
    // string.
    return DeviceInfoEntity(
        uniqueCode = id,
        marketName = marketName,
        brandName = brandName,
        osName = osName,
        smDeviceId = ""
    )
}

    /**
     * 唯一Id，一般选择OAID，非OAID也可以获取Android_ID
     */
    suspend fun collectDeviceInfo(): DeviceInfoEntity {
        // 判断是否支持获取OAID
        val supportedOaid = runCatching {
            // Any exception from the support check counts as unsupported.
            DeviceID.supportedOAID(FilmUtils.app.applicationContext)
        }.getOrDefault(false)
        oaid = if (!supportedOaid) {
            "" // 不支持OAID时为空
        } else {
            // If the OAID callback does not arrive within 2000 ms, the wait is cancelled and the
            // value becomes an empty string. Dashes are stripped from a result that does arrive.
            withTimeoutOrNull(2000.milliseconds) {
                runCatching {
                    requestOaid(FilmUtils.app.applicationContext).replace("-", "")
                }.getOrNull()
            } ?: ""// 返回OAID

        }
//获取Android-ID
        androidId = runCatching { DeviceIdentifier.getAndroidID(FilmUtils.app.applicationContext) }
            .getOrDefault("")
//获取GUID，去掉短横线
        guid = runCatching {
            // Parsing and reprinting through UUID normalizes the format. A value that is not a
            // UUID throws and gives an empty string.
            UUID.fromString(
                DeviceIdentifier.getGUID(FilmUtils.app.applicationContext)
            ).toString().replace("-", "")
        }.getOrDefault("")

        // 选取有效的唯一标识符
        equipmentId = when {
            // The order sets priority. For example, if OAID is unsupported and the Android ID
            // "9774d56d682e549c" is valid, equipmentId becomes that Android ID. The GUID only has
            // to be non-empty.
            isValidId(oaid) -> oaid
            isValidId(androidId) -> androidId
            guid.isNotEmpty() -> guid
            else -> {
                // When no candidate qualifies, invalid OAID and Android ID values are cleared, so
                // the log and fields show empty strings.
                oaid = ""
                androidId = ""
                ""
            }
        }
        Logger.logError("DeviceInfo", "DeviceInfo:oaid:${oaid}---androidId：$androidId"+" ----equipmentId:$equipmentId")

        // 获取手机市场名称
        marketName = DeviceMarketName.getMarketName(FilmUtils.app.applicationContext)
        // 获取手机品牌
        brandName = DeviceBrand.getBrandName()
        // 获取手机系统
        osName = DeviceOs.getOsName()
        //手机型号
        model = Build.MODEL // 手机型号
        //手机厂商
        manufacturer = Build.MANUFACTURER // 手机厂商

        // OAID为空时使用唯一标识
        if(oaid == ""){
            // In the example above, oaid would now equal the Android ID.
            oaid = equipmentId
        }
        // 罗列信息方便调试
        Logger.logError(
            "DeviceInfo","equipmentId:$equipmentId" +
                    "\ndeviceMarketName:$marketName" +
                    "\nbrandName:$brandName" +
                    "\nphoneOs:$osName" +
                    "\nmodel:$model" +
                    "\nmanufacturer:$manufacturer" +
                    "\noaid:$oaid" +
                    "\nandroidId:$androidId" +
                    "\nboxId:$boxId"+
                    "\nguid:$guid"
        )

       // Unlike toEntity, this passes boxId as smDeviceId and always uses equipmentId as the
       // unique code.
       return  DeviceInfoEntity(
            uniqueCode = equipmentId,
            marketName = marketName,
            brandName = brandName,
            osName = osName,
            smDeviceId = boxId
        )
    }

}
