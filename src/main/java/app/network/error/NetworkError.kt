/*
 * Fixed network failure categories, each a singleton with a numeric code and a display message;
 * for example, TimeoutFailure carries 1006.
 */
package app.network.error

sealed class NetworkError(
    val code: Int,
    val message: String,
) {
    // 加载解析数据错误
    object ParseFailure : NetworkError(1001, "解析错误")

    // 加载网络错误
    object NetworkFailure : NetworkError(1002, "网络错误")

    // 证书出错
    object CertificateFailure : NetworkError(1004, "证书出错")

    // 连接超时
    object TimeoutFailure : NetworkError(1006, "连接超时")

    // 未知错误
    object UnknownFailure : NetworkError(1000, "未知错误")
}
