// Stand-in for the Mobile Ads SDK's ad container: the frame that an ad's view is added to.
package ads;

import android.view.ViewGroup;

public final class AdContainer {
    public final ViewGroup frame;

    public AdContainer(ViewGroup frame) {
        this.frame = frame;
    }
}
