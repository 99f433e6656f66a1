/*
 * Holds typed, final references to four views of the window_notification layout, a container and
 * three text views, and provides static factories for a binding of that layout. inflate overloads
 * reach inflateInternal with R.layout.window_notification, and bind overloads reach
 * ViewDataBinding.bind with the same id. Overloads without a component fill in
 * DataBindingUtil.getDefaultComponent() and forward. A concrete subclass delivers the views
 * through the protected constructor, and the fields never change afterwards.
 */
package com.telnevik.xunta.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telnevik.xunta.R;

/**
 * Typed handles to the window_notification views.
 */
public abstract class WindowNotificationBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clNotificationContainer;

  @NonNull
  public final TextView tvNotificationContent;

  @NonNull
  public final TextView tvNotificationTitle;

  @NonNull
  public final TextView tvTimestamp;

  protected WindowNotificationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clNotificationContainer, TextView tvNotificationContent,
      TextView tvNotificationTitle, TextView tvTimestamp) {
    // _localFieldCount sizes the superclass's tracking of observed fields.
    // WindowNotificationBindingImpl passes 0, as the layout observes nothing.
    super(_bindingComponent, _root, _localFieldCount);
    this.clNotificationContainer = clNotificationContainer;
    this.tvNotificationContent = tvNotificationContent;
    this.tvNotificationTitle = tvNotificationTitle;
    this.tvTimestamp = tvTimestamp;
  }

  /**
   * Uses the default binding component. attachToRoot decides whether the inflated root is added to
   * root or root only supplies layout parameters.
   */
  @NonNull
  public static WindowNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WindowNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<WindowNotificationBinding>inflateInternal(inflater, R.layout.window_notification, root, attachToRoot, component);
  }

  @NonNull
  public static WindowNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WindowNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false returns a detached root whose layout_ attributes are
    // not yet applied as layout parameters.
    return ViewDataBinding.<WindowNotificationBinding>inflateInternal(inflater, R.layout.window_notification, null, false, component);
  }

  /**
   * The view must be the root of an inflated window_notification layout.
   */
  public static WindowNotificationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WindowNotificationBinding bind(@NonNull View view, @Nullable Object component) {
    return (WindowNotificationBinding)bind(component, view, R.layout.window_notification);
  }
}
