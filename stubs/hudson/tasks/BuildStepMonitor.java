/*
 * Stand-in for hudson.tasks.BuildStepMonitor of Jenkins, the plugin's host: what a build step
 * waits for before it runs.
 */
package hudson.tasks;

public enum BuildStepMonitor {
    NONE
}
