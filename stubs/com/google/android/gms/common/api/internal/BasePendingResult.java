package com.google.android.gms.common.api.internal;

import com.google.android.gms.common.api.Status;

import java.util.ArrayList;

/**
 * Stand-in for Play services' BasePendingResult (the pending result of a Play services call).
 * Only bundled library code names it: b makes the result for a failure, a adds a status listener.
 */
public abstract class BasePendingResult {
    protected final ArrayList<Object> statusListeners = new ArrayList<>();

    protected BasePendingResult(Object apiClient) {
    }

    public abstract Object createFailedResult(Status status);

    public void addStatusListener(Object statusListener) {
        this.statusListeners.add(statusListener);
    }
}
