/*
 * Builds two rotations from a config, one of interstitial entries and one of banner entries, and
 * fetches each entry's files before it is shown. init flattens the admitted cross items into the
 * lists and starts both downloads. The get methods read the current entry and record its asset
 * link in Shared, and the preloadNext methods advance and fetch the following entry. The one
 * instance is shared through gI, and init must run before the getters return anything.
 */
package cpro.amanotes.vn.sdk;

import cpro.amanotes.vn.sdk.model.AdsInfo;
import cpro.amanotes.vn.sdk.model.Config;
import cpro.amanotes.vn.sdk.model.CrossElement;
import cpro.amanotes.vn.sdk.model.CrossElementVariant;
import cpro.amanotes.vn.sdk.model.LoopType;
import cpro.amanotes.vn.sdk.utils.Shared;
import cpro.amanotes.vn.sdk.utils.downloader.Downloader;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the config's ads in two rotations, interstitial and banner, and downloads each ad's
 * files into the cache folder before it is shown.
 */
public class AdsController {
    /**
     * Public so tests can reset it to null and get a fresh instance; gI creates one lazily.
     */
    public static AdsController ins = null;

    private final List<AdsInfo> interstitialAds = new ArrayList<>();
    private final List<AdsInfo> bannerAds = new ArrayList<>();
    private int interstitialIndex = 0;
    private int bannerIndex = 0;

    public static AdsController gI() {
        if (ins == null) {
            ins = new AdsController();
        }
        return ins;
    }

    /**
     * Only the first LoopType.from(config.getType()).getSize() cross items take part.
     */
    public void init(Config config) {
        Shared.setConfig(config);
        interstitialAds.clear();
        bannerAds.clear();
        interstitialIndex = 0;
        bannerIndex = 0;

        List<CrossElement> items = config.getCross_items();
        // min keeps subList in range when the config lists fewer items than the loop size allows.
        int size = Math.min(items.size(), LoopType.from(config.getType()).getSize());
        for (CrossElement item : items.subList(0, size)) {
            // Each variant becomes its own entry, so items a(a1,a2) and b(b1) give the
            // interstitial order a1, a2, b1.
            for (CrossElementVariant variant : item.getVariants()) {
                interstitialAds.add(new AdsInfo(item, variant));
            }
            for (CrossElementVariant variant : item.getVariants_banner()) {
                bannerAds.add(new AdsInfo(item, variant));
            }
        }

        if (!interstitialAds.isEmpty()) {
            preload(interstitialAds.get(0));
        }
        if (!bannerAds.isEmpty()) {
            preload(bannerAds.get(0));
        }
    }

    public AdsInfo getInterstitialAds() {
        return current(interstitialAds, interstitialIndex);
    }

    public AdsInfo getBannerAds() {
        return current(bannerAds, bannerIndex);
    }

    public void preloadNextInterstitialAds() {
        if (!interstitialAds.isEmpty()) {
            // Modulo wraps from the last entry to the first: with three entries, index 2 becomes
            // 0. The index moves before the download starts, so the entry fetched here is the one
            // the next get returns.
            interstitialIndex = (interstitialIndex + 1) % interstitialAds.size();
            preload(interstitialAds.get(interstitialIndex));
        }
    }

    public void preloadNextBannerAds() {
        if (!bannerAds.isEmpty()) {
            bannerIndex = (bannerIndex + 1) % bannerAds.size();
            preload(bannerAds.get(bannerIndex));
        }
    }

    /**
     * The current entry, or null when there is none. Its asset link (the video, else the image)
     * becomes the one that events report.
     */
    private AdsInfo current(List<AdsInfo> ads, int index) {
        if (ads.isEmpty()) {
            return null;
        }
        AdsInfo adsInfo = ads.get(index);
        CrossElementVariant variant = adsInfo.getAdsVariant();
        // Requires a non-null video link; an empty one falls back to the image link.
        Shared.setUrl(variant.getVideo_link().isEmpty() ? variant.getImage_link() : variant.getVideo_link());
        return adsInfo;
    }

    private void preload(AdsInfo adsInfo) {
        for (String link : new String[]{adsInfo.getAdsVariant().getVideo_link(), adsInfo.getAdsVariant().getImage_link()}) {
            if (!link.isEmpty()) {
                Downloader.gI().downloadFile(link, null);
            }
        }
    }
}
