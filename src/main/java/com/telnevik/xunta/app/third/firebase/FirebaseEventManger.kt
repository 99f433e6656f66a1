/*
 * Sends analytics events through the shared FirebaseAnalytics instance held by the application. An
 * event can be sent with no parameters, with a caller-built Bundle, or with one string that is
 * stored as both key and value.
 */
package com.telnevik.xunta.app.third.firebase

import android.os.Bundle

import com.telnevik.xunta.app.XunTaApplication

object FirebaseEventManger {
    fun event(event: String) {
        XunTaApplication.mFirebaseAnalytics.logEvent(event, null)
    }

    fun event(event: String, param: String) {
        val bundle = Bundle()
        bundle.putString(param, param)
        XunTaApplication.mFirebaseAnalytics.logEvent(event, bundle)
    }

    fun event(event: String, bundle: Bundle) {
        XunTaApplication.mFirebaseAnalytics.logEvent(event, bundle)
    }
}
