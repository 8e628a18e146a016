/*
 * Binds InviteFriendActivity's title bar and image views into its fields and attaches click
 * listeners to the back icon and the four share buttons, all forwarding to OnClick. Lookups throw
 * when a required view is missing or has the wrong type, so the layout must contain every listed
 * ID. Each clicked view is kept in a field of its own so unbind can detach its listener. unbind
 * works once: it clears the activity's fields and removes every listener.
 */
package com.fenrimex.gamebox.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenrimex.gamebox.R;

public class InviteFriendActivity_ViewBinding implements Unbinder {
  private InviteFriendActivity target;

  private View ivLeftView;

  private View viewDialogMessageLlLine;

  private View viewDialogMessageLlFacebook;

  private View viewDialogMessageLlInstagram;

  private View viewDialogMessageLlWhatsApp;

  @UiThread
  public InviteFriendActivity_ViewBinding(InviteFriendActivity target) {
    // Searches from the window's decor view, so this must run after the content view has been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InviteFriendActivity_ViewBinding(final InviteFriendActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the view is missing or is not of the given class, naming the field in the message.
    target.rlAll = Utils.findRequiredViewAsType(source, R.id.title_bar_rl_all, "field 'rlAll'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.title_bar_iv_left, "field 'ivLeft' and method 'OnClick'");
    target.ivLeft = Utils.castView(view, R.id.title_bar_iv_left, "field 'ivLeft'", ImageView.class);
    // Kept so unbind can still reach this view after ivLeft is cleared.
    ivLeftView = view;
    // Debounced, so a click arriving before the previous one's reset has run is dropped; the same
    // applies to the share buttons below.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.title_bar_tv_title, "field 'tvTitle'", TextView.class);
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.invite_friend_iv_image, "field 'ivImage'", ImageView.class);
    // The share buttons have no fields in the activity. Only their listeners are bound, and
    // OnClick tells them apart by view ID.
    view = Utils.findRequiredView(source, R.id.dialog_message_ll_line, "method 'OnClick'");
    viewDialogMessageLlLine = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_message_ll_facebook, "method 'OnClick'");
    viewDialogMessageLlFacebook = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_message_ll_instagram, "method 'OnClick'");
    viewDialogMessageLlInstagram = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_message_ll_whats_app, "method 'OnClick'");
    viewDialogMessageLlWhatsApp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    InviteFriendActivity target = this.target;
    // A second unbind throws, because target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these fields drops the activity's references to its views.
    target.rlAll = null;
    target.ivLeft = null;
    target.tvTitle = null;
    target.ivImage = null;

    // Removing the listeners stops the views from holding the anonymous listeners, which reference
    // the activity.
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
    viewDialogMessageLlLine.setOnClickListener(null);
    viewDialogMessageLlLine = null;
    viewDialogMessageLlFacebook.setOnClickListener(null);
    viewDialogMessageLlFacebook = null;
    viewDialogMessageLlInstagram.setOnClickListener(null);
    viewDialogMessageLlInstagram = null;
    viewDialogMessageLlWhatsApp.setOnClickListener(null);
    viewDialogMessageLlWhatsApp = null;
  }
}
