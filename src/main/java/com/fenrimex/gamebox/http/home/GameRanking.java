/*
 * Wraps a ranking response as two lists, user rank rows and overall rank rows; each stays null
 * until set.
 */
package com.fenrimex.gamebox.http.home;

import java.util.List;

public class GameRanking {
    private List<GameRankingUserRank> userRank;
    private List<GameRankingRank> rank;

    public List<GameRankingUserRank> getUserRank() {
        return userRank;
    }

    public void setUserRank(List<GameRankingUserRank> userRank) {
        this.userRank = userRank;
    }

    public List<GameRankingRank> getRank() {
        return rank;
    }

    public void setRank(List<GameRankingRank> rank) {
        this.rank = rank;
    }
}
