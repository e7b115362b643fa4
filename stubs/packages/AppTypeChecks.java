// Stand-in for Play services' app type checks.
package packages;

import android.content.Context;
import android.os.Build;

public final class AppTypeChecks {
    private AppTypeChecks() {
    }

    public static boolean isInstantApp(Context context) {
        return Build.VERSION.SDK_INT >= 26 && context.getPackageManager().isInstantApp();
    }
}
