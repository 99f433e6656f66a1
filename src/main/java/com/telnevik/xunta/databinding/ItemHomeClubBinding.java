/*
 * Abstract binding for the item_home_club layout that holds the binding of the included layout and
 * the unlock TextView, both handed in by its subclass constructor. Each inflate overload without a
 * component passes DataBindingUtil's default component to the overload that takes one. That
 * overload inflates R.layout.item_home_club through inflateInternal, and bind goes the same way
 * through ViewDataBinding.bind.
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

/**
 * Typed handles to the item_home_club views. include is the binding of the included
 * layout_club_info layout, not a view.
 */
public abstract class ItemHomeClubBinding extends ViewDataBinding {
  @NonNull
  public final LayoutClubInfoBinding include;

  @NonNull
  public final TextView tvClubUnlock;

  /**
   * The subclass passes the views it has looked up, and _localFieldCount is the number of
   * observable fields it watches (ItemHomeClubBindingImpl passes 0).
   */
  protected ItemHomeClubBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LayoutClubInfoBinding include, TextView tvClubUnlock) {
    super(_bindingComponent, _root, _localFieldCount);
    this.include = include;
    this.tvClubUnlock = tvClubUnlock;
  }

  @NonNull
  public static ItemHomeClubBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemHomeClubBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only gives the inflated view its layout params, and the caller
    // adds the view later.
    return ViewDataBinding.<ItemHomeClubBinding>inflateInternal(inflater, R.layout.item_home_club, root, attachToRoot, component);
  }

  @NonNull
  public static ItemHomeClubBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemHomeClubBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // There is no parent here, so the root view gets no parent layout params and is not attached.
    return ViewDataBinding.<ItemHomeClubBinding>inflateInternal(inflater, R.layout.item_home_club, null, false, component);
  }

  /**
   * The view must be the root of an inflated item_home_club layout.
   */
  public static ItemHomeClubBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemHomeClubBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemHomeClubBinding)bind(component, view, R.layout.item_home_club);
  }
}
