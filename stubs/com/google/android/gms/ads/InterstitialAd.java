package com.google.android.gms.ads;

/**
 * Stand-in for the ad service's full-screen ad: the screens only declare a field of this type.
 */
public class InterstitialAd {
}
