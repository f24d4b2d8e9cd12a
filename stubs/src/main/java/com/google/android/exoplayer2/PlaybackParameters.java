/* Stand-in for ExoPlayer 2.8's PlaybackParameters, which no registry here serves; see SimpleExoPlayer. */
package com.google.android.exoplayer2;

public class PlaybackParameters {
}
