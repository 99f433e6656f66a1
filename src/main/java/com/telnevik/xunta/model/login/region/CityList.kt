/*
 * Wraps a JSON response whose regionList holds City entries; the list may be null.
 */
package com.telnevik.xunta.model.login.region

import com.google.gson.annotations.SerializedName

class CityList(@SerializedName("regionList")
               val regionList: MutableList<City>? = null)
