/*
 * Declares what a CommonNavigator needs, the number of titles, a title view per index and an
 * optional indicator, and carries the observers it notifies when that content changes.
 */
package com.zentevel.utillibrary.weight.magicindicator.buildins.commonnavigator.abs

import android.content.Context
import android.database.DataSetObservable
import android.database.DataSetObserver

/**
 * Supplies the titles and the indicator of a CommonNavigator.
 */
abstract class CommonNavigatorAdapter {

    private val observable = DataSetObservable()

    abstract fun getCount(): Int

    abstract fun getTitleView(context: Context?, index: Int): IPagerTitleView

    abstract fun getIndicator(context: Context): IPagerIndicator?

    /**
     * The navigator rebuilds its titles.
     */
    fun notifyDataSetChanged() {
        // Calls onChanged on each registered observer; CommonNavigator registers one in setAdapter
        // and rebuilds on it.
        observable.notifyChanged()
    }

    fun registerDataSetObserver(observer: DataSetObserver) {
        observable.registerObserver(observer)
    }

    fun unregisterDataSetObserver(observer: DataSetObserver) {
        observable.unregisterObserver(observer)
    }
}
