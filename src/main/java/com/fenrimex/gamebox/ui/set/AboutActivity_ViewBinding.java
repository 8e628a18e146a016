/*
 * Binds AboutActivity's five views from its layout and routes clicks on two of them, the back icon
 * and the trademark text, to the activity's single OnClick method. The view ids in the layout
 * decide which branch OnClick takes. The two clickable views are also stored here so unbind can
 * detach their listeners. unbind nulls the activity's fields and the stored views. It may run only
 * once, because the first call clears target.
 */
package com.fenrimex.gamebox.ui.set;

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

public class AboutActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null to detect a repeated call.
   */
  private AboutActivity target;

  /**
   * Holds the back icon view only so its listener can be removed in unbind.
   */
  private View ivLeftView;

  /**
   * Holds the trademark text view only so its listener can be removed in unbind.
   */
  private View tvTrademarkView;

  @UiThread
  public AboutActivity_ViewBinding(AboutActivity target) {
    // Searches the whole window from its decor view, which covers the activity's content layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AboutActivity_ViewBinding(final AboutActivity target, View source) {
    this.target = target;

    View view;
    target.rlAll = Utils.findRequiredViewAsType(source, R.id.title_bar_rl_all, "field 'rlAll'", RelativeLayout.class);
    // An untyped lookup is followed by castView, because the same view is needed both as a field
    // value and as a listener host.
    view = Utils.findRequiredView(source, R.id.title_bar_iv_left, "field 'ivLeft' and method 'OnClick'");
    target.ivLeft = Utils.castView(view, R.id.title_bar_iv_left, "field 'ivLeft'", ImageView.class);
    ivLeftView = view;
    // A debouncing listener drops rapid repeat clicks, so one quick double tap cannot start
    // WebViewActivity twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.title_bar_tv_title, "field 'tvTitle'", TextView.class);
    target.tvVertical = Utils.findRequiredViewAsType(source, R.id.about_tv_vertical, "field 'tvVertical'", TextView.class);
    view = Utils.findRequiredView(source, R.id.about_tv_trademark, "field 'tvTrademark' and method 'OnClick'");
    target.tvTrademark = Utils.castView(view, R.id.about_tv_trademark, "field 'tvTrademark'", TextView.class);
    tvTrademarkView = view;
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
    AboutActivity target = this.target;
    // Clearing target first makes any second call throw, instead of touching fields and views that
    // are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlAll = null;
    target.ivLeft = null;
    target.tvTitle = null;
    target.tvVertical = null;
    target.tvTrademark = null;

    // Listeners are detached through the private copies, because the activity's fields were just
    // set to null.
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
    tvTrademarkView.setOnClickListener(null);
    tvTrademarkView = null;
  }
}
