/*
 * Makes the mediation's banner layout visible when run; showBannerAd posts it to the UI thread,
 * including after each banner load.
 */
package org.cocos2dx.javascript;

import android.widget.LinearLayout;

class BannerShowRunnable implements Runnable {
    final MaxMediation mediation;

    BannerShowRunnable(MaxMediation mediation) {
        this.mediation = mediation;
    }

    @Override
    public void run() {
        LinearLayout bannerLayout = mediation.bannerLayout;
        bannerLayout.setVisibility(LinearLayout.VISIBLE);
    }
}
