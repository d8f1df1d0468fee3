package com.google.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

/**
 * Stand-in for the ad SDK's full-screen ad. No ad service is reached: loadAd delivers
 * onReceiveAd afterwards on the main looper, as the real SDK calls back later, and show() only
 * logs that the ad would show now.
 */
public class InterstitialAd implements Ad {
	private final String mAdUnitId;
	private AdListener mListener;

	public InterstitialAd(Activity activity, String adUnitId) {
		mAdUnitId = adUnitId;
	}

	public void loadAd(AdRequest request) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				if (mListener != null)
					mListener.onReceiveAd(InterstitialAd.this);
			}
		});
	}

	public void setAdListener(AdListener listener) {
		mListener = listener;
	}

	public void show() {
		Log.i("InterstitialAd", "show " + mAdUnitId);
	}
}
