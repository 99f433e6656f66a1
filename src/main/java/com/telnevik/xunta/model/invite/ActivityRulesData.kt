/*
 * Wraps a list of rule text lines for passing as a Parcelable; the list is the whole payload,
 * written with writeStringList and rebuilt with createStringArrayList.
 */
package com.telnevik.xunta.model.invite

import android.os.Parcel
import android.os.Parcelable

/** 活动规则 */
data class ActivityRulesData(var activityRules: MutableList<String>) : Parcelable {

    companion object CREATOR: Parcelable.Creator<ActivityRulesData> {
        override fun createFromParcel(`in`: Parcel): ActivityRulesData = ActivityRulesData(`in`.createStringArrayList())

        override fun newArray(size: Int): Array<ActivityRulesData?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int): Unit = dest.writeStringList(activityRules)
}
