/*
 * Supplies PollForReleaseTask objects, each built from a TaskListener and an
 * AppCenterServiceFactory taken from providers at get() time. The static create only pairs up the
 * providers, and newInstance constructs a task straight from the given objects.
 */
package io.jenkins.plugins.appcenter.task.internal;

import dagger.internal.Factory;

import hudson.model.TaskListener;

import io.jenkins.plugins.appcenter.api.AppCenterServiceFactory;

import javax.inject.Provider;

public final class PollForReleaseTask_Factory implements Factory<PollForReleaseTask> {
  private final Provider<TaskListener> taskListenerProvider;

  private final Provider<AppCenterServiceFactory> factoryProvider;

  public PollForReleaseTask_Factory(
      Provider<TaskListener> taskListenerProvider,
      Provider<AppCenterServiceFactory> factoryProvider) {
    this.taskListenerProvider = taskListenerProvider;
    this.factoryProvider = factoryProvider;
  }

  @Override
  public PollForReleaseTask get() {
    // Nothing is cached: every call asks both providers again and returns a new task.
    return newInstance(taskListenerProvider.get(), factoryProvider.get());
  }

  public static PollForReleaseTask_Factory create(
      Provider<TaskListener> taskListenerProvider,
      Provider<AppCenterServiceFactory> factoryProvider) {
    return new PollForReleaseTask_Factory(taskListenerProvider, factoryProvider);
  }

  /**
   * Passes both arguments through unchanged, with no null checks.
   */
  public static PollForReleaseTask newInstance(
      TaskListener taskListener, AppCenterServiceFactory factory) {
    return new PollForReleaseTask(taskListener, factory);
  }
}
