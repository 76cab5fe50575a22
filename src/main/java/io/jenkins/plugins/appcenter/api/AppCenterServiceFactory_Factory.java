/*
 * Supplies AppCenterServiceFactory instances to the dependency graph by pulling the API token,
 * base URL and proxy settings from three providers and passing them to the constructor.
 */
package io.jenkins.plugins.appcenter.api;

import dagger.internal.Factory;

import hudson.ProxyConfiguration;
import hudson.util.Secret;

import javax.inject.Provider;

public final class AppCenterServiceFactory_Factory implements Factory<AppCenterServiceFactory> {
  private final Provider<Secret> apiTokenProvider;

  private final Provider<String> baseUrlProvider;

  private final Provider<ProxyConfiguration> proxyConfigurationProvider;

  public AppCenterServiceFactory_Factory(Provider<Secret> apiTokenProvider,
      Provider<String> baseUrlProvider, Provider<ProxyConfiguration> proxyConfigurationProvider) {
    this.apiTokenProvider = apiTokenProvider;
    this.baseUrlProvider = baseUrlProvider;
    this.proxyConfigurationProvider = proxyConfigurationProvider;
  }

  @Override
  public AppCenterServiceFactory get() {
    // Calls every provider on each get, so any caching comes from how the providers were wrapped,
    // not from this class. Values are passed through unchecked, so a null base URL or proxy
    // configuration reaches the constructor as null.
    return newInstance(apiTokenProvider.get(), baseUrlProvider.get(), proxyConfigurationProvider.get());
  }

  public static AppCenterServiceFactory_Factory create(Provider<Secret>
      apiTokenProvider, Provider<String> baseUrlProvider, Provider<ProxyConfiguration> proxyConfigurationProvider) {
    return new AppCenterServiceFactory_Factory(apiTokenProvider, baseUrlProvider, proxyConfigurationProvider);
  }

  /**
   * Direct construction path, usable without any providers.
   */
  public static AppCenterServiceFactory newInstance(Secret apiToken, String baseUrl, ProxyConfiguration proxyConfiguration) {
    return new AppCenterServiceFactory(apiToken, baseUrl, proxyConfiguration);
  }
}
