/*
 * Holds fourteen typed handles to the views of layout_club_info, so callers can fill the club card
 * without findViewById. They include two fields typed only as View, a rating bar, a flexbox, an
 * image RecyclerView and nine text views. The fields are final and are filled once by the
 * protected constructor, which LayoutClubInfoBindingImpl calls with the views that mapBindings
 * found by id. The static inflate and bind methods hand R.layout.layout_club_info to the data
 * binding library, and the ones without a component use DataBindingUtil's default one.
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
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexboxLayout;
import com.telnevik.xunta.R;

import per.wsj.library.AndRatingBar;

/**
 * Typed handles to the layout_club_info views, the club card that item_home_club includes.
 */
public abstract class LayoutClubInfoBinding extends ViewDataBinding {
  /**
   * Typed only as View, so callers get no widget-specific methods on it without a cast.
   */
  @NonNull
  public final View blurClubName;

  @NonNull
  public final View blurClubStatus;

  @NonNull
  public final FlexboxLayout flexboxLayout;

  @NonNull
  public final RecyclerView recyclerViewImage;

  /**
   * A rating bar from the per.wsj library rather than the platform RatingBar, so its API is that
   * library's.
   */
  @NonNull
  public final AndRatingBar simpleRatingBar;

  @NonNull
  public final TextView tvClickUnLock;

  @NonNull
  public final TextView tvCloubNumber;

  @NonNull
  public final TextView tvCloubTypeTitle;

  @NonNull
  public final TextView tvClubGrade;

  @NonNull
  public final TextView tvClubLocation;

  @NonNull
  public final TextView tvClubLook;

  @NonNull
  public final TextView tvClubName;

  @NonNull
  public final TextView tvClubTime;

  @NonNull
  public final TextView tvStatusTitle;

  /**
   * Arguments arrive in the order of this parameter list, not in the slot order of the ids.
   * LayoutClubInfoBindingImpl maps each slot to its parameter, so a new view needs both a
   * parameter here and a matching cast there.
   */
  protected LayoutClubInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View blurClubName, View blurClubStatus, FlexboxLayout flexboxLayout,
      RecyclerView recyclerViewImage, AndRatingBar simpleRatingBar, TextView tvClickUnLock,
      TextView tvCloubNumber, TextView tvCloubTypeTitle, TextView tvClubGrade,
      TextView tvClubLocation, TextView tvClubLook, TextView tvClubName, TextView tvClubTime,
      TextView tvStatusTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.blurClubName = blurClubName;
    this.blurClubStatus = blurClubStatus;
    this.flexboxLayout = flexboxLayout;
    this.recyclerViewImage = recyclerViewImage;
    this.simpleRatingBar = simpleRatingBar;
    this.tvClickUnLock = tvClickUnLock;
    this.tvCloubNumber = tvCloubNumber;
    this.tvCloubTypeTitle = tvCloubTypeTitle;
    this.tvClubGrade = tvClubGrade;
    this.tvClubLocation = tvClubLocation;
    this.tvClubLook = tvClubLook;
    this.tvClubName = tvClubName;
    this.tvClubTime = tvClubTime;
    this.tvStatusTitle = tvStatusTitle;
  }

  /**
   * Uses the default binding component. attachToRoot decides whether the inflated root is added to
   * root or root only supplies layout parameters.
   */
  @NonNull
  public static LayoutClubInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutClubInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutClubInfoBinding>inflateInternal(inflater, R.layout.layout_club_info, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutClubInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutClubInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the root gets no parent layout parameters and is not attached.
    return ViewDataBinding.<LayoutClubInfoBinding>inflateInternal(inflater, R.layout.layout_club_info, null, false, component);
  }

  /**
   * The view must be the root of an inflated layout_club_info layout.
   */
  public static LayoutClubInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutClubInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the library returning the binding made for R.layout.layout_club_info.
    return (LayoutClubInfoBinding)bind(component, view, R.layout.layout_club_info);
  }
}
