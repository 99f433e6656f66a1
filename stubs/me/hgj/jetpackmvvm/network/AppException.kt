// Stand-in for the JetpackMvvm library (not served): the exception every failed request ends as.
package me.hgj.jetpackmvvm.network

/**
 * errorCode is the server status (or a local error code), errorMsg the server's error code text
 * (or a local description); errorLog keeps extra detail, throwable the original cause.
 */
class AppException(
    errCode: Int,
    error: String?,
    errorLog: String? = "",
    val throwable: Throwable? = null
) : Exception(error, throwable) {

    var errorCode: Int = errCode

    var errorMsg: String = error ?: ""

    var errorLog: String? = errorLog ?: error

    override fun toString(): String = "AppException(errorCode=$errorCode, errorMsg=$errorMsg, errorLog=$errorLog)"
}
