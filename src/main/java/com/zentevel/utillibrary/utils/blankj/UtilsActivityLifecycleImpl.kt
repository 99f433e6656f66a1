package com.zentevel.utillibrary.utils.blankj

import android.app.Activity
import android.app.Application
import android.os.Bundle
import java.util.LinkedList

/**
 * Tracks the live activities and the started count, and tells the app-status listeners when the
 * app moves between foreground and background.
 */
internal object UtilsActivityLifecycleImpl : Application.ActivityLifecycleCallbacks {

    private val activityList = LinkedList<Activity>()
    private val statusListeners = ArrayList<Utils.OnAppStatusChangedListener>()
    private var startedCount = 0
    private var restartingForConfig = false
    private var registeredOn: Application? = null

    fun register(app: Application) {
        if (registeredOn === app) return
        registeredOn?.unregisterActivityLifecycleCallbacks(this)
        app.registerActivityLifecycleCallbacks(this)
        registeredOn = app
    }

    fun unregister(app: Application) {
        if (registeredOn !== app) return
        app.unregisterActivityLifecycleCallbacks(this)
        registeredOn = null
        activityList.clear()
        startedCount = 0
        restartingForConfig = false
    }

    fun getActivityList(): List<Activity> = ArrayList(activityList)

    fun addOnAppStatusChangedListener(listener: Utils.OnAppStatusChangedListener) {
        if (!statusListeners.contains(listener)) statusListeners.add(listener)
    }

    fun removeOnAppStatusChangedListener(listener: Utils.OnAppStatusChangedListener) {
        statusListeners.remove(listener)
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        activityList.remove(activity)
        activityList.addFirst(activity)
    }

    override fun onActivityStarted(activity: Activity) {
        if (restartingForConfig) {
            // The activity re-created for a configuration change; its stop was not counted.
            restartingForConfig = false
            return
        }
        startedCount++
        if (startedCount == 1) {
            ArrayList(statusListeners).forEach { it.onForeground() }
        }
    }

    override fun onActivityResumed(activity: Activity) {
        // The resumed activity becomes the top of the list.
        activityList.remove(activity)
        activityList.addFirst(activity)
    }

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivityStopped(activity: Activity) {
        // A configuration change stops and restarts the activity; it is not a trip to background.
        if (activity.isChangingConfigurations) {
            restartingForConfig = true
            return
        }
        if (startedCount > 0) startedCount--
        if (startedCount == 0) {
            ArrayList(statusListeners).forEach { it.onBackground() }
        }
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityDestroyed(activity: Activity) {
        activityList.remove(activity)
    }
}
