/* Stand-in for SVGAPlayer's SVGAParser (com.opensource.svgaplayer, not served): there is no SVGA
 * renderer here, so every decode reports onError. */
package com.opensource.svgaplayer;

import android.content.Context;

import java.net.URL;

public class SVGAParser {

    public SVGAParser(Context context) {
    }

    public void decodeFromURL(URL url, ParseCompletion callback) {
        // This fires before decodeFromURL returns, while the library calls back only after its
        // download.
        callback.onError();
    }

    public interface ParseCompletion {
        void onComplete(SVGAVideoEntity videoItem);

        void onError();
    }
}
