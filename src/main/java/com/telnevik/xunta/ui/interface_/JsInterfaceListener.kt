/*
 * Single-method listener that receives a raw JSON string, a key and an optional parsed object.
 */
package com.telnevik.xunta.ui.interface_

import org.json.JSONObject

fun interface JsInterfaceListener {
    fun onValue(jsonData: String, key: String, jsonObject: JSONObject?)
}
