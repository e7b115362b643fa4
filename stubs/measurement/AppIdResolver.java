// Stand-in for the measurement SDK's google app id lookup.
package measurement;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;

public final class AppIdResolver {
    private AppIdResolver() {
    }

    /** The configured id when set, else the app's google_app_id string resource, else empty. */
    public static String resolve(Context context, String configuredAppId) {
        if (!TextUtils.isEmpty(configuredAppId)) {
            return configuredAppId;
        }
        Resources resources = context.getResources();
        int id = resources.getIdentifier("google_app_id", "string", context.getPackageName());
        return id == 0 ? "" : resources.getString(id);
    }
}
