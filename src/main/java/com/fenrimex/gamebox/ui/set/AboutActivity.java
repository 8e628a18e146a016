/*
 * Shows the about screen. It styles the shared title bar with a back icon, shows the app's version
 * name, and underlines a text that opens a web page. init reads and writes only the bound view
 * fields, so the binding class must fill them before init runs. OnClick handles both clickable
 * ids: the back icon closes the screen, and the trademark text starts WebViewActivity with a URL
 * extra.
 */
package com.fenrimex.gamebox.ui.set;

import android.content.Intent;
import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenrimex.baselibrary.util.PhoneUtil;
import com.fenrimex.gamebox.R;
import com.fenrimex.gamebox.common.ActivityAdapter;
import com.fenrimex.gamebox.common.Common;
import com.fenrimex.gamebox.ui.other.WebViewActivity;

public class AboutActivity extends ActivityAdapter {

    @BindView(R.id.title_bar_rl_all)
    RelativeLayout rlAll;

    @BindView(R.id.title_bar_iv_left)
    ImageView ivLeft;

    @BindView(R.id.title_bar_tv_title)
    TextView tvTitle;

    @BindView(R.id.about_tv_vertical)
    TextView tvVertical;

    @BindView(R.id.about_tv_trademark)
    TextView tvTrademark;

    @Override
    protected void init() {
        rlAll.setBackgroundColor(getResources().getColor(R.color.title_bar_bg));

        ivLeft.setImageResource(R.drawable.icon_back);

        tvTitle.setText(R.string.setting_about);

        // The version name comes from the package info, and the label shows it with a prefix. For
        // example, "1.2" becomes "V 1.2".
        String version = PhoneUtil.getAppVersionName(mContext);
        tvVertical.setText("V " + version);

        // setFlags replaces all of the paint's flags with this single flag. It does not add to the
        // flags already set.
        tvTrademark.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线

    }

    @OnClick({R.id.title_bar_iv_left, R.id.about_tv_trademark})
    public void OnClick(View view){
        // Both bound ids arrive here, and the view's id picks the action. Any other id falls
        // through and does nothing.
        switch (view.getId()){
            case R.id.title_bar_iv_left:
                finish();
                break;
            case R.id.about_tv_trademark:
                //jump to agreement or service details
                Intent intent = new Intent(mContext, WebViewActivity.class);
                // The page address travels as a string extra under the Common.URL_CONTENT key, and
                // the new activity reads it from that key.
                intent.putExtra(Common.URL_CONTENT, "http://agreement.example/article/agree");
                startActivity(intent);
                break;
        }
    }

    @Override
    protected int getLayoutResID() {
        // This layout must contain every id that AboutActivity_ViewBinding looks up, or binding
        // fails.
        return R.layout.activity_about;
    }
}
