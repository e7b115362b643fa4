// Stand-in for a native ad's image asset.
package internal;

import android.graphics.drawable.Drawable;

public final class ImageHolder {
    public final Drawable drawable;

    public ImageHolder(Drawable drawable) {
        this.drawable = drawable;
    }
}
