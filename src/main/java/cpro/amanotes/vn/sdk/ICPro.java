/*
 * Declares the interstitial, rewarded video, banner and back key callbacks that EventHandler
 * implements. EventHandler turns each callback into a Unity message, a server event post, both, or
 * only a log line.
 */
package cpro.amanotes.vn.sdk;

public interface ICPro {

    // intertitial
    void onInitIntertitialAds();
    void onInterstitialRequest();
    void onInterstitialRequestFailed();
    void onInterstitialRequestSuccess();
    void onInterstitialShowSuccess();
    void onInterstitialClosed();
    void onInterstitialEnd();
    void onInterstitialClicked();

    // Rewarded
    void onInitRewardAds();
    void onRewardVideoRequest();
    void onRewardVideoShowSuccess();
    void onRewardVideoClosed();
    void onRewardedVideoAdsRequestSuccess();
    void onRewardedVideoAdEnded();
    void onRewardedVideoAdRequestFailed();
    void onRewardedVideoAdClicked();
    void onVideoads_10sview();

    // banner
    void onShowBannerAds();
    void onClickBannerAds();

    // key
    void onBackKey();
}
