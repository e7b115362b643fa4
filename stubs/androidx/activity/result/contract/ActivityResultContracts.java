// Stand-in for AndroidX's activity result contracts; only the request for one permission is used.
package androidx.activity.result.contract;

import android.content.Context;
import android.content.pm.PackageManager;

import java.util.stream.IntStream;

public final class ActivityResultContracts {
    private ActivityResultContracts() {
    }

    public static final class RequestPermission {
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
}
