package com.zentevel.utillibrary.model.location

import com.google.gson.annotations.SerializedName

/**
 * A location message: coordinates, street address and place name. The map screens send the
 * place name under "place".
 */
data class LocationMessagePojo(
    var latitude: Double = 0.0,
    var longitude: Double = 0.0,
    var address: String? = null,
    @SerializedName(value = "name", alternate = ["place"])
    var name: String? = null
)
