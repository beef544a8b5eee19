package com.google.android.gms.ads;

/**
 * Stand-in for Google's mobile ads request: it carries nothing, since no ad is ever fetched.
 */
public class AdRequest {

	private AdRequest() {
	}

	public static class Builder {

		public AdRequest build() {
			return new AdRequest();
		}
	}
}
