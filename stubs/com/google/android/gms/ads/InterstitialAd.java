package com.google.android.gms.ads;

import android.content.Context;

/**
 * Stand-in for Google's mobile ads interstitial. No ad service is reached here: loadAd never
 * loads an ad, so isLoaded() stays false and show() has nothing to show.
 */
public class InterstitialAd {

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
	}

	public void setAdListener(AdListener adListener) {
	}

	public void loadAd(AdRequest request) {
	}

	public boolean isLoaded() {
		return false;
	}

	public void show() {
	}
}
