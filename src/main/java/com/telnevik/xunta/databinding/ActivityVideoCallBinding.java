/*
 * Gives typed access to the views of the activity_video_call layout, plus inflate and bind entry
 * points for it. All paths resolve through ViewDataBinding and DataBindingUtil using
 * R.layout.activity_video_call, which yields the concrete subclass. The subclass hands fifteen
 * located views to the protected constructor, and the constructor stores them in the final fields.
 * The overloads without a component argument add DataBindingUtil's default component and forward
 * to the deprecated Object-typed overloads, which are the only places the layout id appears.
 */
package com.telnevik.xunta.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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

import org.sufficientlysecure.htmltextview.HtmlTextView;

/**
 * Abstract type that callers hold. The final fields are set once from the subclass, so a binding
 * keeps pointing at the views it was built with.
 */
public abstract class ActivityVideoCallBinding extends ViewDataBinding {
  /**
   * Filled from slot 3 (fl_local_video_exhibit). It is distinct from flVideoExhibit (slot 1) and
   * flScreenContainer (slot 2).
   */
  @NonNull
  public final FrameLayout flLocalVideoExhibit;

  @NonNull
  public final FrameLayout flScreenContainer;

  @NonNull
  public final FrameLayout flVideoExhibit;

  @NonNull
  public final CircleImageView ivInvitedAvatar;

  @NonNull
  public final ImageView ivShowFlowCall;

  @NonNull
  public final LinearLayout llAudioCallControlContainer;

  @NonNull
  public final LinearLayout llAudioCallHangup;

  @NonNull
  public final LinearLayout llVideoCallAccept;

  @NonNull
  public final LinearLayout llVideoCallAcceptContainer;

  @NonNull
  public final LinearLayout llVideoCallHangupContainer;

  @NonNull
  public final HtmlTextView tvAudioCallAccept;

  /**
   * In this layout the ChronometerText is tvAudioCallState, while tvCallingState is an
   * HtmlTextView. This is the reverse of the aideo call binding's field types.
   */
  @NonNull
  public final ChronometerText tvAudioCallState;

  @NonNull
  public final HtmlTextView tvCallingState;

  @NonNull
  public final HtmlTextView tvUserName;

  /**
   * The root view, filled from slot 0 of the subclass's bindings array.
   */
  @NonNull
  public final ConstraintLayout windowContainer;

  /**
   * Stores the located views. Five parameters are LinearLayout, so a swap in the subclass's
   * argument order would still compile and cast, and would just bind the wrong view.
   */
  protected ActivityVideoCallBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flLocalVideoExhibit, FrameLayout flScreenContainer, FrameLayout flVideoExhibit,
      CircleImageView ivInvitedAvatar, ImageView ivShowFlowCall,
      LinearLayout llAudioCallControlContainer, LinearLayout llAudioCallHangup,
      LinearLayout llVideoCallAccept, LinearLayout llVideoCallAcceptContainer,
      LinearLayout llVideoCallHangupContainer, HtmlTextView tvAudioCallAccept,
      ChronometerText tvAudioCallState, HtmlTextView tvCallingState, HtmlTextView tvUserName,
      ConstraintLayout windowContainer) {
    // The subclass passes 0, so ViewDataBinding keeps no observable-field listeners for this
    // layout.
    super(_bindingComponent, _root, _localFieldCount);
    this.flLocalVideoExhibit = flLocalVideoExhibit;
    this.flScreenContainer = flScreenContainer;
    this.flVideoExhibit = flVideoExhibit;
    this.ivInvitedAvatar = ivInvitedAvatar;
    this.ivShowFlowCall = ivShowFlowCall;
    this.llAudioCallControlContainer = llAudioCallControlContainer;
    this.llAudioCallHangup = llAudioCallHangup;
    this.llVideoCallAccept = llVideoCallAccept;
    this.llVideoCallAcceptContainer = llVideoCallAcceptContainer;
    this.llVideoCallHangupContainer = llVideoCallHangupContainer;
    this.tvAudioCallAccept = tvAudioCallAccept;
    this.tvAudioCallState = tvAudioCallState;
    this.tvCallingState = tvCallingState;
    this.tvUserName = tvUserName;
    this.windowContainer = windowContainer;
  }

  /**
   * With attachToRoot false, root only provides layout params, and the caller must add getRoot()
   * itself.
   */
  @NonNull
  public static ActivityVideoCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Object for
   * backwards compatibility
   */
  @Deprecated
  @NonNull
  public static ActivityVideoCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id selects this binding type. It must stay the same as the id used by bind below.
    return ViewDataBinding.<ActivityVideoCallBinding>inflateInternal(inflater, R.layout.activity_video_call, root, attachToRoot, component);
  }

  /**
   * No parent is given, so nothing is attached and the root element's layout_ attributes wait for
   * a container.
   */
  @NonNull
  public static ActivityVideoCallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Object for
   * backwards compatibility
   */
  @Deprecated
  @NonNull
  public static ActivityVideoCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Parentless form of the four-argument inflate: null root, attachToRoot false.
    return ViewDataBinding.<ActivityVideoCallBinding>inflateInternal(inflater, R.layout.activity_video_call, null, false, component);
  }

  /**
   * Binds a view tree already inflated from activity_video_call, rather than creating a new one.
   */
  public static ActivityVideoCallBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Object for
   * backwards compatibility
   */
  @Deprecated
  public static ActivityVideoCallBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is valid only when the view came from activity_video_call, because the binding is
    // built for that layout id.
    return (ActivityVideoCallBinding)bind(component, view, R.layout.activity_video_call);
  }
}
