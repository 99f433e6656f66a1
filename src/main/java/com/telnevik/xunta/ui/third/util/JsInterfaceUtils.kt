/*
 * Handles messages coming from web pages. dealJson parses a {"key", "value"} JSON string and
 * forwards the raw string, the key and the value object to a JsInterfaceListener. dealH5Params
 * strips outer quotes and escapes from a parameter string so it can be parsed as JSON, and
 * messageHandle returns the key unchanged. The constants hold a route key and the anonymous-login
 * URLs.
 */
package com.telnevik.xunta.ui.third.util

import android.util.Log
import com.telnevik.xunta.ui.interface_.JsInterfaceListener
import org.json.JSONException
import org.json.JSONObject

/**
 * @Describe JavaScript Interface Utils
 */
object JsInterfaceUtils {
    const val GO_TO_LOGIN = "login"                     //去登录
    
    //JS回调Native页面，并发送跳转其他页面命令
    fun dealJson(jsonString: String, listener: JsInterfaceListener) {
        //解析跳转其他页面的json，格式：{"key": "", "value": {}}
        try {
            Log.e("Header-Login-response", "goToOtherPage: $jsonString")
            val jsonObject = JSONObject(jsonString)
            // A missing key throws JSONException, which the outer catch only prints, so the
            // listener is never called.
            val key = jsonObject.getString("key")   //跳转到某个页面
            var valueJson: JSONObject? = null
            if (jsonObject.has("value")) {  //附带跳转后需要的额外信息
                // A value that is not an object is wrapped under the key. For example,
                // {"key":"login","value":"abc"} yields {"login":"abc"}.
                valueJson = try {
                    jsonObject.getJSONObject("value")
                } catch (e: JSONException) {
                    JSONObject().apply {
                        this.put(key, jsonObject.getString("value"))
                    }
                }
            }
            // valueJson is null when the message has no value field.
            listener.onValue(jsonString, key, valueJson)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }
    
    /**
     * @param jsonData js的json全LJson
     * @param key js的key
     * @param jsonObject js的value {"key":"value"}
     * @return key
     */
    fun messageHandle(jsonData: String, key: String, jsonObject: JSONObject?): String {
        // Returns the key as given; the other parameters are not read.
        return key
    }
    
    //处理H5传入的参数：去掉外层引号和转义符，并去掉包住json对象的引号
    fun dealH5Params(params: String): String {
        // Outer quotes are stripped only when the string both starts and ends with a quote. Every
        // backslash is then removed, including any that belonged to the content. For example,
        // "{\"a\":1}" with its outer quotes becomes {"a":1}.
        val s = if (params.indexOf("\"") == 0 && params.lastIndexOf("\"") == params.length - 1) {
            val p = params.substring(1, params.length - 1)
            p.replace("\\", "")
        } else params.replace("\\", "")
        // Objects embedded as quoted strings are unquoted. For example, {"v":"{"b":1}"} becomes
        // {"v":{"b":1}}.
        return s.replace("\"{", "{").replace("}\"", "}")
    }
    
    //免登陆默认访问地址
    const val TOURIST_LOGIN_URL_RELEASE = "https://api-release.example/anonymous" //正式地址
    const val TOURIST_LOGIN_URL_DEBUG = "https://api-test.example/anonymous"  //测试地址
}
