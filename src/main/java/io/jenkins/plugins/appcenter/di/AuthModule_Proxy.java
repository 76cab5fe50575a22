/*
 * Public entry point that creates an AuthModule, whose class is package-private.
 */
package io.jenkins.plugins.appcenter.di;

public final class AuthModule_Proxy {
  private AuthModule_Proxy() {
  }

  public static AuthModule newInstance() {
    return new AuthModule();
  }
}
