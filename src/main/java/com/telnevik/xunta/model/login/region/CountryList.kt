/*
 * Wraps a JSON response whose list field holds Country entries; it may be null.
 */
package com.telnevik.xunta.model.login.region

import com.google.gson.annotations.SerializedName

data class CountryList(@SerializedName("list")
                       val list: MutableList<Country>? = null)
