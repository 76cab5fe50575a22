/*
 * Creates SetMetadataTask instances from a TaskListener, an AppCenterServiceFactory and a
 * RemoteFileUtils. The UploadAppToResourceTask factory takes the same set of dependencies. get()
 * resolves each provider anew before handing the three values to newInstance, and create just
 * stores the providers.
 */
package io.jenkins.plugins.appcenter.task.internal;

import dagger.internal.Factory;

import hudson.model.TaskListener;

import io.jenkins.plugins.appcenter.api.AppCenterServiceFactory;
import io.jenkins.plugins.appcenter.util.RemoteFileUtils;

import javax.inject.Provider;

public final class SetMetadataTask_Factory implements Factory<SetMetadataTask> {
  private final Provider<TaskListener> taskListenerProvider;

  private final Provider<AppCenterServiceFactory> factoryProvider;

  /**
   * Supplies the RemoteFileUtils passed as the third constructor argument; it must come after the
   * service factory to match the task constructor.
   */
  private final Provider<RemoteFileUtils> remoteFileUtilsProvider;

  public SetMetadataTask_Factory(
      Provider<TaskListener> taskListenerProvider,
      Provider<AppCenterServiceFactory> factoryProvider,
      Provider<RemoteFileUtils> remoteFileUtilsProvider) {
    this.taskListenerProvider = taskListenerProvider;
    this.factoryProvider = factoryProvider;
    this.remoteFileUtilsProvider = remoteFileUtilsProvider;
  }

  @Override
  public SetMetadataTask get() {
    // A new task is built on every call from freshly fetched provider values.
    return newInstance(
        taskListenerProvider.get(), factoryProvider.get(), remoteFileUtilsProvider.get());
  }

  public static SetMetadataTask_Factory create(
      Provider<TaskListener> taskListenerProvider,
      Provider<AppCenterServiceFactory> factoryProvider,
      Provider<RemoteFileUtils> remoteFileUtilsProvider) {
    return new SetMetadataTask_Factory(taskListenerProvider, factoryProvider, remoteFileUtilsProvider);
  }

  public static SetMetadataTask newInstance(
      TaskListener taskListener, AppCenterServiceFactory factory, RemoteFileUtils remoteFileUtils) {
    return new SetMetadataTask(taskListener, factory, remoteFileUtils);
  }
}
