/*
 * Shows the mediation's rewarded ad when run; showRewardAds posts it to the UI thread.
 */
package org.cocos2dx.javascript;

class RewardedShowRunnable implements Runnable {
    final MaxMediation mediation;

    RewardedShowRunnable(MaxMediation mediation) {
        this.mediation = mediation;
    }

    @Override
    public void run() {
        mediation.rewardedAd.showAd();
    }
}
