/*
 * Settings screen with three on/off switches and three links: the about page, the app's store
 * listing and a social page. The sound effect and download switches change at once: each flips its
 * flag, saves it to shared preferences, swaps the switch image and shows a short top message. The
 * notice switch only sends a request through SetPresenter and shows a progress dialog. Its flag,
 * preference and image change in onSuccess, and only when the reply's status is 1. initSwitchState
 * must run before any click, because it creates the preference helper and the presenter that
 * OnClick uses.
 */
package com.fenrimex.gamebox.ui.set;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenrimex.baselibrary.base.BaseBean;
import com.fenrimex.baselibrary.http.view.HttpView;
import com.fenrimex.baselibrary.util.PhoneUtil;
import com.fenrimex.baselibrary.util.SharedPreferenceUtil;
import com.fenrimex.baselibrary.util.SnackbarUtil;
import com.fenrimex.baselibrary.util.ToastUtils;
import com.fenrimex.baselibrary.util.TopSnackBar.TopSnackBar;
import com.fenrimex.gamebox.R;
import com.fenrimex.gamebox.common.ActivityAdapter;
import com.fenrimex.gamebox.common.Common;
import com.fenrimex.gamebox.http.set.SetPresenter;
import com.fenrimex.gamebox.url.Url;

public class SettingActivity extends ActivityAdapter implements HttpView {

    @BindView(R.id.setting_ll_layout)
    LinearLayout llLayout;

    @BindView(R.id.title_bar_rl_all)
    RelativeLayout rlAll;

    @BindView(R.id.title_bar_iv_left)
    ImageView ivLeft;

    @BindView(R.id.title_bar_tv_title)
    TextView tvTitle;

    @BindView(R.id.setting_iv_sound_effect)
    ImageView ivSoundEffect;

    @BindView(R.id.setting_iv_notice)
    ImageView ivNotice;

    @BindView(R.id.setting_iv_download)
    ImageView ivDownload;

    @BindView(R.id.setting_ll_about)
    LinearLayout llAbout;

    @BindView(R.id.setting_ll_five_points)
    LinearLayout llFivePoints;

    @BindView(R.id.setting_ll_follow_facebook)
    LinearLayout llFollowFacebook;

    /**
     * Null until initSwitchState runs. OnClick and onSuccess use it without a check.
     */
    private SharedPreferenceUtil sharedPreferenceUtil;

    /**
     * These three flags mirror the saved preferences. Their true defaults match the defaults used
     * when a key has never been saved.
     */
    private boolean isSoundEffect = true;

    private boolean isNotice = true;

    private boolean isWiFiDownload = true;

    /**
     * Read from preferences and sent with every notice request. It stays 0 when no user id is
     * stored.
     */
    private int userID = 0;

    private SetPresenter setPresenter;

    @Override
    protected void init() {

        rlAll.setBackgroundColor(getResources().getColor(R.color.title_bar_bg));

        tvTitle.setText(R.string.setting_title);

        ivLeft.setImageResource(R.drawable.icon_back);

        initSwitchState();

    }

    /**
     * Each switch image is chosen from the saved flag. On a fresh install all three keys are
     * missing, so every switch shows as on.
     */
    private void initSwitchState() {
        sharedPreferenceUtil = SharedPreferenceUtil.getInstance(mContext);

        userID = sharedPreferenceUtil.getInt(Common.USER_ID, 0);

        isSoundEffect = sharedPreferenceUtil.getBoolean(Common.SET_SOUND_EFFECT, true);
        isNotice = sharedPreferenceUtil.getBoolean(Common.SET_NOTICE, true);
        isWiFiDownload = sharedPreferenceUtil.getBoolean(Common.SET_DOWNLOAD, true);

        if (isSoundEffect) {
            ivSoundEffect.setImageResource(R.drawable.switch_on);
        } else {
            ivSoundEffect.setImageResource(R.drawable.switch_off);
        }

        if (isNotice) {
            ivNotice.setImageResource(R.drawable.switch_on);
        } else {
            ivNotice.setImageResource(R.drawable.switch_off);
        }

        if (isWiFiDownload) {
            ivDownload.setImageResource(R.drawable.switch_on);
        } else {
            ivDownload.setImageResource(R.drawable.switch_off);
        }

        // Passing this activity as the HttpView makes the presenter's results come back through
        // onSuccess, onError and onFulfill below.
        setPresenter = new SetPresenter(mContext, this);
    }

    @OnClick({R.id.title_bar_iv_left, R.id.setting_iv_download, R.id.setting_iv_notice,
            R.id.setting_iv_sound_effect, R.id.setting_ll_about, R.id.setting_ll_five_points,
            R.id.setting_ll_follow_facebook})
    public void OnClick(View view){
        // Each bound id selects one branch, and an unlisted id does nothing.
        switch (view.getId()){

            case R.id.title_bar_iv_left:
                finish();
                break;

            case R.id.setting_iv_sound_effect:
                // The flag is inverted and saved before the image and message change. For example,
                // a switch that is on becomes off, writes false and shows the "off" message.
                if (isSoundEffect) {
                    isSoundEffect = false;
                    sharedPreferenceUtil.setBoolean(Common.SET_SOUND_EFFECT, false);
                    ivSoundEffect.setImageResource(R.drawable.switch_off);
                    TopSnackBar.make(llLayout, R.string.set_sound_effect_off_msg, 1500).show();
                } else {
                    isSoundEffect = true;
                    sharedPreferenceUtil.setBoolean(Common.SET_SOUND_EFFECT, true);
                    ivSoundEffect.setImageResource(R.drawable.switch_on);
                    TopSnackBar.make(llLayout, R.string.set_sound_effect_on_msg, 1500).show();
                }
                break;

            case R.id.setting_iv_notice:
                // the switch state is updated once the server confirms the change
                if (isNotice) {
                    setPresenter.setPower(userID, 1, 0);
                } else {
                    setPresenter.setPower(userID, 1, 1);
                }
                // The dialog is hidden in onError or onFulfill, not in onSuccess.
                showProgressDia();
                break;

            case R.id.setting_iv_download:
                if (isWiFiDownload) {
                    isWiFiDownload = false;
                    sharedPreferenceUtil.setBoolean(Common.SET_DOWNLOAD, false);
                    ivDownload.setImageResource(R.drawable.switch_off);
                    TopSnackBar.make(llLayout, R.string.set_download_off_msg, 1500).show();
                } else {
                    isWiFiDownload = true;
                    sharedPreferenceUtil.setBoolean(Common.SET_DOWNLOAD, true);
                    ivDownload.setImageResource(R.drawable.switch_on);
                    TopSnackBar.make(llLayout, R.string.set_download_on_msg, 1500).show();
                }
                break;

            case R.id.setting_ll_about:
                //jump to page of about
                Intent intent = new Intent(mContext, AboutActivity.class);
                startActivity(intent);
                break;

            case R.id.setting_ll_five_points:
                //jump to google play, five-point-praise
                PhoneUtil.launchAppDetail(mContext, mContext.getPackageName(), "com.android.vending");
                break;

            case R.id.setting_ll_follow_facebook:
                try {
                    // getPackageInfo throws when the package is not installed. Any failure from
                    // the app-scheme startActivity lands in the same catch, and both cases fall
                    // back to opening the web page.
                    mContext.getPackageManager().getPackageInfo("com.facebook.katana", 0);
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("fb://page/123456789012345")));
                } catch (Exception e) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/ExampleGamePage/")));
                }
                break;

        }
    }

    @Override
    public void onSuccess(String path, Object object) {
        // Only the SET_POWER reply is handled, and other paths are ignored.
        switch (path) {
            case Url.SET_POWER:
                BaseBean baseBean = (BaseBean) object;
                // Status 1 means the change was accepted, so the flag is flipped from its value at
                // click time and saved. For example, isNotice true becomes false, the image
                // switches off and the off message shows.
                if (1 == baseBean.getStatus()) {

                    if (isNotice) {
                        isNotice = false;
                        sharedPreferenceUtil.setBoolean(Common.SET_NOTICE, false);
                        ivNotice.setImageResource(R.drawable.switch_off);
                        SnackbarUtil.showShortTop(llLayout, R.string.set_notice_off_msg);
                    } else {
                        isNotice = true;
                        sharedPreferenceUtil.setBoolean(Common.SET_NOTICE, true);
                        ivNotice.setImageResource(R.drawable.switch_on);
                        SnackbarUtil.showShortTop(llLayout, R.string.set_notice_on_msg);
                    }

                } else {
                    // When the change is rejected, the server's message is shown and the switch
                    // keeps its previous state.
                    ToastUtils.showShort(baseBean.getErrorMsg());
                }
                break;
        }
    }

    @Override
    public void onError(String path, String msg) {
        // The progress dialog opened for the notice request is closed when the request fails.
        hideProgressDia();
    }

    @Override
    public void onFulfill(String path, String msg) {
        // The progress dialog is also closed here when the request completes.
        hideProgressDia();
    }

    @Override
    protected int getLayoutResID() {
        // This layout must contain every id that SettingActivity_ViewBinding looks up.
        return R.layout.activity_setting;
    }
}
