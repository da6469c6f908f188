// Stand-in for ExoPlayer 2.9 (exoplayer-core/-ui 2.8-2.11 not served; plain player that plays nothing): source.MediaSource.
package com.google.android.exoplayer2.source;

/** Media a player can prepare. */
public interface MediaSource {
}
