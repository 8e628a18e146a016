/*
 * Binds SettingActivity's ten views from its layout. Seven of them, the back icon, the three
 * switches and the three link rows, send their clicks to the activity's single OnClick, which
 * branches on the view id. A private copy of each clickable view is kept, so unbind can remove
 * every listener after the activity's fields have been set to null. unbind may run only once,
 * because it clears target first and a second call throws.
 */
package com.fenrimex.gamebox.ui.set;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenrimex.gamebox.R;

public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and set to null by unbind. The null value is how a repeated unbind is
   * detected.
   */
  private SettingActivity target;

  /**
   * Each of these seven fields keeps a clickable view only so its listener can be removed in
   * unbind.
   */
  private View ivLeftView;

  private View ivSoundEffectView;

  private View ivNoticeView;

  private View ivDownloadView;

  private View llAboutView;

  private View llFivePointsView;

  private View llFollowFacebookView;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    // Uses the window's decor view as the root, so ids anywhere in the activity's content can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // Non-clickable views are fetched already cast. llLayout is the parent the activity uses for
    // its top messages.
    target.llLayout = Utils.findRequiredViewAsType(source, R.id.setting_ll_layout, "field 'llLayout'", LinearLayout.class);
    target.rlAll = Utils.findRequiredViewAsType(source, R.id.title_bar_rl_all, "field 'rlAll'", RelativeLayout.class);
    // Clickable views are fetched untyped, then cast for the field. The same object also receives
    // the listener and is copied into a private field.
    view = Utils.findRequiredView(source, R.id.title_bar_iv_left, "field 'ivLeft' and method 'OnClick'");
    target.ivLeft = Utils.castView(view, R.id.title_bar_iv_left, "field 'ivLeft'", ImageView.class);
    ivLeftView = view;
    // Every listener calls the same OnClick. The debouncing listener drops rapid repeat clicks,
    // which for example keeps a double tap on the notice switch from sending two requests at once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.title_bar_tv_title, "field 'tvTitle'", TextView.class);
    // The three switch image views are wired the same way as the back icon, so OnClick receives
    // them and tells them apart by id.
    view = Utils.findRequiredView(source, R.id.setting_iv_sound_effect, "field 'ivSoundEffect' and method 'OnClick'");
    target.ivSoundEffect = Utils.castView(view, R.id.setting_iv_sound_effect, "field 'ivSoundEffect'", ImageView.class);
    ivSoundEffectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_iv_notice, "field 'ivNotice' and method 'OnClick'");
    target.ivNotice = Utils.castView(view, R.id.setting_iv_notice, "field 'ivNotice'", ImageView.class);
    ivNoticeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_iv_download, "field 'ivDownload' and method 'OnClick'");
    target.ivDownload = Utils.castView(view, R.id.setting_iv_download, "field 'ivDownload'", ImageView.class);
    ivDownloadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    // The three link rows are bound as LinearLayouts, and a click on each row is delivered to
    // OnClick.
    view = Utils.findRequiredView(source, R.id.setting_ll_about, "field 'llAbout' and method 'OnClick'");
    target.llAbout = Utils.castView(view, R.id.setting_ll_about, "field 'llAbout'", LinearLayout.class);
    llAboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_ll_five_points, "field 'llFivePoints' and method 'OnClick'");
    target.llFivePoints = Utils.castView(view, R.id.setting_ll_five_points, "field 'llFivePoints'", LinearLayout.class);
    llFivePointsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_ll_follow_facebook, "field 'llFollowFacebook' and method 'OnClick'");
    target.llFollowFacebook = Utils.castView(view, R.id.setting_ll_follow_facebook, "field 'llFollowFacebook'", LinearLayout.class);
    llFollowFacebookView = view;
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
    SettingActivity target = this.target;
    // Throws on a second call instead of clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity's fields are cleared first. After this only the private copies still reach the
    // clickable views.
    target.llLayout = null;
    target.rlAll = null;
    target.ivLeft = null;
    target.tvTitle = null;
    target.ivSoundEffect = null;
    target.ivNotice = null;
    target.ivDownload = null;
    target.llAbout = null;
    target.llFivePoints = null;
    target.llFollowFacebook = null;

    // Each listener is removed and its copy dropped, so no view keeps a reference through a
    // listener to the unbound activity.
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
    ivSoundEffectView.setOnClickListener(null);
    ivSoundEffectView = null;
    ivNoticeView.setOnClickListener(null);
    ivNoticeView = null;
    ivDownloadView.setOnClickListener(null);
    ivDownloadView = null;
    llAboutView.setOnClickListener(null);
    llAboutView = null;
    llFivePointsView.setOnClickListener(null);
    llFivePointsView = null;
    llFollowFacebookView.setOnClickListener(null);
    llFollowFacebookView = null;
  }
}
