/* Stand-in for ExoPlayer 2.8's DefaultTrackSelector, which no registry here serves; see SimpleExoPlayer. */
package com.google.android.exoplayer2.trackselection;

public class DefaultTrackSelector {
    public DefaultTrackSelector(TrackSelection.Factory trackSelectionFactory) {
    }
}
