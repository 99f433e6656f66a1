/*
 * Implements the aideo call binding by locating the layout's views once and then tracking only a
 * dirty flag. The public constructor has mapBindings walk the view tree into a 14-slot array using
 * sViewsWithIds. The private constructor casts each slot into the matching field, then calls
 * invalidateAll to schedule a rebind. executeBindings writes nothing to the views and only clears
 * mDirtyFlags, so hasPendingBindings becomes false after the first pass and stays false until
 * invalidateAll runs again.
 */
package com.telnevik.xunta.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.telnevik.xunta.R;
import com.zentevel.utillibrary.weight.image.CircleImageView;
import com.zentevel.utillibrary.weight.timer.ChronometerText;
import com.zentevel.utillibrary.weight.wave.WaveView;

import org.sufficientlysecure.htmltextview.HtmlTextView;

public class ActivityAideoCallBindingImpl extends ActivityAideoCallBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    /**
     * Starts with every bit set, so the binding reads as pending even before the constructor's
     * invalidateAll narrows the flag to 0x1.
     */
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.iv_show_flow_call, 1);
        sViewsWithIds.put(R.id.wv_view, 2);
        // This id comes from com.garrerex.window.R, not the app's own R class.
        sViewsWithIds.put(com.garrerex.window.R.id.iv_avatar, 3);
        sViewsWithIds.put(R.id.tv_user_name, 4);
        sViewsWithIds.put(R.id.tv_calling_coins, 5);
        sViewsWithIds.put(R.id.tv_calling_state, 6);
        sViewsWithIds.put(R.id.ll_audio_call_control_container, 7);
        sViewsWithIds.put(R.id.ll_audio_call_accept_container, 8);
        sViewsWithIds.put(R.id.ll_audio_call_accept, 9);
        sViewsWithIds.put(R.id.tv_audio_call_accept, 10);
        sViewsWithIds.put(R.id.ll_audio_call_hangup_container, 11);
        sViewsWithIds.put(R.id.ll_audio_call_hangup, 12);
        sViewsWithIds.put(R.id.tv_audio_call_hangup, 13);
    }

    public ActivityAideoCallBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 is the slot count: the root at index 0 plus the 13 ids registered above. An id absent
        // from the inflated tree leaves its slot null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    private ActivityAideoCallBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Example: iv_avatar was put at 3, so bindings[3] becomes ivAvatar, and bindings[0], the
        // root, becomes callContainer. Changing the static map without changing these casts gives
        // a field the wrong view or fails the cast.
        super(bindingComponent, root, 0
                , (ConstraintLayout) bindings[0]
                , (CircleImageView) bindings[3]
                , (ImageView) bindings[1]
                , (LinearLayout) bindings[9]
                , (LinearLayout) bindings[8]
                , (LinearLayout) bindings[7]
                , (LinearLayout) bindings[12]
                , (LinearLayout) bindings[11]
                , (HtmlTextView) bindings[10]
                , (HtmlTextView) bindings[13]
                , (HtmlTextView) bindings[5]
                , (ChronometerText) bindings[6]
                , (HtmlTextView) bindings[4]
                , (WaveView) bindings[2]
        );
        // Clears the tag that mapBindings read from the root before setRootTag stores this binding
        // there.
        this.callContainer.setTag(null);
        // Lets DataBindingUtil.getBinding find this binding from the root view later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets only bit 0x1. requestRebind then schedules executeBindings for a later frame
            // instead of running it now.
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
        // Every variable id is reported as set, and nothing is stored, because this class has no
        // variable fields.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a local field count of 0 no fields are observed, so no field change marks this
        // binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clearing the flag is the entire rebind. No view is written, and hasPendingBindings
            // returns false afterwards.
            mDirtyFlags = 0;
        }
    }

}
