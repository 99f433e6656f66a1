/*
 * Gives callers typed, final references to the six views of the window_daily_task layout, plus
 * static entry points that create or attach a binding for it. Every inflate overload ends in
 * inflateInternal with R.layout.window_daily_task, and both bind overloads end in
 * ViewDataBinding.bind with the same id. The overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent() and forward. The fields are assigned once, in the
 * protected constructor, which a concrete subclass calls with views it has already looked up.
 */
package com.telnevik.xunta.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.telnevik.xunta.R;

/**
 * Typed handles to the window_daily_task views.
 */
public abstract class WindowDailyTaskBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clDailyTask;

  @NonNull
  public final ImageView ivDailyTaskClose;

  @NonNull
  public final RecyclerView rvDailyTask;

  @NonNull
  public final TextView tvDailyTaskAmount;

  @NonNull
  public final TextView tvDailyTaskInvitation;

  @NonNull
  public final TextView tvDailyTaskName;

  protected WindowDailyTaskBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clDailyTask, ImageView ivDailyTaskClose, RecyclerView rvDailyTask,
      TextView tvDailyTaskAmount, TextView tvDailyTaskInvitation, TextView tvDailyTaskName) {
    // _localFieldCount is how many observed fields the superclass must track.
    // WindowDailyTaskBindingImpl passes 0 because this layout observes nothing.
    super(_bindingComponent, _root, _localFieldCount);
    this.clDailyTask = clDailyTask;
    this.ivDailyTaskClose = ivDailyTaskClose;
    this.rvDailyTask = rvDailyTask;
    this.tvDailyTaskAmount = tvDailyTaskAmount;
    this.tvDailyTaskInvitation = tvDailyTaskInvitation;
    this.tvDailyTaskName = tvDailyTaskName;
  }

  /**
   * Uses the default binding component. attachToRoot decides whether the inflated root is added to
   * root or root only supplies layout parameters.
   */
  @NonNull
  public static WindowDailyTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WindowDailyTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<WindowDailyTaskBinding>inflateInternal(inflater, R.layout.window_daily_task, root, attachToRoot, component);
  }

  @NonNull
  public static WindowDailyTaskBinding inflate(@NonNull LayoutInflater inflater) {
    // Forwards to the overload below, which passes a null parent and false. As a result, the
    // layout root's own layout_ attributes are not turned into layout parameters until the caller
    // adds the view to a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WindowDailyTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<WindowDailyTaskBinding>inflateInternal(inflater, R.layout.window_daily_task, null, false, component);
  }

  /**
   * The view must be the root of an inflated window_daily_task layout.
   */
  public static WindowDailyTaskBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WindowDailyTaskBinding bind(@NonNull View view, @Nullable Object component) {
    return (WindowDailyTaskBinding)bind(component, view, R.layout.window_daily_task);
  }
}
