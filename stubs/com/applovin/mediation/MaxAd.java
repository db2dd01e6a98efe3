// Stand-in for the AppLovin MAX ad service (no ads are fetched or shown): an ad served by the
// stand-in's own network, each impression paying REVENUE US dollars.
package com.applovin.mediation;

public class MaxAd {

    public static final double REVENUE = 0.002;

    private final String adUnitId;
    private final MaxAdFormat format;

    public MaxAd(String adUnitId, MaxAdFormat format) {
        this.adUnitId = adUnitId;
        this.format = format;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public MaxAdFormat getFormat() {
        return format;
    }

    public String getNetworkName() {
        return "AppLovin";
    }

    /**
     * Here the ad unit id; MAX returns the network's own placement.
     */
    public String getNetworkPlacement() {
        return adUnitId;
    }

    public double getRevenue() {
        return REVENUE;
    }
}
