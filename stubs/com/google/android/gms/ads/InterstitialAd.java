// Stand-in for the ad service's interstitial ad. The ad service is not rebuilt: loadAd marks it
// loaded, and show() hands straight to the listener's onAdClosed(), as there is no ad to show.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {

	private boolean loaded;
	private AdListener adListener;

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
	}

	public void loadAd(AdRequest adRequest) {
		loaded = true;
	}

	public boolean isLoaded() {
		return loaded;
	}

	public void setAdListener(AdListener adListener) {
		this.adListener = adListener;
	}

	public void show() {
		loaded = false;
		adListener.onAdClosed();
	}
}
