/*
 * Holds the five views of the daily task question dialog and the static ways to obtain a binding
 * for them. Every inflate overload reaches inflateInternal with
 * R.layout.dialog_daily_task_question, and the non-deprecated ones supply DataBindingUtil's
 * default component. bind wraps a view tree that is already inflated. The constructor sets each
 * field once from the views the concrete subclass has found.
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

import org.sufficientlysecure.htmltextview.HtmlTextView;

/**
 * Typed handles to the dialog_daily_task_question views. btnConfirm is an HtmlTextView, because
 * PopupDailyTaskConfirm hands it to an (HtmlTextView) -> Unit click block.
 */
public abstract class DialogDailyTaskQuestionBinding extends ViewDataBinding {
  @NonNull
  public final HtmlTextView btnConfirm;

  @NonNull
  public final TextView tvContent1;

  @NonNull
  public final TextView tvContent2;

  @NonNull
  public final TextView tvContent3;

  @NonNull
  public final TextView tvDialogTitle;

  /**
   * tvContent1 to tvContent3 and tvDialogTitle are all TextViews, so a swapped argument still
   * compiles; callers must keep this parameter order.
   */
  protected DialogDailyTaskQuestionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      HtmlTextView btnConfirm, TextView tvContent1, TextView tvContent2, TextView tvContent3,
      TextView tvDialogTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnConfirm = btnConfirm;
    this.tvContent1 = tvContent1;
    this.tvContent2 = tvContent2;
    this.tvContent3 = tvContent3;
    this.tvDialogTitle = tvDialogTitle;
  }

  /**
   * Uses the default binding component. attachToRoot decides whether the inflated root is added to
   * root or root only supplies layout parameters.
   */
  @NonNull
  public static DialogDailyTaskQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the deprecated four-argument form only to pass the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogDailyTaskQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogDailyTaskQuestionBinding>inflateInternal(inflater, R.layout.dialog_daily_task_question, root, attachToRoot, component);
  }

  @NonNull
  public static DialogDailyTaskQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is inflated with no parent, so the root's XML layout parameters are dropped until
    // the caller adds it to a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogDailyTaskQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogDailyTaskQuestionBinding>inflateInternal(inflater, R.layout.dialog_daily_task_question, null, false, component);
  }

  /**
   * The view must be the root of an inflated dialog_daily_task_question layout.
   */
  public static DialogDailyTaskQuestionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogDailyTaskQuestionBinding bind(@NonNull View view, @Nullable Object component) {
    // Builds the binding class registered for this layout id around view, and the cast narrows the
    // returned ViewDataBinding.
    return (DialogDailyTaskQuestionBinding)bind(component, view, R.layout.dialog_daily_task_question);
  }
}
