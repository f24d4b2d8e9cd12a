/* Stand-in for ExoPlayer 2.8's TrackSelectionArray, which no registry here serves; see SimpleExoPlayer. */
package com.google.android.exoplayer2.trackselection;

public class TrackSelectionArray {
}
