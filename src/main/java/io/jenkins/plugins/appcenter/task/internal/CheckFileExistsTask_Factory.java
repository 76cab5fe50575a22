/*
 * Supplies CheckFileExistsTask objects through Dagger's Factory interface. get pulls a
 * TaskListener and a FilePath from the two stored providers, then hands them to newInstance, which
 * calls the task's constructor. create builds the factory from providers, while newInstance builds
 * a task directly from values that are already resolved.
 */
package io.jenkins.plugins.appcenter.task.internal;

import dagger.internal.Factory;

import hudson.FilePath;
import hudson.model.TaskListener;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class CheckFileExistsTask_Factory implements Factory<CheckFileExistsTask> {
  private final Provider<TaskListener> taskListenerProvider;

  private final Provider<FilePath> filePathProvider;

  public CheckFileExistsTask_Factory(Provider<TaskListener> taskListenerProvider,
      Provider<FilePath> filePathProvider) {
    this.taskListenerProvider = taskListenerProvider;
    this.filePathProvider = filePathProvider;
  }

  @Override
  public CheckFileExistsTask get() {
    // Both providers are queried again on every call, so whether tasks share a listener or path
    // depends on how those providers are scoped.
    return newInstance(taskListenerProvider.get(), filePathProvider.get());
  }

  public static CheckFileExistsTask_Factory create(Provider<TaskListener> taskListenerProvider,
      Provider<FilePath> filePathProvider) {
    return new CheckFileExistsTask_Factory(taskListenerProvider, filePathProvider);
  }

  public static CheckFileExistsTask newInstance(TaskListener taskListener, FilePath filePath) {
    return new CheckFileExistsTask(taskListener, filePath);
  }
}
