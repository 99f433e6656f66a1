/*
 * Holds ten nullable privacy and notification setting entries and flattens them into a Parcel so
 * the object can be passed between Android components. writeToParcel emits the fields in
 * declaration order; each is either an int 1 followed by the entry's own parcel data, or a lone 0
 * when null. CREATOR reads them back in exactly that order and passes the results to the
 * constructor by position. Adding, removing or reordering a constructor parameter therefore needs
 * matching edits in both writeToParcel and createFromParcel, or every later field is read from the
 * wrong bytes.
 */
package com.telnevik.xunta.model.setting

import android.os.Parcel
import android.os.Parcelable

data class PrivacySettingResult(
    // 是否公开购买状态
    var is_look_pay: PrivacySettingEntity? = null,
    // 接收评论提醒
    var is_comment_remind: PrivacySettingEntity? = null,
    // 接受聊天通知
    var is_chat_inform: PrivacySettingEntity? = null,
    var is_send_social_chat: PrivacySettingEntity? = null,
    var is_look_request_state: PrivacySettingEntity? = null,
    // 接收申请通知
    var is_apply_inform: PrivacySettingEntity? = null,
    // 是否公开详细资料
    var is_look_data: PrivacySettingEntity? = null,
    // 是否公开社交状态
    var is_look_social_chat: PrivacySettingEntity? = null,
    // 接收点赞提醒
    var is_like_remind: PrivacySettingEntity? = null,
    // 接受电台消息提醒
    var is_radio_remind: PrivacySettingEntity? = null
): Parcelable {

    /**
     * Inside each run block the receiver is the entry, so the unqualified writeToParcel call
     * resolves to PrivacySettingEntity's serializer and does not recurse into this method.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The elvis branch runs only when the field is null, because the run block ends in a Unit
        // call and so never yields null. For example, is_look_pay null and is_comment_remind set
        // gives 0, then 1, then the entry's data.
        is_look_pay?.run {
            parcel.writeInt(1)
            writeToParcel(parcel, flags)
        } ?: kotlin.run {
            parcel.writeInt(0)
        }
        is_comment_remind?.run {
            parcel.writeInt(1)
            writeToParcel(parcel, flags)
        } ?: kotlin.run {
            parcel.writeInt(0)
        }
        is_chat_inform?.run {
            parcel.writeInt(1)
            writeToParcel(parcel, flags)
        } ?: kotlin.run {
            parcel.writeInt(0)
        }
        is_send_social_chat?.run {
            parcel.writeInt(1)
            writeToParcel(parcel, flags)
        } ?: kotlin.run {
            parcel.writeInt(0)
        }
        is_look_request_state?.run {
            parcel.writeInt(1)
            writeToParcel(parcel, flags)
        } ?: kotlin.run {
            parcel.writeInt(0)
        }
        is_apply_inform?.run {
            parcel.writeInt(1)
            writeToParcel(parcel, flags)
        } ?: kotlin.run {
            parcel.writeInt(0)
        }
        is_look_data?.run {
            parcel.writeInt(1)
            writeToParcel(parcel, flags)
        } ?: kotlin.run {
            parcel.writeInt(0)
        }
        is_look_social_chat?.run {
            parcel.writeInt(1)
            writeToParcel(parcel, flags)
        } ?: kotlin.run {
            parcel.writeInt(0)
        }
        is_like_remind?.run {
            parcel.writeInt(1)
            writeToParcel(parcel, flags)
        } ?: kotlin.run {
            parcel.writeInt(0)
        }
        is_radio_remind?.run {
            parcel.writeInt(1)
            writeToParcel(parcel, flags)
        } ?: kotlin.run {
            // The last field written must be the last field read, since nothing marks where this
            // object's data ends.
            parcel.writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PrivacySettingResult> = object : Parcelable.Creator<PrivacySettingResult> {
            // Arguments are evaluated left to right, so each flag read is followed by its own
            // entry's data before the next flag is read.
            override fun createFromParcel(parcel: Parcel): PrivacySettingResult {
                // each entry is preceded by a presence flag (0 = null)
                return PrivacySettingResult(
                    if (parcel.readInt() == 0) null else PrivacySettingEntity.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else PrivacySettingEntity.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else PrivacySettingEntity.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else PrivacySettingEntity.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else PrivacySettingEntity.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else PrivacySettingEntity.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else PrivacySettingEntity.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else PrivacySettingEntity.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else PrivacySettingEntity.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else PrivacySettingEntity.CREATOR.createFromParcel(parcel)
                )
            }

            // Needed for arrays of this type; slots start null and are filled by the caller.
            override fun newArray(size: Int): Array<PrivacySettingResult?> {
                return arrayOfNulls(size)
            }
        }
    }
}
