/*
 * Stand-in for hudson.Launcher of Jenkins, the plugin's host. The plugin starts no process, so it
 * has no members.
 */
package hudson;

public class Launcher {
}
