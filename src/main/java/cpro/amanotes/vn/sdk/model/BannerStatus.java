/*
 * Three banner states, Off, On and Hide, with no attached data.
 */
package cpro.amanotes.vn.sdk.model;

public enum BannerStatus {
    Off, On, Hide
}
