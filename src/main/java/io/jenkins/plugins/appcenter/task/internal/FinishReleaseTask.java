/*
 * Tells the upload domain that the file has been fully sent, using the domain, package asset ID
 * and encoded token that the create step stored in the request. It returns the same request on
 * success and fails the chain otherwise.
 */
package io.jenkins.plugins.appcenter.task.internal;

import hudson.model.TaskListener;

import io.jenkins.plugins.appcenter.api.AppCenterServiceFactory;
import io.jenkins.plugins.appcenter.task.request.UploadRequest;

import java.io.PrintStream;
import java.util.concurrent.CompletableFuture;

import javax.annotation.Nonnull;
import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public final class FinishReleaseTask implements AppCenterTask<UploadRequest> {
    private static final long serialVersionUID = 1L;

    @Nonnull
    private final TaskListener taskListener;

    @Nonnull
    private final AppCenterServiceFactory factory;

    @Inject
    FinishReleaseTask(@Nonnull final TaskListener taskListener, @Nonnull final AppCenterServiceFactory factory) {
        this.taskListener = taskListener;
        this.factory = factory;
    }

    @Nonnull
    @Override
    public CompletableFuture<UploadRequest> execute(@Nonnull UploadRequest request) {
        final PrintStream logger = taskListener.getLogger();
        logger.println("Finishing release.");
        // The upload-domain client carries no API token header, so this call relies on the token
        // query parameter.
        return factory.createUploadService(request.uploadDomain)
            .uploadFinished(request.packageAssetId, request.token)
            .handle((response, throwable) -> {
                if (throwable != null) {
                    throw StepFailure.logged(logger, "Finishing release", throwable);
                }
                logger.println("Finishing release successful.");
                return request;
            });
    }
}
