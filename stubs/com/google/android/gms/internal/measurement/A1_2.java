// Stand-in for Guava's Futures.getDone: the value of a finished future, read without being interrupted.
package com.google.android.gms.internal.measurement;

import common.Preconditions;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

public final class A1_2 {
    private A1_2() {
    }

    /** Returns the value of a done future; a failed future throws ExecutionException, a cancelled one CancellationException. */
    public static <V> V r(Future<V> future) throws ExecutionException {
        Preconditions.checkState("Future was expected to be done", future.isDone());
        boolean interrupted = false;
        try {
            while (true) {
                try {
                    return future.get();
                } catch (InterruptedException e) {
                    interrupted = true;
                }
            }
        } finally {
            // The interrupt is kept for the caller once the value is read.
            if (interrupted) {
                Thread.currentThread().interrupt();
            }
        }
    }
}
