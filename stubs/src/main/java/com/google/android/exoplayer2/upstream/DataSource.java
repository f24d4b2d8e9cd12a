/* Stand-in for ExoPlayer 2.8's DataSource, which no registry here serves; see SimpleExoPlayer. */
package com.google.android.exoplayer2.upstream;

public interface DataSource {
    interface Factory {
    }
}
