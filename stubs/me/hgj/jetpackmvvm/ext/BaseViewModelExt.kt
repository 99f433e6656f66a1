// Stand-in for the JetpackMvvm library (not served): request() / parseState() helpers.
package me.hgj.jetpackmvvm.ext

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import me.hgj.jetpackmvvm.base.activity.BaseVmActivity
import me.hgj.jetpackmvvm.base.fragment.BaseVmFragment
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.network.AppException
import me.hgj.jetpackmvvm.network.BaseResponse
import me.hgj.jetpackmvvm.network.ExceptionHandle
import me.hgj.jetpackmvvm.state.ResultState

private const val TAG = "JetpackMvvm"

/** Loading shows the loading view, Success hides it and calls onSuccess, Error hides it and calls onError. */
fun <T> BaseVmActivity<*>.parseState(
    resultState: ResultState<T>,
    onSuccess: (T) -> Unit,
    onError: ((AppException) -> Unit)? = null,
    onLoading: (() -> Unit)? = null
) {
    when (resultState) {
        is ResultState.Loading -> {
            showLoading(resultState.loadingMessage)
            onLoading?.invoke()
        }
        is ResultState.Success -> {
            dismissLoading()
            onSuccess(resultState.data)
        }
        is ResultState.Error -> {
            dismissLoading()
            onError?.invoke(resultState.error)
        }
    }
}

/** Same as the activity form, with the fragment's showLoading/dismissLoading. */
fun <T> BaseVmFragment<*>.parseState(
    resultState: ResultState<T>,
    onSuccess: (T) -> Unit,
    onError: ((AppException) -> Unit)? = null,
    onLoading: (() -> Unit)? = null
) {
    when (resultState) {
        is ResultState.Loading -> {
            showLoading(resultState.loadingMessage)
            onLoading?.invoke()
        }
        is ResultState.Success -> {
            dismissLoading()
            onSuccess(resultState.data)
        }
        is ResultState.Error -> {
            dismissLoading()
            onError?.invoke(resultState.error)
        }
    }
}

/** Form that names the fragment explicitly: parseState(this, resultState, onSuccess, onError). */
fun <T> BaseVmFragment<*>.parseState(
    fragment: BaseVmFragment<*>,
    resultState: ResultState<T>,
    onSuccess: (T) -> Unit,
    onError: ((AppException) -> Unit)? = null,
    onLoading: (() -> Unit)? = null
) {
    fragment.parseState(resultState, onSuccess, onError, onLoading)
}

/**
 * Runs block on Dispatchers.IO in viewModelScope and puts the outcome into resultState on the main
 * thread: Success(data) when the response isSuccess(), otherwise Error(AppException(code, msg));
 * a thrown exception becomes Error too. With isShowDialog, Loading(loadingMessage) is set first.
 */
fun <T> BaseViewModel.request(
    block: suspend () -> BaseResponse<T>,
    resultState: MutableLiveData<ResultState<T>>,
    isShowDialog: Boolean = false,
    loadingMessage: String = ""
): Job {
    return viewModelScope.launch {
        if (isShowDialog) resultState.value = ResultState.onAppLoading<T>(loadingMessage)
        val response = try {
            withContext(Dispatchers.IO) { block() }
        } catch (e: Throwable) {
            if (e is CancellationException) throw e
            resultState.value = ResultState.onAppError<T>(ExceptionHandle.handleException(e))
            return@launch
        }
        resultState.value = if (response.isSuccess()) {
            ResultState.onAppSuccess(response.getResponseData())
        } else {
            ResultState.onAppError<T>(AppException(response.getResponseCode(), response.getResponseMsg()))
        }
    }
}

/**
 * Callback form: success gets the response data when isSuccess(), error gets an AppException otherwise
 * (also for thrown exceptions, and for an exception thrown by success). With isShowDialog the view
 * model's loadingChange shows and then dismisses the loading view.
 */
fun <T> BaseViewModel.request(
    block: suspend () -> BaseResponse<T>,
    success: (T) -> Unit,
    error: (AppException) -> Unit = {},
    isShowDialog: Boolean = false,
    loadingMessage: String = ""
): Job {
    return viewModelScope.launch {
        if (isShowDialog) loadingChange.showDialog.value = loadingMessage
        val response = try {
            withContext(Dispatchers.IO) { block() }
        } catch (e: Throwable) {
            if (e is CancellationException) throw e
            if (isShowDialog) loadingChange.dismissDialog.value = false
            error.invoke(ExceptionHandle.handleException(e))
            return@launch
        }
        if (isShowDialog) loadingChange.dismissDialog.value = false
        if (response.isSuccess()) {
            runSuccess(response.getResponseData(), success, error)
        } else {
            error.invoke(AppException(response.getResponseCode(), response.getResponseMsg()))
        }
    }
}

/** Like the callback form of request, but block's result is passed to success without a status check. */
fun <T> BaseViewModel.requestNoCheck(
    block: suspend () -> T,
    success: (T) -> Unit,
    error: (AppException) -> Unit = {},
    isShowDialog: Boolean = false,
    loadingMessage: String = ""
): Job {
    return viewModelScope.launch {
        if (isShowDialog) loadingChange.showDialog.value = loadingMessage
        val result = try {
            withContext(Dispatchers.IO) { block() }
        } catch (e: Throwable) {
            if (e is CancellationException) throw e
            if (isShowDialog) loadingChange.dismissDialog.value = false
            error.invoke(ExceptionHandle.handleException(e))
            return@launch
        }
        if (isShowDialog) loadingChange.dismissDialog.value = false
        runSuccess(result, success, error)
    }
}

private fun <T> runSuccess(data: T, success: (T) -> Unit, error: (AppException) -> Unit) {
    try {
        success(data)
    } catch (e: Exception) {
        Log.e(TAG, "request success callback failed", e)
        error.invoke(ExceptionHandle.handleException(e))
    }
}
