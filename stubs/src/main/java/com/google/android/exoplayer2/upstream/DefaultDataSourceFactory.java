/* Stand-in for ExoPlayer 2.8's DefaultDataSourceFactory, which no registry here serves; see SimpleExoPlayer. */
package com.google.android.exoplayer2.upstream;

import android.content.Context;

public class DefaultDataSourceFactory implements DataSource.Factory {
    public DefaultDataSourceFactory(Context context, String userAgent) {
    }
}
