/*
 * Gives typed access to the views of the activity_aideo_call layout and the ways to create or
 * attach it. Every inflate and bind overload ends in a ViewDataBinding helper keyed by
 * R.layout.activity_aideo_call. The concrete binding that helper returns fills the fourteen final
 * view fields through the protected constructor. The non-deprecated overloads only add
 * DataBindingUtil's default component and forward to their Object-typed twins. Any change to how
 * the layout is loaded therefore belongs in the two deprecated inflate methods and the
 * two-argument bind.
 */
package com.telnevik.xunta.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telnevik.xunta.R;
import com.zentevel.utillibrary.weight.image.CircleImageView;
import com.zentevel.utillibrary.weight.timer.ChronometerText;
import com.zentevel.utillibrary.weight.wave.WaveView;

import org.sufficientlysecure.htmltextview.HtmlTextView;

/**
 * Abstract, so callers hold this type while view lookup and rebind bookkeeping live in
 * ActivityAideoCallBindingImpl. The fields are final and set once, so a binding always refers to
 * the views of the single layout instance it was built from.
 */
public abstract class ActivityAideoCallBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout callContainer;

  @NonNull
  public final CircleImageView ivAvatar;

  @NonNull
  public final ImageView ivShowFlowCall;

  @NonNull
  public final LinearLayout llAudioCallAccept;

  @NonNull
  public final LinearLayout llAudioCallAcceptContainer;

  @NonNull
  public final LinearLayout llAudioCallControlContainer;

  @NonNull
  public final LinearLayout llAudioCallHangup;

  @NonNull
  public final LinearLayout llAudioCallHangupContainer;

  @NonNull
  public final HtmlTextView tvAudioCallAccept;

  @NonNull
  public final HtmlTextView tvAudioCallHangup;

  @NonNull
  public final HtmlTextView tvCallingCoins;

  /**
   * This is the only ChronometerText in the layout; the other text fields are HtmlTextView.
   */
  @NonNull
  public final ChronometerText tvCallingState;

  @NonNull
  public final HtmlTextView tvUserName;

  @NonNull
  public final WaveView wvView;

  /**
   * Receives views the subclass has already located and stores each one unchanged. The order of
   * these parameters must match the order of the casts in the subclass constructor.
   */
  protected ActivityAideoCallBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout callContainer, CircleImageView ivAvatar, ImageView ivShowFlowCall,
      LinearLayout llAudioCallAccept, LinearLayout llAudioCallAcceptContainer,
      LinearLayout llAudioCallControlContainer, LinearLayout llAudioCallHangup,
      LinearLayout llAudioCallHangupContainer, HtmlTextView tvAudioCallAccept,
      HtmlTextView tvAudioCallHangup, HtmlTextView tvCallingCoins, ChronometerText tvCallingState,
      HtmlTextView tvUserName, WaveView wvView) {
    // _localFieldCount goes straight to ViewDataBinding, which sizes its table of observed fields
    // from it.
    super(_bindingComponent, _root, _localFieldCount);
    this.callContainer = callContainer;
    this.ivAvatar = ivAvatar;
    this.ivShowFlowCall = ivShowFlowCall;
    this.llAudioCallAccept = llAudioCallAccept;
    this.llAudioCallAcceptContainer = llAudioCallAcceptContainer;
    this.llAudioCallControlContainer = llAudioCallControlContainer;
    this.llAudioCallHangup = llAudioCallHangup;
    this.llAudioCallHangupContainer = llAudioCallHangupContainer;
    this.tvAudioCallAccept = tvAudioCallAccept;
    this.tvAudioCallHangup = tvAudioCallHangup;
    this.tvCallingCoins = tvCallingCoins;
    this.tvCallingState = tvCallingState;
    this.tvUserName = tvUserName;
    this.wvView = wvView;
  }

  /**
   * With attachToRoot false, the parent only supplies layout params, and the caller must add
   * getRoot() to a container itself.
   */
  @NonNull
  public static ActivityAideoCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Object for
   * backwards compatibility
   */
  @Deprecated
  @NonNull
  public static ActivityAideoCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id here must match the one used in bind below, because both paths rely on
    // DataBindingUtil resolving that id to this binding type.
    return ViewDataBinding.<ActivityAideoCallBinding>inflateInternal(inflater, R.layout.activity_aideo_call, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root element's layout_ attributes have no container to apply
   * to until the view is added somewhere.
   */
  @NonNull
  public static ActivityAideoCallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Object for
   * backwards compatibility
   */
  @Deprecated
  @NonNull
  public static ActivityAideoCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The null root and false flag make this the parentless form of the four-argument inflate.
    return ViewDataBinding.<ActivityAideoCallBinding>inflateInternal(inflater, R.layout.activity_aideo_call, null, false, component);
  }

  /**
   * Binds a view that was already inflated from activity_aideo_call, instead of inflating a fresh
   * copy of the layout.
   */
  public static ActivityAideoCallBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Object for
   * backwards compatibility
   */
  @Deprecated
  public static ActivityAideoCallBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view whose layout is activity_aideo_call, since the binding is
    // built for the layout id passed here.
    return (ActivityAideoCallBinding)bind(component, view, R.layout.activity_aideo_call);
  }
}
