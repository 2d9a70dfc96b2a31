package com.welsatra.card.vip.net.bean;

/**
 * The day's steps as uploaded, and what the server credited.
 */
public class PostStepResponse {
    private int steps;
    private int coins;

    public int getSteps() {
        return steps;
    }

    public void setSteps(int steps) {
        this.steps = steps;
    }

    public int getCoins() {
        return coins;
    }

    public void setCoins(int coins) {
        this.coins = coins;
    }
}
