// Stand-in for AndroidX's activity result contracts; only kind 2, request one permission, is used.
package androidx.fragment.app;

import android.content.Context;
import android.content.pm.PackageManager;

import java.util.stream.IntStream;

public final class G_2 {
    public G_2(int kind) {
    }

    public String[] createRequest(Object permission) {
        return new String[] {(String) permission};
    }

    /** A permission already held is answered at once, without asking; otherwise null. */
    public Boolean getSynchronousResult(Context context, Object permission) {
        return context.checkSelfPermission((String) permission) == PackageManager.PERMISSION_GRANTED ? Boolean.TRUE : null;
    }

    public Boolean parseResult(int[] grantResults) {
        return IntStream.of(grantResults).anyMatch(result -> result == PackageManager.PERMISSION_GRANTED);
    }
}
