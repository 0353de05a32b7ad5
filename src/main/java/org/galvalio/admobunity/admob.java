package org.galvalio.admobunity;

import android.app.Activity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.unity3d.player.UnityPlayer;

public class admob {
	private String pubID = "";

	private AdView adView;
	private AdRequest request;
	private RelativeLayout rl;
	private InterstitialAd interstitial;
	private AdSize adSize = AdSize.BANNER;

	private int adSizeCode = 0;
	private boolean cothamso = false;
	private boolean showOnLoaded = false;

	private int[] thamso;
	private int left;
	private int top;
	
	private String testDevice = "";
	
	private boolean showOnload = true;
	private Activity activity;

	public admob(final String n_pubID, String test_Device, boolean n_showOnLoaded) {
		this.pubID = n_pubID;
		// An id of one character or fewer means no test device; the argument must not be null.
		if(test_Device.length() > 1){
			this.testDevice = test_Device;
		}
		this.showOnLoaded = n_showOnLoaded;
		// Every view and ad call is posted to this activity's UI thread.
		activity = UnityPlayer.currentActivity;
		activity.runOnUiThread(new Runnable() {

			public void run() {

				// Create an interstitial at publisher ad unit id.
				interstitial = new InterstitialAd(activity);
				interstitial.setAdUnitId(n_pubID);
				// Create ad request.
				if (testDevice.length() > 1){
					request = new AdRequest.Builder()
							.addTestDevice(testDevice).build();
				}else {
					request = new AdRequest.Builder().build();
				}
				if (showOnLoaded) { // Begin loading the interstitial, show it once loaded.
					AdListener listener = new AdListener() {
						public void onAdLoaded() {
							super.onAdLoaded();
							interstitial.show();
						}
					};
					interstitial.setAdListener(listener);
					interstitial.loadAd(request);
				}
			}

		});
	}

	/*
	 * Method to create Ad. Create a relative layout, then create ad view
	 * (banner, full banner, skyscraper etc, default is BANNER). Last chunk
	 * support user set relative position
	 */
	public admob(String n_pubID,String test_Device, boolean n_showOnload, int[] n_thamso) {

		this.showOnload = n_showOnload;
		this.pubID = n_pubID;
		
		if(test_Device.length() > 1){
			this.testDevice = test_Device;
		}

		// The first entry is the size code and the rest are layout rules, so the array needs at
		// least one entry. For example, {4, 12, 14} gives MEDIUM_RECTANGLE with rules {12, 14}.
		adSizeCode = n_thamso[0];
		switch (adSizeCode) {
		case 1:
			adSize = AdSize.BANNER;
			break;
		case 2:
			adSize = AdSize.FULL_BANNER;
			break;
		case 3:
			adSize = AdSize.LEADERBOARD;
			break;
		case 4:
			adSize = AdSize.MEDIUM_RECTANGLE;
			break;
		case 5:
			adSize = AdSize.SMART_BANNER;
			break;
		case 6:
			adSize = AdSize.WIDE_SKYSCRAPER;
			break;
		default:
			adSize = AdSize.BANNER;
		}
		
		if(n_thamso.length > 1){
			cothamso = true;
			thamso = new int[n_thamso.length - 1];
			for (int i = 0; i < thamso.length; i++) {
				thamso[i] = n_thamso[i + 1];
			}
		}
		
		
		activity = UnityPlayer.currentActivity;
		activity.runOnUiThread(new Runnable() {
			public void run() {
				rl = new RelativeLayout(activity);
				// Creat a layout parameter for rl
				@SuppressWarnings("deprecation")
				LayoutParams rlp = new LayoutParams(LayoutParams.FILL_PARENT,
						LayoutParams.FILL_PARENT);

				// Create ad layout parameter
				@SuppressWarnings("deprecation")
				LayoutParams lp = new LayoutParams(
						RelativeLayout.LayoutParams.WRAP_CONTENT,
						RelativeLayout.LayoutParams.WRAP_CONTENT);

				// Setup ad position
				if (cothamso) {
					// Each entry is added as a rule verb with no anchor view, so only
					// parent-relative rules take effect.
					for (int i = 0; i < thamso.length; i++)
						lp.addRule(thamso[i]);
				}

				// Create Ad View
				activity.addContentView(rl, rlp);
				adView = new AdView(activity);
				adView.setAdUnitId(pubID);
				adView.setAdSize(adSize);
				// The banner stays hidden until a load succeeds, so a failed load leaves nothing
				// on screen.
				adView.setVisibility(View.GONE);
				adView.setLayoutParams(lp);

				if (showOnload){
					// Request
					if (testDevice.length() > 1){		
						request = new AdRequest.Builder().addTestDevice(testDevice).build();
					}else {
						request = new AdRequest.Builder().build();
					}

					// Config loading
					AdListener adListener = new AdListener() {

						public void onAdLoaded() {
							super.onAdLoaded();
							adView.setVisibility(View.VISIBLE);
						}
					};
					adView.setAdListener(adListener);
					adView.loadAd(request);
				}
				rl.addView(adView);
			}
		});
	}

	// hide banner by setting visibility gone
	public void removeBanner() {
		activity.runOnUiThread(new Runnable() {
			public void run() {
				adView.setVisibility(View.GONE);
				AdListener adListener = new AdListener() {

					public void onAdLoaded() {
					}
				};
				// The no-op listener keeps a load still in progress from making the hidden banner
				// visible again.
				adView.setAdListener(adListener);
			}
		});
	}

	// load a new banner and make it visible once loaded
	public void showBanner() {
		activity.runOnUiThread(new Runnable() {
			public void run() {
				// Request
				if (testDevice.length() > 1){		
					request = new AdRequest.Builder().addTestDevice(testDevice).build();
				}else {
					request = new AdRequest.Builder().build();
				}


				// Config loading
				AdListener adListener = new AdListener() {

					public void onAdLoaded() {
						adView.setVisibility(View.VISIBLE);
					}
				};

				adView.setAdListener(adListener);
				adView.loadAd(request);
			}
		});
	}

	// set new position
	public void setRules(int[] rules) {

		// The posted task reads this field when it runs, so a later call made before then replaces
		// these rules.
		thamso = new int[rules.length];
		for (int i = 0; i < rules.length; i++) {
			thamso[i] = rules[i];
		}
		// Need to clear existing rule otherwise it will
		// compile all last rule + new rule.
		activity.runOnUiThread(new Runnable() {

			public void run() {
				LayoutParams lp = (LayoutParams) adView.getLayoutParams();
				// Rule verbs are small integers, so setting each of 0 to 21 to 0 clears any
				// earlier position before the new rules are added.
				for (int i = 0; i <= 21; i++) {
					lp.addRule(i, 0);
				}
				// add new rule in thamso
				for (int i = 0; i < thamso.length; i++) {
					lp.addRule(thamso[i]);
				}
				adView.setLayoutParams(lp);
			}

		});
	}

	// set margins.
	public void setMargins(int nleft, int ntop) {

		this.left = nleft;
		this.top = ntop;
		activity.runOnUiThread(new Runnable() {
			public void run() {
				LayoutParams lp = (LayoutParams) adView.getLayoutParams();
				// Reset all rule
				for (int i = 0; i <= 21; i++) {
					lp.addRule(i, 0);
				}
				// If parameter < 0 then not changing that value.
				if (left >= 0) {
					lp.leftMargin = left;
				}
				if (top >= 0) {
					lp.topMargin = top;
				}

				// add new layout parameter
				adView.setLayoutParams(lp);
			}
		});
	}

	// Show Interstitial
	public void showInterstitial() {
		activity.runOnUiThread(new Runnable() {

			public void run() {
				AdListener listener = new AdListener() {
					public void onAdLoaded() {
						super.onAdLoaded();
						interstitial.show();
					}
				};

				interstitial.setAdListener(listener);
				// The interstitial exists only on instances made with the three-argument
				// constructor, and the request comes from that constructor's task.
				interstitial.loadAd(request);

			}

		});
	}

}
