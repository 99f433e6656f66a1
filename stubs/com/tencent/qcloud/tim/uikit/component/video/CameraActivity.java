// Stand-in for TUIKit (not served): the kit's camera screen; there is no camera here, so it reports that to mCallBack and closes.
package com.tencent.qcloud.tim.uikit.component.video;

import android.app.Activity;
import android.os.Bundle;

import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;

public class CameraActivity extends Activity {
    /** Told of the photo or video taken (set before starting this screen). */
    public static IUIKitCallBack mCallBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        IUIKitCallBack callBack = mCallBack;
        mCallBack = null;
        if (callBack != null) callBack.onError("CameraActivity", -1, "no camera on this device");
        finish();
    }
}
