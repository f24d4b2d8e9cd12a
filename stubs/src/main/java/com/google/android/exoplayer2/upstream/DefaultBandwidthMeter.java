/* Stand-in for ExoPlayer 2.8's DefaultBandwidthMeter, which no registry here serves; see SimpleExoPlayer. */
package com.google.android.exoplayer2.upstream;

public class DefaultBandwidthMeter {
}
