/*
 * Value holder for one ranking row, set only through the constructor and read through getters.
 */
package com.fenrimex.gamebox.http.home;

public class GameRankingRank {
    private String country;
    private int score;
    private int rank;

    public GameRankingRank(String country, int score, int rank) {
        this.country = country;
        this.score = score;
        this.rank = rank;
    }

    public String getCountry() {
        return country;
    }

    public int getScore() {
        return score;
    }

    public int getRank() {
        return rank;
    }
}
