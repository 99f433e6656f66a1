/*
 * Gives typed access to the seven views of one label section: an input field, two LinearLayouts, a
 * RecyclerView for the label list and three text views. The pop-up window binding gets three
 * instances of this class by binding each included section root, and code that fills a section
 * works through these fields. The inflate overloads create a standalone section through
 * inflateInternal, while bind wraps a tree that already exists. The overloads without a component
 * pass DataBindingUtil's default one.
 */
package com.telnevik.xunta.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.telnevik.xunta.R;

/**
 * Typed handles to one label section of the personal label window. The layout is included three
 * times by pop_personal_label_select_window.
 */
public abstract class ViewPersonalLabelItemBinding extends ViewDataBinding {
  /**
   * The only editable view of the section; this class attaches no listener, so any text watching
   * is left to callers.
   */
  @NonNull
  public final EditText edtLabelInput;

  @NonNull
  public final LinearLayout llOtherLabelInputContainer;

  @NonNull
  public final RecyclerView rvItemPersonalLabelList;

  @NonNull
  public final TextView tvCustomCaption;

  @NonNull
  public final TextView tvItemTag;

  @NonNull
  public final TextView tvItemTagTip;

  @NonNull
  public final LinearLayout viewContainer;

  /**
   * Each argument is stored once. A caller passing these in the wrong order still compiles when
   * the swapped views share a type, such as the three TextViews or the two LinearLayouts.
   */
  protected ViewPersonalLabelItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText edtLabelInput, LinearLayout llOtherLabelInputContainer,
      RecyclerView rvItemPersonalLabelList, TextView tvCustomCaption, TextView tvItemTag,
      TextView tvItemTagTip, LinearLayout viewContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.edtLabelInput = edtLabelInput;
    this.llOtherLabelInputContainer = llOtherLabelInputContainer;
    this.rvItemPersonalLabelList = rvItemPersonalLabelList;
    this.tvCustomCaption = tvCustomCaption;
    this.tvItemTag = tvItemTag;
    this.tvItemTagTip = tvItemTagTip;
    this.viewContainer = viewContainer;
  }

  /**
   * Uses the default binding component. attachToRoot decides whether the inflated root is added to
   * root or root only supplies layout parameters.
   */
  @NonNull
  public static ViewPersonalLabelItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewPersonalLabelItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewPersonalLabelItemBinding>inflateInternal(inflater, R.layout.view_personal_label_item, root, attachToRoot, component);
  }

  @NonNull
  public static ViewPersonalLabelItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewPersonalLabelItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and false, so the section root is neither attached nor sized by a parent's
    // layout parameters.
    return ViewDataBinding.<ViewPersonalLabelItemBinding>inflateInternal(inflater, R.layout.view_personal_label_item, null, false, component);
  }

  /**
   * The view must be the root of an inflated view_personal_label_item layout.
   */
  public static ViewPersonalLabelItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewPersonalLabelItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the library binding this view as R.layout.view_personal_label_item.
    return (ViewPersonalLabelItemBinding)bind(component, view, R.layout.view_personal_label_item);
  }
}
