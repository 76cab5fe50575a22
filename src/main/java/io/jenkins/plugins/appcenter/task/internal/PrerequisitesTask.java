/*
 * Checks, before anything is sent, that the app file named by pathToApp exists in the workspace,
 * and passes the request on unchanged if it does. The check runs at once on the calling thread.
 * Its outcome is wrapped in a future that is already complete, so it chains like the asynchronous
 * steps. A missing file, an I/O failure or an interrupt is logged by StepFailure and completes the
 * future exceptionally.
 */
package io.jenkins.plugins.appcenter.task.internal;

import hudson.FilePath;
import hudson.model.TaskListener;

import io.jenkins.plugins.appcenter.task.request.UploadRequest;
import io.jenkins.plugins.appcenter.util.ParserFactory;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.PrintStream;
import java.util.concurrent.CompletableFuture;

import javax.annotation.Nonnull;
import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public final class PrerequisitesTask implements AppCenterTask<UploadRequest> {
    private static final long serialVersionUID = 1L;

    @Nonnull
    private final TaskListener taskListener;

    @Nonnull
    private final FilePath filePath;

    @Nonnull
    private final ParserFactory parserFactory;

    @Inject
    PrerequisitesTask(@Nonnull final TaskListener taskListener, @Nonnull final FilePath filePath,
                      @Nonnull final ParserFactory parserFactory) {
        this.taskListener = taskListener;
        this.filePath = filePath;
        this.parserFactory = parserFactory;
    }

    @Nonnull
    @Override
    public CompletableFuture<UploadRequest> execute(@Nonnull UploadRequest request) {
        final PrintStream logger = taskListener.getLogger();
        logger.println("Checking prerequisites.");
        final CompletableFuture<UploadRequest> future = new CompletableFuture<>();
        try {
            if (!filePath.child(request.pathToApp).exists()) {
                // Thrown only to reach the catch below, so a missing file is logged and reported
                // the same way as an I/O error.
                throw new FileNotFoundException("Couldn't find the app file in the workspace: " + request.pathToApp);
            }
            future.complete(request);
        } catch (IOException | InterruptedException e) {
            future.completeExceptionally(StepFailure.logged(logger, "Checking prerequisites", e));
        }
        return future;
    }
}
