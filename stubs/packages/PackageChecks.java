// Stand-in for Play services' package manager wrapper.
package packages;

import android.content.Context;

public final class PackageChecks {
    private final Context context;

    private PackageChecks(Context context) {
        this.context = context;
    }

    public static PackageChecks forContext(Context context) {
        return new PackageChecks(context);
    }

    public boolean isInstantApp() {
        return AppTypeChecks.isInstantApp(context);
    }
}
