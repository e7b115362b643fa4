// Stand-in for Material's swipe-to-dismiss behaviour: holds the drag helper that settles the view.
package com.google.android.material.behavior;

import dragging.DragHelper;

public class SwipeDismissBehavior {
    /** The drag helper; null until a drag has started. */
    public DragHelper viewDragHelper;
}
