// Stand-in for the JetpackMvvm library (not served): state of a request, carried by LiveData.
package me.hgj.jetpackmvvm.state

import me.hgj.jetpackmvvm.network.AppException

sealed class ResultState<out T> {

    companion object {
        fun <T> onAppSuccess(data: T): ResultState<T> = ResultState.Success(data)
        fun <T> onAppLoading(loadingMessage: String): ResultState<T> = ResultState.Loading(loadingMessage)
        fun <T> onAppError(error: AppException): ResultState<T> = ResultState.Error(error)
    }

    data class Loading(val loadingMessage: String) : ResultState<Nothing>()
    data class Success<out T>(val data: T) : ResultState<T>()
    data class Error(val error: AppException) : ResultState<Nothing>()
}
