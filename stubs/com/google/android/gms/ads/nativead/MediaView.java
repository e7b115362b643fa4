// Stand-in for the Mobile Ads SDK's MediaView: shows a native ad's main image.
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import client.NativeMediaContent;

public final class MediaView extends FrameLayout {
    private ImageView imageView;

    public MediaView(Context context, AttributeSet attributes) {
        super(context, attributes);
    }

    /**
     * Only the main image here; the SDK's MediaView also plays video.
     */
    public void setMediaContent(NativeMediaContent mediaContent) {
        if (imageView == null) {
            imageView = new ImageView(getContext());
            addView(imageView);
        }
        imageView.setImageDrawable(mediaContent.mainImage);
    }
}
