// Stand-in for TUIKit (not served; the app's modified kit): a tap on a video message: its sender, whether it is one's own, and its payload.
package com.tencent.qcloud.tim.uikit.modules.chat.interfaces;

import org.json.JSONObject;

public interface OnVideoMessageClickListener {
    void onVideoMessageClick(String fromUser, boolean isSelf, JSONObject message);
}
