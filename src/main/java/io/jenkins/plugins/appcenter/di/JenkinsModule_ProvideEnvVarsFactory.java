/*
 * Provider of the build's EnvVars that reads the run and listener from their providers and
 * delegates to JenkinsModule.provideEnvVars.
 */
package io.jenkins.plugins.appcenter.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import hudson.EnvVars;
import hudson.model.Run;
import hudson.model.TaskListener;

import javax.inject.Provider;

public final class JenkinsModule_ProvideEnvVarsFactory implements Factory<EnvVars> {
  private final Provider<Run<?, ?>> runProvider;

  private final Provider<TaskListener> taskListenerProvider;

  public JenkinsModule_ProvideEnvVarsFactory(Provider<Run<?, ?>> runProvider,
      Provider<TaskListener> taskListenerProvider) {
    this.runProvider = runProvider;
    this.taskListenerProvider = taskListenerProvider;
  }

  @Override
  public EnvVars get() {
    // Both inputs are fetched on each get; nothing is cached here.
    return provideEnvVars(runProvider.get(), taskListenerProvider.get());
  }

  public static JenkinsModule_ProvideEnvVarsFactory create(Provider<Run<?, ?>> runProvider,
      Provider<TaskListener> taskListenerProvider) {
    return new JenkinsModule_ProvideEnvVarsFactory(runProvider, taskListenerProvider);
  }

  /**
   * Only unchecked exceptions can leave this method. A null result from the module is rejected
   * with a NullPointerException carrying the message below.
   */
  public static EnvVars provideEnvVars(Run<?, ?> run, TaskListener taskListener)
      throws RuntimeException {
    return Preconditions.checkNotNull(
        JenkinsModule.provideEnvVars(run, taskListener),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
