package com.cb.power.phone.cleaner.free.model;

public class Utils {

	/**
	 * Ad unit id of the home screen's interstitial.
	 */
	public static final String interStitial = "ca-app-pub-0000000000000000/0000000000";
}
