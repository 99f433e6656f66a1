/*
 * Draws an image message that may need payment before it can be viewed, choosing the sender or
 * receiver layout by who sent it. The JSON payload is decoded into a bean. Its business status,
 * together with the saved gender of the local user and the sender side, decides three things. It
 * decides whether a tap asks the click listener to start a payment or opens the full image viewer,
 * and whether the thumbnail is shown locked at a square size or at its real aspect ratio. It also
 * decides whether an expiry mark with a localized note is shown. getImageParams turns an image's
 * width and height into view dimensions capped at DEFAULT_MAX_SIZE.
 */
package com.tencent.qcloud.tim.demo.helper.custom;

import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.telnevik.language.LanguageUtil;
import com.zentevel.utillibrary.utils.blankj.ContextUtil;
import com.zentevel.utillibrary.utils.save.UserDataSaveUtil;
import com.zentevel.utillibrary.weight.image.RoundImageView;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.qcloud.tim.demo.IMApplication;
import com.tencent.qcloud.tim.demo.R;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.component.photoview.PhotoViewActivity;
import com.tencent.qcloud.tim.uikit.component.picture.imageEngine.impl.GlideEngine;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.ICustomMessageViewGroup;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationManagerKit;
import com.tencent.qcloud.tim.uikit.modules.conversation.interfaces.OnMessageClickListener;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.modules.message.custombean.CustomImageBean;
import com.tencent.qcloud.tim.uikit.modules.message.custombean.inner.CustomContentBean;
import com.tencent.qcloud.tim.uikit.modules.message.custombean.inner.ImageResourceBean;

import org.json.JSONException;
import org.json.JSONObject;

public class CustomMessageImageController {
    /**
     * Length in pixels of the longer side of a sized thumbnail; see getImageParams.
     */
    private static final int DEFAULT_MAX_SIZE = 540;
    /**
     * Corner radius passed to GlideEngine for both thumbnail loads.
     */
    private static final int DEFAULT_RADIUS = 10;

    public static void onDraw(MessageLayout viewGroup, ICustomMessageViewGroup parent, MessageInfo data) {
        View view;
        if (data.isSelf()) {
            view = LayoutInflater.from(ContextUtil.getApplicationContext()).inflate(R.layout.item_image_message_sender, null, false);
        } else {
            view = LayoutInflater.from(ContextUtil.getApplicationContext()).inflate(R.layout.item_image_message_receiver, null, false);
        }
        // Both layouts must provide the same view ids, since the lookups below do not depend on
        // the side.
        parent.addMessageContentView(view, false);

        RelativeLayout rlImageArea = view.findViewById(R.id.rl_image_area);
        LinearLayout llPayTip = view.findViewById(R.id.ll_pay_tip);
        ImageView ivImageLocked = view.findViewById(R.id.iv_image_locked);
        TextView tvImagePayTips = view.findViewById(R.id.tv_image_pay_tips);
        RoundImageView ivItemAlbum = view.findViewById(R.id.iv_item_album);
        TextView tvZBeanTips = view.findViewById(R.id.tv_z_bean_tips);
        ImageView iv_time_out = view.findViewById(R.id.iv_time_out);


        TIMCustomElem elem = (TIMCustomElem) data.getElement();

        Gson gson = new Gson();
        CustomImageBean customImageBean = gson.fromJson(new String(elem.getData()), CustomImageBean.class);
        Log.e("Header-CustomImageBean", "onDraw: " + customImageBean);


        // Without a resource the area gets no click handling, and neither thumbnail branch below
        // runs.
        if (customImageBean.getResource() != null) {

            ImageResourceBean imageResourceBean = customImageBean.getResource();
            rlImageArea.setClickable(true);
            rlImageArea.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Reads the bean at tap time. The locked case needs all three conditions:
                    // status unreceived, gender 1 and a received message. Any other combination,
                    // including the sender's own image, opens the viewer.
                    if (customImageBean.getBusinessStatus().equals("unreceived") && UserDataSaveUtil.INSTANCE.getGender() == 1 && !data.isSelf()) {

                        // 未付费的图片：交给消息点击监听处理付费请求
                        OnMessageClickListener listent = ConversationManagerKit.getInstance().getOnMessageClickListener();
                        // With no listener registered, a tap on a locked image does nothing.
                        if (listent != null) {
                            JSONObject jsonObject = new JSONObject();
                            try {
                                jsonObject.put("BusinessNo", customImageBean.getBusinessNo());
                                jsonObject.put("CostCoin", customImageBean.getCostCoin());
                                // The listener gets the type "image", the sender id and a JSON
                                // object carrying BusinessNo and CostCoin.
                                listent.onMessageClick("image", data.getFromUser(), jsonObject);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                    } else {
                        Intent intent = new Intent(TUIKit.getAppContext(), PhotoViewActivity.class);
                        // NEW_TASK is needed because the viewer is started from the application
                        // context rather than from an activity.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.putExtra("image_uri_path", imageResourceBean.getImagePath());
                        intent.putExtra("self_message", data.isSelf());
                        TUIKit.getAppContext().startActivity(intent);
                    }
                }
            });
        }


        ImageResourceBean imageResourceBean = customImageBean.getResource();
        // The two branches do not cover every case. For example, gender 1 viewing someone else's
        // image with status expired matches neither, so the view keeps its layout size, gets no
        // image, and the pay tip keeps its layout visibility.
        if (imageResourceBean != null && !data.isSelf()
                && UserDataSaveUtil.INSTANCE.getGender() == 1
                && customImageBean.getBusinessStatus().equals("unreceived")
        ) {
            // 接收方性别为1  并且  图片的消息状态为unreceived  需要付费的
            llPayTip.setVisibility(View.VISIBLE);

            //显示 点击花费后查看图片
            tvImagePayTips.setText(IMApplication.instance().getLanguage().getUniversal().getPayToViewPicture());

            /**
             * 默认  5，5 的图片比例  模糊显示
             */
            ViewGroup.LayoutParams layouBarParams = ivItemAlbum.getLayoutParams();
            // 5 by 5 is treated as a square, so the locked thumbnail is always 540 by 540.
            layouBarParams = getImageParams(layouBarParams, 5, 5);
            ivItemAlbum.setLayoutParams(layouBarParams);
            GlideEngine.loadCornerImage(ivItemAlbum, imageResourceBean.getThumbPath(), null, DEFAULT_RADIUS, 25);
        } else if (imageResourceBean != null
                &&
                (data.isSelf() || UserDataSaveUtil.INSTANCE.getGender() == 2
                        || customImageBean.getBusinessStatus().equals("received")
                )) {
            // 自己发出的图片、性别为2  或  图片的消息状态为received  已经付过费
            llPayTip.setVisibility(View.GONE);
            /**
             * 按图片实际宽高比例显示
             */
            ViewGroup.LayoutParams layouBarParams = ivItemAlbum.getLayoutParams();
            // Example: 1080 by 720 gives width 540 and height 540 * 720 / 1080 = 360.
            layouBarParams = getImageParams(layouBarParams, imageResourceBean.getWidth(), imageResourceBean.getHeight());
            ivItemAlbum.setLayoutParams(layouBarParams);
            GlideEngine.loadCornerImage(ivItemAlbum, imageResourceBean.getThumbPath(), null, DEFAULT_RADIUS);
        }


        // This check does not depend on the branches above; the expiry mark needs an acknowledged
        // message, gender 1 and status expired.
        if (customImageBean.isAck() && UserDataSaveUtil.INSTANCE.getGender() == 1 && customImageBean.getBusinessStatus().equals("expired")) {
            //显示 Z币退还的标签
            iv_time_out.setVisibility(View.VISIBLE);
            tvZBeanTips.setVisibility(View.VISIBLE);
            String lang = LanguageUtil.getLanguageType();
            // Each entry is matched in this order: the exact code, then any of zh-TW, zh-MO or
            // zh-HK for a locale in that group, then an entry containing en when the locale
            // contains en or US. The first hit sets the text and ends onDraw; with no hit, the
            // layout text stays.
            for (CustomContentBean contentBean : customImageBean.getContent()) {
                Log.e("Header-tvZBeanTips", "onDraw: " + contentBean.getLanguage() + " default language: " + lang);
                if (contentBean.getLanguage().equals(lang)) {
                    tvZBeanTips.setText(contentBean.getContent());
                    //end,find
                    return;
                }
                //有些语言同用
                else if (lang.equals("zh-TW") || lang.equals("zh-MO") || lang.equals("zh-HK")) {
                    if (contentBean.getLanguage().equals("zh-TW") || contentBean.getLanguage().equals("zh-MO") || contentBean.getLanguage().equals("zh-HK")) {
                        tvZBeanTips.setText(contentBean.getContent());
                        return;
                    }
                } else {
                    // Example: with locale en-GB and entries fr then en, the fr entry fails every
                    // check and the en entry is used.
                    if (contentBean.getLanguage().contains("en") && lang.contains("en")) {
                        tvZBeanTips.setText(contentBean.getContent());
                        return;
                    }

                    if (contentBean.getLanguage().contains("en") && lang.contains("US")) {
                        tvZBeanTips.setText(contentBean.getContent());
                        return;
                    }

                }
            }

        } else {
            iv_time_out.setVisibility(View.GONE);
            tvZBeanTips.setVisibility(View.GONE);
        }


    }

    private static ViewGroup.LayoutParams getImageParams(ViewGroup.LayoutParams params, int imageViewWidth, int imageViewHeight) {
        int realImageWidth; // 实际图片的宽比例
        int realImageHeight; // 实际图片的高比例
        int defaultHeight;    //默认最大高比例
        int defaultWidth;   //默认最大宽比例
        // 实际宽高比例
        if ((0 == imageViewWidth || 0 == imageViewHeight)) {
            realImageWidth = 100;
            realImageHeight = 100;
        } else {
            realImageWidth = imageViewWidth;
            realImageHeight = imageViewHeight;
        }
        // 默认尺寸
        defaultHeight = DEFAULT_MAX_SIZE;
        defaultWidth = DEFAULT_MAX_SIZE;
        // 更新比例
        if (realImageWidth > realImageHeight) {
            params.width = defaultWidth;
            params.height = defaultWidth * realImageHeight / realImageWidth;
        } else {
            params.height = defaultHeight;
            params.width = defaultHeight * realImageWidth / realImageHeight;
        }
        // The same params object that was passed in is changed and returned.
        return params;
    }


}
