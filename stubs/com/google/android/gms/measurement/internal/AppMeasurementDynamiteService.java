// Stand-in for the measurement SDK's dynamite service entry point; a is the measurement context it serves.
package com.google.android.gms.measurement.internal;

import measurement.AppMeasurementContext;

public final class AppMeasurementDynamiteService {
    public final AppMeasurementContext a;

    public AppMeasurementDynamiteService(AppMeasurementContext a) {
        this.a = a;
    }
}
