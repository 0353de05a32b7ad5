/*
 * Checks the admob plug-in against stub ad classes whose loads finish on the main looper's next
 * pass and log lines under the Ads tag. Each test builds an admob, drains the looper with idle,
 * and then asserts on the logged lines or on the banner view's visibility, layout rules and
 * margins. setUp gives every test a fresh activity and points UnityPlayer at it before any admob
 * is made.
 */
package org.galvalio.admobunity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;

import com.unity3d.player.UnityPlayer;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class admobTest {
	private Activity activity;

	@Before
	public void setUp() {
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		UnityPlayer.currentActivity = activity;
	}

	private static void idle() {
		// Runs everything posted to the main looper, which is where stub loads finish; until this
		// is called, no load line is logged and no onAdLoaded has run.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static List<String> adLog() {
		return ShadowLog.getLogsForTag("Ads").stream().map(item -> item.msg).toList();
	}

	private View banner() {
		ViewGroup content = activity.findViewById(android.R.id.content);
		// Takes the last child of content, on the expectation that the newest admob added its
		// RelativeLayout last.
		return ((RelativeLayout) content.getChildAt(content.getChildCount() - 1)).getChildAt(0);
	}

	private int[] rules() {
		// Resolves the rules for left-to-right, so start and end rules map onto left and right.
		return ((LayoutParams) banner().getLayoutParams()).getRules(View.LAYOUT_DIRECTION_LTR);
	}

	@Test
	public void interstitialShowsOnceLoadedOnlyWhenAsked() {
		new admob("unit-i", "device-1", true);
		idle();
		assertEquals(List.of("interstitial unit-i loaded, test device device-1", "interstitial unit-i shown"), adLog());

		ShadowLog.clear();
		// With showOnload false, nothing is expected to load, so draining the looper logs nothing.
		new admob("unit-j", "device-1", false);
		idle();
		assertEquals(List.of(), adLog());
	}

	@Test
	public void showInterstitialLoadsAndShows() {
		// An empty device id is expected to register no test device, so the stub logs null.
		admob ad = new admob("unit-i", "", false);
		ad.showInterstitial();
		idle();
		assertEquals(List.of("interstitial unit-i loaded, test device null", "interstitial unit-i shown"), adLog());
	}

	@Test
	public void testDeviceIdOfOneCharacterMeansNone() {
		// A one-character id such as x is also expected to register no test device, for both kinds
		// of ad.
		new admob("unit-i", "x", true);
		new admob("unit-b", "x", true, new int[]{1});
		idle();
		assertEquals(List.of("interstitial unit-i loaded, test device null", "interstitial unit-i shown",
				"banner unit-b 320x50 loaded, test device null"), adLog());
	}

	@Test
	public void bannerIsPlacedAndShownOnceLoaded() {
		new admob("unit-b", "device-1", true, new int[]{4, 12, 14});
		// Before idle the banner already exists but is GONE; it becomes visible only after its
		// load callback.
		assertEquals(View.GONE, banner().getVisibility());
		idle();
		assertEquals(View.VISIBLE, banner().getVisibility());
		// The first array element, 4, picks the 300x250 size, while 12 and 14 become
		// ALIGN_PARENT_BOTTOM and CENTER_HORIZONTAL.
		assertEquals(RelativeLayout.TRUE, rules()[RelativeLayout.ALIGN_PARENT_BOTTOM]);
		assertEquals(RelativeLayout.TRUE, rules()[RelativeLayout.CENTER_HORIZONTAL]);
		assertEquals(List.of("banner unit-b 300x250 loaded, test device device-1"), adLog());
	}

	@Test
	public void sizeCodesPickTheirSizeAndOthersBanner() {
		// The index is the size code passed as the first array element; codes 0 and 1 both give
		// 320x50.
		String[] sizes = {"320x50", "320x50", "468x60", "728x90", "300x250", "smart banner", "160x600"};
		for (int code = 0; code < sizes.length; code++) {
			ShadowLog.clear();
			new admob("unit-b", "", true, new int[]{code});
			idle();
			assertEquals(List.of("banner unit-b " + sizes[code] + " loaded, test device null"), adLog());
		}
	}

	@Test
	public void bannerWithoutShowOnloadStaysHiddenAndUnloaded() {
		new admob("unit-b", "", false, new int[]{1});
		idle();
		assertEquals(View.GONE, banner().getVisibility());
		assertEquals(List.of(), adLog());
	}

	@Test
	public void removeBannerHidesAndShowBannerLoadsAgain() {
		admob ad = new admob("unit-b", "", true, new int[]{1});
		idle();
		ad.removeBanner();
		assertEquals(View.GONE, banner().getVisibility());
		ad.showBanner();
		idle();
		assertEquals(View.VISIBLE, banner().getVisibility());
	}

	@Test
	public void removeBannerBeforeItLoadsKeepsItHidden() {
		admob ad = new admob("unit-b", "", true, new int[]{1});
		// Removing the banner before its load runs must win over the pending onAdLoaded, which
		// would otherwise make it visible.
		ad.removeBanner();
		idle();
		assertEquals(View.GONE, banner().getVisibility());
	}

	@Test
	public void setRulesReplacesEarlierRules() {
		// 21 is ALIGN_PARENT_END, which for left-to-right resolves to ALIGN_PARENT_RIGHT, so the
		// test checks that this slot is cleared.
		admob ad = new admob("unit-b", "", true, new int[]{1, 12, 21});
		ad.setRules(new int[]{9});
		idle();
		assertEquals(RelativeLayout.TRUE, rules()[RelativeLayout.ALIGN_PARENT_LEFT]);
		assertEquals(0, rules()[RelativeLayout.ALIGN_PARENT_RIGHT]);
		assertEquals(0, rules()[RelativeLayout.ALIGN_PARENT_BOTTOM]);
	}

	@Test
	public void setMarginsClearsRulesAndKeepsNegativeMargins() {
		admob ad = new admob("unit-b", "", true, new int[]{1, 12, 21});
		ad.setMargins(10, 20);
		// A -1 leaves the left margin at 10 while the top becomes 30, and setting margins is
		// expected to drop the earlier alignment rules.
		ad.setMargins(-1, 30);
		idle();
		LayoutParams lp = (LayoutParams) banner().getLayoutParams();
		assertEquals(10, lp.leftMargin);
		assertEquals(30, lp.topMargin);
		assertEquals(0, rules()[RelativeLayout.ALIGN_PARENT_RIGHT]);
		assertEquals(0, rules()[RelativeLayout.ALIGN_PARENT_BOTTOM]);
	}
}
