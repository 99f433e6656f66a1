/*
 * Exposes the one image view of item_image_club as a typed field, with static ways to get a
 * binding for it. The inflate overloads create the view tree and its binding through
 * inflateInternal, while bind wraps a tree that is already inflated. Overloads without a component
 * pass DataBindingUtil's default component into the deprecated overloads that take one, so every
 * path ends in the same library call with R.layout.item_image_club.
 */
package com.telnevik.xunta.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telnevik.xunta.R;

/**
 * Typed handle to the single image view of item_image_club.
 */
public abstract class ItemImageClubBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivClub;

  /**
   * Called by ItemImageClubBindingImpl with the view it found under the iv_club id.
   */
  protected ItemImageClubBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivClub) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivClub = ivClub;
  }

  /**
   * Uses the default binding component. attachToRoot decides whether the inflated root is added to
   * root or root only supplies layout parameters.
   */
  @NonNull
  public static ItemImageClubBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemImageClubBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemImageClubBinding>inflateInternal(inflater, R.layout.item_image_club, root, attachToRoot, component);
  }

  @NonNull
  public static ItemImageClubBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemImageClubBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent and false, so the inflated root is not attached anywhere and gets no layout
    // parameters from a parent.
    return ViewDataBinding.<ItemImageClubBinding>inflateInternal(inflater, R.layout.item_image_club, null, false, component);
  }

  /**
   * The view must be the root of an inflated item_image_club layout.
   */
  public static ItemImageClubBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemImageClubBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the library returning the binding it creates for R.layout.item_image_club
    // from this view.
    return (ItemImageClubBinding)bind(component, view, R.layout.item_image_club);
  }
}
