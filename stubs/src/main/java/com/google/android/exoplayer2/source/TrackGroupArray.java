/* Stand-in for ExoPlayer 2.8's TrackGroupArray, which no registry here serves; see SimpleExoPlayer. */
package com.google.android.exoplayer2.source;

public class TrackGroupArray {
}
