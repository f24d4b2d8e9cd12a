/*
 * Describes one cross-promoted app entry: three strings plus two separate lists of
 * CrossElementVariant, one in variants and one in variants_banner. String getters go through
 * Utils.safeGet, and the three string fields start null.
 */
package cpro.amanotes.vn.sdk.model;

import cpro.amanotes.vn.sdk.utils.Utils;

import java.util.ArrayList;

public class CrossElement {
    private String app_name;
    private String bundle_id;
    private String cross_game_created_date;
    /**
     * Both lists start empty; setters store the caller's list reference and getters return it
     * uncopied, so edits on either side are shared.
     */
    private ArrayList<CrossElementVariant> variants = new ArrayList<>();
    private ArrayList<CrossElementVariant> variants_banner = new ArrayList<>();

    public void setApp_name(String app_name) {
        this.app_name = app_name;
    }

    public void setBundle_id(String bundle_id) {
        this.bundle_id = bundle_id;
    }

    public void setCross_game_created_date(String cross_game_created_date) {
        this.cross_game_created_date = cross_game_created_date;
    }

    public void setVariants(ArrayList<CrossElementVariant> variants) {
        this.variants = variants;
    }

    public void setVariants_banner(ArrayList<CrossElementVariant> variants_banner) {
        this.variants_banner = variants_banner;
    }

    public String getApp_name() {
        return Utils.safeGet(app_name);
    }

    public String getBundle_id() {
        return Utils.safeGet(bundle_id);
    }

    /**
     * The created date stays a raw string; no parsing happens here.
     */
    public String getCross_game_created_date() {
        return Utils.safeGet(cross_game_created_date);
    }

    public ArrayList<CrossElementVariant> getVariants() {
        return variants;
    }

    public ArrayList<CrossElementVariant> getVariants_banner() {
        return variants_banner;
    }
}
