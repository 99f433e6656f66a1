/*
 * Inflates the location message layout into a message's content area and makes the whole item
 * clickable.
 */
package com.tencent.qcloud.tim.demo.helper.custom;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.zentevel.utillibrary.model.location.LocationMessagePojo;
import com.zentevel.utillibrary.utils.blankj.ContextUtil;
import com.tencent.qcloud.tim.demo.R;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.ICustomMessageViewGroup;

public class CustomMapUIController {

    private static final String TAG = CustomHelloTIMUIController.class.getSimpleName();

    public static void onDraw(ICustomMessageViewGroup viewgroup, LocationMessagePojo data) {
        // Inflated without a parent; the addMessageContentView call is what attaches it to the
        // message row.
        View locationView = LayoutInflater.from(ContextUtil.getApplicationContext()).inflate(R.layout.item_location_message, null, false);
        viewgroup.addMessageContentView(locationView,false);

        ImageView locationImage = locationView.findViewById(R.id.iv_location_message);
        locationView.setClickable(true);
        locationView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

    }

}
