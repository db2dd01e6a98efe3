/*
 * Shows the mediation's interstitial ad when run; showAds posts it to the activity's UI thread.
 */
package org.cocos2dx.javascript;

class InterstitialShowRunnable implements Runnable {
    final MaxMediation mediation;

    InterstitialShowRunnable(MaxMediation mediation) {
        this.mediation = mediation;
    }

    @Override
    public void run() {
        mediation.interstitialAd.showAd();
    }
}
