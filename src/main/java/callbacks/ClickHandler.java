/*
 * Starts the notification permission request through the activity's launcher on each click,
 * whatever view was clicked; the constructor keeps only the activity.
 */
package callbacks;

import android.view.View;

import com.evvera.developeroptions.MainActivity;

public final class ClickHandler implements View.OnClickListener {
    private final MainActivity activity;

    /** Only kind 0 exists: the notification-permission button. */
    public ClickHandler(int kind, MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.requestPermissionLauncher.launch("android.permission.POST_NOTIFICATIONS");
    }
}
