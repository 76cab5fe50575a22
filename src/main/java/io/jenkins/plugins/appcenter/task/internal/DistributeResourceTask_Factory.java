/*
 * Creates DistributeResourceTask instances from a TaskListener, a FilePath and an
 * AppCenterServiceFactory. get() pulls one value from each provider and passes them, in that
 * order, to newInstance, which calls the task constructor. create only stores the providers.
 */
package io.jenkins.plugins.appcenter.task.internal;

import dagger.internal.Factory;

import hudson.FilePath;
import hudson.model.TaskListener;

import io.jenkins.plugins.appcenter.api.AppCenterServiceFactory;

import javax.inject.Provider;

public final class DistributeResourceTask_Factory implements Factory<DistributeResourceTask> {
  private final Provider<TaskListener> taskListenerProvider;

  /**
   * Supplies the FilePath given to each task; FilePath is the Jenkins handle for a file that may
   * live on a remote agent.
   */
  private final Provider<FilePath> filePathProvider;

  private final Provider<AppCenterServiceFactory> factoryProvider;

  public DistributeResourceTask_Factory(
      Provider<TaskListener> taskListenerProvider,
      Provider<FilePath> filePathProvider,
      Provider<AppCenterServiceFactory> factoryProvider) {
    this.taskListenerProvider = taskListenerProvider;
    this.filePathProvider = filePathProvider;
    this.factoryProvider = factoryProvider;
  }

  @Override
  public DistributeResourceTask get() {
    // Each call constructs a new task object, and whether tasks share any of the three arguments
    // depends only on what the providers return.
    return newInstance(
        taskListenerProvider.get(), filePathProvider.get(), factoryProvider.get());
  }

  public static DistributeResourceTask_Factory create(
      Provider<TaskListener> taskListenerProvider,
      Provider<FilePath> filePathProvider,
      Provider<AppCenterServiceFactory> factoryProvider) {
    return new DistributeResourceTask_Factory(
        taskListenerProvider, filePathProvider, factoryProvider);
  }

  public static DistributeResourceTask newInstance(
      TaskListener taskListener, FilePath filePath, AppCenterServiceFactory factory) {
    return new DistributeResourceTask(taskListener, filePath, factory);
  }
}
