// Stand-in for ExoPlayer's ExtractorMediaSource; the plain player reads nothing from it.
package com.google.android.exoplayer2.source;

import android.net.Uri;
import android.os.Handler;

import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;

public class ExtractorMediaSource {
    public ExtractorMediaSource(Uri uri, DefaultDataSourceFactory dataSourceFactory, DefaultExtractorsFactory extractorsFactory, Handler eventHandler, Object eventListener) {
    }
}
