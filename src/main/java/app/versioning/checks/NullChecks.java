/*
 * Throws a NullPointerException for a null argument. The message names the calling method, and the
 * stack trace starts at the caller instead of inside this class.
 */
package app.versioning.checks;

import java.util.Arrays;

public class NullChecks {
    private NullChecks() {
    }

    public static void checkNotNullParameter(Object object, String parameterName) {
        if (object == null) {
            throwNullParameter(parameterName);
        }
    }

    private static <T extends Throwable> T sanitize(T e) {
        return sanitizeStackTrace(e, NullChecks.class.getName());
    }

    private static String buildNullMessage(String parameterName) {
        // Index 4 skips getStackTrace, this method, throwNullParameter and checkNotNullParameter,
        // landing on the method whose parameter was null.
        StackTraceElement element = Thread.currentThread().getStackTrace()[4];
        String className = element.getClassName();
        String methodName = element.getMethodName();
        return "Parameter specified as non-null is null: " +
                "method " + className + "." + methodName + ", " +
                "parameter " + parameterName;
    }

    static <T extends Throwable> T sanitizeStackTrace(T throwable, String classNameToDrop) {
        final StackTraceElement[] stackTrace = throwable.getStackTrace();
        final int size = stackTrace.length;

        int lastDropped = -1;

        // Keeps the highest index of any matching frame, so every frame from the top down to the
        // last frame of the dropped class is removed. With no match, lastDropped stays -1 and the
        // whole trace is kept.
        for (int i = 0; i < size; i++) {
            if (classNameToDrop.equals(stackTrace[i].getClassName())) {
                lastDropped = i;
            }
        }
        final StackTraceElement[] newStackTrace = Arrays.copyOfRange(stackTrace, lastDropped + 1, size);
        throwable.setStackTrace(newStackTrace);
        return throwable;
    }

    private static void throwNullParameter(String parameterName) {
        throw sanitize(new NullPointerException(buildNullMessage(parameterName)));
    }
}
