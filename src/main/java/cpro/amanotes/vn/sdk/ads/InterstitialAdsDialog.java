/*
 * Shows one full-screen ad in a dialog fragment. It takes the ad from the controller in onCreate,
 * then on each resume plays a cached video with ExoPlayer, or shows a cached image or GIF, or
 * shows nothing. While the video plays, a Handler loop reads the player position about once a
 * second, updates the progress bar and the shared progress values, and reports a view past ten
 * seconds. Player state changes reveal the end card and the close button. Closing stops playback,
 * dismisses the dialog and finishes the host activity. Request failure, load, show, click, end and
 * close are reported to EventHandler according to the current ad type.
 */
package cpro.amanotes.vn.sdk.ads;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.felipecsl.gifimageview.library.GifImageView;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelection;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;

import cpro.amanotes.vn.sdk.AdsController;
import cpro.amanotes.vn.sdk.CPro;
import cpro.amanotes.vn.sdk.EventHandler;
import cpro.amanotes.vn.sdk.R;
import cpro.amanotes.vn.sdk.model.AdsInfo;
import cpro.amanotes.vn.sdk.utils.FileUtils;
import cpro.amanotes.vn.sdk.utils.GifLoader;
import cpro.amanotes.vn.sdk.utils.LogMe;
import cpro.amanotes.vn.sdk.utils.Shared;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

/**
 * close() finishes the activity stored in onAttach, so dismissing this dialog also ends its host
 * activity.
 */
public class InterstitialAdsDialog extends DialogFragment {
    public static final String TAG = "InterstitialAdsDialog";
    /**
     * Set in onAttach and cleared in onDetach; close() dereferences it, so close must run while
     * the fragment is attached.
     */
    private Activity hostActivity;
    /**
     * Matched in onActivityResult: coming back from the link opened by openAds closes the ad.
     */
    private final int CLICK_ADS_REQUEST_CODE = 10001;

    /**
     * Passed to Util.getUserAgent in buildMediaSource to form the user agent of the data source.
     */
    public final String UA = "Amanotes";
    /**
     * Holds GIF end cards; endCardImage holds other images. Both start INVISIBLE and showBanner
     * reveals one of them, chosen by the file path.
     */
    private GifImageView endCard;
    private ImageView endCardImage;
    private ProgressBar progressBar;
    private Button btnClose;
    private Button btnOpenAds;
    private PlayerView playerView;

    // ExoPlayer
    private SimpleExoPlayer player;
    /**
     * These three fields are saved by releasePlayer and restored when playVideo builds a new
     * player; they start at position 0, window 0 and autoplay on.
     */
    private long playbackPosition;
    private int currentWindow;
    private boolean playWhenReady = true;
    /**
     * Static, so every instance shares one bandwidth meter for adaptive track selection.
     */
    private static final DefaultBandwidthMeter BANDWIDTH_METER = new DefaultBandwidthMeter();

    /**
     * Stays null until onCreate; if the controller returns null, onResume closes at once and
     * reports a request failure.
     */
    AdsInfo adsInfo = null;
    /**
     * Created when the fragment is constructed, so updateProgressAction runs on that thread's
     * looper, normally the main thread.
     */
    private Handler handler = new Handler();//handler to update progress bar

    /**
     * videoDuration is recorded when the player reaches STATE_READY and is published through
     * Shared; currentDuration is the last position read by updateProgressBar.
     */
    private long videoDuration = 0, currentDuration = 0 ;

    @Override
    public void onAttach(Activity activity) {
        hostActivity = activity;
        super.onAttach(activity);
    }
    @Override
    public void onDetach() {
        hostActivity = null;
        super.onDetach();
    }


    @Override
        public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This style, together with the MATCH_PARENT layout set in onStart, makes the dialog fill
        // the screen.
        setStyle(STYLE_NORMAL, R.style.FullScreenDialogStyle);
        // Takes the ad to show and publishes it to Shared, then starts preloading the following
        // one.
        adsInfo = AdsController.gI().getInterstitialAds();
        Shared.setAdsInfoVideoApi(adsInfo);
        AdsController.gI().preloadNextInterstitialAds();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Back press is overridden without calling super, so back never cancels the dialog on its
        // own; it closes only once the close button is shown.
        return new Dialog(getActivity(), getTheme()){
            @Override
            public void onBackPressed() {
                if (btnClose.isShown()) {
                    close("BACK PRESS");
                }
            }
        };
    }

    @Override
    public void onResume() {
        super.onResume();
        // For a missing ad, close runs before onEventRequestFail, so the close event is sent
        // before the failure event.
        if (adsInfo == null) {
            close("UNKNOWN ADS");
            onEventRequestFail();
            return;
        }
        // Runs on every resume; once a player exists, playVideo only resumes playback and does not
        // prepare the source again.
        showAds();
        if (!isEventLoadAds) {
            onEventLoadAds();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Saves the playback position and frees the player when the fragment is destroyed.
        releasePlayer();
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        }

        // Interstitials get a close button after 5000 ms. Rewarded videos get no timer; their
        // button appears when playback ends or fails, or at once in showAds if there is no video.
        hideCloseButton();
        if (CPro.getAdsTypeCurrent() == CPro.AdsType.IntertitialAds) {
            showCloseButton(5000);
        } else if(CPro.getAdsTypeCurrent() == CPro.AdsType.RewardVideoAds) {
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // The view is inflated with attachToRoot false, because the fragment attaches the returned
        // view itself.
        View view = getActivity().getLayoutInflater().inflate(R.layout.interstitial_ads_layout, container, false);
        btnClose = view.findViewById(R.id.btnClose);
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                close("CLOSE BUTTON");
            }
        });

        btnOpenAds = view.findViewById(R.id.btnOpenAds);
        btnOpenAds.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Only ACTION_DOWN is consumed, so the ad opens on the first touch; other actions,
                // and touches after openAds made the button unclickable, pass through.
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN && view.isClickable()) {
                    openAds();
                    return true;
                }
                return false;
            }
        });
        progressBar = view.findViewById(R.id.videoProgressBar);
        playerView = view.findViewById(R.id.player_view);
        endCard = view.findViewById(R.id.endCard);
        endCardImage = view.findViewById(R.id.endCardImage);
        // Both end card views stay hidden until the video ends or showAds picks a banner.
        endCard.setVisibility(View.INVISIBLE);
        endCardImage.setVisibility(View.INVISIBLE);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);


    }

    /**
     * Hides first, then shows either after the delay through a newly posted runnable, or at once
     * when the delay is zero or negative.
     */
    private void showCloseButton(int delay) {
        hideCloseButton();

        if (delay > 0) {
            new Handler().postDelayed(() -> {
                btnClose.setVisibility(View.VISIBLE);
            }, delay);
        } else {
            btnClose.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result from the opened link closes the ad, whatever the result code.
        if (requestCode == CLICK_ADS_REQUEST_CODE) {
            close("CLICK ADS");
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void hideCloseButton() {
        btnClose.setVisibility(View.INVISIBLE);
    }

    /**
     * Order: stop the video and the progress loop, dismiss the dialog, report the close, then
     * finish the host activity.
     */
    private void close(String reason) {
        LogMe.d("Close Interstitial Ads from " + reason);
        stopAds();
        dismiss();
        onEventCloseAds();
        hostActivity.finish();

    }

    private void stopAds() {
        stopVideo();
        handler.removeCallbacks(updateProgressAction);
    }

    private void openAds(){
        btnOpenAds.setClickable(false);
        // The video is stopped before the link opens. With an empty app link nothing is launched,
        // yet the click is still reported and the dialog stays open with the video stopped.
        stopAds();
        String appUrl = adsInfo.getAdsVariant().getApp_link();
        if (!appUrl.isEmpty()) {
            Intent btnClick = new Intent(Intent.ACTION_VIEW, Uri.parse(appUrl));
            startActivityForResult(btnClick, CLICK_ADS_REQUEST_CODE);
        }
        onEventClickAds();
    }

    private void showAds() {
        // An empty path from FileUtils means the file is not available. Example: no cached video
        // but a cached image leads to showBanner. Neither leads to showDefaultAds.
        String videoLink = getVideo();
        String bannerLink = getBanner();
        if (!videoLink.isEmpty()) {
            playVideo(videoLink);
        } else if (!bannerLink.isEmpty()) {
            showBanner(bannerLink);
        } else {
            showDefaultAds();
        }
        // A rewarded ad with no video gets the close button at once; an interstitial keeps the
        // five-second timer set in onStart.
        if (videoLink.isEmpty() && CPro.getAdsTypeCurrent() == CPro.AdsType.RewardVideoAds) {
            showCloseButton(0);
        }
    }

    private String getVideo() {
        // Maps the variant's remote video link to a local cached path, which playVideo parses as a
        // Uri.
        return FileUtils.getCachedFileFromUrl(adsInfo.getAdsVariant().getVideo_link());
    }

    private String getBanner() {
        return FileUtils.getCachedFileFromUrl(adsInfo.getAdsVariant().getImage_link());
    }

    private void initializePlayer() {
        if (player == null) {
            onEventShowAds();
            TrackSelection.Factory adaptiveTrackSelectionFactory = new AdaptiveTrackSelection.Factory(BANDWIDTH_METER);
            player = ExoPlayerFactory.newSimpleInstance(Shared.getContext(), new DefaultTrackSelector(adaptiveTrackSelectionFactory));
            playerView.setPlayer(player);
            player.setPlayWhenReady(playWhenReady);
            player.seekTo(currentWindow, playbackPosition);

            player.addListener(new Player.EventListener() {
                @Override
                public void onTimelineChanged(Timeline timeline, Object manifest, int reason) {
                    LogMe.d("onTimelineChanged " + timeline);
                }

                @Override
                public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {
                    LogMe.d("onTracksChanged ");

                }

                @Override
                public void onLoadingChanged(boolean isLoading) {
                    LogMe.d("onLoadingChanged ");
                }

                @Override
                public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                    updateProgressBar();
                    switch (playbackState) {
                        case Player.STATE_BUFFERING:
                            LogMe.d("Video Player state buffering");
                            break;
                        case Player.STATE_ENDED:
                            LogMe.d("Video Player state ended ");
                            stopVideo();
                            String endCard = getBanner();
                            LogMe.d("Video Player state ended 1 " + endCard);
                            if (!endCard.isEmpty()) {
                                showBanner(endCard);
                            }
                            onEventEndAds();
                            showCloseButton(0);
                            break;
                        case Player.STATE_IDLE:
                            LogMe.d("Video Player state Idle");
                            break;
                        case Player.STATE_READY:
                            LogMe.d("Video Player state ready");
                            videoDuration = player.getDuration();
                            currentDuration = 0;

                            break;
                        default:
                            break;
                    }
                }

                @Override
                public void onRepeatModeChanged(int repeatMode) {
                    LogMe.d("onRepeatModeChanged");
                }

                @Override
                public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {
                    LogMe.d("onShuffleModeEnabledChanged");
                }

                @Override
                public void onPlayerError(ExoPlaybackException error) {
                    LogMe.d("onPlayerError");
                    showCloseButton(0);
                }

                @Override
                public void onPositionDiscontinuity(int reason) {
                    LogMe.d("onPositionDiscontinuity");
                }

                @Override
                public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
                    LogMe.d("onPlaybackParametersChanged");
                }

                @Override
                public void onSeekProcessed() {
                    LogMe.d("onSeekProcessed ");
                }


            });

        } else {
            player.setPlayWhenReady(true);
        }
    }

    /**
     * The first call reports the show, creates the player, binds it to the view, restores the
     * saved position, adds the listener and prepares the source; later calls only set
     * playWhenReady to true.
     */
    private void playVideo(String path) {
        if (player == null) {
            onEventShowAds();
            TrackSelection.Factory adaptiveTrackSelectionFactory = new AdaptiveTrackSelection.Factory(BANDWIDTH_METER);
            player = ExoPlayerFactory.newSimpleInstance(Shared.getContext(), new DefaultTrackSelector(adaptiveTrackSelectionFactory));
            playerView.setPlayer(player);
            player.setPlayWhenReady(playWhenReady);
            player.seekTo(currentWindow, playbackPosition);

            player.addListener(new Player.EventListener() {
                @Override
                public void onTimelineChanged(Timeline timeline, Object manifest, int reason) {
                    LogMe.d("onTimelineChanged " + timeline);
                }

                @Override
                public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {
                    LogMe.d("onTracksChanged ");

                }

                @Override
                public void onLoadingChanged(boolean isLoading) {
                    LogMe.d("onLoadingChanged ");
                }

                @Override
                public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                    // Each state change restarts the progress loop; the loop stops by itself in
                    // IDLE or ENDED.
                    updateProgressBar();
                    switch (playbackState) {
                        case Player.STATE_BUFFERING:
                            LogMe.d("Video Player state buffering");
                            break;
                        // At the end the player view is hidden, the cached image or GIF end card
                        // is shown if there is one, the end is reported and the close button
                        // appears at once.
                        case Player.STATE_ENDED:
                            LogMe.d("Video Player state ended ");
                            stopVideo();
                            String endCard = getBanner();
                            LogMe.d("Video Player state ended 1 " + endCard);
                            if (!endCard.isEmpty()) {
                                showBanner(endCard);
                            }
                            onEventEndAds();
                            showCloseButton(0);
                            break;
                        case Player.STATE_IDLE:
                            LogMe.d("Video Player state Idle");
                            break;
                        case Player.STATE_READY:
                            LogMe.d("Video Player state ready");
                            // updateProgressBar already ran above with the old duration, so the
                            // new duration reaches Shared from the next tick on.
                            videoDuration = player.getDuration();
                            currentDuration = 0;

                            break;
                        default:
                            break;
                    }
                }

                @Override
                public void onRepeatModeChanged(int repeatMode) {
                    LogMe.d("onRepeatModeChanged");
                }

                @Override
                public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {
                    LogMe.d("onShuffleModeEnabledChanged");
                }

                // On a playback error the close button appears at once so the user can leave; no
                // end card is shown and no end event is sent.
                @Override
                public void onPlayerError(ExoPlaybackException error) {
                    LogMe.d("onPlayerError");
                    showCloseButton(0);
                }

                @Override
                public void onPositionDiscontinuity(int reason) {
                    LogMe.d("onPositionDiscontinuity");
                }

                @Override
                public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
                    LogMe.d("onPlaybackParametersChanged");
                }

                @Override
                public void onSeekProcessed() {
                    LogMe.d("onSeekProcessed ");
                }


            });
            MediaSource mediaSource = buildMediaSource(Uri.parse(path));
            player.prepare(mediaSource, true, false);

        } else {
            player.setPlayWhenReady(true);
        }
    }

    private void stopVideo() {
        if (player != null) {
            player.stop();
        }
        // The view is hidden even when there is no player, which uncovers the end card views
        // beneath it.
        playerView.setVisibility(View.INVISIBLE);
    }

    /**
     * A GIF goes to GifLoader. Any other file is decoded with BitmapFactory, and its drawable and
     * black background are set only if decoding gave a bitmap; the image view is made visible in
     * both cases.
     */
    private void showBanner(String path) {
        if(isGif(path)){
            endCard.setVisibility(View.VISIBLE);
            GifLoader.play(path, endCard);
        } else {
            endCardImage.setVisibility(View.VISIBLE);
            try (FileInputStream input = new FileInputStream(new File(path))) {
                Bitmap bitmap = BitmapFactory.decodeStream(input);
                Drawable d = new BitmapDrawable(getResources(), bitmap);
                if (bitmap != null) {
                    endCardImage.setBackgroundColor(Color.BLACK);
                    endCardImage.setImageDrawable(d);
                }
            } catch (IOException e) {
            }
        }

    }

    /**
     * Case-sensitive substring test anywhere in the path: "ad.gif" and "x.gif.png" give true,
     * "AD.GIF" gives false.
     */
    public boolean isGif(String path){
        if(path.contains(".gif")){
            return true;
        }
        return  false;
    }

    private void showDefaultAds() {
    }

    private void hideBanner(){
    }

    private int progressBarValue(long currentDuration) {

        // Integer percent of the duration. Example: 4500 ms of 15000 ms gives 4500*100/15000 = 30.
        // With no player the divisor is 1.
        return (int) (currentDuration * 100 / (player == null ? 1 : player.getDuration()));
    }

    private void updateProgressBar() {

        currentDuration = player == null ? 0 : player.getCurrentPosition();
        Shared.setAds_Process_Time(videoDuration);
        int progress = progressBarValue(currentDuration);
        Shared.setAds_Process_Percent(progress);

        progressBar.setProgress(progress);
        long bufferedPosition = player != null ? player.getBufferedPosition()
                : 0;
        progressBar.setSecondaryProgress(progressBarValue(bufferedPosition));
        // Removing before reposting keeps at most one pending tick, since both state changes and
        // the runnable call this method.
        handler.removeCallbacks(updateProgressAction);
        int playbackState = player == null ? Player.STATE_IDLE : player.getPlaybackState();
        if (playbackState != Player.STATE_IDLE && playbackState != Player.STATE_ENDED) {
            long delayMs;
            // While playing, the next tick lands just after the next whole second of playback.
            // Example: at 2300 ms the delay is 700 ms; at 2850 ms it is 150, under 200, so it
            // becomes 1150. When paused or buffering the delay is 1000 ms.
            if (player.getPlayWhenReady() && playbackState == Player.STATE_READY) {
                delayMs = 1000L - (currentDuration) % 1000;
                if (delayMs < 200) {
                    delayMs += 1000;
                }
            } else {
                delayMs = 1000;
            }

            // True once the position exceeds 9730 ms; the flag keeps it to one report until
            // onEventShowAds resets it.
            if (currentDuration -30 > 9700 && !isEvent10sView)
            {
                onEvent10sViewAds();
            }

            handler.postDelayed(updateProgressAction, delayMs);
        }
    }

    /**
     * Saves position, window and playWhenReady for the next player built by playVideo, and nulls
     * the field so that playVideo builds a new one.
     */
    private void releasePlayer() {
        if (player != null) {
            playbackPosition = player.getCurrentPosition();
            currentWindow = player.getCurrentWindowIndex();
            playWhenReady = player.getPlayWhenReady();
            player.release();
            player = null;
        }
    }
    private MediaSource buildMediaSource(Uri uri) {
        // The default data source factory reads both local file paths and network URLs; the
        // extractor source handles progressive formats such as MP4.
        DataSource.Factory dataSourceFactory = new DefaultDataSourceFactory(Shared.getContext(),
                Util.getUserAgent(Shared.getContext(), UA));
        return new ExtractorMediaSource.Factory(dataSourceFactory).createMediaSource(uri);
    }

    /**
     * Kept as one instance so handler.removeCallbacks in stopAds and updateProgressBar can cancel
     * the pending tick.
     */
    private final Runnable updateProgressAction = new Runnable() {
        @Override
        public void run() {
            updateProgressBar();
        }
    };


    /**
     * Cleared in onEventShowAds and set in onEvent10sViewAds, so each new player sends at most one
     * ten-second view event.
     */
    private boolean isEvent10sView = false;
    /** Set by onEventLoadAds, so that the load is reported once and not again on each resume. */
    private boolean isEventLoadAds = false;


    /**
     * Like the other event methods, this dispatches on CPro.getAdsTypeCurrent(); ad types other
     * than interstitial and rewarded video send nothing.
     */
    public void onEventRequestFail()
    {
        if (CPro.getAdsTypeCurrent() == CPro.AdsType.IntertitialAds)
        {
            EventHandler.gI().onInterstitialRequestFailed();
        }
        else if (CPro.getAdsTypeCurrent() == CPro.AdsType.RewardVideoAds)
        {
            EventHandler.gI().onRewardedVideoAdRequestFailed();
        }
    }
    /**
     * Called from playVideo before the player exists, so on the first resume the show event comes
     * before the load event sent in onResume.
     */
    public void onEventShowAds()
    {
        isEvent10sView = false;
        if (CPro.getAdsTypeCurrent() == CPro.AdsType.IntertitialAds)
        {
            EventHandler.gI().onInterstitialShowSuccess();
        }
        else if (CPro.getAdsTypeCurrent() == CPro.AdsType.RewardVideoAds)
        {
            EventHandler.gI().onRewardVideoShowSuccess();
        }
    }
    public void onEventLoadAds()
    {
        isEventLoadAds = true;
        if (CPro.getAdsTypeCurrent() == CPro.AdsType.IntertitialAds)
        {
            EventHandler.gI().onInterstitialRequestSuccess();
        }
        else if (CPro.getAdsTypeCurrent() == CPro.AdsType.RewardVideoAds)
        {
            EventHandler.gI().onRewardedVideoAdsRequestSuccess();
        }
    }

    /**
     * Sends the same event for both ad types, with no type check.
     */
    public void onEvent10sViewAds()
    {
        isEvent10sView = true;

        EventHandler.gI().onVideoads_10sview();
    }


    /**
     * Called from openAds even when the app link is empty and nothing is launched.
     */
    public void onEventClickAds()
    {
        if (CPro.getAdsTypeCurrent() == CPro.AdsType.IntertitialAds)
        {
            EventHandler.gI().onInterstitialClicked();
        }
        else if (CPro.getAdsTypeCurrent() == CPro.AdsType.RewardVideoAds)
        {
            EventHandler.gI().onRewardedVideoAdClicked();
        }
    }

    /**
     * Called from close, after dismiss and before the host activity finishes.
     */
    public void onEventCloseAds()
    {
        if (CPro.getAdsTypeCurrent() == CPro.AdsType.IntertitialAds)
        {
            EventHandler.gI().onInterstitialClosed();
        }
        else if (CPro.getAdsTypeCurrent() == CPro.AdsType.RewardVideoAds)
        {
            EventHandler.gI().onRewardVideoClosed();
        }
    }

    /**
     * Sent only when the video reaches STATE_ENDED, never after a playback error or for a
     * banner-only ad.
     */
    public void onEventEndAds()
    {
        if (CPro.getAdsTypeCurrent() == CPro.AdsType.IntertitialAds)
        {
            EventHandler.gI().onInterstitialEnd();
        }
        else if (CPro.getAdsTypeCurrent() == CPro.AdsType.RewardVideoAds)
        {
            EventHandler.gI().onRewardedVideoAdEnded();
        }
    }

}
