/*
 * Shows a ranking list in which the first userRankListSize entries form the user's own block and
 * the entries after them form the overall leaderboard. Inside the user block, position 0 shows the
 * rank number and the country, and later rows show a smaller "previous" label. In the leaderboard,
 * the first three rows show a medal image with a crown, and later rows show the numeric rank.
 * Every row shows its score, and ItemHolder gets its views through ButterKnife.
 */
package com.fenrimex.gamebox.ui.home;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenrimex.baselibrary.base.RecycleAdapter;
import com.fenrimex.gamebox.R;
import com.fenrimex.gamebox.http.home.GameRankingRank;

import java.util.List;

public class GameRankingAdapter extends RecycleAdapter<GameRankingAdapter.ItemHolder, GameRankingRank> {
    /**
     * Set only in the constructor; the adapter never works it out again from dataList.
     */
    private int userRankListSize;

    public GameRankingAdapter(Context context, List<GameRankingRank> list , int userRankListSize) {
        super(context, list);
        this.userRankListSize = userRankListSize;
    }

    @Override
    public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // The inflated row has no parent, so the layout_ attributes on the row's root are not
        // applied against the RecyclerView.
        return new ItemHolder(View.inflate(mContext, R.layout.item_dialog_game_ranking, null));
    }

    @Override
    public void onBindViewHolder(ItemHolder holder, int position) {
        GameRankingRank rankingRank = dataList.get(position);
        String from = mContext.getResources().getString(R.string.dialog_game_ranking_form);
        // Reset on every bind because a recycled holder may still carry size 9 from a "previous"
        // row. Every branch below also sets the visibility of all three rank views, the background
        // and tvFrom, so nothing stale survives from an earlier row.
        holder.tvNumber.setTextSize(14);
        // Example with userRankListSize 2: positions 0 and 1 are user rows, position 2 maps to
        // case 0 (first place), 3 to second, 4 to third, and 5 onward show numbers.
        if(userRankListSize > position){
            holder.ivNumber.setVisibility(View.GONE);
            holder.ivCrown.setVisibility(View.GONE);
            holder.tvNumber.setVisibility(View.VISIBLE);
            // The user's current rank shows the country alone, without the "from" prefix that
            // every other row gets.
            if(position == 0){
                holder.tvNumber.setText(String.valueOf(rankingRank.getRank()));
                holder.tvFrom.setText(rankingRank.getCountry());
                holder.rlAll.setBackgroundResource(R.drawable.set_sound_effect_bg);
            }else {
                holder.tvFrom.setText(from+" "+rankingRank.getCountry());
                holder.rlAll.setBackgroundResource(R.drawable.set_notice_bg);
                holder.tvNumber.setTextSize(9);
                holder.tvNumber.setText(mContext.getString(R.string.dialog_game_ranking_previous));
            }
        }else {
            // Subtracting the user block gives the row's index within the leaderboard.
            switch (position -  userRankListSize) {
                case 0:
                    holder.tvNumber.setVisibility(View.GONE);
                    holder.ivNumber.setVisibility(View.VISIBLE);
                    holder.ivCrown.setVisibility(View.VISIBLE);
                    holder.ivNumber.setImageResource(R.drawable.game_ranking_one);
                    holder.rlAll.setBackgroundResource(R.drawable.set_download_bg);
                    break;
                case 1:
                    holder.tvNumber.setVisibility(View.GONE);
                    holder.ivNumber.setVisibility(View.VISIBLE);
                    holder.ivCrown.setVisibility(View.VISIBLE);
                    holder.ivNumber.setImageResource(R.drawable.game_ranking_two);
                    holder.rlAll.setBackgroundResource(R.drawable.set_five_points_bg);
                    break;
                case 2:
                    holder.tvNumber.setVisibility(View.GONE);
                    holder.ivNumber.setVisibility(View.VISIBLE);
                    holder.ivCrown.setVisibility(View.VISIBLE);
                    holder.ivNumber.setImageResource(R.drawable.game_ranking_three);
                    holder.rlAll.setBackgroundResource(R.drawable.set_follow_facebook_bg);
                    break;
                // When the user block is empty, leaderboard position 3 lands here and shows its
                // rank from the data rather than the index.
                default:
                    holder.ivNumber.setVisibility(View.GONE);
                    holder.ivCrown.setVisibility(View.GONE);
                    holder.tvNumber.setVisibility(View.VISIBLE);
                    holder.tvNumber.setText(String.valueOf(rankingRank.getRank()));
                    holder.rlAll.setBackgroundResource(R.drawable.game_ranking_def);
                    break;
            }
            holder.tvFrom.setText(from+" "+rankingRank.getCountry());
        }
        holder.tvScore.setText(String.valueOf(rankingRank.getScore()));
    }

    class ItemHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.item_dialog_game_ranking_tv_number)
        TextView tvNumber;
        @BindView(R.id.item_dialog_game_ranking_ll_all)
        RelativeLayout rlAll;
        @BindView(R.id.item_dialog_game_ranking_iv_number)
        ImageView ivNumber;
        @BindView(R.id.item_dialog_game_ranking_iv_crown)
        ImageView ivCrown;
        @BindView(R.id.item_dialog_game_ranking_tv_from)
        TextView tvFrom;
        @BindView(R.id.item_dialog_game_ranking_tv_score)
        TextView tvScore;

        public ItemHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
}
