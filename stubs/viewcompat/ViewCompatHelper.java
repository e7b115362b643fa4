// Stand-in for AndroidX's ViewCompat: its per-view table of attached data.
package viewcompat;

import android.view.View;

import java.util.WeakHashMap;

public final class ViewCompatHelper {
    public static final WeakHashMap<View, Object> viewTags = new WeakHashMap<>();

    private ViewCompatHelper() {
    }
}
