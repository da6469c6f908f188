// Stand-in for ExoPlayer 2.9 (exoplayer-core/-ui 2.8-2.11 not served; plain player that plays nothing): trackselection.TrackSelector.
package com.google.android.exoplayer2.trackselection;

/** Chooses the tracks a player renders; with no tracks here it has nothing to choose. */
public abstract class TrackSelector {
    public TrackSelector() {
    }
}
