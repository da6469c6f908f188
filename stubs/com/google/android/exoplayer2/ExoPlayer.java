// Stand-in for ExoPlayer 2.9 (exoplayer-core/-ui 2.8-2.11 not served; plain player that plays nothing): ExoPlayer.
package com.google.android.exoplayer2;

import com.google.android.exoplayer2.source.MediaSource;

public interface ExoPlayer extends Player {
    void prepare(MediaSource mediaSource);
}
