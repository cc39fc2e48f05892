package yt.deephost.jsonparser.libs;

import java.util.Arrays;

public class NullChecks {
    private NullChecks() {

    }

    public static void checkNotNull(Object value, String message) {
        if (value == null) throw (NullPointerException) stripStackTrace(new NullPointerException(message + " must not be null"));
    }

    public static void checkNotNullParameter(Object value, String name) {
        // The thrown exception's trace starts at the caller of NullChecks, so the report points at
        // the code that passed null. Frame [1] of a Throwable's trace is the caller on the JVM and
        // on Android alike, where Thread.getStackTrace() adds VM frames.
        if (value == null) throw (NullPointerException) stripStackTrace(new NullPointerException(
                "Parameter specified as non-null is null: method "
                        + new Throwable().getStackTrace()[1].getClassName() + "."
                        + new Throwable().getStackTrace()[1].getMethodName() + ", parameter " + name));
    }

    private static Throwable stripStackTrace(Throwable e) {
        return stripStackTrace(e, NullChecks.class.getName());
    }

    // Drops all stack frames up to and including the last one belonging to the given class
    private static Throwable stripStackTrace(Throwable e, String remove) {
        StackTraceElement[] trace = e.getStackTrace();
        int n = trace.length;
        int lastMatching = -1;
        for (int i = 0; i < n; i++) {
            if (remove.equals(trace[i].getClassName())) {
                lastMatching = i;
            }
        }

        // Frames [NullChecks, NullChecks, Caller] keep only [Caller]. If no frame belongs to the
        // class, lastMatching stays -1 and the full trace is kept.
        e.setStackTrace(Arrays.copyOfRange(trace, lastMatching + 1, n));
        return e;
    }
}
