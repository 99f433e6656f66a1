/*
 * Holds the five views of the theme confirm dialog and the static ways to obtain a binding for
 * them. The inflate overloads end in inflateInternal with R.layout.dialog_theme_confirm, and the
 * non-deprecated ones add DataBindingUtil's default component. bind wraps a view tree that is
 * already inflated. The constructor sets each field once from the views a concrete subclass has
 * found.
 */
package com.telnevik.xunta.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telnevik.xunta.R;

import org.sufficientlysecure.htmltextview.HtmlTextView;

/**
 * Typed handles to the dialog_theme_confirm views. Both buttons are HtmlTextViews, because
 * PopupThemeConfirm hands them to (HtmlTextView) -> Unit click blocks.
 */
public abstract class DialogThemeConfirmBinding extends ViewDataBinding {
  @NonNull
  public final HtmlTextView btnPopDown;

  @NonNull
  public final HtmlTextView btnPopTop;

  @NonNull
  public final ImageView ivPopupClose;

  @NonNull
  public final TextView tvDialogTips;

  @NonNull
  public final TextView tvDialogTitle;

  /**
   * btnPopDown and btnPopTop share a type, as do tvDialogTips and tvDialogTitle, so a swapped pair
   * still compiles; callers must keep this parameter order.
   */
  protected DialogThemeConfirmBinding(Object _bindingComponent, View _root, int _localFieldCount,
      HtmlTextView btnPopDown, HtmlTextView btnPopTop, ImageView ivPopupClose,
      TextView tvDialogTips, TextView tvDialogTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnPopDown = btnPopDown;
    this.btnPopTop = btnPopTop;
    this.ivPopupClose = ivPopupClose;
    this.tvDialogTips = tvDialogTips;
    this.tvDialogTitle = tvDialogTitle;
  }

  /**
   * Uses the default binding component. attachToRoot decides whether the inflated root is added to
   * root or root only supplies layout parameters.
   */
  @NonNull
  public static DialogThemeConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogThemeConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated root is added to root, yet the binding still wraps the
    // inflated layout, not root.
    return ViewDataBinding.<DialogThemeConfirmBinding>inflateInternal(inflater, R.layout.dialog_theme_confirm, root, attachToRoot, component);
  }

  @NonNull
  public static DialogThemeConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's XML layout parameters are not applied until the caller
    // adds the view to a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogThemeConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogThemeConfirmBinding>inflateInternal(inflater, R.layout.dialog_theme_confirm, null, false, component);
  }

  /**
   * The view must be the root of an inflated dialog_theme_confirm layout.
   */
  public static DialogThemeConfirmBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogThemeConfirmBinding bind(@NonNull View view, @Nullable Object component) {
    // Builds the binding registered for this layout id around view, and the cast narrows the
    // result.
    return (DialogThemeConfirmBinding)bind(component, view, R.layout.dialog_theme_confirm);
  }
}
