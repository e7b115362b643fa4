// Stand-in for the Mobile Ads SDK's AdLoader: the context and the service loader it loads through.
package loader;

import android.content.Context;

import client.AdLoader;

public final class LoaderHandle {
    public final Context context;
    public final AdLoader loader;

    public LoaderHandle(Context context, AdLoader loader) {
        this.context = context;
        this.loader = loader;
    }
}
