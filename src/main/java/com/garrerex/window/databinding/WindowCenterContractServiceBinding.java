/*
 * Abstract binding for window_center_contract_service that exposes the close image and the list as
 * final fields, filled by a subclass constructor. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with R.layout.window_center_contract_service. bind goes through
 * ViewDataBinding.bind with the same id, which DataBinderMapperImpl answers with
 * WindowCenterContractServiceBindingImpl.
 */
package com.garrerex.window.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.garrerex.window.R;

/**
 * Typed handles to the window_center_contract_service views.
 */
public abstract class WindowCenterContractServiceBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivWindowClose;

  @NonNull
  public final RecyclerView rvItemList;

  /**
   * The views arrive already looked up. The Impl passes 0 for _localFieldCount.
   */
  protected WindowCenterContractServiceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivWindowClose, RecyclerView rvItemList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivWindowClose = ivWindowClose;
    this.rvItemList = rvItemList;
  }

  /**
   * Uses the default binding component. attachToRoot decides whether the inflated root is added to
   * root or root only supplies layout parameters.
   */
  @NonNull
  public static WindowCenterContractServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WindowCenterContractServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<WindowCenterContractServiceBinding>inflateInternal(inflater, R.layout.window_center_contract_service, root, attachToRoot, component);
  }

  /**
   * Without a parent the root is inflated unattached, the same as passing null and false to the
   * three-argument overload.
   */
  @NonNull
  public static WindowCenterContractServiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WindowCenterContractServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<WindowCenterContractServiceBinding>inflateInternal(inflater, R.layout.window_center_contract_service, null, false, component);
  }

  /**
   * The view must be the root of an inflated window_center_contract_service layout.
   */
  public static WindowCenterContractServiceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WindowCenterContractServiceBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id goes to DataBinderMapperImpl. A root with no tag, or with a tag other than
    // "layout/window_center_contract_service_0", makes it throw before any cast happens.
    return (WindowCenterContractServiceBinding)bind(component, view, R.layout.window_center_contract_service);
  }
}
