/*
 * Screen that shows a share image and lets the user send it to one of four apps, then reports the
 * share to the server. init styles the title bar, reads the ShareContentData from the "data" extra
 * and the stored user id, and creates a presenter that calls back into this activity. It then
 * loads the image. Each share button calls the matching ShareUtil method and then shareSuccess
 * with its target code.
 */
package com.fenrimex.gamebox.ui.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenrimex.baselibrary.http.view.HttpView;
import com.fenrimex.baselibrary.util.GlideUtil;
import com.fenrimex.baselibrary.util.SharedPreferenceUtil;
import com.fenrimex.gamebox.R;
import com.fenrimex.gamebox.common.ActivityAdapter;
import com.fenrimex.gamebox.common.Common;
import com.fenrimex.gamebox.http.home.HomePresenter;
import com.fenrimex.gamebox.http.home.ShareContentData;
import com.fenrimex.gamebox.util.ShareUtil;

/**
 * 邀请好友，"data" 传入分享内容。分享目标：1 Facebook，2 WhatsApp，3 Line，4 Instagram
 */
public class InviteFriendActivity extends ActivityAdapter implements HttpView {

    @BindView(R.id.title_bar_rl_all)
    RelativeLayout rlAll;

    @BindView(R.id.title_bar_iv_left)
    ImageView ivLeft;

    @BindView(R.id.title_bar_tv_title)
    TextView tvTitle;

    @BindView(R.id.invite_friend_iv_image)
    ImageView ivImage;

    private ShareContentData shareContentData;
    private HomePresenter homePresenter;
    private int userID = 0;

    @Override
    protected void init() {
        rlAll.setBackgroundColor(getResources().getColor(R.color.title_bar_bg));
        ivLeft.setImageResource(R.drawable.icon_back);
        tvTitle.setText(R.string.invite_friend_title);

        // Must be present in the launching Intent, because the image load and every share branch
        // read from it.
        shareContentData = (ShareContentData) getIntent().getSerializableExtra("data");
        // Falls back to 0 when no user id has been stored.
        userID = SharedPreferenceUtil.getInstance(mContext).getInt(Common.USER_ID, 0);
        homePresenter = new HomePresenter(mContext, this);

        GlideUtil.load(mContext, shareContentData.getImage(), ivImage);
    }

    @OnClick({R.id.title_bar_iv_left, R.id.dialog_message_ll_line, R.id.dialog_message_ll_facebook,
            R.id.dialog_message_ll_instagram, R.id.dialog_message_ll_whats_app})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.title_bar_iv_left:
                finish();
                break;
            case R.id.dialog_message_ll_line:
                ShareUtil.shareLine(mContext, shareContentData.getUrl());
                // The third argument is the target code from the class comment. The report is sent
                // right after the share call returns.
                homePresenter.shareSuccess(userID, 1, 3, 0);
                break;
            case R.id.dialog_message_ll_facebook:
                // Unlike the other targets, this one is given the Activity itself rather than
                // mContext.
                ShareUtil.shareFacebook(this, shareContentData.getUrl());
                homePresenter.shareSuccess(userID, 1, 1, 0);
                break;
            case R.id.dialog_message_ll_instagram:
                // Shares the image field, while the other targets share the URL.
                ShareUtil.shareInstagram(mContext, shareContentData.getImage());
                homePresenter.shareSuccess(userID, 1, 4, 0);
                break;
            case R.id.dialog_message_ll_whats_app:
                ShareUtil.shareWhatsApp(mContext, shareContentData.getUrl());
                homePresenter.shareSuccess(userID, 1, 2, 0);
                break;
        }
    }

    /**
     * Presenter callbacks for the share report; this screen takes no action on them.
     */
    @Override
    public void onSuccess(String url, Object o) {
    }

    @Override
    public void onError(String url, String reason) {
    }

    @Override
    public void onFulfill(String url, String reason) {
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_invite_friend;
    }
}
