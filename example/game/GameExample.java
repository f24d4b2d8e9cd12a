/*
 * Plays the Unity game's part, which is not rebuilt here: it starts the ad server stand-in on
 * stubs/ads, builds a plain Activity as the game's screen and calls CPro as the game would.
 * Robolectric plays Android. It asserts nothing: what it prints shows the jobs at work.
 *   mvn -B test -Dtest=GameExample -Dsurefire.failIfNoSpecifiedTests=false
 */
package game;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.FrameLayout;

import adserver.AdServer;
import cpro.amanotes.vn.sdk.CPro;
import cpro.amanotes.vn.sdk.R;
import cpro.amanotes.vn.sdk.ads.InterstitialAdsActivity;
import cpro.amanotes.vn.sdk.ads.InterstitialAdsDialog;
import cpro.amanotes.vn.sdk.utils.FileUtils;
import cpro.amanotes.vn.sdk.utils.Shared;

import java.io.File;
import java.time.Duration;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class GameExample {
    private Activity game;

    @Test
    public void play() throws Exception {
        AdServer server = AdServer.start(new File("stubs/ads"), 0, "VN");
        game = Robolectric.buildActivity(Activity.class).setup().get();
        // Robolectric's media player is told each placeholder video's length.
        ShadowMediaPlayer.setMediaInfoProvider(source ->
                new ShadowMediaPlayer.MediaInfo(source.toString().endsWith("video1.mp4") ? 6000 : 12000, 0));

        step("CPro.init with the config URL " + server.configUrl());
        CPro.init(game, server.configUrl(), "example-advertising-id");
        waitForFiles("video1.mp4", "endcard1.png", "banner1.png");
        step("server link " + Shared.getServerLink() + ", country " + Shared.getCountry() + ", cached "
                + Arrays.toString(new File(FileUtils.getCacheDirectory()).list()));

        step("CPro.showBannerAds");
        CPro.showBannerAds();
        waitForFiles("banner2.gif");

        step("CPro.showInterstitialAds, closed once its close button shows");
        CPro.showInterstitialAds();
        playAdAndClose(5000);
        waitForFiles("video2.mp4", "endcard2.png");

        step("CPro.showRewardVideoAds, played to its end, then closed");
        CPro.showRewardVideoAds();
        playAdAndClose(12000);

        step("CPro.hideBannerAds");
        CPro.hideBannerAds();
        FrameLayout content = game.findViewById(android.R.id.content);
        step("banner shown: " + content.getChildAt(content.getChildCount() - 1).isShown());
        idle(1000);
        server.stop();
    }

    private void playAdAndClose(long millis) {
        Activity ad = Robolectric.buildActivity(InterstitialAdsActivity.class, shadowOf(game).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        ((InterstitialAdsDialog) ad.getFragmentManager().findFragmentByTag(InterstitialAdsDialog.TAG))
                .getDialog().findViewById(R.id.btnClose).performClick();
        step("ad activity finishing: " + ad.isFinishing());
    }

    private static void waitForFiles(String... names) throws InterruptedException {
        for (String name : names) {
            File cached = new File(FileUtils.getCacheDirectory(), name);
            for (int i = 0; i < 500 && cached.length() < new File("stubs/ads", name).length(); i++) {
                idle(20);
            }
        }
    }

    /** Lets the downloads and event posts finish; the main looper's clock stands still. */
    private static void idle(long millis) throws InterruptedException {
        for (long waited = 0; waited < millis; waited += 20) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    private static void step(String line) {
        System.out.println("== " + line);
    }
}
