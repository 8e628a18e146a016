/*
 * Connects the web page screen's layout to its activity: it looks up five views by id, stores them
 * in the activity's fields, and sends clicks on the title bar's left icon to the activity's
 * OnClick. The constructor fills the fields, and unbind clears them again. The clickable view is
 * also kept in a private field, so unbind can still detach its listener after the activity's field
 * has been set to null. Only the first call to unbind succeeds, because it clears target.
 */
package com.fenrimex.gamebox.ui.other;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenrimex.gamebox.R;

public class WebViewActivity_ViewBinding implements Unbinder {
  private WebViewActivity target;

  private View ivLeftView;

  @UiThread
  public WebViewActivity_ViewBinding(WebViewActivity target) {
    // The window's decor view is used as the search root, so every id in the activity's content
    // view can be found from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WebViewActivity_ViewBinding(final WebViewActivity target, View source) {
    this.target = target;

    View view;
    target.llAll = Utils.findRequiredViewAsType(source, R.id.web_view_ll_all, "field 'llAll'", LinearLayout.class);
    target.rlAll = Utils.findRequiredViewAsType(source, R.id.title_bar_rl_all, "field 'rlAll'", RelativeLayout.class);
    // The view is fetched untyped first because the same object both fills ivLeft and receives the
    // click listener. The quoted text names the field and the method in the library's error
    // message if the lookup fails.
    view = Utils.findRequiredView(source, R.id.title_bar_iv_left, "field 'ivLeft' and method 'OnClick'");
    target.ivLeft = Utils.castView(view, R.id.title_bar_iv_left, "field 'ivLeft'", ImageView.class);
    // This reference is kept so unbind can remove the listener even after target.ivLeft has been
    // cleared.
    ivLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.title_bar_tv_title, "field 'tvTitle'", TextView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.web_view_content, "field 'webView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WebViewActivity target = this.target;
    // Target is cleared before anything else, so a second unbind fails here instead of clearing
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llAll = null;
    target.rlAll = null;
    target.ivLeft = null;
    target.tvTitle = null;
    target.webView = null;

    // Removing the listener drops the view's reference to the anonymous listener, which holds
    // target.
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
  }
}
