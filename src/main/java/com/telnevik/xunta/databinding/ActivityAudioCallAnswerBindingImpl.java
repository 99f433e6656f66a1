/*
 * Implements the audio call answer binding by resolving its views once and then tracking only a
 * pending-rebind flag. The views are mapped from ids to array slots with sViewsWithIds, passed to
 * the parent constructor, and the binding then schedules a rebind. Because executeBindings only
 * resets mDirtyFlags, the rebind changes no view, and hasPendingBindings reports false from then
 * on until invalidateAll is called again.
 */
package com.telnevik.xunta.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.telnevik.xunta.R;
import com.zentevel.utillibrary.weight.image.CircleImageView;
import com.zentevel.utillibrary.weight.wave.WaveView;

import org.sufficientlysecure.htmltextview.HtmlTextView;

public class ActivityAudioCallAnswerBindingImpl extends ActivityAudioCallAnswerBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    /**
     * All bits set at construction, so hasPendingBindings is true until the first executeBindings.
     */
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.invite_flow_bg_container, 1);
        sViewsWithIds.put(R.id.wv_view, 2);
        sViewsWithIds.put(R.id.iv_user_avatar, 3);
        sViewsWithIds.put(R.id.ll_calling_nick, 4);
        sViewsWithIds.put(R.id.tv_calling_nick, 5);
        sViewsWithIds.put(R.id.tv_calling_tip, 6);
        sViewsWithIds.put(R.id.tv_calling_coins, 7);
        sViewsWithIds.put(R.id.ll_calling_accept, 8);
        sViewsWithIds.put(R.id.tv_calling_accept, 9);
        sViewsWithIds.put(R.id.ll_calling_reject, 10);
        sViewsWithIds.put(R.id.tv_calling_reject, 11);
    }

    public ActivityAudioCallAnswerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 slots hold the root plus the 11 ids registered in the static block. A view id missing
        // from the tree leaves its slot null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private ActivityAudioCallAnswerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Example: ll_calling_accept sits at 8, so bindings[8] becomes llCallingAccept, and the
        // root in bindings[0] becomes inviteFlowContainer.
        super(bindingComponent, root, 0
                , (ConstraintLayout) bindings[1]
                , (ConstraintLayout) bindings[0]
                , (CircleImageView) bindings[3]
                , (LinearLayout) bindings[8]
                , (LinearLayout) bindings[4]
                , (LinearLayout) bindings[10]
                , (HtmlTextView) bindings[9]
                , (HtmlTextView) bindings[7]
                , (HtmlTextView) bindings[5]
                , (HtmlTextView) bindings[11]
                , (HtmlTextView) bindings[6]
                , (WaveView) bindings[2]
        );
        // Removes the layout tag from the root so that setRootTag can store this binding on it
        // instead.
        this.inviteFlowContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Marks bit 0x1 as dirty before requestRebind schedules executeBindings.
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
        // Returns true for any id without storing anything, because this binding has no variable
        // fields.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed with a local field count of 0, so no change can trigger a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // The whole rebind is clearing the flag. No view is updated.
            mDirtyFlags = 0;
        }
    }

}
