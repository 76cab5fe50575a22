/*
 * Stand-in for jenkins.model.Jenkins of Jenkins, the plugin's host: the running Jenkins and its
 * proxy setting.
 */
package jenkins.model;

import hudson.ProxyConfiguration;

public final class Jenkins {
    private static final Jenkins INSTANCE = new Jenkins();

    /**
     * The HTTP proxy that Jenkins is set to use, or null for none.
     */
    public volatile ProxyConfiguration proxy;

    private Jenkins() {
    }

    public static Jenkins get() {
        return INSTANCE;
    }
}
