/*
 * Builds UploadTask objects from eight task steps plus the UploadRequest they work on. Each
 * dependency is held as a provider from construction onward and is queried on every get(), so each
 * UploadTask receives whatever instances the providers hand out at that time. create wraps
 * providers into a factory for the injection graph, while newInstance builds an UploadTask
 * directly from objects that already exist. Every method passes its arguments in the same order as
 * the UploadTask constructor.
 */
package io.jenkins.plugins.appcenter.task;

import dagger.internal.Factory;

import io.jenkins.plugins.appcenter.task.internal.CreateUploadResourceTask;
import io.jenkins.plugins.appcenter.task.internal.DistributeResourceTask;
import io.jenkins.plugins.appcenter.task.internal.FinishReleaseTask;
import io.jenkins.plugins.appcenter.task.internal.PollForReleaseTask;
import io.jenkins.plugins.appcenter.task.internal.PrerequisitesTask;
import io.jenkins.plugins.appcenter.task.internal.SetMetadataTask;
import io.jenkins.plugins.appcenter.task.internal.UpdateReleaseTask;
import io.jenkins.plugins.appcenter.task.internal.UploadAppToResourceTask;
import io.jenkins.plugins.appcenter.task.request.UploadRequest;

import javax.inject.Provider;

public final class UploadTask_Factory implements Factory<UploadTask> {
  /**
   * Providers are stored instead of their values, so each task is resolved when get() runs and not
   * when the factory is built.
   */
  private final Provider<PrerequisitesTask> prerequisitesTaskProvider;

  private final Provider<CreateUploadResourceTask> createUploadResourceProvider;

  private final Provider<SetMetadataTask> setMetadataTaskProvider;

  private final Provider<UploadAppToResourceTask> uploadAppToResourceProvider;

  private final Provider<FinishReleaseTask> finishReleaseTaskProvider;

  private final Provider<UpdateReleaseTask> updateReleaseTaskProvider;

  private final Provider<PollForReleaseTask> pollForReleaseTaskProvider;

  private final Provider<DistributeResourceTask> distributeResourceProvider;

  /**
   * Supplies the upload request, which is passed as the last constructor argument after all the
   * task steps.
   */
  private final Provider<UploadRequest> requestProvider;

  public UploadTask_Factory(
      Provider<PrerequisitesTask> prerequisitesTaskProvider,
      Provider<CreateUploadResourceTask> createUploadResourceProvider,
      Provider<SetMetadataTask> setMetadataTaskProvider,
      Provider<UploadAppToResourceTask> uploadAppToResourceProvider,
      Provider<FinishReleaseTask> finishReleaseTaskProvider,
      Provider<UpdateReleaseTask> updateReleaseTaskProvider,
      Provider<PollForReleaseTask> pollForReleaseTaskProvider,
      Provider<DistributeResourceTask> distributeResourceProvider,
      Provider<UploadRequest> requestProvider) {
    this.prerequisitesTaskProvider = prerequisitesTaskProvider;
    this.createUploadResourceProvider = createUploadResourceProvider;
    this.setMetadataTaskProvider = setMetadataTaskProvider;
    this.uploadAppToResourceProvider = uploadAppToResourceProvider;
    this.finishReleaseTaskProvider = finishReleaseTaskProvider;
    this.updateReleaseTaskProvider = updateReleaseTaskProvider;
    this.pollForReleaseTaskProvider = pollForReleaseTaskProvider;
    this.distributeResourceProvider = distributeResourceProvider;
    this.requestProvider = requestProvider;
  }

  @Override
  public UploadTask get() {
    // Providers are called in constructor order, from prerequisites through distribution and then
    // the request. An exception from any provider aborts the call before an UploadTask is
    // constructed.
    return newInstance(
        prerequisitesTaskProvider.get(),
        createUploadResourceProvider.get(),
        setMetadataTaskProvider.get(),
        uploadAppToResourceProvider.get(),
        finishReleaseTaskProvider.get(),
        updateReleaseTaskProvider.get(),
        pollForReleaseTaskProvider.get(),
        distributeResourceProvider.get(),
        requestProvider.get());
  }

  /**
   * Only stores the nine providers and calls none of them, so creating the factory has no side
   * effects on the dependencies.
   */
  public static UploadTask_Factory create(
      Provider<PrerequisitesTask> prerequisitesTaskProvider,
      Provider<CreateUploadResourceTask> createUploadResourceProvider,
      Provider<SetMetadataTask> setMetadataTaskProvider,
      Provider<UploadAppToResourceTask> uploadAppToResourceProvider,
      Provider<FinishReleaseTask> finishReleaseTaskProvider,
      Provider<UpdateReleaseTask> updateReleaseTaskProvider,
      Provider<PollForReleaseTask> pollForReleaseTaskProvider,
      Provider<DistributeResourceTask> distributeResourceProvider,
      Provider<UploadRequest> requestProvider) {
    return new UploadTask_Factory(
        prerequisitesTaskProvider,
        createUploadResourceProvider,
        setMetadataTaskProvider,
        uploadAppToResourceProvider,
        finishReleaseTaskProvider,
        updateReleaseTaskProvider,
        pollForReleaseTaskProvider,
        distributeResourceProvider,
        requestProvider);
  }

  /**
   * Skips providers entirely and forwards the given objects unchanged, with no null checks of its
   * own, to the UploadTask constructor.
   */
  public static UploadTask newInstance(
      PrerequisitesTask prerequisitesTask,
      CreateUploadResourceTask createUploadResource,
      SetMetadataTask setMetadataTask,
      UploadAppToResourceTask uploadAppToResource,
      FinishReleaseTask finishReleaseTask,
      UpdateReleaseTask updateReleaseTask,
      PollForReleaseTask pollForReleaseTask,
      DistributeResourceTask distributeResource,
      UploadRequest request) {
    return new UploadTask(
        prerequisitesTask,
        createUploadResource,
        setMetadataTask,
        uploadAppToResource,
        finishReleaseTask,
        updateReleaseTask,
        pollForReleaseTask,
        distributeResource,
        request);
  }
}
