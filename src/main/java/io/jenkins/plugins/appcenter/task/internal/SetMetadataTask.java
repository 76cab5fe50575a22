/*
 * Tells the upload service the app's file name, size and content type for the package asset, and
 * keeps the chunk size the service answers with. The upload service is created for
 * request.uploadDomain. The name, size and type come from RemoteFileUtils, which reads the
 * workspace file, while the token and package asset id come from the request. A failed call is
 * logged by StepFailure and rethrown, so the returned future completes exceptionally.
 */
package io.jenkins.plugins.appcenter.task.internal;

import hudson.model.TaskListener;

import io.jenkins.plugins.appcenter.api.AppCenterServiceFactory;
import io.jenkins.plugins.appcenter.task.request.UploadRequest;
import io.jenkins.plugins.appcenter.util.RemoteFileUtils;

import java.io.PrintStream;
import java.util.concurrent.CompletableFuture;

import javax.annotation.Nonnull;
import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public final class SetMetadataTask implements AppCenterTask<UploadRequest> {
    private static final long serialVersionUID = 1L;

    @Nonnull
    private final TaskListener taskListener;

    @Nonnull
    private final AppCenterServiceFactory factory;

    @Nonnull
    private final RemoteFileUtils remoteFileUtils;

    @Inject
    SetMetadataTask(@Nonnull final TaskListener taskListener, @Nonnull final AppCenterServiceFactory factory,
                    @Nonnull final RemoteFileUtils remoteFileUtils) {
        this.taskListener = taskListener;
        this.factory = factory;
        this.remoteFileUtils = remoteFileUtils;
    }

    @Nonnull
    @Override
    public CompletableFuture<UploadRequest> execute(@Nonnull UploadRequest request) {
        final PrintStream logger = taskListener.getLogger();
        logger.println("Setting metadata.");
        return factory.createUploadService(request.uploadDomain)
            .setMetadata(request.packageAssetId, remoteFileUtils.getFileName(request.pathToApp),
                remoteFileUtils.getFileSize(request.pathToApp), request.token,
                remoteFileUtils.getContentType(request.pathToApp))
            .handle((response, throwable) -> {
                if (throwable != null) {
                    throw StepFailure.logged(logger, "Setting metadata", throwable);
                }
                logger.println("Setting metadata successful.");
                // UploadAppToResourceTask later divides the file into pieces by this chunk_size,
                // so this step must finish before that one starts.
                return request.newBuilder().setChunkSize(response.chunk_size).build();
            });
    }
}
