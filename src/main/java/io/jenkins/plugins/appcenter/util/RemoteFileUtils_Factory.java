/*
 * Supplies RemoteFileUtils to the Dagger wiring. create() wraps a FilePath provider, and get()
 * delegates to the static newInstance, which code that already holds a FilePath can call directly.
 */
package io.jenkins.plugins.appcenter.util;

import dagger.internal.Factory;

import hudson.FilePath;

import javax.inject.Provider;

/**
 * Not scoped: each get() makes a new RemoteFileUtils over the FilePath its provider returns then.
 */
public final class RemoteFileUtils_Factory implements Factory<RemoteFileUtils> {
  private final Provider<FilePath> filePathProvider;

  public RemoteFileUtils_Factory(Provider<FilePath> filePathProvider) {
    this.filePathProvider = filePathProvider;
  }

  @Override
  public RemoteFileUtils get() {
    // The provider is asked here, on each call, and not in the constructor.
    return newInstance(filePathProvider.get());
  }

  public static RemoteFileUtils_Factory create(Provider<FilePath> filePathProvider) {
    return new RemoteFileUtils_Factory(filePathProvider);
  }

  public static RemoteFileUtils newInstance(FilePath filePath) {
    return new RemoteFileUtils(filePath);
  }
}
