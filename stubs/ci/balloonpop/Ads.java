package ci.balloonpop;

import android.graphics.Bitmap;

/**
 * Stand-in for the ad service's client. No ad server can be had here, so it serves no ad: both
 * images stay null, the banners show the bundled images and a banner tap opens
 * Defaultdata.defaultUrl.
 */
public class Ads {
	public static Bitmap topImage;
	public static Bitmap bottomImage;
	public static String topadsClickUrl;
	public static String bottomAdsClickUrl;
	public static String AppUserAgent;
	public static String IMEI;
	public static String gaid;

	private static final Ads instance = new Ads();

	public static Ads getInstance() {
		return instance;
	}

	/** The ad service would start fetching ads here; with no ad server there is nothing to fetch. */
	public void startTimer() {
	}

	public void stopTimer() {
	}
}
