// Stand-in for TUIKit (not served): the input bar's "more" panel; it also receives the results of the pickers started from it.
package com.tencent.qcloud.tim.uikit.modules.chat.layout.inputmore;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;

import java.util.ArrayList;
import java.util.List;

public class InputMoreFragment extends Fragment {
    /** A file picked with ACTION_GET_CONTENT. */
    public static final int REQUEST_CODE_FILE = 1011;
    /** Pictures or videos picked with PictureSelector. */
    public static final int REQUEST_CODE_PHOTO = 10023;

    private final List<InputMoreActionUnit> actions = new ArrayList<>();
    private IUIKitCallBack callback;
    private IUIKitCallBack videoCallback;

    public void setActions(List<InputMoreActionUnit> list) {
        actions.clear();
        if (list != null) actions.addAll(list);
    }

    /** Told of a picked image (its path) or file (its Uri). */
    public void setCallback(IUIKitCallBack callback) {
        this.callback = callback;
    }

    /** Told of picked videos (the LocalMedia list). */
    public void setVideoCallback(IUIKitCallBack callback) {
        this.videoCallback = callback;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        GridLayout grid = new GridLayout(inflater.getContext());
        grid.setColumnCount(4);
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        grid.setPadding(pad, pad, pad, pad);
        for (InputMoreActionUnit unit : actions) {
            TextView v = new TextView(inflater.getContext());
            v.setText(unit.getTitle());
            v.setGravity(Gravity.CENTER);
            v.setTextColor(Color.parseColor("#333333"));
            v.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            v.setPadding(pad, pad, pad, pad);
            v.setOnClickListener(unit.getOnClickListener());
            grid.addView(v);
        }
        return grid;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != Activity.RESULT_OK || data == null) return;
        if (requestCode == REQUEST_CODE_FILE) {
            if (callback != null) callback.onSuccess(data.getData());
        } else if (requestCode == REQUEST_CODE_PHOTO) {
            List<LocalMedia> media = PictureSelector.obtainMultipleResult(data);
            if (media == null || media.isEmpty()) return;
            LocalMedia first = media.get(0);
            String mime = first.getMimeType() == null ? "" : first.getMimeType();
            if (mime.contains("video")) {
                if (videoCallback != null) videoCallback.onSuccess(media);
            } else if (callback != null) {
                String path = !TextUtils.isEmpty(first.getCompressPath()) ? first.getCompressPath() : first.getPath();
                callback.onSuccess(path);
            }
        }
    }
}
