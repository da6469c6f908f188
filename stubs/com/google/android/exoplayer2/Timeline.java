// Stand-in for ExoPlayer 2.9 (exoplayer-core/-ui 2.8-2.11 not served; plain player that plays nothing): Timeline (a type only: the stand-in has no media, so it reports no timeline).
package com.google.android.exoplayer2;

public abstract class Timeline {
    public Timeline() {
    }
}
