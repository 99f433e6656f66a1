// Stand-in for the PersistentCookieJar library (not served): the cookie storage contract.
package com.franmontiel.persistentcookiejar.persistence

import okhttp3.Cookie

interface CookiePersistor {

    fun loadAll(): List<Cookie>

    /** Saves the cookies, overwriting stored cookies with the same identity. */
    fun saveAll(cookies: Collection<Cookie>)

    fun removeAll(cookies: Collection<Cookie>)

    fun clear()
}
