/*
 * Chains the eight upload steps into one callable that Jenkins runs against the workspace. Each
 * step takes an UploadRequest and completes with the request the next step needs. invoke threads a
 * single request through the steps with thenCompose and blocks on the outcome. The task and its
 * steps form one set of singletons per component, built for a single perform call.
 */
package io.jenkins.plugins.appcenter.task;

import hudson.remoting.VirtualChannel;

import io.jenkins.plugins.appcenter.task.internal.CreateUploadResourceTask;
import io.jenkins.plugins.appcenter.task.internal.DistributeResourceTask;
import io.jenkins.plugins.appcenter.task.internal.FinishReleaseTask;
import io.jenkins.plugins.appcenter.task.internal.PollForReleaseTask;
import io.jenkins.plugins.appcenter.task.internal.PrerequisitesTask;
import io.jenkins.plugins.appcenter.task.internal.SetMetadataTask;
import io.jenkins.plugins.appcenter.task.internal.UpdateReleaseTask;
import io.jenkins.plugins.appcenter.task.internal.UploadAppToResourceTask;
import io.jenkins.plugins.appcenter.task.request.UploadRequest;

import java.io.File;
import java.util.concurrent.ExecutionException;

import javax.annotation.Nonnull;
import javax.inject.Inject;
import javax.inject.Singleton;

import jenkins.MasterToSlaveFileCallable;

/**
 * Runs the steps in order on the workspace's machine, each step's result the next one's input.
 * True when all of them succeed; a step that fails has logged why.
 */
@Singleton
public final class UploadTask extends MasterToSlaveFileCallable<Boolean> {
    /**
     * Needed because the callable, with every step and the request it holds, is serialized when
     * the workspace is on an agent.
     */
    private static final long serialVersionUID = 1L;

    @Nonnull
    private final PrerequisitesTask prerequisitesTask;

    @Nonnull
    private final CreateUploadResourceTask createUploadResourceTask;

    @Nonnull
    private final SetMetadataTask setMetadataTask;

    @Nonnull
    private final UploadAppToResourceTask uploadAppToResourceTask;

    @Nonnull
    private final FinishReleaseTask finishReleaseTask;

    @Nonnull
    private final UpdateReleaseTask updateReleaseTask;

    @Nonnull
    private final PollForReleaseTask pollForReleaseTask;

    @Nonnull
    private final DistributeResourceTask distributeResourceTask;

    /**
     * The starting request, with the recorder's settings expanded from the build's environment.
     */
    @Nonnull
    private final UploadRequest request;

    @Inject
    UploadTask(@Nonnull final PrerequisitesTask prerequisitesTask,
               @Nonnull final CreateUploadResourceTask createUploadResourceTask,
               @Nonnull final SetMetadataTask setMetadataTask,
               @Nonnull final UploadAppToResourceTask uploadAppToResourceTask,
               @Nonnull final FinishReleaseTask finishReleaseTask,
               @Nonnull final UpdateReleaseTask updateReleaseTask,
               @Nonnull final PollForReleaseTask pollForReleaseTask,
               @Nonnull final DistributeResourceTask distributeResourceTask,
               @Nonnull final UploadRequest request) {
        this.prerequisitesTask = prerequisitesTask;
        this.createUploadResourceTask = createUploadResourceTask;
        this.setMetadataTask = setMetadataTask;
        this.uploadAppToResourceTask = uploadAppToResourceTask;
        this.finishReleaseTask = finishReleaseTask;
        this.updateReleaseTask = updateReleaseTask;
        this.pollForReleaseTask = pollForReleaseTask;
        this.distributeResourceTask = distributeResourceTask;
        this.request = request;
    }

    @Override
    public Boolean invoke(File f, VirtualChannel channel) throws InterruptedException {
        try {
            // thenCompose starts a step only after the previous one completes normally, and an
            // exceptional completion skips every later step and reaches get(). Order matters: the
            // create step fills in the upload ID, domain, token and asset ID that later
            // upload-domain steps read, and distribution reads a release ID that must already be
            // in the request.
            return prerequisitesTask.execute(request)
                .thenCompose(createUploadResourceTask::execute)
                .thenCompose(setMetadataTask::execute)
                .thenCompose(uploadAppToResourceTask::execute)
                .thenCompose(finishReleaseTask::execute)
                .thenCompose(updateReleaseTask::execute)
                .thenCompose(pollForReleaseTask::execute)
                .thenCompose(distributeResourceTask::execute)
                .thenApply(uploadRequest -> true)
                .get();
        } catch (ExecutionException e) {
            // get() wraps any step's failure in ExecutionException, and it becomes false, which
            // perform turns into a failed build. InterruptedException is not caught here and
            // propagates.
            return false;
        }
    }
}
