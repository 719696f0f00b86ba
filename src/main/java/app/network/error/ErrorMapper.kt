package app.network.error

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonEncodingException
import org.dradanix.ioliya.base.net.exception.ServerException
import retrofit2.HttpException
import java.io.IOException
import java.net.SocketTimeoutException
import java.security.cert.CertificateException
import javax.net.ssl.SSLException

/**
 * Turns any failure of a request into the code and message the app shows: a ServerException
 * keeps its own, an HTTP error status keeps its status code, and the rest map to the NetworkError
 * catalogue.
 */
object ErrorMapper {

    fun convert(t: Throwable): ServerException {
        if (t is ServerException) return t
        if (t is HttpException) return ServerException(t.code(), t.message())
        val error = when (t) {
            is JsonDataException, is JsonEncodingException -> NetworkError.ParseFailure
            is SSLException, is CertificateException -> NetworkError.CertificateFailure
            is SocketTimeoutException -> NetworkError.TimeoutFailure
            is IOException -> NetworkError.NetworkFailure
            else -> NetworkError.UnknownFailure
        }
        return ServerException(error.code, error.message)
    }
}
