// Stand-in for the Google Mobile Ads SDK's AdSize: the sizes a banner can take.
package com.google.android.gms.ads;

public final class AdSize {
	public static final AdSize BANNER = new AdSize("320x50");
	public static final AdSize FULL_BANNER = new AdSize("468x60");
	public static final AdSize LEADERBOARD = new AdSize("728x90");
	public static final AdSize MEDIUM_RECTANGLE = new AdSize("300x250");
	public static final AdSize SMART_BANNER = new AdSize("smart banner");
	public static final AdSize WIDE_SKYSCRAPER = new AdSize("160x600");

	private final String name;

	private AdSize(String name) {
		this.name = name;
	}

	@Override
	public String toString() {
		return name;
	}
}
