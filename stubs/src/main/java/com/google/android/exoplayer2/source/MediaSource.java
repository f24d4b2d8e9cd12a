/* Stand-in for ExoPlayer 2.8's MediaSource, which no registry here serves; see SimpleExoPlayer. */
package com.google.android.exoplayer2.source;

import android.net.Uri;

public interface MediaSource {
    Uri getUri();
}
