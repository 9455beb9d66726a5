// Stand-in for ExoPlayer's com.google.android.exoplayer2.source.TrackGroupArray.
package com.google.android.exoplayer2.source;

public class TrackGroupArray {
}
