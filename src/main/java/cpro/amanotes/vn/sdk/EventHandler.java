/*
 * Receives lifecycle callbacks for interstitial, rewarded video and banner ads. For each one it
 * sends an event name to a Unity game object, posts a JSON event to the server, or does both.
 * Interstitial and video posts read the campaign, variant and playback progress held in Shared.
 * Banner posts read the banner ad info and send zero progress. Both post paths keep Shared's
 * previous event timestamp moving forward, and each new DataRequestEvent reads that timestamp when
 * it is built.
 */
package cpro.amanotes.vn.sdk;

import android.util.Log;

import com.google.gson.Gson;
import com.unity3d.player.UnityPlayer;

import cpro.amanotes.vn.sdk.model.CrossElement;
import cpro.amanotes.vn.sdk.model.CrossElementVariant;
import cpro.amanotes.vn.sdk.utils.DeviceUtils;
import cpro.amanotes.vn.sdk.utils.LogMe;
import cpro.amanotes.vn.sdk.utils.Shared;
import cpro.amanotes.vn.sdk.utils.downloader.Downloader;
import cpro.amanotes.vn.sdk.utils.downloader.FetchCallback;

public class EventHandler implements ICPro {

    private static EventHandler ins = null;
    /**
     * Creates the instance on the first call and returns that same instance afterwards; the public
     * constructor still lets other code build separate instances.
     */
    public static EventHandler gI(){
        if (ins == null){
            ins = new EventHandler();
        }
        return ins;
    }

    private ICPro delegate = null;
    public void setDelegate(ICPro in) {
        delegate = in;
    }

    public EventHandler(){

    }

    /**
     * Each of these names is used both as the Unity message and as event_name in posts. The
     * interstitial request and load callbacks use the Cpro_ names rather than fullads_ ones.
     */
    private final String Cpro_init_fail = "Cpro_init_fail";



    private final String Cpro_loaded = "Cpro_loaded";

    private final String Cpro_error = "Cpro_error";

    private final String Cpro_Request = "Cpro_Request";

//    fullads
    private final String fullads_init = "fullads_init";

    private final String fullads_show = "fullads_show";

    private final String fullads_click = "fullads_click";

    private final String fullads_close = "fullads_close";

    private final String fullads_end = "fullads_end";

    private final String fullads_error = "fullads_error";

//    videoads
    private final String videoads_init = "videoads_init";

    private final String videoads_show = "videoads_show";

    private final String videoads_click = "videoads_click";

    private final String videoads_close = "videoads_close";

    private final String videoads_end = "videoads_end";

    private final String videoads_error = "videoads_error";

    private final String videoads_10sview = "videoads_10sview";

//    banner ads : bannerads_show bannerads_click
    private final String bannerads_show = "bannerads_show";

    private final String bannerads_click = "bannerads_click";
    private final String bannerads_close = "bannerads_close";
    private final String bannerads_full_click = "bannerads_full_click";
    
    /**
     * Static, so it is shared by every instance; only the DataRequestEvent constructor writes it.
     */
    private static String lastTime = "";

    /**
     * Init callbacks only notify Unity; no server event is posted for them.
     */
    @Override
    public void onInitIntertitialAds(){
        LogMe.d("onInitIntertitialAds");
        unityCallback(fullads_init);
    }

    @Override
    public void onInterstitialRequest() {
        LogMe.d("onInterstitialRequest");
        // The rewarded request callback posts and sends this same Cpro_Request name, so both ad
        // types share it.
        requestEventVideoApi(Cpro_Request);
        unityCallback(Cpro_Request);

    }

    @Override
    public void onInterstitialRequestFailed() {
        LogMe.d("onInterstitialRequestFailed");
        requestEventVideoApi(Cpro_error);
        // Posts Cpro_error to the server but sends fullads_error to Unity, so the two sides
        // receive different names for the same failure.
        unityCallback(fullads_error);
    }

    @Override
    public void onInterstitialRequestSuccess() {
        LogMe.d("onInterstitialRequestSuccess");
        requestEventVideoApi(Cpro_loaded);
        unityCallback(Cpro_loaded);
    }

    @Override
    public void onInterstitialShowSuccess() {
        LogMe.d("onInterstitialShowSuccess");
        requestEventVideoApi(fullads_show);
        unityCallback(fullads_show);
    }

    @Override
    public void onInterstitialClosed() {
        LogMe.d("onInterstitialClosed");
        requestEventVideoApi(fullads_close);
        unityCallback(fullads_close);
    }

    @Override
    public void onInterstitialEnd() {
        LogMe.d("onInterstitialEnd");
        requestEventVideoApi(fullads_end);
        unityCallback(fullads_end);
    }

    @Override
    public void onInterstitialClicked() {
        LogMe.d("onInterstitialClicked");
        requestEventVideoApi(fullads_click);
        unityCallback(fullads_click);
    }

    @Override
    public void onInitRewardAds(){
        LogMe.d("onInitRewardAds");
        unityCallback(videoads_init);
    }

    @Override
    public void onRewardVideoRequest() {
        LogMe.d("onRewardVideoRequest");
        requestEventVideoApi(Cpro_Request);
        unityCallback(Cpro_Request);
    }

    @Override
    public void onRewardVideoShowSuccess() {
        LogMe.d("onRewardVideoShowSuccess");
        requestEventVideoApi(videoads_show);
        unityCallback(videoads_show);
    }

    @Override
    public void onRewardVideoClosed() {
        LogMe.d("onRewardVideoClosed");
        requestEventVideoApi(videoads_close);
        unityCallback(videoads_close);
    }

    @Override
    public void onRewardedVideoAdsRequestSuccess() {
        LogMe.d("onRewardedVideoAdsRequestSuccess");
        // Unlike the interstitial load callback, this only posts Cpro_loaded; Unity receives
        // nothing.
        requestEventVideoApi(Cpro_loaded);
    }

    @Override
    public void onRewardedVideoAdEnded() {
        LogMe.d("onRewardedVideoAdEnded");
        requestEventVideoApi(videoads_end);
        unityCallback(videoads_end);
    }

    @Override
    public void onRewardedVideoAdRequestFailed() {
        LogMe.d("onRewardedVideoAdRequestFailed");
        requestEventVideoApi(Cpro_error);
        // As with interstitials, the server gets Cpro_error while Unity gets videoads_error.
        unityCallback(videoads_error);
    }

    @Override
    public void onRewardedVideoAdClicked() {
        LogMe.d("onRewardedVideoAdClicked");
        // Rewarded clicks and the 10 second view below are only posted, never sent to Unity.
        requestEventVideoApi(videoads_click);
    }

    @Override
    public void onVideoads_10sview() {
        LogMe.d("onVideoads_10sview");
        requestEventVideoApi(videoads_10sview);
    }

    @Override
    public void onShowBannerAds() {
        LogMe.d("OnShowBannerAds");
        // Banner events go through requestEventBannerApi and are not sent to Unity.
        requestEventBannerApi(bannerads_show);
    }

    @Override
    public void onClickBannerAds() {
        LogMe.d("onClickBannerAds");
        requestEventBannerApi(bannerads_click);
    }

    @Override
    public void onBackKey() {
        // The back key is only logged; nothing is posted or sent.
        LogMe.d("onBackKey");
    }

    private void unityCallback(String event){
        sendToUnity(event);
    }

    private void sendToUnity (String msg){
        LogMe.d("Call Unity " + msg);
        // Calls the LogEvent method on the Unity game object InHouseCrossPromotion, with the event
        // name as its one string argument.
        UnityPlayer.UnitySendMessage( "InHouseCrossPromotion", "LogEvent", msg);
    }

    /**
     * Posts a video or interstitial event. Nothing is sent until there is a video ads info with
     * both a campaign and a variant and the config is loaded.
     */
    private void requestEventVideoApi(String eventName){

        String timestamp = Long.toString(System.currentTimeMillis());
        // Seeds the previous timestamp with the current time when it is empty, before any early
        // return. The first event ever posted therefore carries nearly its own time as its
        // previous time, and a dropped event still leaves this seed in place.
        if (Shared.gI().getEvent_previous_timestamp().equals("")) {
            Shared.gI().setEvent_previous_timestamp(timestamp);
        }

        // A dropped event returns without posting and without moving the previous timestamp. The
        // next posted event's previous timestamp then still points at the last event actually
        // sent.
        if (Shared.gI().getAdsInfoVideoApi() == null || Shared.gI().getAdsInfoVideoApi().getCampaign() == null || Shared.gI().getAdsInfoVideoApi().getAdsVariant() == null){
            return;
        }

        if (Shared.gI().getConfig() == null){
            return;
        }

        // The request must be built before the previous timestamp is updated below, because the
        // constructor copies the stored value at that moment.
        DataRequestEvent request = new DataRequestEvent(eventName);
        request.setAdsData(Shared.gI().getAdsInfoVideoApi().getCampaign(), Shared.gI().getAdsInfoVideoApi().getAdsVariant());

        // The played part of the video: 15050 ms at 40 percent gives 6020.
        long time = Shared.gI().getAds_Process_Time();
        // The integer division truncates: 999 ms at 50 percent gives 49950 / 100 = 499.
        request.event_params_progress_time = Long.toString(time * Shared.gI().getAds_Process_Percent() / 100L);

        request.event_params_progress_percent = Long.toString(Shared.gI().getAds_Process_Percent());

        // update value
        Shared.gI().setEvent_previous_timestamp(timestamp);

        String jsonInString = new Gson().toJson(request);
        // Both post paths send to the same initEvent endpoint, and the callback only logs the
        // response body on success.
        String url = Shared.gI().getServerLink() + "initEvent";
        Downloader.gI().postApiCallback(url, jsonInString, new FetchCallback() {
            @Override
            public void onSuccess(String response) {
                Log.w("ACM", "reponse api event " + response);
            }
        });
    }

    private void requestEventBannerApi(String eventName){
        String timestamp = Long.toString(System.currentTimeMillis());
        // Uses the same seeding as the video path. If the stored value is null, it stays null, and
        // Gson by default leaves a null event_previous_timestamp out of the JSON.
        if (Shared.gI().getEvent_previous_timestamp() != null && Shared.gI().getEvent_previous_timestamp().isEmpty()) {
            Shared.gI().setEvent_previous_timestamp(timestamp);
        }

        // A missing banner variant or campaign, or a missing config, drops the event without
        // moving the previous timestamp.
        if (Shared.gI().getAdsInfoBannerApi().getAdsVariant() == null || Shared.gI().getAdsInfoBannerApi().getCampaign() == null){
            return;
        }

        if (Shared.gI().getConfig() == null){
            return;
        }

        DataRequestEvent request = new DataRequestEvent(eventName);
        request.setAdsData(Shared.gI().getAdsInfoBannerApi().getCampaign(), Shared.gI().getAdsInfoBannerApi().getAdsVariant());
        // Banners have no playback, so both progress fields are fixed at zero.
        request.event_params_progress_time = "0";
        request.event_params_progress_percent = "0";

        // update value
        Shared.gI().setEvent_previous_timestamp(timestamp);

        String jsonInString = new Gson().toJson(request);
        String url = Shared.gI().getServerLink() + "initEvent";
        // Logs the full JSON body before it is posted.
        Log.d("Cpro", " request " + jsonInString);
        Downloader.gI().postApiCallback(url, jsonInString, new FetchCallback() {
            @Override
            public void onSuccess(String response) {
                Log.w("ACM", "reponse api event " + response);
            }
        });
    }

    /**
     * Gson writes each public field under its own name, so renaming a field changes the JSON key
     * the server receives. The constructor fills the device, app and timing fields, setAdsData
     * fills the campaign and variant fields, and the caller sets the two progress fields.
     */
    class DataRequestEvent {
        public String event_name = "";
        public String event_timestamp = "";
        public String event_previous_timestamp = "";
        public String event_params_received_game = "";
        public String cross_game_created_date = "";
        public String event_params_given_game = "";
        public String event_params_created_ads_date = "";
        public String event_params_asset = "";
        public String event_params_rollout = "";
        public String event_params_preview = "";
        public String event_params_creative_name = "";
        public String event_params_progress_time = "";
        public String event_params_progress_percent = "";
        public String device_category = "";
        public String device_mobile_brand_name = "";
        public String device_mobile_model_name = "";
        public String device_operating_system = "";
        public String device_operating_system_version = "";
        public String device_advertising_id = "";
        public String device_language = "";
        public String ip_address = "";
        /**
         * Field initializers run before the constructor body, so the constructor's 2.0.0 replaces
         * this 1.0.0 in every request.
         */
        public String app_info_version = "1.0.0";
        public String platform = "";
        public String user_id = "";
        public String geo_country = "";
        public String event_params_original_url = "";
        public String campaign_id = "";

        public DataRequestEvent(String event_name) {
            this.event_name = event_name;
            event_params_given_game = DeviceUtils.bundleID();
            device_category = DeviceUtils.category();
            device_mobile_brand_name = DeviceUtils.brandName();
            device_mobile_model_name = DeviceUtils.modelName();
            device_operating_system = DeviceUtils.OS();
            device_operating_system_version = DeviceUtils.OSVersion();
            device_advertising_id = CPro.getAdvertisingID();
            device_language = DeviceUtils.deviceLanguage();
            ip_address = DeviceUtils.ip();
            user_id = DeviceUtils.UUID();
            app_info_version = "2.0.0";
            platform = "android";

            event_params_asset = Shared.getUrl();

            geo_country = Shared.getCountry();

            // Epoch milliseconds as a decimal string.
            String timestamp = Long.toString(System.currentTimeMillis());

            // the first event's time is kept in lastTime
            if (EventHandler.lastTime.isEmpty()) {
                EventHandler.lastTime = timestamp;
            }


            // This comes from a separate currentTimeMillis call than the caller's, so it can
            // differ by a few milliseconds from the value the caller then stores as the next
            // previous timestamp.
            event_timestamp = timestamp;
            // Shared's previous timestamp, which the request methods move on every post, is the
            // time of the event before this one.
            event_previous_timestamp = Shared.getEvent_previous_timestamp();

        }

        /**
         * Copies the campaign's bundle id and creation date and the variant's details into the
         * request. Both callers check that campaign and variant are non-null before calling this.
         */
        public void setAdsData (CrossElement elem, CrossElementVariant variant) {
            event_params_received_game =  elem.getBundle_id();

            cross_game_created_date = elem.getCross_game_created_date();

            event_params_created_ads_date = variant.getCreated_ads_date();

            // The rollout integer is sent as a decimal string, so 25 becomes "25".
            event_params_rollout = Integer.toString(variant.getRoll_out());

            // The preview is the video link, or the image link when the video link is empty.
            if (variant.getVideo_link().isEmpty()) {
                event_params_preview = variant.getImage_link();
            }
            else {
                event_params_preview = variant.getVideo_link();
            }

            event_params_creative_name = variant.getCreative_name();
            event_params_original_url = variant.getApp_link();
            campaign_id = variant.getCampaign_id();
        }
    }
}
