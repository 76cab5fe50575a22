/*
 * Provides the build's environment variables and Jenkins' proxy settings to the graph, each
 * computed once per component.
 */
package io.jenkins.plugins.appcenter.di;

import dagger.Module;
import dagger.Provides;

import hudson.EnvVars;
import hudson.ProxyConfiguration;
import hudson.model.Run;
import hudson.model.TaskListener;

import java.io.IOException;

import javax.annotation.Nullable;
import javax.inject.Singleton;

import jenkins.model.Jenkins;

@Module
final class JenkinsModule {

    @Provides
    @Singleton
    static EnvVars provideEnvVars(Run<?, ?> run, TaskListener taskListener) {
        // Dagger does not allow @Provides methods to throw checked exceptions, so a failure to
        // read the environment is rethrown unchecked when the graph first needs EnvVars.
        try {
            return run.getEnvironment(taskListener);
        } catch (IOException | InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Jenkins' proxy setting, or null when none is set.
     */
    @Provides
    @Singleton
    @Nullable
    static ProxyConfiguration provideProxyConfiguration(Jenkins jenkins) {
        return jenkins.proxy;
    }

}
