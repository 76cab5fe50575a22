/*
 * Stand-in for hudson.model.AbstractProject of Jenkins, the plugin's host: a job that build steps
 * can be added to.
 */
package hudson.model;

public abstract class AbstractProject {
}
