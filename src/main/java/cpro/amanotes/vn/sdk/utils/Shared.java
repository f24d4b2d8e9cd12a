/*
 * Holds process-wide SDK state in static fields: the Android Context and Activity, the Config,
 * server link, country, URL, ads progress values, the previous event timestamp and two AdsInfo
 * records, one for video and one for banner. Every accessor is static, so the singleton instance
 * matters only for its constructor, which resets the timestamp and installs empty AdsInfo
 * defaults. Other utilities read the Context from here, so setContext must run before them.
 */
package cpro.amanotes.vn.sdk.utils;

import android.app.Activity;
import android.content.Context;

import cpro.amanotes.vn.sdk.model.AdsInfo;
import cpro.amanotes.vn.sdk.model.Config;
import cpro.amanotes.vn.sdk.model.CrossElement;
import cpro.amanotes.vn.sdk.model.CrossElementVariant;

public class Shared {
    public static Shared ins = null;
    private static String serverLink = "";
    private static String country = "";
    private static String url = "";
    private static Context context;
    private static Activity activity;
    private static Config config;

    /**
     * The three ads progress values start at 0 and are only stored and returned here.
     */
    private static long ads_Process_Time;
    private static int ads_Process_Percent;
    private static int ads_Process_Rollout;
    private static String event_previous_timestamp = "";

    private static AdsInfo adsInfoVideoApi;
    private static AdsInfo adsInfoBannerApi;


    /**
     * The first call runs the constructor, which overwrites any AdsInfo set earlier through the
     * static setters, so gI must be called before they are set.
     */
    public static Shared gI() {
        if (ins == null)
            ins = new Shared();
        return ins;
    }

    /**
     * Public, so every new Shared() also resets the timestamp and both AdsInfo records.
     */
    public Shared() {
        setEvent_previous_timestamp("");
        setAdsInfoVideoApi(new AdsInfo(new CrossElement(), new CrossElementVariant()));
        setAdsInfoBannerApi(new AdsInfo(new CrossElement(), new CrossElementVariant()));
    }

    public static void setConfig(Config config) {
        Shared.config = config;
    }

    public static Config getConfig() {
        return Shared.config;
    }

    /**
     * Null until setContext is called; DeviceUtils.UUID and FileUtils dereference it.
     */
    public static Context getContext() {
        return Shared.context;
    }

    public static void setContext(Context context) {
        Shared.context = context;
    }

    public static Activity getActivity() {
        return Shared.activity;
    }

    public static void setActivity(Activity activity) {
        Shared.activity = activity;
    }

    /**
     * safeGet turns a null stored value into "", so callers never get null here.
     */
    public static String getUrl() {
        return Utils.safeGet(Shared.url);
    }

    public static void setUrl(String url) {
        Shared.url = url;
    }

    public static String getCountry() {
        return Utils.safeGet(Shared.country);
    }

    public static void setCountry(String country) {
        Shared.country = country;
    }

    /**
     * Unlike getUrl and getCountry, this returns the stored value as it is, null included.
     */
    public static String getServerLink() {
        return Shared.serverLink;
    }

    public static void setServerLink(String serverLink) {
        Shared.serverLink = serverLink;
    }

    public static void setAds_Process_Time(long ads_Process_Time) {
        Shared.ads_Process_Time = ads_Process_Time;
    }

    public static long getAds_Process_Time() {
        return ads_Process_Time;
    }

    public static void setAds_Process_Percent(int ads_Process_Percent) {
        Shared.ads_Process_Percent = ads_Process_Percent;
    }

    public static int getAds_Process_Percent() {
        return ads_Process_Percent;
    }

    public static void setAds_Process_Rollout(int ads_Process_Rollout) {
        Shared.ads_Process_Rollout = ads_Process_Rollout;
    }

    public static int getAds_Process_Rollout() {
        return Shared.ads_Process_Rollout;
    }

    public static void setEvent_previous_timestamp(String event_previous_timestamp) {
        Shared.event_previous_timestamp = event_previous_timestamp;
    }

    public static String getEvent_previous_timestamp() {
        return Utils.safeGet(event_previous_timestamp);
    }

    public static void setAdsInfoVideoApi(AdsInfo api) {
        Shared.adsInfoVideoApi = api;
    }

    public static AdsInfo getAdsInfoVideoApi() {
        return Shared.adsInfoVideoApi;
    }

    public static void setAdsInfoBannerApi(AdsInfo api) {
        Shared.adsInfoBannerApi = api;
    }

    public static AdsInfo getAdsInfoBannerApi() {
        return Shared.adsInfoBannerApi;
    }
}
