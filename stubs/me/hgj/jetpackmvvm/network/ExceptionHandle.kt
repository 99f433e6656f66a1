// Stand-in for the JetpackMvvm library (not served): maps any request failure to an AppException.
package me.hgj.jetpackmvvm.network

import android.net.ParseException
import com.google.gson.JsonParseException
import java.io.InterruptedIOException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import javax.net.ssl.SSLException
import org.json.JSONException
import retrofit2.HttpException

object ExceptionHandle {

    const val UNKNOWN = 1000
    const val PARSE_ERROR = 1001
    const val NETWORK_ERROR = 1002
    const val SSL_ERROR = 1004
    const val TIMEOUT_ERROR = 1006

    fun handleException(e: Throwable?): AppException {
        val log = e?.toString()
        return when (e) {
            null -> AppException(UNKNOWN, "Unknown error", log)
            is AppException -> e
            is HttpException -> AppException(e.code(), "Network error (HTTP ${e.code()})", log, e)
            is JsonParseException, is JSONException, is ParseException ->
                AppException(PARSE_ERROR, "Data parse error", log, e)
            is SocketTimeoutException -> AppException(TIMEOUT_ERROR, "Network timeout", log, e)
            is ConnectException, is UnknownHostException -> AppException(NETWORK_ERROR, "Network connection error", log, e)
            is SSLException -> AppException(SSL_ERROR, "Certificate error", log, e)
            is InterruptedIOException -> AppException(TIMEOUT_ERROR, "Network timeout", log, e)
            else -> AppException(UNKNOWN, "Unknown error", log, e)
        }
    }
}
