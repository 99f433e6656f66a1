// Stand-in for the PersistentCookieJar library (not served): the in-memory cookie cache contract.
package com.franmontiel.persistentcookiejar.cache

import okhttp3.Cookie

interface CookieCache : MutableIterable<Cookie> {

    /** Adds the cookies, replacing any cached cookie with the same name, domain, path, secure and host-only flags. */
    fun addAll(cookies: Collection<Cookie>)

    fun clear()
}
