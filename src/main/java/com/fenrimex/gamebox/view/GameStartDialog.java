/*
 * Shows a game's name and logo in a dialog, with three dots whose highlight steps along every 200
 * ms. The handler field is set before the constructor body runs, so init can build the dots and
 * queue the first tick. Each tick repaints the dots and queues the next one, onStart restarts the
 * cycle and onStop clears it. Tapping the close icon only calls the supplied callback.
 */
package com.fenrimex.gamebox.view;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenrimex.baselibrary.util.GlideUtil;
import com.fenrimex.baselibrary.util.UIUtil;
import com.fenrimex.gamebox.R;

public class GameStartDialog extends Dialog {

    private ImageView ivLogo;
    private TextView tvName;
    private LinearLayout llTag;

    /**
     * Tick counter; the highlighted dot is its value modulo 3.
     */
    private int currentPosition = 0;

    private Context mContext;

    private GameStartDialogClose gameStartDialogClose;

    public interface GameStartDialogClose{
        void dialogClose();
    }

    public GameStartDialog(@NonNull Context context, GameStartDialogClose gameStartDialogClose) {
        super(context, R.style.GameStart);
        this.gameStartDialogClose = gameStartDialogClose;
        init(context);
    }

    private void init(Context context){
        this.mContext = context;
        View view = View.inflate(context, R.layout.dialog_game_start, null);
        ivLogo = view.findViewById(R.id.dialog_game_start_iv_logo);
        tvName = view.findViewById(R.id.dialog_game_start_tv_name);
        llTag = view.findViewById(R.id.dialog_game_start_ll_tag);
        ImageView ivClose = view.findViewById(R.id.dialog_game_start_iv_close);

        // Clears any dots from the layout file so initTag's three are the only children. The
        // handler reads them by index 0 to 2.
        llTag.removeAllViews();

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);

        // Touching outside the dialog does not close it.
        setCanceledOnTouchOutside(false);
        initTag();

        // The first tick comes 200 ms later. Each tick posts the next one, so the cycle keeps
        // going on its own until the dialog is dismissed.
        handler.sendEmptyMessageDelayed(0, 200);
        setContentView(view, params);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a null callback the tap does nothing, since the dialog does not dismiss
                // itself here.
                if (gameStartDialogClose != null){
                    gameStartDialogClose.dialogClose();
                }
            }
        });
    }

    private void initTag(){
        // Dot 0 starts highlighted, and the middle dot gets 8dp margins on both sides, giving
        // three evenly spaced 5dp dots.
        for (int i = 0; i < 3; i++){
            ImageView iv = new ImageView(mContext);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(UIUtil.dip2px(5), UIUtil.dip2px(5));
            if (i == 0){
                iv.setBackgroundResource(R.drawable.game_prepare_current);
            }else {
                iv.setBackgroundResource(R.drawable.game_prepare_pass);
            }
            if (1 == i){
                params.setMargins(UIUtil.dip2px(8),0 ,UIUtil.dip2px(8), 0);
            }
            iv.setLayoutParams(params);
            llTag.addView(iv);
        }
    }

    /**
     * Can be called before or after show(), since the views already exist once the constructor
     * returns.
     */
    public void setDialogInfo(String name, String imgUrl){
            tvName.setText(name);
            GlideUtil.loadCircle(mContext, imgUrl, ivLogo, R.drawable.dialog_game_start);
    }

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            currentPosition++;

            // Counter 1 highlights dot 1, 2 highlights dot 2, and 3 wraps back to dot 0, the dot
            // initTag starts with.
            int selectPosition = currentPosition % 3;

            for (int i = 0; i < 3; i++){
                if (selectPosition == i){
                    llTag.getChildAt(i).setBackgroundResource(R.drawable.game_prepare_current);
                }else {
                    llTag.getChildAt(i).setBackgroundResource(R.drawable.game_prepare_pass);
                }
            }

            handler.sendEmptyMessageDelayed(0, 200);
        }
    };

    @Override
    protected void onStart() {
        super.onStart();
        // Shown (again): the dots move on, one tick 200 ms from now.
        handler.removeMessages(0);
        handler.sendEmptyMessageDelayed(0, 200);
    }

    @Override
    protected void onStop() {
        // Dismissed: the ticks stop, so they no longer hold the dialog and its context.
        handler.removeCallbacksAndMessages(null);
        super.onStop();
    }
}
