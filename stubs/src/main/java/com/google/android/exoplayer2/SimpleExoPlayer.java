/*
 * Stand-in for ExoPlayer 2.8's SimpleExoPlayer, which no registry here serves. It is a plain
 * stand-in for the video renderer: the file is handed on to android.media.MediaPlayer, whose
 * prepare, play and completion move this player through ExoPlayer's states and are told to the
 * listeners. Only the members that InterstitialAdsDialog calls are here.
 */
package com.google.android.exoplayer2;

import android.content.Context;
import android.media.MediaPlayer;

import com.google.android.exoplayer2.source.MediaSource;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class SimpleExoPlayer {
    /** ExoPlayer's answer while the duration is unknown; never 0, as callers divide by it. */
    private static final long TIME_UNSET = Long.MIN_VALUE + 1;

    private final Context context;
    private final List<Player.EventListener> listeners = new ArrayList<>();
    private MediaPlayer mediaPlayer;
    private boolean playWhenReady;
    private int playbackState = Player.STATE_IDLE;
    private long startPosition;

    SimpleExoPlayer(Context context) {
        this.context = context;
    }

    public void addListener(Player.EventListener listener) {
        listeners.add(listener);
    }

    public void setPlayWhenReady(boolean playWhenReady) {
        this.playWhenReady = playWhenReady;
        if (playbackState == Player.STATE_READY) {
            if (playWhenReady) {
                mediaPlayer.start();
            } else {
                mediaPlayer.pause();
            }
        }
    }

    public boolean getPlayWhenReady() {
        return playWhenReady;
    }

    public void seekTo(int windowIndex, long positionMs) {
        startPosition = positionMs;
        if (isPrepared()) {
            mediaPlayer.seekTo((int) positionMs);
        }
    }

    public void prepare(MediaSource mediaSource, boolean resetPosition, boolean resetState) {
        if (resetPosition) {
            startPosition = 0;
        }
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnPreparedListener(mp -> {
            mp.seekTo((int) startPosition);
            if (playWhenReady) {
                mp.start();
            }
            setPlaybackState(Player.STATE_READY);
        });
        mediaPlayer.setOnCompletionListener(mp -> setPlaybackState(Player.STATE_ENDED));
        try {
            mediaPlayer.setDataSource(context, mediaSource.getUri());
            setPlaybackState(Player.STATE_BUFFERING);
            mediaPlayer.prepareAsync();
        } catch (IOException e) {
            for (Player.EventListener listener : listeners) {
                listener.onPlayerError(new ExoPlaybackException(e));
            }
        }
    }

    public long getDuration() {
        int duration = isPrepared() ? mediaPlayer.getDuration() : -1;
        return duration > 0 ? duration : TIME_UNSET;
    }

    public long getCurrentPosition() {
        return isPrepared() ? mediaPlayer.getCurrentPosition() : startPosition;
    }

    /** A local file is buffered whole once its duration is known. */
    public long getBufferedPosition() {
        return Math.max(0, getDuration());
    }

    public int getPlaybackState() {
        return playbackState;
    }

    public int getCurrentWindowIndex() {
        return 0;
    }

    public void stop() {
        if (mediaPlayer != null) {
            startPosition = getCurrentPosition();
            mediaPlayer.reset();
        }
        setPlaybackState(Player.STATE_IDLE);
    }

    public void release() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        playbackState = Player.STATE_IDLE;
        listeners.clear();
    }

    private boolean isPrepared() {
        return playbackState == Player.STATE_READY || playbackState == Player.STATE_ENDED;
    }

    private void setPlaybackState(int state) {
        playbackState = state;
        for (Player.EventListener listener : listeners) {
            listener.onPlayerStateChanged(playWhenReady, state);
        }
    }
}
