/*
 * Waits for App Center to turn a finished upload into a release, and records the release id on the
 * request. execute() logs, then hands off to poll(), which fetches the upload's status. On
 * readyToBePublished it returns the release id, on error it fails with the error details, and on
 * any other status it sleeps and fetches again. Any failure along the way reaches the handle
 * stage, which logs it through StepFailure and rethrows, so the returned future completes
 * exceptionally. On success a copy of the request with releaseId set is returned.
 */
package io.jenkins.plugins.appcenter.task.internal;

import hudson.model.TaskListener;

import io.jenkins.plugins.appcenter.api.AppCenterService;
import io.jenkins.plugins.appcenter.api.AppCenterServiceFactory;
import io.jenkins.plugins.appcenter.task.request.UploadRequest;

import java.io.PrintStream;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CompletionException;
import java.util.concurrent.TimeUnit;

import javax.annotation.Nonnull;
import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public final class PollForReleaseTask implements AppCenterTask<UploadRequest> {
    private static final long serialVersionUID = 1L;

    /**
     * Pause between two status fetches, in milliseconds.
     */
    private static final long POLL_INTERVAL_MILLIS = 1000;

    @Nonnull
    private final TaskListener taskListener;

    @Nonnull
    private final AppCenterServiceFactory factory;

    @Inject
    PollForReleaseTask(@Nonnull final TaskListener taskListener, @Nonnull final AppCenterServiceFactory factory) {
        this.taskListener = taskListener;
        this.factory = factory;
    }

    @Nonnull
    @Override
    public CompletableFuture<UploadRequest> execute(@Nonnull UploadRequest request) {
        final PrintStream logger = taskListener.getLogger();
        logger.println("Polling for app release.");
        return poll(factory.createAppCenterService(), request)
            .handle((releaseId, throwable) -> {
                if (throwable != null) {
                    // throwable may be a CompletionException that wraps the real cause;
                    // StepFailure unwraps it before logging.
                    throw StepFailure.logged(logger, "Polling for app release", throwable);
                }
                logger.println("Polling for app release successful.");
                // Requests are immutable, so the release id goes into a fresh copy built from
                // newBuilder().
                return request.newBuilder().setReleaseId(releaseId).build();
            });
    }

    /**
     * Asks until App Center has made the release, waiting between the polls.
     */
    private CompletableFuture<Integer> poll(AppCenterService appCenterService, UploadRequest request) {
        return appCenterService.releaseUploadsGet(request.ownerName, request.appName, request.uploadId)
            .thenCompose(response -> {
                if ("readyToBePublished".equals(response.upload_status)) {
                    return CompletableFuture.completedFuture(response.release_distinct_id);
                }
                if ("error".equals(response.upload_status)) {
                    // Thrown inside thenCompose, this completes the poll chain exceptionally,
                    // wrapped in a CompletionException, and no further fetch is made.
                    throw new IllegalStateException(response.error_details);
                }
                try {
                    // The sleep runs inside a non-async thenCompose stage, so it blocks whichever
                    // thread completes the previous fetch for the whole second.
                    TimeUnit.MILLISECONDS.sleep(POLL_INTERVAL_MILLIS);
                } catch (InterruptedException e) {
                    // Restores the interrupt flag before failing the chain, so code further up can
                    // still see that the thread was interrupted.
                    Thread.currentThread().interrupt();
                    throw new CompletionException(e);
                }
                // Each round chains a new fetch onto the last one; the chain ends only when a
                // final status arrives or a stage throws.
                return poll(appCenterService, request);
            });
    }
}
