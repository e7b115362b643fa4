// Stand-in for the Mobile Ads SDK's banner AdView.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;

import adview.AdViewBase;

public final class AdView extends AdViewBase {
    public AdView(Context context, AttributeSet attributes) {
        super(context, attributes);
    }
}
