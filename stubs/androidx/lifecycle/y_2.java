// Stand-in for AndroidX's MutableLiveData: a value set on the main thread, or posted to it.
package androidx.lifecycle;

import android.os.Handler;
import android.os.Looper;

public class y_2 {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private volatile Object value;

    /** Sets the value; only on the main thread. */
    public void j(Object value) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("Cannot invoke setValue on a background thread");
        }
        this.value = value;
    }

    /** Posts the value to be set on the main thread. */
    public void h(Object value) {
        mainHandler.post(() -> j(value));
    }

    public Object getValue() {
        return value;
    }
}
