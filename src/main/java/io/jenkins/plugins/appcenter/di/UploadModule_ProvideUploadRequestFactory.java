/*
 * Supplies UploadRequest objects by taking an AppCenterRecorder and an EnvVars from their
 * providers on each get() and passing both to UploadModule.provideUploadRequest. A null result
 * from that module method is rejected with an exception, so get() never returns null along this
 * path.
 */
package io.jenkins.plugins.appcenter.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import hudson.EnvVars;

import io.jenkins.plugins.appcenter.AppCenterRecorder;
import io.jenkins.plugins.appcenter.task.request.UploadRequest;

import javax.inject.Provider;

public final class UploadModule_ProvideUploadRequestFactory implements Factory<UploadRequest> {
  private final Provider<AppCenterRecorder> appCenterRecorderProvider;

  private final Provider<EnvVars> envVarsProvider;

  public UploadModule_ProvideUploadRequestFactory(
      Provider<AppCenterRecorder> appCenterRecorderProvider, Provider<EnvVars> envVarsProvider) {
    this.appCenterRecorderProvider = appCenterRecorderProvider;
    this.envVarsProvider = envVarsProvider;
  }

  @Override
  public UploadRequest get() {
    // Both providers are asked again on every call and nothing is cached, so each request is built
    // from whatever recorder and environment they hand out at that moment.
    return provideUploadRequest(appCenterRecorderProvider.get(), envVarsProvider.get());
  }

  public static UploadModule_ProvideUploadRequestFactory create(
      Provider<AppCenterRecorder> appCenterRecorderProvider, Provider<EnvVars> envVarsProvider) {
    return new UploadModule_ProvideUploadRequestFactory(appCenterRecorderProvider, envVarsProvider);
  }

  public static UploadRequest provideUploadRequest(
      AppCenterRecorder appCenterRecorder, EnvVars envVars) {
    return Preconditions.checkNotNull(
        UploadModule.provideUploadRequest(appCenterRecorder, envVars),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
