/* Stand-in for SVGAPlayer's SVGAImageView (com.opensource.svgaplayer, not served): an ImageView
 * with no SVGA renderer; an animation has nothing to draw and ends at once. */
package com.opensource.svgaplayer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class SVGAImageView extends ImageView {

    private SVGACallback mCallback;

    public SVGAImageView(Context context) {
        super(context);
    }

    public SVGAImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCallback(SVGACallback callback) {
        mCallback = callback;
    }

    public void setVideoItem(SVGAVideoEntity videoItem) {
    }

    /**
     * This reports onFinished at once, even with no video item, while SVGAPlayer calls it only
     * after the frames have played.
     */
    public void startAnimation() {
        if (mCallback != null) mCallback.onFinished();
    }
}
