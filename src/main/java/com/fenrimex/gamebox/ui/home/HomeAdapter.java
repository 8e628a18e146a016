/*
 * Binds each game row's colored background, logo, name, count and cache progress bar, and reports
 * taps through the base adapter's onItemClickListener. A rebind with any payload refreshes only
 * the progress bar. Frequent progress updates therefore skip reloading the logo and resetting
 * listeners.
 */
package com.fenrimex.gamebox.ui.home;

import android.content.Context;
import android.view.View;

import com.fenrimex.baselibrary.recycler.BaseRecyclerAdapter;
import com.fenrimex.baselibrary.recycler.BaseViewHolder;
import com.fenrimex.gamebox.R;
import com.fenrimex.gamebox.http.home.GameListData;
import com.fenrimex.gamebox.view.GameCacheProgress;
import com.fenrimex.gamebox.view.GameItemBg;

import java.util.List;

/**
 * 首页游戏列表。点击条目回调 (position, 0)，点击排行榜回调 (position, 1)；
 * notifyItemChanged(position, "weplay") 只刷新该条目的下载进度
 */
public class HomeAdapter extends BaseRecyclerAdapter<GameListData> {

    public HomeAdapter(Context context, List<GameListData> list) {
        super(context, R.layout.item_home_game, list);
    }

    @Override
    public void convert(BaseViewHolder holder, GameListData data, final int position) {
        GameItemBg bg = holder.getView(R.id.item_home_bg);
        bg.setColor(data.getColor(), data.getShadow());
        holder.setImagePath(R.id.item_home_iv_logo, data.getLogo())
                .setText(R.id.item_home_tv_name, data.getName())
                .setText(R.id.item_home_tv_num, data.getNum());
        updateProgress(holder, data);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is captured when this row is bound, so it is the adapter position as of
                // that bind.
                onItemClickListener.onItemClickListener(position, 0);
            }
        });
        holder.getView(R.id.item_home_tv_ranking).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.onItemClickListener(position, 1);
            }
        });
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position, List<Object> payloads) {
        // Payload contents are not inspected: any non-empty list, not only "weplay", takes the
        // progress-only path. An empty list means a full rebind.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            // Reads the item straight from dataList, so the list must already hold the new
            // progress before notifyItemChanged is called.
            updateProgress(holder, dataList.get(position));
        }
    }

    private void updateProgress(BaseViewHolder holder, GameListData data) {
        GameCacheProgress progress = holder.getView(R.id.item_home_progress);
        progress.setVisibility(data.getIsCacheProgress() ? View.VISIBLE : View.GONE);
        // The value is set even while the bar is hidden, so it is already current when the bar
        // becomes visible.
        progress.setProgressCurrent(data.getCacheProgress());
    }
}
