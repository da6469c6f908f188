// Stand-in for ExoPlayer 2.9 (exoplayer-core/-ui 2.8-2.11 not served; plain player that plays nothing): upstream.DataSource.
package com.google.android.exoplayer2.upstream;

/** Where media bytes come from. The stand-in reads none, so only the types are here. */
public interface DataSource {
    interface Factory {
    }
}
