package com.telnevik.xunta.model.task

/**
 * The answer of a task reward receipt (/api/taskCenter/receiveReward): the task's code and the
 * reward it gave.
 */
data class TaskReceiveDto(var code: String? = null, var rewardAmount: String? = null)
