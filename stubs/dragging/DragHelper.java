// Stand-in for AndroidX's view drag helper: slides a released view toward its final left edge.
package dragging;

import android.view.View;

public class DragHelper {
    private final View view;
    private final int finalLeft;
    private final int stepPixels;

    public DragHelper(View view, int finalLeft, int stepPixels) {
        this.view = view;
        this.finalLeft = finalLeft;
        this.stepPixels = stepPixels;
    }

    /** Moves the view one step; true while the view has not reached its final place. */
    public boolean continueSettling() {
        int remaining = finalLeft - view.getLeft();
        // Fixed steps here; ViewDragHelper follows an OverScroller.
        view.offsetLeftAndRight(Math.max(-stepPixels, Math.min(stepPixels, remaining)));
        return view.getLeft() != finalLeft;
    }
}
