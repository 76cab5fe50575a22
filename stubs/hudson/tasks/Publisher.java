/*
 * Stand-in for hudson.tasks.Publisher of Jenkins, the plugin's host: a step that runs after the
 * build.
 */
package hudson.tasks;

public abstract class Publisher {
    public abstract BuildStepMonitor getRequiredMonitorService();
}
