/*
 * Creates UploadAppToResourceTask instances from a TaskListener, an AppCenterServiceFactory and a
 * RemoteFileUtils, the same three dependencies in the same order that SetMetadataTask takes. get()
 * draws one value from each provider and passes them to newInstance, which calls the task
 * constructor. create only records the providers for later use.
 */
package io.jenkins.plugins.appcenter.task.internal;

import dagger.internal.Factory;

import hudson.model.TaskListener;

import io.jenkins.plugins.appcenter.api.AppCenterServiceFactory;
import io.jenkins.plugins.appcenter.util.RemoteFileUtils;

import javax.inject.Provider;

public final class UploadAppToResourceTask_Factory implements Factory<UploadAppToResourceTask> {
  private final Provider<TaskListener> taskListenerProvider;

  private final Provider<AppCenterServiceFactory> factoryProvider;

  private final Provider<RemoteFileUtils> remoteFileUtilsProvider;

  public UploadAppToResourceTask_Factory(
      Provider<TaskListener> taskListenerProvider,
      Provider<AppCenterServiceFactory> factoryProvider,
      Provider<RemoteFileUtils> remoteFileUtilsProvider) {
    this.taskListenerProvider = taskListenerProvider;
    this.factoryProvider = factoryProvider;
    this.remoteFileUtilsProvider = remoteFileUtilsProvider;
  }

  @Override
  public UploadAppToResourceTask get() {
    // Each call fetches fresh provider values and returns a new task, so no instance is kept
    // between calls.
    return newInstance(
        taskListenerProvider.get(), factoryProvider.get(), remoteFileUtilsProvider.get());
  }

  public static UploadAppToResourceTask_Factory create(
      Provider<TaskListener> taskListenerProvider,
      Provider<AppCenterServiceFactory> factoryProvider,
      Provider<RemoteFileUtils> remoteFileUtilsProvider) {
    return new UploadAppToResourceTask_Factory(
        taskListenerProvider, factoryProvider, remoteFileUtilsProvider);
  }

  /**
   * Lets a caller build the task from objects it already holds, without going through providers.
   */
  public static UploadAppToResourceTask newInstance(
      TaskListener taskListener, AppCenterServiceFactory factory, RemoteFileUtils remoteFileUtils) {
    return new UploadAppToResourceTask(taskListener, factory, remoteFileUtils);
  }
}
