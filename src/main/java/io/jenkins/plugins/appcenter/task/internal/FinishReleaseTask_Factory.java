/*
 * Creates FinishReleaseTask instances from a TaskListener and an AppCenterServiceFactory held as
 * providers. get() resolves both and passes them to newInstance, which calls the task constructor,
 * while create merely wraps the providers.
 */
package io.jenkins.plugins.appcenter.task.internal;

import dagger.internal.Factory;

import hudson.model.TaskListener;

import io.jenkins.plugins.appcenter.api.AppCenterServiceFactory;

import javax.inject.Provider;

public final class FinishReleaseTask_Factory implements Factory<FinishReleaseTask> {
  private final Provider<TaskListener> taskListenerProvider;

  private final Provider<AppCenterServiceFactory> factoryProvider;

  public FinishReleaseTask_Factory(
      Provider<TaskListener> taskListenerProvider,
      Provider<AppCenterServiceFactory> factoryProvider) {
    this.taskListenerProvider = taskListenerProvider;
    this.factoryProvider = factoryProvider;
  }

  @Override
  public FinishReleaseTask get() {
    // Provider values are fetched on each call, the listener first, so a provider that fails stops
    // the call before any task exists.
    return newInstance(taskListenerProvider.get(), factoryProvider.get());
  }

  public static FinishReleaseTask_Factory create(
      Provider<TaskListener> taskListenerProvider,
      Provider<AppCenterServiceFactory> factoryProvider) {
    return new FinishReleaseTask_Factory(taskListenerProvider, factoryProvider);
  }

  /**
   * Builds the task without providers when both dependencies are already at hand.
   */
  public static FinishReleaseTask newInstance(
      TaskListener taskListener, AppCenterServiceFactory factory) {
    return new FinishReleaseTask(taskListener, factory);
  }
}
