/*
 * Gives typed access to the social account input popup for
 * R.layout.pop_input_social_account_window: a close icon, a title, a confirm text view and three
 * input containers. Static inflate methods create the tree and its binding through
 * inflateInternal, and bind wraps a tree already inflated from that layout. The shorter overloads
 * supply DataBindingUtil's default component.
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

public abstract class PopInputSocialAccountWindowBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivWindowClose;

  /**
   * The three input containers are typed only as View, so child views inside them need a lookup or
   * a cast.
   */
  @NonNull
  public final View llSocialAccountOneInput;

  @NonNull
  public final View llSocialAccountThreeInput;

  @NonNull
  public final View llSocialAccountTwoInput;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final HtmlTextView tvWindowTitle;

  /**
   * Field order here is fixed; a subclass must pass the three containers as one, three, two,
   * matching these parameters.
   */
  protected PopInputSocialAccountWindowBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivWindowClose, View llSocialAccountOneInput,
      View llSocialAccountThreeInput, View llSocialAccountTwoInput, TextView tvConfirm,
      HtmlTextView tvWindowTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivWindowClose = ivWindowClose;
    this.llSocialAccountOneInput = llSocialAccountOneInput;
    this.llSocialAccountThreeInput = llSocialAccountThreeInput;
    this.llSocialAccountTwoInput = llSocialAccountTwoInput;
    this.tvConfirm = tvConfirm;
    this.tvWindowTitle = tvWindowTitle;
  }

  @NonNull
  public static PopInputSocialAccountWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root may be null; with attachToRoot false it only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PopInputSocialAccountWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PopInputSocialAccountWindowBinding>inflateInternal(inflater, R.layout.pop_input_social_account_window, root, attachToRoot, component);
  }

  @NonNull
  public static PopInputSocialAccountWindowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PopInputSocialAccountWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Gives a detached tree, with no parent and no attaching.
    return ViewDataBinding.<PopInputSocialAccountWindowBinding>inflateInternal(inflater, R.layout.pop_input_social_account_window, null, false, component);
  }

  public static PopInputSocialAccountWindowBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PopInputSocialAccountWindowBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only when view is the root of a tree from this layout.
    return (PopInputSocialAccountWindowBinding)bind(component, view, R.layout.pop_input_social_account_window);
  }
}
