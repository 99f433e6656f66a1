/*
 * Holds the eleven views of the simple centered tips window and offers the static entry points
 * that create a binding for them. Each inflate overload ends in inflateInternal with
 * R.layout.window_simple_center_tips, and the non-deprecated ones only fill in DataBindingUtil's
 * default component. The bind pair attaches a binding to a view tree that is already inflated. The
 * constructor, called by a concrete subclass with the views it has looked up, sets each field
 * once, and the fields never change afterwards.
 */
package com.garrerex.window.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garrerex.window.R;

/**
 * Typed handles to the window_simple_center_tips views.
 */
public abstract class WindowSimpleCenterTipsBinding extends ViewDataBinding {
  @NonNull
  public final View bgView;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnConfirm;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final ScrollView contentScrollView;

  @NonNull
  public final ImageView ivTipsLogo;

  @NonNull
  public final ImageView ivWindowClose;

  @NonNull
  public final LinearLayout llBottomTipContainer;

  @NonNull
  public final TextView tipsContent;

  @NonNull
  public final TextView tipsTitle;

  @NonNull
  public final TextView windowBottomTips;

  /**
   * _localFieldCount is the number of observable fields the binding tracks;
   * WindowSimpleCenterTipsBindingImpl passes 0.
   */
  protected WindowSimpleCenterTipsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View bgView, TextView btnCancel, TextView btnConfirm, CheckBox checkBox,
      ScrollView contentScrollView, ImageView ivTipsLogo, ImageView ivWindowClose,
      LinearLayout llBottomTipContainer, TextView tipsContent, TextView tipsTitle,
      TextView windowBottomTips) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bgView = bgView;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.checkBox = checkBox;
    this.contentScrollView = contentScrollView;
    this.ivTipsLogo = ivTipsLogo;
    this.ivWindowClose = ivWindowClose;
    this.llBottomTipContainer = llBottomTipContainer;
    this.tipsContent = tipsContent;
    this.tipsTitle = tipsTitle;
    this.windowBottomTips = windowBottomTips;
  }

  /**
   * Uses the default binding component. attachToRoot decides whether the inflated root is added to
   * root or root only supplies layout parameters.
   */
  @NonNull
  public static WindowSimpleCenterTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WindowSimpleCenterTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true and a parent, the inflated root is added to that parent, yet the
    // binding still wraps the inflated layout root, not the parent.
    return ViewDataBinding.<WindowSimpleCenterTipsBinding>inflateInternal(inflater, R.layout.window_simple_center_tips, root, attachToRoot, component);
  }

  @NonNull
  public static WindowSimpleCenterTipsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout parameters from the XML are not applied, so the caller
    // must add the returned root to a parent itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WindowSimpleCenterTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<WindowSimpleCenterTipsBinding>inflateInternal(inflater, R.layout.window_simple_center_tips, null, false, component);
  }

  /**
   * The view must be the root of an inflated window_simple_center_tips layout.
   */
  public static WindowSimpleCenterTipsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WindowSimpleCenterTipsBinding bind(@NonNull View view, @Nullable Object component) {
    // Builds the binding class registered for this layout id around view, and the cast narrows the
    // ViewDataBinding it returns.
    return (WindowSimpleCenterTipsBinding)bind(component, view, R.layout.window_simple_center_tips);
  }
}
