/*
 * Declares seventeen typed handles to the layout_club_item views. Ten of them are HtmlTextViews,
 * and the rest are two ImageViews, two ConstraintLayouts, a FlexboxLayout, a RecyclerView and a
 * rating bar. The protected constructor takes them in one fixed order and assigns each once, so
 * all fields are final. The static inflate overloads create the tree through inflateInternal with
 * R.layout.layout_club_item, and bind wraps a tree that is already inflated. The overloads without
 * a component pass DataBindingUtil's default one to the deprecated overloads that take a
 * component.
 */
package com.telnevik.xunta.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexboxLayout;
import com.telnevik.xunta.R;

import org.sufficientlysecure.htmltextview.HtmlTextView;
import per.wsj.library.AndRatingBar;

/**
 * Typed handles to the layout_club_item views. imgMap and imgClubType are HtmlTextViews despite
 * their img prefix.
 */
public abstract class LayoutClubItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final HtmlTextView imgClubType;

  @NonNull
  public final HtmlTextView imgMap;

  @NonNull
  public final ImageView imgMatch;

  @NonNull
  public final FlexboxLayout labels;

  @NonNull
  public final ConstraintLayout layoutCloubType;

  @NonNull
  public final ConstraintLayout layoutClubName;

  /**
   * Rating bar from the per.wsj library, not the platform RatingBar, so its API is that library's.
   */
  @NonNull
  public final AndRatingBar rbClubRaking;

  @NonNull
  public final RecyclerView recyclerLabelClub;

  @NonNull
  public final HtmlTextView tvAddress;

  @NonNull
  public final HtmlTextView tvBusinessHours;

  @NonNull
  public final HtmlTextView tvClubContact;

  @NonNull
  public final HtmlTextView tvClubName;

  @NonNull
  public final HtmlTextView tvDistance;

  @NonNull
  public final HtmlTextView tvPrice;

  @NonNull
  public final HtmlTextView tvRegion;

  @NonNull
  public final HtmlTextView tvServiceOption;

  /**
   * Parameters follow the order in which LayoutClubItemBindingImpl passes its casts.
   */
  protected LayoutClubItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imgClose, ImageView imgMatch, FlexboxLayout labels,
      ConstraintLayout layoutCloubType, ConstraintLayout layoutClubName,
      RecyclerView recyclerLabelClub, AndRatingBar rbClubRaking, HtmlTextView tvClubContact,
      HtmlTextView tvDistance, HtmlTextView tvServiceOption, HtmlTextView tvPrice,
      HtmlTextView tvBusinessHours, HtmlTextView tvRegion, HtmlTextView tvAddress,
      HtmlTextView imgMap, HtmlTextView tvClubName, HtmlTextView imgClubType) {
    // Fields are declared alphabetically but the parameters come in another order, so each
    // assignment pairs by name. Ten parameters share the HtmlTextView type, so a caller that swaps
    // two of them would still compile and would silently swap those views.
    super(_bindingComponent, _root, _localFieldCount);
    this.imgClose = imgClose;
    this.imgMatch = imgMatch;
    this.labels = labels;
    this.layoutCloubType = layoutCloubType;
    this.layoutClubName = layoutClubName;
    this.recyclerLabelClub = recyclerLabelClub;
    this.rbClubRaking = rbClubRaking;
    this.tvClubContact = tvClubContact;
    this.tvDistance = tvDistance;
    this.tvServiceOption = tvServiceOption;
    this.tvPrice = tvPrice;
    this.tvBusinessHours = tvBusinessHours;
    this.tvRegion = tvRegion;
    this.tvAddress = tvAddress;
    this.imgMap = imgMap;
    this.tvClubName = tvClubName;
    this.imgClubType = imgClubType;
  }

  /**
   * Uses the default binding component. attachToRoot decides whether the inflated root is added to
   * root or root only supplies layout parameters.
   */
  @NonNull
  public static LayoutClubItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutClubItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate path ends here or in the no-parent twin below, each naming
    // R.layout.layout_club_item.
    return ViewDataBinding.<LayoutClubItemBinding>inflateInternal(inflater, R.layout.layout_club_item, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutClubItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutClubItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and false: the root is neither attached nor given a parent's layout parameters.
    return ViewDataBinding.<LayoutClubItemBinding>inflateInternal(inflater, R.layout.layout_club_item, null, false, component);
  }

  /**
   * The view must be the root of an inflated layout_club_item layout.
   */
  public static LayoutClubItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutClubItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the library creating the binding for R.layout.layout_club_item from this
    // view.
    return (LayoutClubItemBinding)bind(component, view, R.layout.layout_club_item);
  }
}
