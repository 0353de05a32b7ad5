/*
 * Drives the admob plug-in the way a game script would: it builds a banner and then an
 * interstitial, and after each call it prints whether the banner is visible, which layout rules it
 * has and what its margins are. Each call is followed by see, which first drains the main looper
 * so that any pending ad loads have run before the view is read.
 */
package org.galvalio.admobunity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;

import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

// Plays Unity's part: a game script's calls to the plug-in, with what a player would see after each.
@RunWith(RobolectricTestRunner.class)
public class UnityExample {
	private Activity activity;

	@Test
	public void run() {
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		// Set before the first admob is built, as the game host would do, so that the plug-in
		// works inside this activity.
		UnityPlayer.currentActivity = activity;
		// Sends Log output, including the stub ads' load and show lines, to standard output so it
		// interleaves with the printed states.
		ShadowLog.stream = System.out;

		admob banner = new admob("banner-unit", "test-device", true, new int[]{1, 12, 14});
		see("new admob(banner-unit, test-device, true, {1, 12, 14})");
		banner.removeBanner();
		see("removeBanner()");
		banner.showBanner();
		see("showBanner()");
		banner.setRules(new int[]{10, 9});
		see("setRules({10, 9})");
		banner.setMargins(40, -1);
		see("setMargins(40, -1)");

		admob interstitial = new admob("interstitial-unit", "", true);
		see("new admob(interstitial-unit, \"\", true)");
		interstitial.showInterstitial();
		see("showInterstitial()");
	}

	private void see(String call) {
		shadowOf(Looper.getMainLooper()).idle();
		ViewGroup content = activity.findViewById(android.R.id.content);
		// Assumes the content's first child is the RelativeLayout holding the banner as its first
		// child.
		View adView = ((RelativeLayout) content.getChildAt(0)).getChildAt(0);
		LayoutParams lp = (LayoutParams) adView.getLayoutParams();
		StringBuilder rules = new StringBuilder();
		int[] all = lp.getRules(View.LAYOUT_DIRECTION_LTR);
		// Collects the index of each rule that is set, in ascending order; rules set only at 9 and
		// 10 print as "rules { 9 10 }".
		for (int verb = 0; verb < all.length; verb++) {
			if (all[verb] != 0) {
				rules.append(' ').append(verb);
			}
		}
		System.out.println(call + ": banner " + (adView.getVisibility() == View.VISIBLE ? "shown" : "hidden")
				+ ", rules {" + rules + " }"
				+ ", margins left " + lp.leftMargin + " top " + lp.topMargin);
	}
}
