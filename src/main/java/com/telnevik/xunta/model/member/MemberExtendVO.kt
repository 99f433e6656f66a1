/*
 * Carries a member's extended profile fields and flattens them into an Android Parcel.
 * writeToParcel emits the fields in declaration order, and CREATOR.createFromParcel reads them
 * back in exactly that order as constructor arguments, so the two sequences form a single wire
 * format. Nullable numbers are preceded by a 0/1 marker, while strings and the label list rely on
 * the Parcel's own null handling.
 */
package com.telnevik.xunta.model.member

import android.os.Parcel
import android.os.Parcelable

//用户拓展信息
data class MemberExtendVO(
    //生日
    var birthday:Long?=null,
    //国家
    var country: String? = null,
    //职业
    var career:String?=null,
    //公司或学校名称
    var city:String?=null,
    //体重，单位kg
    var weight: Int? = 0,
    //公司或学校所在城市id
    var cityId:String?=null,
    //职业所在省份id
    var provinceId:String?=null,
    //职业所在国家id
    var countryId:String?=null,
    //居住城市所在城市ID
    var residentCityId:String?=null,
    //住城市所属城市ID（版本2）
    var residentCityIdV2:String?=null,
    //居住城市名称
    var residentCity:String?=null,
    //居住城市所在省份名称
    var province:String?=null,
    //简介
    var introduction:String?=null,
    //身高，单位cm
    var height: Int? = 0,
    //个人标签
    var label:String?=null,
    //自定义标签，多个用逗号隔开，
    var customLabel:String?=null,
    //拆分好的标签列表
    var labelList:MutableList<String>?=null
):Parcelable{
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Any field that is added, removed or moved here must change at the same position in
     * createFromParcel, because the Parcel holds no field names and a shift of one slot makes
     * every later read land on the wrong value.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // 可空数值先写入标记位：0 表示 null，1 表示后面跟着值
        val birthday = this.birthday
        // For a null birthday only the marker 0 is written; for a birthday of 5 the Parcel gets 1
        // followed by the long 5, and the reader consumes the long only after seeing a nonzero
        // marker.
        if (birthday == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(birthday)
        }
        parcel.writeString(this.country)
        parcel.writeString(this.career)
        parcel.writeString(this.city)
        val weight = this.weight
        // Weight defaults to 0 rather than null, so a freshly built object writes 1 then 0 here;
        // only an explicit null produces the lone 0 marker.
        if (weight == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(weight)
        }
        parcel.writeString(this.cityId)
        parcel.writeString(this.provinceId)
        parcel.writeString(this.countryId)
        parcel.writeString(this.residentCityId)
        parcel.writeString(this.residentCityIdV2)
        parcel.writeString(this.residentCity)
        parcel.writeString(this.province)
        parcel.writeString(this.introduction)
        val height = this.height
        if (height == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(height)
        }
        parcel.writeString(this.label)
        parcel.writeString(this.customLabel)
        // A null labelList is written as null and read back as null by createStringArrayList, so a
        // missing list stays distinct from an empty one.
        parcel.writeStringList(this.labelList)
    }
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<MemberExtendVO> {
            override fun createFromParcel(parcel: Parcel): MemberExtendVO {
                return MemberExtendVO(
                    if (parcel.readInt() == 0) null else parcel.readLong(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.createStringArrayList()
                )
            }

            override fun newArray(size: Int): Array<MemberExtendVO?> {
                return arrayOfNulls(size)
            }
        }
    }
}
