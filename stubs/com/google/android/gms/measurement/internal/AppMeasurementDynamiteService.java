// Stand-in for the measurement SDK's dynamite service entry point, with the measurement context it serves.
package com.google.android.gms.measurement.internal;

import measurement.AppMeasurementContext;

public final class AppMeasurementDynamiteService {
    public final AppMeasurementContext measurementContext;

    public AppMeasurementDynamiteService(AppMeasurementContext measurementContext) {
        this.measurementContext = measurementContext;
    }
}
