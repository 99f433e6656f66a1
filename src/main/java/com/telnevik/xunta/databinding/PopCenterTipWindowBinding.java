/*
 * Exposes the views of the centered tip popup as typed final fields and offers static factories
 * that inflate or attach that layout. Each factory ends in ViewDataBinding's inflateInternal or
 * bind with R.layout.pop_center_tip_window. The overloads without a component pass
 * DataBindingUtil's default component, while the deprecated ones take it from the caller.
 */
package com.telnevik.xunta.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telnevik.xunta.R;
import com.zentevel.utillibrary.weight.scroll.ObservableScrollView;

import org.sufficientlysecure.htmltextview.HtmlTextView;

public abstract class PopCenterTipWindowBinding extends ViewDataBinding {
  @NonNull
  public final HtmlTextView btnCancel;

  @NonNull
  public final HtmlTextView btnConfirm;

  @NonNull
  public final ObservableScrollView contentScrollView;

  @NonNull
  public final ImageView ivBottomWindowClose;

  @NonNull
  public final ImageView ivWindowClose;

  @NonNull
  public final LinearLayout llWindowContainer;

  @NonNull
  public final HtmlTextView tipsContent;

  @NonNull
  public final HtmlTextView tipsTitle;

  /**
   * Parameters come in alphabetical field order; a subclass must pass its views in exactly this
   * order, since neighbours such as btnCancel and btnConfirm share a type and a swap would still
   * compile.
   */
  protected PopCenterTipWindowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      HtmlTextView btnCancel, HtmlTextView btnConfirm, ObservableScrollView contentScrollView,
      ImageView ivBottomWindowClose, ImageView ivWindowClose, LinearLayout llWindowContainer,
      HtmlTextView tipsContent, HtmlTextView tipsTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.contentScrollView = contentScrollView;
    this.ivBottomWindowClose = ivBottomWindowClose;
    this.ivWindowClose = ivWindowClose;
    this.llWindowContainer = llWindowContainer;
    this.tipsContent = tipsContent;
    this.tipsTitle = tipsTitle;
  }

  @NonNull
  public static PopCenterTipWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only lends layout parameters and the caller adds the view
    // itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PopCenterTipWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PopCenterTipWindowBinding>inflateInternal(inflater, R.layout.pop_center_tip_window, root, attachToRoot, component);
  }

  @NonNull
  public static PopCenterTipWindowBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root view gets no parent layout parameters and is not attached
    // anywhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PopCenterTipWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<PopCenterTipWindowBinding>inflateInternal(inflater, R.layout.pop_center_tip_window, null, false, component);
  }

  public static PopCenterTipWindowBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PopCenterTipWindowBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of a tree inflated from pop_center_tip_window.
    return (PopCenterTipWindowBinding)bind(component, view, R.layout.pop_center_tip_window);
  }
}
