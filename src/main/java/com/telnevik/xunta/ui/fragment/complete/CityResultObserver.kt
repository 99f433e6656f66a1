/*
 * Shows the resident city from a CityResult on CompleteInfoFragment as a one-item list and hides
 * the selection hint.
 */
package com.telnevik.xunta.ui.fragment.complete

import android.util.Log
import android.view.View
import android.widget.TextView
import com.telnevik.xunta.R
import com.telnevik.xunta.model.login.region.City
import com.telnevik.xunta.model.member.CityResult

class CityResultObserver(private val fragment: CompleteInfoFragment) :
    (CityResult) -> Unit {
    override fun invoke(result: CityResult) {
        // matchCityData is preferred, and defaultCityData is used only when it is null;
        // defaultCityData may itself be null.
        var cityResult = if (result.matchCityData != null) {
            result.matchCityData
        } else {
            result.defaultCityData
        }
        Log.e("注册完善资料", "cityResult$cityResult")


        val list = ArrayList<City>()
        // If both are null, the City is built with all three fields null and is still added, so
        // the adapter always gets exactly one item.
        val city = City(id = cityResult?.id, city = cityResult?.city, cityId = cityResult?.cityId)
        list.add(city)
        fragment.residentCitySelectedAdapter.setNewInstance(list)

        // The !! throws if the view or edt_select_resident_tip is missing.
        fragment.view?.findViewById<TextView>(R.id.edt_select_resident_tip)!!.visibility = View.GONE
    }
}
