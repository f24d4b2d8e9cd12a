/*
 * Drives the library end to end under Robolectric, acting as the game activity against an AdServer
 * on a free local port. Standard output is copied into a buffer, so log lines and the server's
 * printed event posts can be checked; events() turns the posts into event names in order. Two
 * kinds of waiting are mixed. idleFor moves the main looper's virtual clock for timers and
 * playback, while waitFor polls in real time for downloads and posts that finish on other threads.
 * Each test begins from reset singletons and a fresh server.
 */
package cpro.amanotes.vn.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import adserver.AdServer;
import com.sun.net.httpserver.HttpServer;
import cpro.amanotes.vn.sdk.ads.InterstitialAdsActivity;
import cpro.amanotes.vn.sdk.ads.InterstitialAdsDialog;
import cpro.amanotes.vn.sdk.utils.FileUtils;
import cpro.amanotes.vn.sdk.utils.Shared;
import cpro.amanotes.vn.sdk.utils.downloader.DownloadResult;
import cpro.amanotes.vn.sdk.utils.downloader.Downloader;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class CProTest {
    private static final File ADS = new File("stubs/ads");
    private final ByteArrayOutputStream output = new ByteArrayOutputStream();
    private PrintStream stdout;
    private AdServer server;
    private Activity game;
    private Activity adActivity;

    @Before
    public void setUp() throws Exception {
        stdout = System.out;
        // Autoflush makes each println reach the buffer at once, so output() sees lines printed
        // just before it is read.
        System.setOut(new PrintStream(new TeeStream(stdout, output), true));
        // Static state would otherwise carry over from an earlier test; the banner field is
        // private, so reflection clears it.
        Shared.ins = null;
        AdsController.ins = null;
        Downloader.ins = null;
        ReflectionHelpers.setStaticField(CPro.class, "bannerAds", null);
        // Port 0 takes a free port, and the server answers VN to the country request.
        server = AdServer.start(ADS, 0, "VN");
        game = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        server.stop();
        System.setOut(stdout);
    }

    @Test
    public void initStoresTheConfigAndCountryAndDownloadsTheFirstAds() {
        initAndWaitForDownloads();

        // The server puts its base URL in place of {{base}} in the config, so the stored server
        // link equals that URL.
        assertEquals(server.baseUrl(), Shared.getServerLink());
        assertEquals("VN", Shared.getCountry());
        assertEquals("vn.example.bluetiles", AdsController.gI().getInterstitialAds().getCampaign().getBundle_id());
        assertTrue(output().contains("LogEvent(fullads_init)"));
        assertTrue(output().contains("LogEvent(videoads_init)"));
    }

    @Test
    public void interstitialPlaysTheVideoShowsCloseAfterFiveSecondsAndClosesOnIt() {
        initAndWaitForDownloads();
        Dialog ad = showAd(CPro::showInterstitialAds, 12000);
        View close = ad.findViewById(R.id.btnClose);

        // At 4.9 s of a 12 s video the close button is still hidden while the progress bar has
        // moved; 0.1 s later it shows.
        idleFor(4900);
        assertFalse(close.isShown());
        assertTrue(((ProgressBar) ad.findViewById(R.id.videoProgressBar)).getProgress() > 0);
        idleFor(100);
        assertTrue(close.isShown());
        close.performClick();

        assertTrue(adActivity.isFinishing());
        assertTrue(output().contains("LogEvent(fullads_close)"));
        // Event posts arrive from another thread, so the check waits for all four before comparing
        // their order.
        waitFor(() -> events().size() == 4);
        assertEquals(Arrays.asList("Cpro_Request", "fullads_show", "Cpro_loaded", "fullads_close"), events());
        // The reported asset is the first entry's video link.
        assertTrue(output().contains("\"event_params_asset\":\"" + server.baseUrl() + "video1.mp4\""));
    }

    @Test
    public void rewardedVideoReportsTheTenSecondViewAndEndsOnTheEndCardWithClose() {
        initAndWaitForDownloads();
        Dialog ad = showAd(CPro::showRewardVideoAds, 12000);
        View close = ad.findViewById(R.id.btnClose);

        // Between 9.5 s and 10.5 s the ten-second view is posted, while close stays hidden and the
        // end event is not yet logged.
        idleFor(9500);
        assertFalse(close.isShown());
        idleFor(1000);
        waitFor(() -> events().contains("videoads_10sview"));
        assertFalse(close.isShown());
        assertFalse(output().contains("LogEvent(videoads_end)"));

        // At 12 s the video has ended: the end card shows, the end event is logged and close
        // appears.
        idleFor(1500);
        assertTrue(ad.findViewById(R.id.endCardImage).isShown());
        assertTrue(output().contains("LogEvent(videoads_end)"));
        assertTrue(close.isShown());
    }

    @Test
    public void touchingOpenStartsTheAppLinkAndTheResultClosesTheAd() {
        initAndWaitForDownloads();
        Dialog ad = showAd(CPro::showInterstitialAds, 12000);

        // A touch-down on the open button alone starts the store link for a result and logs the
        // click, while the activity stays open.
        ad.findViewById(R.id.btnOpenAds).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        ShadowActivity.IntentForResult started = shadowOf(adActivity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_VIEW, started.intent.getAction());
        assertEquals("market://details?id=vn.example.bluetiles", started.intent.getDataString());
        assertTrue(output().contains("LogEvent(fullads_click)"));
        assertFalse(adActivity.isFinishing());

        // Any result, here a cancel, finishes the ad activity and leads to the close event.
        shadowOf(adActivity).receiveResult(started.intent, Activity.RESULT_CANCELED, null);
        assertTrue(adActivity.isFinishing());
        waitFor(() -> events().contains("fullads_close"));
        assertTrue(events().contains("fullads_click"));
    }

    @Test
    public void bannerShowsAtTheFootSwapsEveryTenSecondsHidesAndOpensItsApp() {
        initAndWaitForDownloads();
        FrameLayout content = game.findViewById(android.R.id.content);
        int children = content.getChildCount();

        CPro.showBannerAds();
        // The banner is added after the existing content children and anchored at the bottom.
        View banner = content.getChildAt(children);
        assertEquals(Gravity.BOTTOM, ((FrameLayout.LayoutParams) banner.getLayoutParams()).gravity);
        assertNotNull(((ImageView) banner.findViewById(R.id.banner)).getDrawable());
        waitFor(() -> events().contains("bannerads_show") && downloaded("banner2.gif"));

        // After ten seconds the child count is unchanged, the slot again holds a banner with an
        // image, and the banner info now points at banner2.gif.
        idleFor(10000);
        assertEquals(children + 1, content.getChildCount());
        banner = content.getChildAt(children);
        assertNotNull(((ImageView) banner.findViewById(R.id.banner)).getDrawable());
        assertTrue(Shared.getAdsInfoBannerApi().getAdsVariant().getImage_link().endsWith("banner2.gif"));

        // Hiding and showing act on the same view's visibility.
        CPro.hideBannerAds();
        assertFalse(banner.isShown());
        CPro.showBannerAds();
        assertTrue(banner.isShown());

        // The open button starts the banner campaign's store link, and the info button opens the
        // publisher page.
        banner.findViewById(R.id.buttonOpenAds).performClick();
        assertEquals("market://details?id=vn.example.greenbeats", shadowOf(game).getNextStartedActivity().getDataString());
        waitFor(() -> events().contains("bannerads_click"));
        banner.findViewById(R.id.buttonInforAdNetwork).performClick();
        assertEquals("https://publisher.example/", shadowOf(game).getNextStartedActivity().getDataString());
    }

    @Test
    public void aBannerAskedForTwiceBeforeItsAdIsReadyStillSwapsOncePerPeriod() {
        // Banners are asked for twice before the config and the country have arrived.
        CPro.init(game, server.configUrl(), "ad-id-1");
        CPro.showBannerAds();
        CPro.showBannerAds();
        waitFor(() -> !Shared.getCountry().isEmpty() && downloaded("banner1.png"));

        // After one ten-second period the show event is posted, the banner info still points at
        // banner1.png and the first content child is visible.
        idleFor(10000);
        waitFor(() -> events().contains("bannerads_show"));
        assertTrue(Shared.getAdsInfoBannerApi().getAdsVariant().getImage_link().endsWith("banner1.png"));
        assertTrue(((FrameLayout) game.findViewById(android.R.id.content)).getChildAt(0).isShown());
    }

    @Test
    public void withoutAnAdTheDialogReportsTheFailureAndCloses() throws Exception {
        // A config with a server link but no cross items leaves no ad to show.
        initFrom("{\"server_link\":\"{{base}}\"}");
        waitFor(() -> !Shared.getCountry().isEmpty());

        openAdActivity(CPro::showInterstitialAds, 12000);

        // The dialog logs the error event and finishes its activity with no user action.
        assertTrue(adActivity.isFinishing());
        assertTrue(output().contains("LogEvent(fullads_error)"));
    }

    @Test
    public void aVariantWithoutAVideoShowsItsImage() throws Exception {
        // An empty video link makes the image link the asset, and only endcard1.png is copied into
        // the served folder.
        initFrom("{\"server_link\":\"{{base}}\",\"cross_items\":[{\"bundle_id\":\"b\","
                + "\"variants\":[{\"video_link\":\"\",\"image_link\":\"{{base}}endcard1.png\"}]}]}", "endcard1.png");
        waitFor(() -> !Shared.getCountry().isEmpty() && downloaded("endcard1.png"));

        Dialog ad = showAd(CPro::showInterstitialAds, 12000);
        // The interstitial shows the image without close, while the rewarded ad shows it with
        // close.
        assertTrue(ad.findViewById(R.id.endCardImage).isShown());
        assertFalse(ad.findViewById(R.id.btnClose).isShown());

        Dialog rewarded = showAd(CPro::showRewardVideoAds, 12000);
        assertTrue(rewarded.findViewById(R.id.endCardImage).isShown());
        assertTrue(rewarded.findViewById(R.id.btnClose).isShown());
    }

    @Test
    public void aRewardedVideoThatFailsToPlayCanBeClosed() {
        initAndWaitForDownloads();
        // The media player fails on the cached video's path, so playback never starts, and the
        // rewarded ad must still offer close.
        ShadowMediaPlayer.addException(DataSource.toDataSource(FileUtils.getCacheDirectory() + "video1.mp4"), new IOException("bad video"));

        Dialog ad = showAd(CPro::showRewardVideoAds, 12000);

        assertTrue(ad.findViewById(R.id.btnClose).isShown());
    }

    @Test
    public void aDownloadCutOffMidwayLeavesNothingInTheCache() throws Exception {
        // A declared length of 0 means a chunked reply; after 5000 bytes the handler throws, which
        // cuts the connection midway.
        HttpServer cutOff = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        cutOff.createContext("/", exchange -> {
            exchange.sendResponseHeaders(200, 0);
            exchange.getResponseBody().write(new byte[5000]);
            exchange.getResponseBody().flush();
            throw new IOException("connection lost");
        });
        cutOff.start();
        // No CPro.init runs here, so Shared is given a context directly before the download.
        Shared.setContext(game.getApplicationContext());
        String url = "http://127.0.0.1:" + cutOff.getAddress().getPort() + "/video9.mp4";
        List<DownloadResult> results = new ArrayList<>();

        // The wait relies on the callback being called even when the download fails.
        Downloader.gI().downloadFile(url, results::add);
        waitFor(() -> !results.isEmpty());
        cutOff.stop(0);

        // An empty string means no cached file is found for the URL.
        assertEquals("", FileUtils.getCachedFileFromUrl(url));
    }

    /**
     * Shows an ad as the game does, then starts the activity that CPro asked for, with a video of
     * the given length.
     */
    private Dialog showAd(Runnable show, int videoMillis) {
        openAdActivity(show, videoMillis);
        // The dialog is found through its fragment tag in the ad activity.
        return ((InterstitialAdsDialog) adActivity.getFragmentManager().findFragmentByTag(InterstitialAdsDialog.TAG)).getDialog();
    }

    private void openAdActivity(Runnable show, int videoMillis) {
        // Every data source reports the given duration and no preparation delay.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(videoMillis, 0));
        show.run();
        Intent intent = shadowOf(game).getNextStartedActivity();
        // Robolectric records the start request but does not launch it, so the activity is built
        // here from that intent.
        adActivity = Robolectric.buildActivity(InterstitialAdsActivity.class, intent).setup().get();
        // Runs the main-looper work posted while the dialog was being set up.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void initAndWaitForDownloads() {
        CPro.init(game, server.configUrl(), "ad-id-1");
        // Ready once the country has arrived and the first video, end card and banner are fully
        // downloaded.
        waitFor(() -> !Shared.getCountry().isEmpty()
                && downloaded("video1.mp4") && downloaded("endcard1.png") && downloaded("banner1.png"));
    }

    /** Serves a new folder with the given config and these files of stubs/ads, and starts CPro on it. */
    private void initFrom(String config, String... files) throws IOException {
        Path folder = Files.createTempDirectory("ads");
        for (String name : files) {
            Files.copy(new File(ADS, name).toPath(), folder.resolve(name));
        }
        // Saved as <bundle_id>.json, the name AdServer looks up for this app's config request.
        Files.write(folder.resolve("cpro.amanotes.vn.sdk.json"), config.getBytes());
        // The old server is stopped and a new one is started on the new folder, on a new free
        // port.
        server.stop();
        server = AdServer.start(folder.toFile(), 0, "VN");
        CPro.init(game, server.configUrl(), "ad-id-1");
    }

    private boolean downloaded(String name) {
        // Only equal lengths count as done, so a half-written file does not; a missing file has
        // length 0.
        return new File(FileUtils.getCacheDirectory(), name).length() == new File(ADS, name).length();
    }

    private String output() {
        return output.toString();
    }

    /** The events that the ad server received, in order. */
    private List<String> events() {
        List<String> events = new ArrayList<>();
        // The lazy .*? takes the first event_name after each server line's prefix.
        Matcher matcher = Pattern.compile("AdServer initEvent .*?\"event_name\":\"(\\w+)\"").matcher(output());
        while (matcher.find()) {
            events.add(matcher.group(1));
        }
        return events;
    }

    /**
     * Advances the main looper's virtual clock and runs the tasks due in that time; no real time
     * passes.
     */
    private static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static void waitFor(BooleanSupplier done) {
        // Up to 500 rounds of 20 ms, about 10 s of real time, running pending main-looper tasks in
        // each round.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // This final check fails with "timed out" when the condition never held.
        assertTrue("timed out", done.getAsBoolean());
    }

    private static class TeeStream extends OutputStream {
        private final OutputStream first;
        private final OutputStream second;

        TeeStream(OutputStream first, OutputStream second) {
            this.first = first;
            this.second = second;
        }

        @Override
        public synchronized void write(int b) throws IOException {
            first.write(b);
            second.write(b);
        }
    }
}
