/*
 * Wires the club list item layout's views to fixed slots and keeps a bind cycle that has no data
 * to apply, as no variables or expressions are bound. The public constructor has mapBindings walk
 * the inflated tree into an 18-slot array. The private constructor passes slots 1 to 17 to the
 * base class as typed views and keeps slot 0 as the root, and invalidateAll then marks a rebind.
 * executeBindings only clears that mark, which is the single state hasPendingBindings reads.
 */
package com.telnevik.xunta.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.telnevik.xunta.R;

public class LayoutClubItemBindingImpl extends LayoutClubItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;

        // Maps each view id to its slot in the bindings array; slot 0 is reserved for the root, so
        // ids start at 1, and changing a number changes which view a cast below receives.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layoutClubName, 1);
        sViewsWithIds.put(R.id.imgMap, 2);
        sViewsWithIds.put(R.id.imgClose, 3);
        sViewsWithIds.put(R.id.rbClubRaking, 4);
        sViewsWithIds.put(R.id.tvBusinessHours, 5);
        sViewsWithIds.put(R.id.tvAddress, 6);
        sViewsWithIds.put(R.id.tvClubContact, 7);
        sViewsWithIds.put(R.id.tvClubName, 8);
        sViewsWithIds.put(R.id.tvRegion, 9);
        sViewsWithIds.put(R.id.tvDistance, 10);
        sViewsWithIds.put(R.id.tvServiceOption, 11);
        sViewsWithIds.put(R.id.tvPrice, 12);
        sViewsWithIds.put(R.id.layoutCloubType, 13);
        sViewsWithIds.put(R.id.imgClubType, 14);
        sViewsWithIds.put(R.id.imgMatch, 15);
        sViewsWithIds.put(R.id.labels, 16);
        sViewsWithIds.put(R.id.recycler_labelClub, 17);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public LayoutClubItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 18 is the root slot plus the 17 ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private LayoutClubItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's parameter order, not slot order, so slot 3
        // (imgClose) goes first; 0 means no observed fields, and a view whose class differs from
        // its cast throws ClassCastException here.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[15]
            , (com.google.android.flexbox.FlexboxLayout) bindings[16]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[17]
            , (per.wsj.library.AndRatingBar) bindings[4]
            , (org.sufficientlysecure.htmltextview.HtmlTextView) bindings[7]
            , (org.sufficientlysecure.htmltextview.HtmlTextView) bindings[10]
            , (org.sufficientlysecure.htmltextview.HtmlTextView) bindings[11]
            , (org.sufficientlysecure.htmltextview.HtmlTextView) bindings[12]
            , (org.sufficientlysecure.htmltextview.HtmlTextView) bindings[5]
            , (org.sufficientlysecure.htmltextview.HtmlTextView) bindings[9]
            , (org.sufficientlysecure.htmltextview.HtmlTextView) bindings[6]
            , (org.sufficientlysecure.htmltextview.HtmlTextView) bindings[2]
            , (org.sufficientlysecure.htmltextview.HtmlTextView) bindings[8]
            , (org.sufficientlysecure.htmltextview.HtmlTextView) bindings[14]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Drops the root's layout tag before setRootTag stores this binding on it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag used; the field starts as all ones, so work already
                // counts as pending before this runs.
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
