/*
 * Builds a new UploadModule on each newInstance call, through a static method.
 */
package io.jenkins.plugins.appcenter.di;

public final class UploadModule_Proxy {
  private UploadModule_Proxy() {}

  public static UploadModule newInstance() {
    return new UploadModule();
  }
}
