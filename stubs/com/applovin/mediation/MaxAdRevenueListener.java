// Stand-in for the AppLovin MAX ad service (no ads are fetched or shown): hears what an impression paid.
package com.applovin.mediation;

public interface MaxAdRevenueListener {

    void onAdRevenuePaid(MaxAd ad);
}
