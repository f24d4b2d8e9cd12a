/*
 * Holds the settings of one creative: media links, display flags, the four integers vleft, vtop,
 * vright and vbottom, and timing and rollout numbers. Every field except close_location has a
 * non-null default. String getters wrap their fields in Utils.safeGet, while other getters return
 * fields directly. Setters assign without checks, so any value, including null for strings, is
 * kept.
 */
package cpro.amanotes.vn.sdk.model;

import cpro.amanotes.vn.sdk.utils.Utils;

public class CrossElementVariant {
    private String creative_name = "";
    private String app_link = "";
    private String image_link = "";
    private String video_link = "";
    private String icon_link = "";

    private String market_link = "";
    /**
     * Defaults to true here, the opposite of Config's loop_video default of false; the two are
     * separate fields and neither reads the other.
     */
    private boolean loop_video = true;
    private boolean banner_at_end = false;
    private String badge_type = "";
    private String region_ads = "";
    /**
     * vleft, vtop, vright and vbottom all default to 0 and are stored as ints, so they cannot hold
     * fractional values.
     */
    private int vleft = 0;
    private int vtop = 0;
    private int vright = 0;
    private int vbottom = 0;

    /**
     * The only field without an initializer, so it is null until setClose_location runs; its
     * getter still goes through Utils.safeGet.
     */
    private String close_location;
    private int type_install_animation = 0;
    /**
     * An int defaulting to 100, while Config stores its roll_out as a float with the same default,
     * so comparing the two widens this int to float.
     */
    private int roll_out = 100;
    /**
     * A string with default "cached", whereas Config.loading_type is an int defaulting to 0, so
     * the two fields use different encodings.
     */
    private String loading_type = "cached";
    /**
     * A float defaulting to 0, while time_show is an int defaulting to 60, so the two timing
     * fields hold different precision.
     */
    private float time_show_close = 0f;
    private String created_ads_date = "";
    /**
     * An int defaulting to 0; nothing in this class ties it to the AdsType enum.
     */
    private int ads_type = 0;
    private String campaign_id = "";
    private int time_show = 60;

    public void setCreative_name(String creative_name) {
        this.creative_name = creative_name;
    }

    public void setApp_link(String app_link) {
        this.app_link = app_link;
    }

    public void setImage_link(String image_link) {
        this.image_link = image_link;
    }

    public void setVideo_link(String video_link) {
        this.video_link = video_link;
    }

    public void setIcon_link(String icon_link) {
        this.icon_link = icon_link;
    }

    public void setMarket_link(String market_link) {
        this.market_link = market_link;
    }

    public void setLoop_video(boolean loop_video) {
        this.loop_video = loop_video;
    }

    public void setBanner_at_end(boolean banner_at_end) {
        this.banner_at_end = banner_at_end;
    }

    public void setBadge_type(String badge_type) {
        this.badge_type = badge_type;
    }

    public void setRegion_ads(String region_ads) {
        this.region_ads = region_ads;
    }

    public void setVleft(int vleft) {
        this.vleft = vleft;
    }

    public void setVtop(int vtop) {
        this.vtop = vtop;
    }

    public void setVright(int vright) {
        this.vright = vright;
    }

    public void setVbottom(int vbottom) {
        this.vbottom = vbottom;
    }

    public void setClose_location(String close_location) {
        this.close_location = close_location;
    }

    public void setType_install_animation(int type_install_animation) {
        this.type_install_animation = type_install_animation;
    }

    public void setRoll_out(int roll_out) {
        this.roll_out = roll_out;
    }

    public void setLoading_type(String loading_type) {
        this.loading_type = loading_type;
    }

    public void setTime_show_close(float time_show_close) {
        this.time_show_close = time_show_close;
    }

    public void setCreated_ads_date(String created_ads_date) {
        this.created_ads_date = created_ads_date;
    }

    public void setAds_type(int ads_type) {
        this.ads_type = ads_type;
    }

    public void setCampaign_id(String campaign_id) {
        this.campaign_id = campaign_id;
    }

    public void setTime_show(int time_show) {
        this.time_show = time_show;
    }

    public String getCreative_name() {
        return Utils.safeGet(creative_name);
    }

    public String getApp_link() {
        return Utils.safeGet(app_link);
    }

    public String getImage_link() {
        return Utils.safeGet(image_link);
    }

    public String getVideo_link() {
        return Utils.safeGet(video_link);
    }

    public String getIcon_link() {
        return Utils.safeGet(icon_link);
    }

    public String getMarket_link() {
        return Utils.safeGet(market_link);
    }

    public boolean isLoop_video() {
        return loop_video;
    }

    public boolean isBanner_at_end() {
        return banner_at_end;
    }

    public String getBadge_type() {
        return Utils.safeGet(badge_type);
    }

    public String getRegion_ads() {
        return Utils.safeGet(region_ads);
    }

    public int getVleft() {
        return vleft;
    }

    public int getVtop() {
        return vtop;
    }

    public int getVright() {
        return vright;
    }

    public int getVbottom() {
        return vbottom;
    }

    public String getClose_location() {
        return Utils.safeGet(close_location);
    }

    public int getType_install_animation() {
        return type_install_animation;
    }

    public int getRoll_out() {
        return roll_out;
    }

    public String getLoading_type() {
        return Utils.safeGet(loading_type);
    }

    public float getTime_show_close() {
        return time_show_close;
    }

    public String getCreated_ads_date() {
        return Utils.safeGet(created_ads_date);
    }

    public int getAds_type() {
        return ads_type;
    }

    public String getCampaign_id() {
        return Utils.safeGet(campaign_id);
    }

    public int getTime_show() {
        return time_show;
    }

}
