/*
 * Shows one web page in its own screen: init colours the title bar, puts a back icon on its left
 * and loads the address from the starting intent into the WebView, and tapping that icon finishes
 * the activity.
 */
package com.fenrimex.gamebox.ui.other;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenrimex.gamebox.R;
import com.fenrimex.gamebox.common.ActivityAdapter;
import com.fenrimex.gamebox.common.Common;

/**
 * 网页界面，显示 "url_content" 传入的地址
 */
public class WebViewActivity extends ActivityAdapter {

    @BindView(R.id.web_view_ll_all)
    LinearLayout llAll;

    @BindView(R.id.title_bar_rl_all)
    RelativeLayout rlAll;

    @BindView(R.id.title_bar_iv_left)
    ImageView ivLeft;

    @BindView(R.id.title_bar_tv_title)
    TextView tvTitle;

    @BindView(R.id.web_view_content)
    WebView webView;

    @Override
    protected void init() {
        rlAll.setBackgroundColor(getResources().getColor(R.color.title_bar_bg));
        ivLeft.setImageResource(R.drawable.icon_back);

        // Set before loadUrl, so the first page already runs with scripts turned on.
        webView.getSettings().setJavaScriptEnabled(true);
        // 页面内的跳转留在本界面
        webView.setWebViewClient(new WebViewClient());
        // If the intent carries no Common.URL_CONTENT extra, getStringExtra returns null and that
        // null is what loadUrl receives.
        webView.loadUrl(getIntent().getStringExtra(Common.URL_CONTENT));
    }

    @OnClick(R.id.title_bar_iv_left)
    public void OnClick(View view) {
        finish();
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_web_view;
    }
}
