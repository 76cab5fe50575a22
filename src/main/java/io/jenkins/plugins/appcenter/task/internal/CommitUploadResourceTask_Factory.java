/*
 * Supplies CommitUploadResourceTask objects through Dagger's Factory interface: it keeps providers
 * for the task listener and the App Center service factory, and each get() resolves both and
 * passes them to the task's constructor.
 */
package io.jenkins.plugins.appcenter.task.internal;

import dagger.internal.Factory;

import hudson.model.TaskListener;

import io.jenkins.plugins.appcenter.api.AppCenterServiceFactory;

import javax.inject.Provider;

public final class CommitUploadResourceTask_Factory implements Factory<CommitUploadResourceTask> {
  private final Provider<TaskListener> taskListenerProvider;

  private final Provider<AppCenterServiceFactory> factoryProvider;

  public CommitUploadResourceTask_Factory(Provider<TaskListener> taskListenerProvider,
      Provider<AppCenterServiceFactory> factoryProvider) {
    this.taskListenerProvider = taskListenerProvider;
    this.factoryProvider = factoryProvider;
  }

  @Override
  public CommitUploadResourceTask get() {
    // Both providers are queried on every call and nothing is cached here, so each task receives
    // whatever the providers return at that moment.
    return newInstance(taskListenerProvider.get(), factoryProvider.get());
  }

  public static CommitUploadResourceTask_Factory create(
      Provider<TaskListener> taskListenerProvider,
      Provider<AppCenterServiceFactory> factoryProvider) {
    return new CommitUploadResourceTask_Factory(taskListenerProvider, factoryProvider);
  }

  /**
   * Lets callers that already hold both dependencies build a task without going through providers.
   */
  public static CommitUploadResourceTask newInstance(TaskListener taskListener,
      AppCenterServiceFactory factory) {
    return new CommitUploadResourceTask(taskListener, factory);
  }
}
