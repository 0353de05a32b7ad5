// Stand-in for the Google Mobile Ads SDK's AdRequest: a request that reaches no ad server.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.function.Supplier;

public class AdRequest {
	static final String TAG = "Ads";

	private final String testDevice;

	private AdRequest(String testDevice) {
		this.testDevice = testDevice;
	}

	// A load succeeds on the main looper's next pass and tells the listener set by then.
	void load(final String ad, final Supplier<AdListener> listener) {
		new Handler(Looper.getMainLooper()).post(() -> {
			Log.i(TAG, ad + " loaded, test device " + testDevice);
			listener.get().onAdLoaded();
		});
	}

	public static class Builder {
		private String testDevice;

		public Builder addTestDevice(String id) {
			testDevice = id;
			return this;
		}

		public AdRequest build() {
			return new AdRequest(testDevice);
		}
	}
}
