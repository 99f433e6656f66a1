// Stand-in for the PersistentCookieJar library (not served): a cookie cache keyed by cookie identity.
package com.franmontiel.persistentcookiejar.cache

import okhttp3.Cookie

class SetCookieCache : CookieCache {

    private val cookies = LinkedHashMap<String, Cookie>()

    @Synchronized
    override fun addAll(cookies: Collection<Cookie>) {
        for (cookie in cookies) {
            val key = identity(cookie)
            // A newer cookie with the same identity replaces the old one (moved to the end).
            this.cookies.remove(key)
            this.cookies[key] = cookie
        }
    }

    @Synchronized
    override fun clear() {
        cookies.clear()
    }

    /** Iterates over a snapshot; remove() drops the last returned cookie from the cache. */
    @Synchronized
    override fun iterator(): MutableIterator<Cookie> {
        val snapshot = cookies.values.toList().iterator()
        return object : MutableIterator<Cookie> {
            private var current: Cookie? = null

            override fun hasNext(): Boolean = snapshot.hasNext()

            override fun next(): Cookie = snapshot.next().also { current = it }

            override fun remove() {
                val cookie = current ?: throw IllegalStateException("next() has not been called")
                synchronized(this@SetCookieCache) {
                    val key = identity(cookie)
                    if (cookies[key] === cookie) cookies.remove(key)
                }
                current = null
            }
        }
    }

    private fun identity(cookie: Cookie): String =
        "${if (cookie.secure) "https" else "http"}://${cookie.domain}${cookie.path}|${cookie.name}|${cookie.hostOnly}"
}
