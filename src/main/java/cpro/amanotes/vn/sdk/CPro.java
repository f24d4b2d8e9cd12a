/*
 * Stores the game's activity and advertising id, fires the init events and asks for the config. It
 * then opens full-screen ads in an activity of their own, or shows and hides one lazily built
 * banner.
 */
package cpro.amanotes.vn.sdk;

import android.app.Activity;
import android.content.Intent;

import cpro.amanotes.vn.sdk.Servlet.ApiService;
import cpro.amanotes.vn.sdk.ads.BannerAds;
import cpro.amanotes.vn.sdk.ads.InterstitialAdsActivity;
import cpro.amanotes.vn.sdk.utils.Shared;

/**
 * The entry that the Unity game calls.
 */
public class CPro {
    public enum AdsType {
        IntertitialAds,
        RewardVideoAds
    }

    private static String advertisingID = "";
    /**
     * Set before each ad activity starts, so it names the last kind requested; it stays
     * interstitial until then.
     */
    private static AdsType adsTypeCurrent = AdsType.IntertitialAds;
    /**
     * Built on the first showBannerAds and reused after that, so hiding before any show does
     * nothing.
     */
    private static BannerAds bannerAds = null;

    /**
     * The advertising id comes from the game, which reads it from its own platform.
     */
    public static void init(Activity activity, String configUrl, String advertisingID) {
        Shared.setActivity(activity);
        Shared.setContext(activity.getApplicationContext());
        CPro.advertisingID = advertisingID;
        EventHandler.gI().onInitIntertitialAds();
        EventHandler.gI().onInitRewardAds();
        ApiService.gI().RequestConfig(configUrl, activity.getPackageName());
    }

    public static String getAdvertisingID() {
        return advertisingID;
    }

    public static AdsType getAdsTypeCurrent() {
        return adsTypeCurrent;
    }

    public static void showInterstitialAds() {
        // The type is recorded before the request event and the activity start, so anything that
        // reads getAdsTypeCurrent during them gets the new value.
        adsTypeCurrent = AdsType.IntertitialAds;
        EventHandler.gI().onInterstitialRequest();
        showAdsActivity();
    }

    public static void showRewardVideoAds() {
        adsTypeCurrent = AdsType.RewardVideoAds;
        EventHandler.gI().onRewardVideoRequest();
        showAdsActivity();
    }

    public static void showBannerAds() {
        if (bannerAds == null) {
            bannerAds = new BannerAds();
        }
        bannerAds.show();
    }

    public static void hideBannerAds() {
        if (bannerAds != null) {
            bannerAds.hide();
        }
    }

    /**
     * The dialog finishes its activity when it closes, so it gets one of its own.
     */
    private static void showAdsActivity() {
        Activity activity = Shared.getActivity();
        // Starts from the activity that init stored, so init must come first.
        activity.startActivity(new Intent(activity, InterstitialAdsActivity.class));
    }
}
