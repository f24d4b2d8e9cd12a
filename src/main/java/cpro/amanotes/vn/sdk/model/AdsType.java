/*
 * Names the three ad formats that other code can choose between.
 */
package cpro.amanotes.vn.sdk.model;

public enum AdsType {
    Interstitial,
    Banner,
    FullBanner
}
