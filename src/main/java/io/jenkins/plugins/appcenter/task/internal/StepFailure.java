package io.jenkins.plugins.appcenter.task.internal;

import java.io.PrintStream;
import java.util.concurrent.CompletionException;

/**
 * How a step fails: it logs why, and its future completes with the returned exception.
 */
final class StepFailure {
    private StepFailure() {
    }

    static CompletionException logged(PrintStream logger, String step, Throwable throwable) {
        final Throwable cause = throwable instanceof CompletionException && throwable.getCause() != null
            ? throwable.getCause() : throwable;
        logger.println(step + " unsuccessful: " + cause);
        return new CompletionException(cause);
    }
}
