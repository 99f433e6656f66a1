/*
 * Gives typed access to the personal label selection popup: a title bar, a confirm text view,
 * divider views and three label rows. Each row is held as its own ViewPersonalLabelItemBinding
 * rather than as a plain view. Static inflate and bind methods tie these fields to
 * R.layout.pop_personal_label_select_window, passing DataBindingUtil's default component unless
 * the caller gives one. The constructor sets every field once, and all of them are final.
 */
package com.telnevik.xunta.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telnevik.xunta.R;
import com.zentevel.utillibrary.weight.titlebar.TitleBar;

public abstract class PopPersonalLabelSelectWindowBinding extends ViewDataBinding {
  /**
   * Nullable, like the other two label rows and splitLineThree, so callers must check for null
   * before using it.
   */
  @Nullable
  public final ViewPersonalLabelItemBinding clLabelCaptionOne;

  @Nullable
  public final ViewPersonalLabelItemBinding clLabelCaptionThree;

  @Nullable
  public final ViewPersonalLabelItemBinding clLabelCaptionTwo;

  /**
   * spiltLineOne and spiltLineTwo are non-null, unlike splitLineThree.
   */
  @NonNull
  public final View spiltLineOne;

  @NonNull
  public final View spiltLineTwo;

  @Nullable
  public final View splitLineThree;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvConfirm;

  /**
   * Nested row bindings come before plain views here; a subclass must follow this parameter order.
   */
  protected PopPersonalLabelSelectWindowBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ViewPersonalLabelItemBinding clLabelCaptionOne,
      ViewPersonalLabelItemBinding clLabelCaptionThree,
      ViewPersonalLabelItemBinding clLabelCaptionTwo, View spiltLineOne, View spiltLineTwo,
      View splitLineThree, TitleBar titleBar, TextView tvConfirm) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clLabelCaptionOne = clLabelCaptionOne;
    this.clLabelCaptionThree = clLabelCaptionThree;
    this.clLabelCaptionTwo = clLabelCaptionTwo;
    this.spiltLineOne = spiltLineOne;
    this.spiltLineTwo = spiltLineTwo;
    this.splitLineThree = splitLineThree;
    this.titleBar = titleBar;
    this.tvConfirm = tvConfirm;
  }

  @NonNull
  public static PopPersonalLabelSelectWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Resolves the default component and defers to the deprecated overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PopPersonalLabelSelectWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PopPersonalLabelSelectWindowBinding>inflateInternal(inflater, R.layout.pop_personal_label_select_window, root, attachToRoot, component);
  }

  @NonNull
  public static PopPersonalLabelSelectWindowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PopPersonalLabelSelectWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attaching, so the root view has no parent layout parameters.
    return ViewDataBinding.<PopPersonalLabelSelectWindowBinding>inflateInternal(inflater, R.layout.pop_personal_label_select_window, null, false, component);
  }

  public static PopPersonalLabelSelectWindowBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PopPersonalLabelSelectWindowBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only when view is the root of a tree inflated from this layout.
    return (PopPersonalLabelSelectWindowBinding)bind(component, view, R.layout.pop_personal_label_select_window);
  }
}
