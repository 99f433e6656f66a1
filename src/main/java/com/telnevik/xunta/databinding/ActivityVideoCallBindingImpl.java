/*
 * Implements the video call binding by finding its views once and then keeping only a
 * pending-rebind flag. The public constructor has mapBindings collect views into a 15-slot array
 * keyed through sViewsWithIds. The private constructor casts the slots into the parent's fields,
 * tags the root, and schedules a rebind. executeBindings only resets mDirtyFlags, so after the
 * first frame hasPendingBindings is false until invalidateAll runs again.
 */
package com.telnevik.xunta.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.telnevik.xunta.R;
import com.zentevel.utillibrary.weight.image.CircleImageView;
import com.zentevel.utillibrary.weight.timer.ChronometerText;

import org.sufficientlysecure.htmltextview.HtmlTextView;

public class ActivityVideoCallBindingImpl extends ActivityVideoCallBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    /**
     * Every bit is set at first, so the binding counts as pending until executeBindings clears it.
     */
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.fl_video_exhibit, 1);
        sViewsWithIds.put(R.id.fl_screen_container, 2);
        sViewsWithIds.put(R.id.fl_local_video_exhibit, 3);
        sViewsWithIds.put(R.id.iv_show_flow_call, 4);
        sViewsWithIds.put(R.id.iv_invited_avatar, 5);
        sViewsWithIds.put(R.id.tv_user_name, 6);
        sViewsWithIds.put(R.id.tv_calling_state, 7);
        sViewsWithIds.put(R.id.ll_audio_call_control_container, 8);
        sViewsWithIds.put(R.id.ll_video_call_accept_container, 9);
        sViewsWithIds.put(R.id.ll_video_call_accept, 10);
        sViewsWithIds.put(R.id.tv_audio_call_accept, 11);
        sViewsWithIds.put(R.id.ll_video_call_hangup_container, 12);
        sViewsWithIds.put(R.id.ll_audio_call_hangup, 13);
        sViewsWithIds.put(R.id.tv_audio_call_state, 14);
    }

    public ActivityVideoCallBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 slots are the root plus the 14 ids above. Any id not found in the tree leaves a null
        // slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }

    private ActivityVideoCallBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Example: ll_audio_call_hangup was put at 13, so bindings[13] becomes llAudioCallHangup,
        // and the root in bindings[0] becomes windowContainer.
        super(bindingComponent, root, 0
                , (FrameLayout) bindings[3]
                , (FrameLayout) bindings[2]
                , (FrameLayout) bindings[1]
                , (CircleImageView) bindings[5]
                , (ImageView) bindings[4]
                , (LinearLayout) bindings[8]
                , (LinearLayout) bindings[13]
                , (LinearLayout) bindings[10]
                , (LinearLayout) bindings[9]
                , (LinearLayout) bindings[12]
                , (HtmlTextView) bindings[11]
                , (ChronometerText) bindings[14]
                , (HtmlTextView) bindings[7]
                , (HtmlTextView) bindings[6]
                , (ConstraintLayout) bindings[0]
        );
        // Clears the tag mapBindings read from the root, freeing it for setRootTag to store this
        // binding.
        this.windowContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only bit 0x1 is set. requestRebind defers executeBindings to a later frame.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Reports success for any id, although no variable is stored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so field changes never request a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Resetting the flag is all the rebind does. No view changes here.
            mDirtyFlags = 0;
        }
    }

}
