package io.jenkins.plugins.appcenter.util;

import dagger.internal.Factory;

/**
 * Needs nothing, so one shared instance of this factory serves every component. Each get() still
 * makes a new ParserFactory.
 */
public final class ParserFactory_Factory implements Factory<ParserFactory> {
  private static final ParserFactory_Factory INSTANCE = new ParserFactory_Factory();

  @Override
  public ParserFactory get() {
    return newInstance();
  }

  public static ParserFactory_Factory create() {
    return INSTANCE;
  }

  public static ParserFactory newInstance() {
    return new ParserFactory();
  }
}
