package com.google.firebase.datatransport;

/**
 * Stand-in for Firebase's TransportRegistrar (telemetry transport factories). Only bundled
 * library code names it; there is no transport here, so each factory is null.
 */
public class TransportRegistrar {
    public static Object a(Object container) {
        return null;
    }

    public static Object b(Object container) {
        return null;
    }

    public static Object c(Object container) {
        return null;
    }
}
