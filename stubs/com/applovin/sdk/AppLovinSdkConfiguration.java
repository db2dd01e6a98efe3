// Stand-in for the AppLovin MAX ad service (no ads are fetched or shown): the configuration that
// initialisation hands back; the game reads none of it.
package com.applovin.sdk;

public class AppLovinSdkConfiguration {
}
