/*
 * Holds a settings object with a default for every field, so a Config built without calling any
 * setter is still usable. Each setter only overwrites its own field. String getters pass their
 * value through Utils.safeGet, while numeric, boolean and list getters return the field as stored.
 * Nothing here checks ranges or links fields to each other, so callers must apply any limits
 * themselves.
 */
package cpro.amanotes.vn.sdk.model;

import cpro.amanotes.vn.sdk.utils.Utils;

import java.util.ArrayList;

public class Config {
    private String region = "";
    /**
     * The default "Loop" has a capital L, so LoopType.from("Loop") matches no constant name and
     * falls through to loop.
     */
    private String type = "Loop";
    private float screen_ratio = 1f;
    private float video_screen_ratio = 0.5f;
    /**
     * Starts as an empty list, so iterating is fine before any setter runs; setCross_items
     * replaces the reference, and a null passed there is stored as is.
     */
    private ArrayList<CrossElement> cross_items = new ArrayList<>();
    private boolean alway_tracking = false;
    private int loading_type = 0;
    private boolean loop_video = false;
    private float time_wait_ads = 10f;
    private float time_wait_video = 5f;
    private float time_delay_show = 0f;
    private String server_link = "https://functions.example/";
    private String check_ip_link = "http://203.0.113.10:8081/geoip?pass=YOUR_GEOIP_PASSWORD";
    /**
     * roll_out defaults to 100 and caps to 0; both are floats here, whereas CrossElementVariant
     * keeps its own roll_out as an int.
     */
    private float roll_out = 100f;
    private float caps = 0f;
    private String caps_type = "session";
    /**
     * Default 0; nothing in this class changes it except its setter.
     */
    private int index_update = 0;

    private boolean is_auto_close = true;

    public void setRegion(String region) {
        this.region = region;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setScreen_ratio(float screen_ratio) {
        this.screen_ratio = screen_ratio;
    }

    public void setVideo_screen_ratio(float video_screen_ratio) {
        this.video_screen_ratio = video_screen_ratio;
    }

    public void setCross_items(ArrayList<CrossElement> cross_items) {
        this.cross_items = cross_items;
    }

    public void setAlway_tracking(boolean alway_tracking) {
        this.alway_tracking = alway_tracking;
    }

    public void setLoading_type(int loading_type) {
        this.loading_type = loading_type;
    }

    public void setLoop_video(boolean loop_video) {
        this.loop_video = loop_video;
    }

    public void setTime_wait_ads(float time_wait_ads) {
        this.time_wait_ads = time_wait_ads;
    }

    public void setTime_wait_video(float time_wait_video) {
        this.time_wait_video = time_wait_video;
    }

    public void setTime_delay_show(float time_delay_show) {
        this.time_delay_show = time_delay_show;
    }

    public void setServer_link(String server_link) {
        this.server_link = server_link;
    }

    public void setCheck_ip_link(String check_ip_link) {
        this.check_ip_link = check_ip_link;
    }

    public void setRoll_out(float roll_out) {
        this.roll_out = roll_out;
    }

    public void setCaps(float caps) {
        this.caps = caps;
    }

    public void setCaps_type(String caps_type) {
        this.caps_type = caps_type;
    }

    public void setIndex_update(int index_update) {
        this.index_update = index_update;
    }

    public void setIs_auto_close(boolean is_auto_close) {
        this.is_auto_close = is_auto_close;
    }

    /**
     * Like every string getter in this class, it passes the field through Utils.safeGet rather
     * than returning it directly.
     */
    public String getRegion() {
        return Utils.safeGet(region);
    }

    public String getType() {
        return Utils.safeGet(type);
    }

    public float getScreen_ratio() {
        return screen_ratio;
    }

    public float getVideo_screen_ratio() {
        return video_screen_ratio;
    }

    /**
     * Returns the list itself, not a copy, so adding or removing items through it changes this
     * Config.
     */
    public ArrayList<CrossElement> getCross_items() {
        return cross_items;
    }

    public boolean isAlway_tracking() {
        return alway_tracking;
    }

    public int getLoading_type() {
        return loading_type;
    }

    public boolean isLoop_video() {
        return loop_video;
    }

    public float getTime_wait_ads() {
        return time_wait_ads;
    }

    public float getTime_wait_video() {
        return time_wait_video;
    }

    public float getTime_delay_show() {
        return time_delay_show;
    }

    public String getServer_link() {
        return Utils.safeGet(server_link);
    }

    public String getCheck_ip_link() {
        return Utils.safeGet(check_ip_link);
    }

    public float getRoll_out() {
        return roll_out;
    }

    public float getCaps() {
        return caps;
    }

    public String getCaps_type() {
        return Utils.safeGet(caps_type);
    }

    public int getIndex_update() {
        return index_update;
    }

    public boolean isIs_auto_close() {
        return is_auto_close;
    }
}
