// Stand-in for the Google Mobile Ads SDK's InterstitialAd: loads reach no ad server, and showing it logs.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public class InterstitialAd {
	private String adUnitId;
	private AdListener listener;

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}

	public void loadAd(AdRequest request) {
		request.load("interstitial " + adUnitId, () -> listener);
	}

	public void show() {
		Log.i(AdRequest.TAG, "interstitial " + adUnitId + " shown");
	}
}
