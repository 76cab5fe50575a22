/*
 * Public entry point that creates a JenkinsModule instance.
 */
package io.jenkins.plugins.appcenter.di;

public final class JenkinsModule_Proxy {
  private JenkinsModule_Proxy() {
  }

  public static JenkinsModule newInstance() {
    return new JenkinsModule();
  }
}
