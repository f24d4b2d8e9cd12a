/*
 * Checks the AdsController rotation with configs built in memory: the entry order and wrap-around,
 * how the loop type caps the cross items, and that empty lists give no entry.
 */
package cpro.amanotes.vn.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import cpro.amanotes.vn.sdk.model.Config;
import cpro.amanotes.vn.sdk.model.CrossElement;
import cpro.amanotes.vn.sdk.model.CrossElementVariant;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;

public class AdsControllerTest {
    private AdsController ads;

    @Before
    public void setUp() {
        // Clears the singleton so each test starts with empty lists and zero indexes.
        AdsController.ins = null;
        ads = AdsController.gI();
    }

    @Test
    public void rotationFollowsTheConfigAndWrapsAfterTheLastEntry() {
        // The interstitial order is a1, a2, b1 and the banner order is a-banner, b-banner; three
        // advances bring the interstitial back to a1, and two bring the banner back.
        ads.init(config("order", item("a", "a1", "a2"), item("b", "b1")));

        assertEquals("a1", ads.getInterstitialAds().getAdsVariant().getCreative_name());
        ads.preloadNextInterstitialAds();
        assertEquals("a2", ads.getInterstitialAds().getAdsVariant().getCreative_name());
        ads.preloadNextInterstitialAds();
        assertEquals("b", ads.getInterstitialAds().getCampaign().getBundle_id());
        ads.preloadNextInterstitialAds();
        assertEquals("a1", ads.getInterstitialAds().getAdsVariant().getCreative_name());

        assertEquals("a-banner", ads.getBannerAds().getAdsVariant().getCreative_name());
        ads.preloadNextBannerAds();
        assertEquals("b-banner", ads.getBannerAds().getAdsVariant().getCreative_name());
        ads.preloadNextBannerAds();
        assertEquals("a-banner", ads.getBannerAds().getAdsVariant().getCreative_name());
    }

    @Test
    public void loopTypeCapsTheCrossItemsAndAnUnknownTypeMeansLoop() {
        // With two items, advancing from a1 lands on a1 again, so "loop" admits only the first
        // item.
        ads.init(config("loop", item("a", "a1"), item("b", "b1")));
        ads.preloadNextInterstitialAds();
        assertEquals("a1", ads.getInterstitialAds().getAdsVariant().getCreative_name());

        // A type written in different case behaves the same way: the banner stays on a-banner
        // after an advance.
        ads.init(config("Loop", item("a", "a1"), item("b", "b1")));
        ads.preloadNextBannerAds();
        assertEquals("a-banner", ads.getBannerAds().getAdsVariant().getCreative_name());

        // Under loop3 both items take part, so the advance reaches b1.
        ads.init(config("loop3", item("a", "a1"), item("b", "b1")));
        ads.preloadNextInterstitialAds();
        assertEquals("b1", ads.getInterstitialAds().getAdsVariant().getCreative_name());
    }

    @Test
    public void withoutAdsThereIsNoCurrentEntry() {
        ads.init(config("order"));
        // Advancing empty lists must not fail, and both getters then return null.
        ads.preloadNextInterstitialAds();
        ads.preloadNextBannerAds();
        assertNull(ads.getInterstitialAds());
        assertNull(ads.getBannerAds());
    }

    private static Config config(String type, CrossElement... items) {
        Config config = new Config();
        config.setType(type);
        config.setCross_items(new ArrayList<>(Arrays.asList(items)));
        return config;
    }

    /**
     * Each creative name becomes one interstitial variant, and every item also gets one banner
     * variant named after its bundle id.
     */
    private static CrossElement item(String bundleId, String... creatives) {
        CrossElement item = new CrossElement();
        item.setBundle_id(bundleId);
        for (String creative : creatives) {
            item.getVariants().add(variant(creative));
        }
        item.getVariants_banner().add(variant(bundleId + "-banner"));
        return item;
    }

    private static CrossElementVariant variant(String creative) {
        CrossElementVariant variant = new CrossElementVariant();
        variant.setCreative_name(creative);
        return variant;
    }
}
