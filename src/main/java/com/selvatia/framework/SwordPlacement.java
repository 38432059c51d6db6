/*
 * Mutable description of a rewarded placement, passed to onRewardedVideoAdRewarded. toString
 * yields only the name, so logging it shows neither the id nor the reward.
 */
package com.selvatia.framework;

public class SwordPlacement {
    private int placementId;
    private String placementName;
    private int rewardAmount;
    private String rewardName;

    public void setPlacementId(int placementId) {
        this.placementId = placementId;
    }

    public void setPlacementName(String placementName) {
        this.placementName = placementName;
    }

    public void setRewardAmount(int rewardAmount) {
        this.rewardAmount = rewardAmount;
    }

    public void setRewardName(String rewardName) {
        this.rewardName = rewardName;
    }

    @Override
    public String toString() {
        return placementName;
    }
}
