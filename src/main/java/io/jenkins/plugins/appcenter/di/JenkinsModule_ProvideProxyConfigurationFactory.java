/*
 * Provider of the Jenkins proxy configuration, delegating to
 * JenkinsModule.provideProxyConfiguration with the Jenkins instance taken from its provider.
 */
package io.jenkins.plugins.appcenter.di;

import dagger.internal.Factory;

import hudson.ProxyConfiguration;

import javax.annotation.Nullable;
import javax.inject.Provider;

import jenkins.model.Jenkins;

public final class JenkinsModule_ProvideProxyConfigurationFactory implements Factory<ProxyConfiguration> {
  private final Provider<Jenkins> jenkinsProvider;

  public JenkinsModule_ProvideProxyConfigurationFactory(Provider<Jenkins> jenkinsProvider) {
    this.jenkinsProvider = jenkinsProvider;
  }

  /**
   * Marked Nullable, and unlike the other provider methods there is no null check, so a null
   * result is passed on to consumers as is.
   */
  @Override
  @Nullable
  public ProxyConfiguration get() {
    return provideProxyConfiguration(jenkinsProvider.get());
  }

  public static JenkinsModule_ProvideProxyConfigurationFactory create(
      Provider<Jenkins> jenkinsProvider) {
    return new JenkinsModule_ProvideProxyConfigurationFactory(jenkinsProvider);
  }

  @Nullable
  public static ProxyConfiguration provideProxyConfiguration(Jenkins jenkins) {
    return JenkinsModule.provideProxyConfiguration(jenkins);
  }
}
