/*
 * Creates CreateUploadResourceTask instances from a TaskListener and an AppCenterServiceFactory,
 * each drawn from its provider on every get(). create stores the providers without calling them,
 * and newInstance builds a task directly from objects the caller already holds.
 */
package io.jenkins.plugins.appcenter.task.internal;

import dagger.internal.Factory;

import hudson.model.TaskListener;

import io.jenkins.plugins.appcenter.api.AppCenterServiceFactory;

import javax.inject.Provider;

public final class CreateUploadResourceTask_Factory implements Factory<CreateUploadResourceTask> {
  private final Provider<TaskListener> taskListenerProvider;

  private final Provider<AppCenterServiceFactory> factoryProvider;

  public CreateUploadResourceTask_Factory(
      Provider<TaskListener> taskListenerProvider,
      Provider<AppCenterServiceFactory> factoryProvider) {
    this.taskListenerProvider = taskListenerProvider;
    this.factoryProvider = factoryProvider;
  }

  @Override
  public CreateUploadResourceTask get() {
    // Both providers are called on each get(), so every returned task is a new object built from
    // the values supplied at that moment.
    return newInstance(taskListenerProvider.get(), factoryProvider.get());
  }

  public static CreateUploadResourceTask_Factory create(
      Provider<TaskListener> taskListenerProvider,
      Provider<AppCenterServiceFactory> factoryProvider) {
    return new CreateUploadResourceTask_Factory(taskListenerProvider, factoryProvider);
  }

  public static CreateUploadResourceTask newInstance(
      TaskListener taskListener, AppCenterServiceFactory factory) {
    return new CreateUploadResourceTask(taskListener, factory);
  }
}
