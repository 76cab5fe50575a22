/*
 * Last step of the chain: sends the release update that assigns the release to its distribution
 * groups, adding release notes and build info when they are set. The update body is built inside
 * the future, so a failure reading the notes file completes the returned future exceptionally,
 * just as a failed call does. The request is returned unchanged on success.
 */
package io.jenkins.plugins.appcenter.task.internal;

import hudson.FilePath;
import hudson.model.TaskListener;

import io.jenkins.plugins.appcenter.api.AppCenterServiceFactory;
import io.jenkins.plugins.appcenter.model.appcenter.BuildInfo;
import io.jenkins.plugins.appcenter.model.appcenter.DestinationId;
import io.jenkins.plugins.appcenter.model.appcenter.ReleaseUpdateRequest;
import io.jenkins.plugins.appcenter.task.request.UploadRequest;

import java.io.IOException;
import java.io.PrintStream;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CompletionException;
import java.util.stream.Collectors;

import javax.annotation.Nonnull;
import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public final class DistributeResourceTask implements AppCenterTask<UploadRequest> {
    private static final long serialVersionUID = 1L;

    @Nonnull
    private final TaskListener taskListener;

    @Nonnull
    private final FilePath filePath;

    @Nonnull
    private final AppCenterServiceFactory factory;

    @Inject
    DistributeResourceTask(@Nonnull final TaskListener taskListener, @Nonnull final FilePath filePath,
                           @Nonnull final AppCenterServiceFactory factory) {
        this.taskListener = taskListener;
        this.filePath = filePath;
        this.factory = factory;
    }

    @Nonnull
    @Override
    public CompletableFuture<UploadRequest> execute(@Nonnull UploadRequest request) {
        final PrintStream logger = taskListener.getLogger();
        logger.println("Distributing resource.");
        // Starting from a completed future makes releaseUpdateRequest run as a stage. Its
        // CompletionException then becomes the throwable that handle sees instead of escaping from
        // execute.
        return CompletableFuture.completedFuture(request)
            .thenApply(this::releaseUpdateRequest)
            .thenCompose(releaseUpdateRequest -> factory.createAppCenterService()
                .releasesUpdate(request.ownerName, request.appName, request.releaseId, releaseUpdateRequest))
            .handle((response, throwable) -> {
                if (throwable != null) {
                    throw StepFailure.logged(logger, "Distributing resource", throwable);
                }
                logger.println("Distributing resource successful.");
                return request;
            });
    }

    /**
     * One destination per comma-separated group; the release notes come from their file in the
     * workspace.
     */
    private ReleaseUpdateRequest releaseUpdateRequest(UploadRequest request) {
        // Groups are split on commas and trimmed: 'Testers, QA' gives the destinations 'Testers'
        // and 'QA'.
        final List<DestinationId> destinations = Arrays.stream(request.distributionGroups.split(","))
            .map(group -> new DestinationId(group.trim()))
            .collect(Collectors.toList());
        // Build info is sent when either the branch or the commit is set. With neither, build is
        // null and left out of the JSON.
        final BuildInfo build = request.branchName != null || request.commitHash != null
            ? new BuildInfo(request.branchName, request.commitHash) : null;
        try {
            // The notes path is resolved against the workspace, and the file is read as text.
            final String releaseNotes = request.pathToReleaseNotes != null
                ? filePath.child(request.pathToReleaseNotes).readToString() : null;
            return new ReleaseUpdateRequest(releaseNotes, destinations, build);
        } catch (IOException | InterruptedException e) {
            // Wrapped in CompletionException so the checked exception can leave the function
            // passed to thenApply.
            throw new CompletionException(e);
        }
    }
}
