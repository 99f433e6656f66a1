// Stand-in for TUIKit (not served; the app's modified kit): a tap on a location message, with its longitude, latitude, place and address.
package com.tencent.qcloud.tim.uikit.modules.chat.interfaces;

import org.json.JSONObject;

public interface OnLocationMessageClickListener {
    void onLocationMessageClick(JSONObject location);
}
