// Stand-in for TUIKit (not served): the emoji panel of the chat's input bar.
package com.tencent.qcloud.tim.uikit.component.face;

import android.os.Bundle;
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

public class FaceFragment extends Fragment {
    public static final int COLUMNS = 7;

    public interface OnEmojiClickListener {
        void onEmojiDelete();

        void onEmojiClick(Emoji emoji);

        void onCustomFaceClick(int groupIndex, Emoji emoji);
    }

    private OnEmojiClickListener listener;

    public void setListener(OnEmojiClickListener listener) {
        this.listener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        GridLayout grid = new GridLayout(inflater.getContext());
        grid.setColumnCount(COLUMNS);
        int cell = (int) (44 * getResources().getDisplayMetrics().density);
        // This stub shows only the built-in emoji and a delete cell, so onCustomFaceClick is never
        // called, unlike TUIKit, whose panel also offers custom face groups.
        for (Emoji emoji : FaceManager.getEmojiList()) {
            TextView v = cellView(emoji.getUnicode(), cell);
            v.setContentDescription(emoji.getFilter());
            v.setOnClickListener(x -> {
                if (listener != null) listener.onEmojiClick(emoji);
            });
            grid.addView(v);
        }
        TextView delete = cellView("\u232B", cell);
        delete.setContentDescription("delete");
        delete.setOnClickListener(x -> {
            if (listener != null) listener.onEmojiDelete();
        });
        grid.addView(delete);
        return grid;
    }

    private TextView cellView(String text, int size) {
        TextView v = new TextView(requireContext());
        v.setText(text);
        v.setGravity(Gravity.CENTER);
        v.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
        v.setLayoutParams(new ViewGroup.LayoutParams(size, size));
        return v;
    }
}
