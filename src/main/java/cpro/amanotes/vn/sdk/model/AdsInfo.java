/*
 * Pairs a CrossElement with a CrossElementVariant; both references are set once in the constructor
 * and are only read back afterwards.
 */
package cpro.amanotes.vn.sdk.model;

public class AdsInfo {
    private CrossElement campaign = null;
    private CrossElementVariant adsVariant = null;

    public AdsInfo(CrossElement crossElement, CrossElementVariant crossElementVariant) {
        this.campaign = crossElement;
        this.adsVariant = crossElementVariant;
    }

    public CrossElement getCampaign() {
        return campaign;
    }

    public CrossElementVariant getAdsVariant() {
        return adsVariant;
    }
}
