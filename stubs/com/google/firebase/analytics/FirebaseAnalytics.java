// Stand-in for Firebase Analytics' entry point.
package com.google.firebase.analytics;

import android.content.Context;

import app.measurement.task.MeasurementTask;

import measurement.AppMeasurementContext;
import measurement.SessionRequest;

public final class FirebaseAnalytics {
    private static FirebaseAnalytics instance;
    public final AppMeasurementContext measurementContext;

    private FirebaseAnalytics(AppMeasurementContext measurementContext) {
        this.measurementContext = measurementContext;
    }

    /**
     * Creates the measurement context once for the application and starts it on the worker. The
     * instance is kept per application context, which is one per process.
     */
    public static synchronized FirebaseAnalytics getInstance(Context context) {
        Context appContext = context.getApplicationContext();
        // Firebase creates it once; this stub also recreates on another app context.
        if (instance == null || instance.measurementContext.appContext != appContext) {
            SessionRequest request = new SessionRequest(appContext, null, null, 0L);
            AppMeasurementContext measurementContext = new AppMeasurementContext(request);
            measurementContext.executor.post(new MeasurementTask(measurementContext, request));
            instance = new FirebaseAnalytics(measurementContext);
        }
        return instance;
    }
}
