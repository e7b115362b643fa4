// Stand-in for the Mobile Ads SDK's feature switches; all are off by default.
package internal;

import java.util.concurrent.atomic.AtomicBoolean;

public final class Flags {
    public static final AtomicBoolean backgroundLoad = new AtomicBoolean();
    public static final AtomicBoolean backgroundInit = new AtomicBoolean();
    public static final AtomicBoolean executorInit = new AtomicBoolean();

    private Flags() {
    }
}
