/*
 * Gives typed access to the views of the activity_audio_call_answer layout, together with inflate
 * and bind entry points for it. Each entry point resolves through ViewDataBinding and
 * DataBindingUtil using R.layout.activity_audio_call_answer, which yields the concrete subclass.
 * That subclass passes twelve located views to the protected constructor, and the constructor
 * stores them in the final fields. The overloads without a component argument supply
 * DataBindingUtil's default component and delegate to the deprecated Object-typed overloads, where
 * the layout id is actually used.
 */
package com.telnevik.xunta.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telnevik.xunta.R;
import com.zentevel.utillibrary.weight.image.CircleImageView;
import com.zentevel.utillibrary.weight.wave.WaveView;

import org.sufficientlysecure.htmltextview.HtmlTextView;

/**
 * Abstract holder type. Its fields are final and are set once by the subclass, so they never
 * change for the life of a binding.
 */
public abstract class ActivityAudioCallAnswerBinding extends ViewDataBinding {
  /**
   * Not the root: the subclass fills this field from slot 1, while inviteFlowContainer gets the
   * root from slot 0.
   */
  @NonNull
  public final ConstraintLayout inviteFlowBgContainer;

  @NonNull
  public final ConstraintLayout inviteFlowContainer;

  @NonNull
  public final CircleImageView ivUserAvatar;

  @NonNull
  public final LinearLayout llCallingAccept;

  @NonNull
  public final LinearLayout llCallingNick;

  @NonNull
  public final LinearLayout llCallingReject;

  @NonNull
  public final HtmlTextView tvCallingAccept;

  @NonNull
  public final HtmlTextView tvCallingCoins;

  @NonNull
  public final HtmlTextView tvCallingNick;

  @NonNull
  public final HtmlTextView tvCallingReject;

  @NonNull
  public final HtmlTextView tvCallingTip;

  @NonNull
  public final WaveView wvView;

  /**
   * Stores views in the order the subclass passes them. That order has to stay aligned with the
   * subclass's casts, because several parameters share the same type and would not fail a cast if
   * swapped.
   */
  protected ActivityAudioCallAnswerBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout inviteFlowBgContainer,
      ConstraintLayout inviteFlowContainer, CircleImageView ivUserAvatar,
      LinearLayout llCallingAccept, LinearLayout llCallingNick, LinearLayout llCallingReject,
      HtmlTextView tvCallingAccept, HtmlTextView tvCallingCoins, HtmlTextView tvCallingNick,
      HtmlTextView tvCallingReject, HtmlTextView tvCallingTip, WaveView wvView) {
    // A local field count of 0 from the subclass means ViewDataBinding tracks no observable fields
    // for this layout.
    super(_bindingComponent, _root, _localFieldCount);
    this.inviteFlowBgContainer = inviteFlowBgContainer;
    this.inviteFlowContainer = inviteFlowContainer;
    this.ivUserAvatar = ivUserAvatar;
    this.llCallingAccept = llCallingAccept;
    this.llCallingNick = llCallingNick;
    this.llCallingReject = llCallingReject;
    this.tvCallingAccept = tvCallingAccept;
    this.tvCallingCoins = tvCallingCoins;
    this.tvCallingNick = tvCallingNick;
    this.tvCallingReject = tvCallingReject;
    this.tvCallingTip = tvCallingTip;
    this.wvView = wvView;
  }

  /**
   * When attachToRoot is true, the inflated tree is added to root as well as being returned
   * through getRoot().
   */
  @NonNull
  public static ActivityAudioCallAnswerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Object for
   * backwards compatibility
   */
  @Deprecated
  @NonNull
  public static ActivityAudioCallAnswerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // R.layout.activity_audio_call_answer is the key that selects this binding type. The same id
    // must appear in the bind overload below.
    return ViewDataBinding.<ActivityAudioCallAnswerBinding>inflateInternal(inflater, R.layout.activity_audio_call_answer, root, attachToRoot, component);
  }

  /**
   * Parentless inflation: the result is not attached anywhere, and the caller adds getRoot() to a
   * container.
   */
  @NonNull
  public static ActivityAudioCallAnswerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Object for
   * backwards compatibility
   */
  @Deprecated
  @NonNull
  public static ActivityAudioCallAnswerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses a null parent and no attach, so the root element's layout_ attributes are not applied
    // at inflate time.
    return ViewDataBinding.<ActivityAudioCallAnswerBinding>inflateInternal(inflater, R.layout.activity_audio_call_answer, null, false, component);
  }

  /**
   * Wraps an existing view tree inflated from activity_audio_call_answer, instead of inflating a
   * new one.
   */
  public static ActivityAudioCallAnswerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Object for
   * backwards compatibility
   */
  @Deprecated
  public static ActivityAudioCallAnswerBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The downcast depends on the view's layout being activity_audio_call_answer, since the
    // returned binding is built for that id.
    return (ActivityAudioCallAnswerBinding)bind(component, view, R.layout.activity_audio_call_answer);
  }
}
