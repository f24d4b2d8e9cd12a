package cpro.amanotes.vn.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import adserver.AdServer;
import cpro.amanotes.vn.sdk.utils.FileUtils;
import cpro.amanotes.vn.sdk.utils.Shared;
import cpro.amanotes.vn.sdk.utils.downloader.Downloader;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CProTest {
    private static final File ADS = new File("stubs/ads");
    private final ByteArrayOutputStream output = new ByteArrayOutputStream();
    private PrintStream stdout;
    private AdServer server;
    private Activity game;

    @Before
    public void setUp() throws Exception {
        stdout = System.out;
        System.setOut(new PrintStream(new TeeStream(stdout, output), true));
        Shared.ins = null;
        AdsController.ins = null;
        Downloader.ins = null;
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

        assertEquals(server.baseUrl(), Shared.getServerLink());
        assertEquals("VN", Shared.getCountry());
        assertEquals("vn.example.bluetiles", AdsController.gI().getInterstitialAds().getCampaign().getBundle_id());
        assertTrue(output().contains("LogEvent(fullads_init)"));
        assertTrue(output().contains("LogEvent(videoads_init)"));
    }

    private void initAndWaitForDownloads() {
        CPro.init(game, server.configUrl(), "ad-id-1");
        waitFor(() -> !Shared.getCountry().isEmpty()
                && downloaded("video1.mp4") && downloaded("endcard1.png") && downloaded("banner1.png"));
    }

    private boolean downloaded(String name) {
        return new File(FileUtils.getCacheDirectory(), name).length() == new File(ADS, name).length();
    }

    private String output() {
        return output.toString();
    }

    private static void waitFor(BooleanSupplier done) {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    private static class TeeStream extends java.io.OutputStream {
        private final java.io.OutputStream first;
        private final java.io.OutputStream second;

        TeeStream(java.io.OutputStream first, java.io.OutputStream second) {
            this.first = first;
            this.second = second;
        }

        @Override
        public synchronized void write(int b) throws java.io.IOException {
            first.write(b);
            second.write(b);
        }
    }
}
