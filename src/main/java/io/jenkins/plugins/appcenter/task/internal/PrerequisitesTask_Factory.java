/*
 * Creates PrerequisitesTask instances from a TaskListener, a FilePath and a ParserFactory, in that
 * order. Unlike every other task factory in this document, it takes a ParserFactory and no
 * AppCenterServiceFactory. get() resolves all three providers and forwards them to newInstance.
 */
package io.jenkins.plugins.appcenter.task.internal;

import dagger.internal.Factory;

import hudson.FilePath;
import hudson.model.TaskListener;

import io.jenkins.plugins.appcenter.util.ParserFactory;

import javax.inject.Provider;

public final class PrerequisitesTask_Factory implements Factory<PrerequisitesTask> {
  private final Provider<TaskListener> taskListenerProvider;

  private final Provider<FilePath> filePathProvider;

  /**
   * Supplies the ParserFactory handed to each task as its third constructor argument.
   */
  private final Provider<ParserFactory> parserFactoryProvider;

  public PrerequisitesTask_Factory(
      Provider<TaskListener> taskListenerProvider,
      Provider<FilePath> filePathProvider,
      Provider<ParserFactory> parserFactoryProvider) {
    this.taskListenerProvider = taskListenerProvider;
    this.filePathProvider = filePathProvider;
    this.parserFactoryProvider = parserFactoryProvider;
  }

  @Override
  public PrerequisitesTask get() {
    // Providers are asked in constructor order (listener, file path, parser factory), and a new
    // task is built on each call.
    return newInstance(
        taskListenerProvider.get(), filePathProvider.get(), parserFactoryProvider.get());
  }

  public static PrerequisitesTask_Factory create(
      Provider<TaskListener> taskListenerProvider,
      Provider<FilePath> filePathProvider,
      Provider<ParserFactory> parserFactoryProvider) {
    return new PrerequisitesTask_Factory(taskListenerProvider, filePathProvider, parserFactoryProvider);
  }

  public static PrerequisitesTask newInstance(
      TaskListener taskListener, FilePath filePath, ParserFactory parserFactory) {
    return new PrerequisitesTask(taskListener, filePath, parserFactory);
  }
}
