package com.google.android.gms.ads;

/**
 * Stand-in for Google's mobile ads listener; the stand-in InterstitialAd never calls it.
 */
public abstract class AdListener {

	public void onAdClosed() {
	}
}
