package com.facebook.ads;

/**
 * Plain stand-in for the ad service's interstitial ad, which is not rebuilt here. DetailActivity
 * only declares a field of it and never calls it.
 */
public class InterstitialAd {
}
