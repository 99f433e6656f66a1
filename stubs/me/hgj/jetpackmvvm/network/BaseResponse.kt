// Stand-in for the JetpackMvvm library (not served): the server envelope that request() checks.
package me.hgj.jetpackmvvm.network

/** Holds no fields, so Gson only sees the subclass's fields. */
abstract class BaseResponse<out T> {

    abstract fun isSuccess(): Boolean

    abstract fun getResponseData(): T

    abstract fun getResponseCode(): Int

    abstract fun getResponseMsg(): String
}
