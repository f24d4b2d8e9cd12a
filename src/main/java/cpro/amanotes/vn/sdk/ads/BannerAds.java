/*
 * Shows one ad banner over the activity's content view and rotates it on a timer. From Off, show()
 * takes the next banner from AdsController, inflates the banner layout into the content
 * FrameLayout and schedules changeBanner, which removes the banner and calls show() again. hide()
 * makes the banner invisible and cancels rotation, and show() from Hide makes it visible again and
 * restarts the timer. Every view operation runs through runOnUiThread on Shared's activity. Each
 * lookup takes the last child of android.R.id.content, so the banner must be the most recently
 * added child.
 */
package cpro.amanotes.vn.sdk.ads;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import com.felipecsl.gifimageview.library.GifImageView;

import cpro.amanotes.vn.sdk.AdsController;
import cpro.amanotes.vn.sdk.EventHandler;
import cpro.amanotes.vn.sdk.R;
import cpro.amanotes.vn.sdk.model.AdsInfo;
import cpro.amanotes.vn.sdk.model.BannerStatus;
import cpro.amanotes.vn.sdk.utils.FileUtils;
import cpro.amanotes.vn.sdk.utils.GifLoader;
import cpro.amanotes.vn.sdk.utils.Shared;
import cpro.amanotes.vn.sdk.utils.Utils;

public class BannerAds {

    /**
     * Off means no banner view is attached, On means it is attached and visible, and Hide means it
     * is attached but invisible.
     */
    private BannerStatus status = BannerStatus.Off;

    private AdsInfo currentAds = null;

    /**
     * Built without a Looper argument, so rotations run on the thread that constructs this object.
     */
    private Handler changeAdsHandler = new Handler();
    private Runnable changeAdsRunnable = null;
    /**
     * Milliseconds between rotations: 10000 is 10 seconds.
     */
    private int changeBannerTimes = 10000;

    public BannerAds() {
    }

    /**
     * Only acts while On. The view stays attached so that show() from Hide can restore it without
     * reloading the image.
     */
    public void hide() {
        if(status == BannerStatus.On) {
            Shared.gI().getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    final FrameLayout rootView = Shared.gI().getActivity().findViewById(android.R.id.content);
                    View bannerView = rootView.getChildAt(rootView.getChildCount() - 1);
                    bannerView.setVisibility(View.INVISIBLE);
                    status = BannerStatus.Hide;
                    // Cancels the pending rotation so a hidden banner is not replaced in the
                    // background.
                    if(changeAdsRunnable != null) {
                        changeAdsHandler.removeCallbacks(changeAdsRunnable);
                        changeAdsRunnable = null;
                    }
                }
            });
        }
    }

    public void show() {
        // show() has no effect while On, because that falls to the default branch.
        switch (status) {
            case Off:
                if(changeAdsRunnable == null) {
                    changeAdsRunnable = new Runnable() {
                        @Override
                        public void run() {
                            changeBanner();
                        }
                    };
                }
                // Posted before the ad lookup, so rotation keeps retrying each cycle even when no
                // ad or image is available and status stays Off. A rotation already pending is
                // taken off first, so repeated calls keep a single one.
                changeAdsHandler.removeCallbacks(changeAdsRunnable);
                changeAdsHandler.postDelayed(changeAdsRunnable, changeBannerTimes);

                // The chosen ad is recorded in Shared, and the next banner is requested from
                // AdsController before this one is displayed.
                currentAds = AdsController.gI().getBannerAds();
                Shared.gI().setAdsInfoBannerApi(currentAds);
                AdsController.gI().preloadNextBannerAds();
                if(this.currentAds != null) {
                    final String banner = this.getBanner();
                    // An empty path means no cached file exists for the image link, so nothing is
                    // attached and status stays Off.
                    if(!banner.isEmpty()) {
                        final Activity currentActivity = Shared.gI().getActivity();
                        // Set before the UI runnable is posted, so that another show() in the
                        // meantime does not add a second banner.
                        status = BannerStatus.On;
                        currentActivity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Show view
                                FrameLayout rootView = currentActivity.findViewById(android.R.id.content);
                                // With a root given, inflate attaches the layout to rootView and
                                // returns rootView, so the lookups below search the whole content
                                // view.
                                View bannerView = View.inflate(currentActivity, R.layout.banner_ads_layout, rootView);

                                // Banner image or gif
                                GifImageView image = bannerView.findViewById(R.id.banner);

                                // Info App button
                                Button buttonInforAdNetwork = bannerView.findViewById(R.id.buttonInforAdNetwork);
                                buttonInforAdNetwork.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("https://publisher.example/"));
                                        currentActivity.startActivity(i);
                                    }
                                });

                                // Open the advertised app link
                                Button b = bannerView.findViewById(R.id.buttonOpenAds);
                                b.setOnClickListener(new View.OnClickListener() {

                                    @Override
                                    public void onClick(View v) {
                                        // Reads currentAds when the click happens rather than
                                        // capturing it. The click event is reported only when a
                                        // link is present.
                                        String link = currentAds.getAdsVariant().getApp_link();
                                        if(!link.isEmpty()) {
                                            Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
                                            currentActivity.startActivity(i);
                                            EventHandler.gI().onClickBannerAds();
                                        }
                                    }
                                });

                                // The cached file's path decides the rendering: GIF files are
                                // animated, and anything else is decoded as a single bitmap.
                                if(Utils.isGif(banner)) {
                                    GifLoader.play(banner, image);
                                } else {
                                    image.setImageBitmap(BitmapFactory.decodeFile(banner));
                                }

                                // Reported once for each inflated banner, after its image is set.
                                EventHandler.gI().onShowBannerAds();
                            }
                        });
                    }
                }
                break;
            // Resuming restarts the timer with a full 10-second delay rather than the time left
            // before hide().
            case Hide:
                if(changeAdsRunnable == null) {
                    changeAdsRunnable = new Runnable() {
                        @Override
                        public void run() {
                            changeBanner();
                        }
                    };
                }
                changeAdsHandler.removeCallbacks(changeAdsRunnable);
                changeAdsHandler.postDelayed(changeAdsRunnable, changeBannerTimes);

                Shared.gI().getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        FrameLayout rootView = Shared.gI().getActivity().findViewById(android.R.id.content);
                        View bannerHiddenView = rootView.getChildAt(rootView.getChildCount() - 1);
                        bannerHiddenView.setVisibility(View.VISIBLE);
                        // Status becomes On only when this UI runnable runs.
                        status = BannerStatus.On;
                    }
                });
                break;
            default:
                break;
        }
    }

    /**
     * Maps the variant's image link to its locally cached file path, which is empty when no file
     * is cached.
     */
    private String getBanner() {
        return FileUtils.getCachedFileFromUrl(this.currentAds.getAdsVariant().getImage_link());
    }

    /**
     * Only acts while On. It detaches the last child of the content view and returns status to
     * Off.
     */
    private void remove() {
        if(status == BannerStatus.On) {
            Shared.gI().getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    FrameLayout rootView = Shared.gI().getActivity().findViewById(android.R.id.content);
                    rootView.removeViewAt(rootView.getChildCount() - 1);
                    status = BannerStatus.Off;
                }
            });
        }
    }

    /**
     * show() proceeds only if remove() has already set status to Off. This holds on the UI thread,
     * where runOnUiThread runs the removal at once.
     */
    private void changeBanner() {
        remove();
        show();
    }

}
