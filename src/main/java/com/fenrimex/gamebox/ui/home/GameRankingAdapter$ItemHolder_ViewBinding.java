/*
 * Finds the six views of one ranking row inside that row's view and stores them in the matching
 * ItemHolder fields. The holder's constructor triggers the lookup, and unbind nulls every field
 * and drops the holder.
 */
package com.fenrimex.gamebox.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenrimex.gamebox.R;

public class GameRankingAdapter$ItemHolder_ViewBinding implements Unbinder {
  private GameRankingAdapter.ItemHolder target;

  /**
   * Every lookup is required, so a missing id or a view of the wrong class fails while the holder
   * is being built.
   */
  @UiThread
  public GameRankingAdapter$ItemHolder_ViewBinding(GameRankingAdapter.ItemHolder target,
      View source) {
    this.target = target;

    // The id ends in ll_all, yet the view is cast to RelativeLayout, so the layout must declare
    // that id as a RelativeLayout.
    target.rlAll = Utils.findRequiredViewAsType(source, R.id.item_dialog_game_ranking_ll_all, "field 'rlAll'", RelativeLayout.class);
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.item_dialog_game_ranking_tv_number, "field 'tvNumber'", TextView.class);
    target.ivNumber = Utils.findRequiredViewAsType(source, R.id.item_dialog_game_ranking_iv_number, "field 'ivNumber'", ImageView.class);
    target.ivCrown = Utils.findRequiredViewAsType(source, R.id.item_dialog_game_ranking_iv_crown, "field 'ivCrown'", ImageView.class);
    target.tvFrom = Utils.findRequiredViewAsType(source, R.id.item_dialog_game_ranking_tv_from, "field 'tvFrom'", TextView.class);
    target.tvScore = Utils.findRequiredViewAsType(source, R.id.item_dialog_game_ranking_tv_score, "field 'tvScore'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GameRankingAdapter.ItemHolder target = this.target;
    // Unbinding is allowed only once, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlAll = null;
    target.tvNumber = null;
    target.ivNumber = null;
    target.ivCrown = null;
    target.tvFrom = null;
    target.tvScore = null;
  }
}
