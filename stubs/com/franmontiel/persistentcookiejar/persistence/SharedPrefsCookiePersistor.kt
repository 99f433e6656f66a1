// Stand-in for the PersistentCookieJar library (not served): keeps cookies in SharedPreferences.
package com.franmontiel.persistentcookiejar.persistence

import android.content.Context
import android.content.SharedPreferences
import okhttp3.Cookie
import org.json.JSONException
import org.json.JSONObject

class SharedPrefsCookiePersistor(private val sharedPreferences: SharedPreferences) : CookiePersistor {

    constructor(context: Context) :
        this(context.getSharedPreferences("CookiePersistence", Context.MODE_PRIVATE))

    override fun loadAll(): List<Cookie> {
        val cookies = ArrayList<Cookie>()
        for ((_, value) in sharedPreferences.all) {
            val cookie = (value as? String)?.let { decode(it) } ?: continue
            cookies.add(cookie)
        }
        return cookies
    }

    override fun saveAll(cookies: Collection<Cookie>) {
        val editor = sharedPreferences.edit()
        for (cookie in cookies) {
            editor.putString(key(cookie), encode(cookie))
        }
        editor.commit()
    }

    override fun removeAll(cookies: Collection<Cookie>) {
        val editor = sharedPreferences.edit()
        for (cookie in cookies) {
            editor.remove(key(cookie))
        }
        editor.commit()
    }

    override fun clear() {
        sharedPreferences.edit().clear().commit()
    }

    private fun key(cookie: Cookie): String =
        "${if (cookie.secure) "https" else "http"}://${cookie.domain}${cookie.path}|${cookie.name}"

    /**
     * Cookies are stored as JSON text, unlike the library, which stores a hex string of the
     * Java-serialized cookie, so entries written by one are skipped by the other's loadAll.
     */
    private fun encode(cookie: Cookie): String = JSONObject().apply {
        put("name", cookie.name)
        put("value", cookie.value)
        put("expiresAt", cookie.expiresAt)
        put("domain", cookie.domain)
        put("path", cookie.path)
        put("secure", cookie.secure)
        put("httpOnly", cookie.httpOnly)
        put("hostOnly", cookie.hostOnly)
        put("persistent", cookie.persistent)
    }.toString()

    private fun decode(text: String): Cookie? = try {
        val json = JSONObject(text)
        val builder = Cookie.Builder()
            .name(json.getString("name"))
            .value(json.getString("value"))
            .path(json.getString("path"))
        val domain = json.getString("domain")
        if (json.optBoolean("hostOnly")) builder.hostOnlyDomain(domain) else builder.domain(domain)
        if (json.optBoolean("persistent")) builder.expiresAt(json.getLong("expiresAt"))
        if (json.optBoolean("secure")) builder.secure()
        if (json.optBoolean("httpOnly")) builder.httpOnly()
        builder.build()
    } catch (e: JSONException) {
        null
    } catch (e: IllegalArgumentException) {
        null
    }
}
