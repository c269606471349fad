/* Stand-in for the ad service (no ad network is reached here): it keeps whether the banner shows and how many interstitials were shown. */
package ads;

public class Ads {
	private static boolean sBannerShown;
	private static int sInterstitialsShown;

	public static boolean isBannerShown() { return sBannerShown; }
	public static int getInterstitialsShown() { return sInterstitialsShown; }
	public static void showBanner() { sBannerShown = true; }
	public static void hideBanner() { sBannerShown = false; }
	public static void showInterstitial() { sInterstitialsShown++; }
}
