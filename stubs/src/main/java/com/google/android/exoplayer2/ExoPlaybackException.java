/* Stand-in for ExoPlayer 2.8's ExoPlaybackException, which no registry here serves; see SimpleExoPlayer. */
package com.google.android.exoplayer2;

public class ExoPlaybackException extends Exception {
    public ExoPlaybackException(Throwable cause) {
        super(cause);
    }
}
