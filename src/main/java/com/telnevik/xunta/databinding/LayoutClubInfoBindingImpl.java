/*
 * Builds the binding for layout_club_info when the library asks for one. mapBindings walks the
 * tree once and fills a fifteen-slot array: slot 0 holds the root and slots 1 to 14 hold the views
 * whose ids sViewsWithIds lists. The private constructor then casts each slot into the matching
 * parent field. No data is bound, so the dirty flag is the only state: invalidateAll sets it and
 * requests a rebind, hasPendingBindings reports it, and executeBindings just clears it. The
 * item_home_club binding reaches these methods through its include field.
 */
package com.telnevik.xunta.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.telnevik.xunta.R;

/**
 * Looks up the layout_club_info views by id. It has no variables and binds no data.
 */
public class LayoutClubInfoBindingImpl extends LayoutClubInfoBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot numbers must be unique and below the array size of 15. Changing one here needs the
        // same change to the index the constructor casts.
        sViewsWithIds.put(R.id.tvClubName, 1);
        sViewsWithIds.put(R.id.blurClubName, 2);
        sViewsWithIds.put(R.id.simpleRatingBar, 3);
        sViewsWithIds.put(R.id.tvClubGrade, 4);
        sViewsWithIds.put(R.id.tvClubLook, 5);
        sViewsWithIds.put(R.id.tvClubTime, 6);
        sViewsWithIds.put(R.id.tvClubLocation, 7);
        sViewsWithIds.put(R.id.tvCloubNumber, 8);
        sViewsWithIds.put(R.id.tvCloubTypeTitle, 9);
        sViewsWithIds.put(R.id.tvStatusTitle, 10);
        sViewsWithIds.put(R.id.blurClubStatus, 11);
        sViewsWithIds.put(R.id.tvClickUnLock, 12);
        sViewsWithIds.put(R.id.flexboxLayout, 13);
        sViewsWithIds.put(R.id.recyclerViewImage, 14);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public LayoutClubInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 is the root plus 14 mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    /**
     * Each cast must match the view class used in the layout; a mismatch throws ClassCastException
     * when the binding is created.
     */
    private LayoutClubInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.view.View) bindings[2]
            , (android.view.View) bindings[11]
            , (com.google.android.flexbox.FlexboxLayout) bindings[13]
            , (androidx.recyclerview.widget.RecyclerView) bindings[14]
            , (per.wsj.library.AndRatingBar) bindings[3]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[10]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Removes the root's marker tag left for mapBindings before setRootTag stores this binding
        // on the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit suffices because there are no variables to track separately; any nonzero
                // value means a pass is due.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
