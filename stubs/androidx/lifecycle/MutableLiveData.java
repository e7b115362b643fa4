// Stand-in for AndroidX's MutableLiveData: a value set on the main thread, or posted to it.
package androidx.lifecycle;

import android.os.Handler;
import android.os.Looper;

public class MutableLiveData {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private volatile Object value;

    /** Sets the value; only on the main thread. */
    public void setValue(Object value) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("Cannot invoke setValue on a background thread");
        }
        this.value = value;
    }

    /** Posts the value to be set on the main thread. */
    public void postValue(Object value) {
        mainHandler.post(() -> setValue(value));
    }

    public Object getValue() {
        return value;
    }
}
