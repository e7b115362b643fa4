// Stand-in for the Play Store's install referrer service interface (IGetInstallReferrerService).
package com.google.android.gms.internal.measurement;

import android.os.IInterface;

public interface IGetInstallReferrerService extends IInterface {
}
