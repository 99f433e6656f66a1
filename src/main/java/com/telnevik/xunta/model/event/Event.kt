package com.telnevik.xunta.model.event

/**
 * @Description: 事件消息
 */
data class Event(var tag: String, var event: Any?)
