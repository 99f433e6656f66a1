/*
 * Holds typed references to the chat invite popup's avatar, name, message, action and close views
 * for R.layout.pop_chat_invite. Inflating through inflateInternal builds a new view tree with its
 * binding, while bind wraps a tree already inflated from that layout. Overloads without a
 * component delegate with DataBindingUtil's default one.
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

import com.telnevik.xunta.R;
import com.zentevel.utillibrary.weight.image.CircleImageView;

import org.sufficientlysecure.htmltextview.HtmlTextView;

public abstract class PopChatInviteBinding extends ViewDataBinding {
  @NonNull
  public final CircleImageView ivChatInviteAvatar;

  @NonNull
  public final ImageView ivChatInviteClose;

  @NonNull
  public final ConstraintLayout layoutChatInvite;

  @NonNull
  public final TextView tvChatInviteName;

  @NonNull
  public final TextView tvChatInviteToChat;

  @NonNull
  public final HtmlTextView tvMessageContent;

  /**
   * Each field is final and set once here, so a subclass must hand over the views in this
   * parameter order.
   */
  protected PopChatInviteBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CircleImageView ivChatInviteAvatar, ImageView ivChatInviteClose,
      ConstraintLayout layoutChatInvite, TextView tvChatInviteName, TextView tvChatInviteToChat,
      HtmlTextView tvMessageContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivChatInviteAvatar = ivChatInviteAvatar;
    this.ivChatInviteClose = ivChatInviteClose;
    this.layoutChatInvite = layoutChatInvite;
    this.tvChatInviteName = tvChatInviteName;
    this.tvChatInviteToChat = tvChatInviteToChat;
    this.tvMessageContent = tvMessageContent;
  }

  @NonNull
  public static PopChatInviteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot decides whether the inflated view is added to root; root may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PopChatInviteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PopChatInviteBinding>inflateInternal(inflater, R.layout.pop_chat_invite, root, attachToRoot, component);
  }

  @NonNull
  public static PopChatInviteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PopChatInviteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null root with no attaching gives a detached tree without parent layout parameters.
    return ViewDataBinding.<PopChatInviteBinding>inflateInternal(inflater, R.layout.pop_chat_invite, null, false, component);
  }

  public static PopChatInviteBinding bind(@NonNull View view) {
    // Goes through the deprecated overload with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PopChatInviteBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view came from pop_chat_invite.
    return (PopChatInviteBinding)bind(component, view, R.layout.pop_chat_invite);
  }
}
