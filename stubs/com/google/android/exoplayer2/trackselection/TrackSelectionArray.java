// Stand-in for ExoPlayer 2.9 (exoplayer-core/-ui 2.8-2.11 not served; plain player that plays nothing): trackselection.TrackSelectionArray (a type only: the stand-in reports no tracks).
package com.google.android.exoplayer2.trackselection;

public final class TrackSelectionArray {
    private TrackSelectionArray() {
    }
}
