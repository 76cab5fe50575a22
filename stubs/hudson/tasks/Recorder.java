/*
 * Stand-in for hudson.tasks.Recorder of Jenkins, the plugin's host: a publisher that records the
 * build's outcome.
 */
package hudson.tasks;

public abstract class Recorder extends Publisher {
}
