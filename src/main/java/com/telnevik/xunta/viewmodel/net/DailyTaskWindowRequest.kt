/*
 * Requests the daily task window from apiService with no parameters and returns the wrapped
 * DailyTaskListResult.
 */
package com.telnevik.xunta.viewmodel.net

import com.telnevik.xunta.model.member.task.DailyTaskListResult
import com.telnevik.xunta.network.apiService
import me.hgj.jetpackmvvm.network.BaseResponse

suspend fun dailyTaskWindowRequest(): BaseResponse<DailyTaskListResult> {
    return apiService.requireDailyTaskWindow()
}
