/*
 * Builds the personal label pop-up binding in two passes. First, mapBindings fills a nine-slot
 * array with the root and the views listed by id. Then bindNestedIncludes fills any of the three
 * include slots still left empty. The private constructor hands the slots to the parent as typed
 * fields, registers the included bindings as contained, and marks this binding dirty.
 * invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings each forward to the
 * includes, skipping any that is null. The window binds no data itself; its dirty flag only gates
 * the pass that runs the includes.
 */
package com.telnevik.xunta.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.telnevik.xunta.R;

/**
 * Looks up the pop_personal_label_select_window views. Slots 2, 4 and 6 hold the bindings of
 * the three included view_personal_label_item sections. It has no variables and binds no data.
 */
public class PopPersonalLabelSelectWindowBindingImpl extends PopPersonalLabelSelectWindowBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    // Ids of the three includes, in the order of their slots (one, two, three).
    private static final int[] sNestedIncludeIds;
    private static final int[] sNestedIncludeSlots;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_bar, 1);
        sViewsWithIds.put(R.id.spilt_line_one, 3);
        sViewsWithIds.put(R.id.spilt_line_two, 5);
        sViewsWithIds.put(R.id.split_line_three, 7);
        sViewsWithIds.put(R.id.tv_confirm, 8);
        // Both arrays are read together by index, so they must keep the same length and order:
        // entry i of the ids goes into slot sNestedIncludeSlots[i].
        sNestedIncludeIds = new int[] {R.id.cl_label_caption_one, R.id.cl_label_caption_two, R.id.cl_label_caption_three};
        sNestedIncludeSlots = new int[] {2, 4, 6};
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * Runs bindNestedIncludes on the mapped array before delegating, because the private
     * constructor casts slots 2, 4 and 6 straight into the parent's fields.
     */
    public PopPersonalLabelSelectWindowBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 is the root plus 8 mapped slots.
        this(bindingComponent, root, bindNestedIncludes(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds)));
    }
    private PopPersonalLabelSelectWindowBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Order of the committed parent constructor: captions one, three, two.
        super(bindingComponent, root, 0
            , (com.telnevik.xunta.databinding.ViewPersonalLabelItemBinding) bindings[2]
            , (com.telnevik.xunta.databinding.ViewPersonalLabelItemBinding) bindings[6]
            , (com.telnevik.xunta.databinding.ViewPersonalLabelItemBinding) bindings[4]
            , (android.view.View) bindings[3]
            , (android.view.View) bindings[5]
            , (android.view.View) bindings[7]
            , (com.zentevel.utillibrary.weight.titlebar.TitleBar) bindings[1]
            , (android.widget.TextView) bindings[8]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Marks each include as contained in this binding, so its rebind requests are handled by
        // this binding's pass.
        setContainedBinding(this.clLabelCaptionOne);
        setContainedBinding(this.clLabelCaptionTwo);
        setContainedBinding(this.clLabelCaptionThree);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * The includes sit in a LinearLayout that carries no binding_N tag, so mapBindings cannot reach
     * them through sIncludes. Each included root keeps its "layout/view_personal_label_item_0"
     * tag and takes the include's id, so it is found by that id and bound through the mapper here.
     */
    private static Object[] bindNestedIncludes(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Example: for i = 1, the id is cl_label_caption_two and the slot is 4. If slot 4 is still
        // null, the view with that id is looked up and bound as view_personal_label_item.
        for (int i = 0; i < sNestedIncludeIds.length; i++) {
            int slot = sNestedIncludeSlots[i];
            // A slot that mapBindings already filled is kept, so an include is not bound twice.
            if (bindings[slot] != null) {
                continue;
            }
            View included = root.findViewById(sNestedIncludeIds[i]);
            // If the id is absent, the slot stays null, which is why every later use of a caption
            // checks for null.
            if (included != null) {
                // Binds through the library with R.layout.view_personal_label_item, so the found
                // view must be the root of that layout.
                bindings[slot] = bind(bindingComponent, included, R.layout.view_personal_label_item);
            }
        }
        return bindings;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Invalidating the includes too makes the next pass redo their bindings as well as this
        // one's.
        if (clLabelCaptionOne != null) {
            clLabelCaptionOne.invalidateAll();
        }
        if (clLabelCaptionTwo != null) {
            clLabelCaptionTwo.invalidateAll();
        }
        if (clLabelCaptionThree != null) {
            clLabelCaptionThree.invalidateAll();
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
        // Pending work in any include counts as pending for the window, because this binding's
        // pass is what runs it.
        if (clLabelCaptionOne != null && clLabelCaptionOne.hasPendingBindings()) {
            return true;
        }
        if (clLabelCaptionTwo != null && clLabelCaptionTwo.hasPendingBindings()) {
            return true;
        }
        if (clLabelCaptionThree != null && clLabelCaptionThree.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Each include gets the same owner, so lifecycle-aware updates in the sections follow the
        // window's lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        if (clLabelCaptionOne != null) {
            clLabelCaptionOne.setLifecycleOwner(lifecycleOwner);
        }
        if (clLabelCaptionTwo != null) {
            clLabelCaptionTwo.setLifecycleOwner(lifecycleOwner);
        }
        if (clLabelCaptionThree != null) {
            clLabelCaptionThree.setLifecycleOwner(lifecycleOwner);
        }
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
        // Included bindings run their own pending work as part of this pass.
        if (clLabelCaptionOne != null) {
            executeBindingsOn(clLabelCaptionOne);
        }
        if (clLabelCaptionTwo != null) {
            executeBindingsOn(clLabelCaptionTwo);
        }
        if (clLabelCaptionThree != null) {
            executeBindingsOn(clLabelCaptionThree);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
