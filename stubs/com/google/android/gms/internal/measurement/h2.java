// Stand-in for the view-binding helper that finds a child view by id.
package com.google.android.gms.internal.measurement;

import android.view.View;
import android.view.ViewGroup;

public final class h2 {
    /** Searches the children of root, not root itself, as view binding does. */
    public static View m(View root, int id) {
        if (!(root instanceof ViewGroup)) {
            return null;
        }
        ViewGroup group = (ViewGroup) root;
        for (int index = 0; index < group.getChildCount(); index++) {
            View view = group.getChildAt(index).findViewById(id);
            if (view != null) {
                return view;
            }
        }
        return null;
    }
}
