/*
 * Runs a fuzzy map search for a query string and posts the request's result state into
 * mapVagueSearchResult for observers.
 */
package com.telnevik.xunta.viewmodel.net

import androidx.lifecycle.MutableLiveData
import com.telnevik.xunta.app.base.model.AppViewModel
import com.telnevik.xunta.network.apiService
import com.zentevel.utillibrary.utils.enctypt.AESUtils
import me.hgj.jetpackmvvm.ext.request
import me.hgj.jetpackmvvm.state.ResultState

class RequestMapViewModel : AppViewModel() {
    var mapVagueSearchResult = MutableLiveData<ResultState<Any>>()

    /**
     * 地图模糊搜索
     */
    fun requireMapVagueSearch(query: String) {
        val params = mutableMapOf<String, Any>().apply {
            put("query", query)
            // The key sent with the query is not written out in plain form. AESUtils.aesDecry
            // produces it from a fixed ciphertext and key each time this method runs.
            put(
                "key",
                AESUtils.aesDecry(
                    "hMA9HqcKbBUpUcHeVVx64m+DTiX0ES2ncdwPk4PbIhxbO9cGy0YaG4nYwVjS7+HY",
                    "A2D3F5XUY5S8KJI7"
                )
            )
        }

        request({ apiService.requireMapVagueSearch(params) }, mapVagueSearchResult)
    }
}
