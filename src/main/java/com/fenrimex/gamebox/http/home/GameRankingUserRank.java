/*
 * Holds one user's ranking row: a country, a user id, a count and a rank position, all set by the
 * four-argument constructor and changeable through setters.
 */
package com.fenrimex.gamebox.http.home;

public class GameRankingUserRank {
    private String country;
    private int user_id;
    private int number;
    private int rank;

    /**
     * There is no no-argument constructor, so every instance has to be built with all four values.
     */
    public GameRankingUserRank(String country, int user_id, int number, int rank) {
        this.country = country;
        this.user_id = user_id;
        this.number = number;
        this.rank = rank;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getCountry() {
        return country;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public int getNumber() {
        return number;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public int getRank() {
        return rank;
    }
}
