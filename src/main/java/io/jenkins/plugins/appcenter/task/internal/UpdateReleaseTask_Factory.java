/*
 * Builds UpdateReleaseTask objects from a TaskListener and an AppCenterServiceFactory supplied
 * through providers. get() fetches both and delegates to newInstance, which invokes the task
 * constructor, while create wraps the providers without resolving them.
 */
package io.jenkins.plugins.appcenter.task.internal;

import dagger.internal.Factory;

import hudson.model.TaskListener;

import io.jenkins.plugins.appcenter.api.AppCenterServiceFactory;

import javax.inject.Provider;

public final class UpdateReleaseTask_Factory implements Factory<UpdateReleaseTask> {
  private final Provider<TaskListener> taskListenerProvider;

  private final Provider<AppCenterServiceFactory> factoryProvider;

  public UpdateReleaseTask_Factory(
      Provider<TaskListener> taskListenerProvider,
      Provider<AppCenterServiceFactory> factoryProvider) {
    this.taskListenerProvider = taskListenerProvider;
    this.factoryProvider = factoryProvider;
  }

  @Override
  public UpdateReleaseTask get() {
    // Both providers are consulted on every call, so this factory never reuses a task instance.
    return newInstance(taskListenerProvider.get(), factoryProvider.get());
  }

  public static UpdateReleaseTask_Factory create(
      Provider<TaskListener> taskListenerProvider,
      Provider<AppCenterServiceFactory> factoryProvider) {
    return new UpdateReleaseTask_Factory(taskListenerProvider, factoryProvider);
  }

  /**
   * Takes ready objects and performs no checks before construction.
   */
  public static UpdateReleaseTask newInstance(
      TaskListener taskListener, AppCenterServiceFactory factory) {
    return new UpdateReleaseTask(taskListener, factory);
  }
}
