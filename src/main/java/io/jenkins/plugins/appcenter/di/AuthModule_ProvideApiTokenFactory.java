/*
 * Provider of the API token Secret that fetches the recorder from its provider and delegates to
 * AuthModule.provideApiToken.
 */
package io.jenkins.plugins.appcenter.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import hudson.util.Secret;

import io.jenkins.plugins.appcenter.AppCenterRecorder;

import javax.inject.Provider;

public final class AuthModule_ProvideApiTokenFactory implements Factory<Secret> {
  private final Provider<AppCenterRecorder> appCenterRecorderProvider;

  public AuthModule_ProvideApiTokenFactory(
      Provider<AppCenterRecorder> appCenterRecorderProvider) {
    this.appCenterRecorderProvider = appCenterRecorderProvider;
  }

  @Override
  public Secret get() {
    // Looks up the recorder on each call; memoizing is left to whoever wraps this factory.
    return provideApiToken(appCenterRecorderProvider.get());
  }

  public static AuthModule_ProvideApiTokenFactory create(
      Provider<AppCenterRecorder> appCenterRecorderProvider) {
    return new AuthModule_ProvideApiTokenFactory(appCenterRecorderProvider);
  }

  public static Secret provideApiToken(AppCenterRecorder appCenterRecorder) {
    // A null token from the recorder fails here with a NullPointerException carrying this message,
    // rather than flowing on to callers as null.
    return Preconditions.checkNotNull(
        AuthModule.provideApiToken(appCenterRecorder),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
