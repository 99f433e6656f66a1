/*
 * Holds a bindable search key and an observable list of City entries for choosing a resident city,
 * so data-binding observers see changes to either.
 */
package com.telnevik.xunta.viewmodel.window

import androidx.databinding.ObservableArrayList

import com.telnevik.xunta.model.login.region.City

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.callback.databind.StringObservableField

class SelectResidentCityViewModel : BaseViewModel() {
    var searchKey =StringObservableField()
    var residentCityList = ObservableArrayList<City>()
}
