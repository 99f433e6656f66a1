package com.telnevik.xunta.model.location

/**
 * 当前定位: 经纬度和城市名。
 */
data class Location(
    val latitude: Double = 0.0,
    val longitude: Double = 0.0,
    val city: String = ""
)
